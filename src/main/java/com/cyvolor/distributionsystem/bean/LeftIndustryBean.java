/*
 * Holds one industry group with its industries, plus selection flags that the client sets on both
 * levels. Only the nested IndustryBean is Serializable; it is static, so serializing one industry
 * does not pull in its group.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An industry group of the two-level industry picker. status is the client's selection mark.
 */
public class LeftIndustryBean {
    private String ParentName;
    private List<IndustryBean> Industry;
    /**
     * Client-only; defaults to false, so no group is marked until the picker sets one.
     */
    private boolean status;

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public List<IndustryBean> getIndustry() {
        return Industry;
    }

    public void setIndustry(List<IndustryBean> industry) {
        Industry = industry;
    }

    /**
     * Named getStatus rather than isStatus; callers use this exact name.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /** Serializable: the chosen one is returned as the "industry" extra. */
    public static class IndustryBean implements Serializable {
        /**
         * Identifies the industry that the chosen extra carries back.
         */
        private int Id;
        private String Name;
        /**
         * Client-only; defaults to false, so a fresh industry is not highlighted.
         */
        private boolean stateColor;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /** The client's selection highlight. */
        public boolean getStateColor() {
            return stateColor;
        }

        public void setStateColor(boolean stateColor) {
            this.stateColor = stateColor;
        }
    }
}
