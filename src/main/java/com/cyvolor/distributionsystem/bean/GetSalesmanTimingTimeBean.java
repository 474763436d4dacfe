/*
 * Holds a rule with an id, a start and an end work time and an IsLoacte flag, each with a plain
 * getter and setter.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * TODO<获取规则>
 */
public class GetSalesmanTimingTimeBean {
    /**
     * Id : 3
     * StartWorkTime : 2000-01-01T07:30:00
     * EndWorkTime : 2000-01-01T20:00:00
     * IsLoacte : false
     */

    private int Id;
    /**
     * The start and end times are strings kept as received; nothing here parses them or checks
     * that the start comes before the end.
     */
    private String StartWorkTime;
    private String EndWorkTime;
    private boolean IsLoacte;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStartWorkTime() {
        return StartWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        StartWorkTime = startWorkTime;
    }

    public String getEndWorkTime() {
        return EndWorkTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        EndWorkTime = endWorkTime;
    }

    /**
     * The accessors are named isIsLoacte and setIsLoacte, after the field as it stands.
     */
    public boolean isIsLoacte() {
        return IsLoacte;
    }

    public void setIsLoacte(boolean isLoacte) {
        IsLoacte = isLoacte;
    }
}
