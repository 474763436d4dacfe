/*
 * Pairs an experience text with a boolean Status. The only constructor takes both values, so the
 * class has no no-arg constructor.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * TODO<项目的经验反馈>
 */
public class ExperienceBean {
    private String ExperienceBody;
    private boolean Status;

    public String getExperienceBody() {
        return ExperienceBody;
    }

    public void setExperienceBody(String experienceBody) {
        ExperienceBody = experienceBody;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    /**
     * Both values must be given when the object is created; the setters can change them later.
     */
    public ExperienceBean(String experienceBody, boolean status) {
        ExperienceBody = experienceBody;
        Status = status;
    }
}
