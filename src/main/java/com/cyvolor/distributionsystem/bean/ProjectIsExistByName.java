package com.cyvolor.distributionsystem.bean;

/**
 * Whether a project name is taken: Id 0 means free, otherwise State tells active (true) or
 * disabled.
 */
public class ProjectIsExistByName {
    private int Id;
    private boolean State;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }
}
