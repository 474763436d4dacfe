package com.cyvolor.distributionsystem.bean;

/**
 * One field of the form template: type 1 read-only text, type 2 editable.
 */
public class NormalFormBean {
    private int type;
    private String name;
    private String typeName;

    public NormalFormBean(int type, String name, String typeName) {
        this.type = type;
        this.name = name;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
