package com.cyvolor.distributionsystem.bean;

import java.util.Objects;

/**
 * An order (vehicle) type. Kotlin callers read the public fields Id and Name, Java callers the
 * getters. Two beans with the same id and name are equal, so distinct() drops repeats.
 */
public class OrderTypeBean {
    public int Id;
    public String Name;

    public OrderTypeBean() {
    }

    public OrderTypeBean(int id, String name) {
        Id = id;
        Name = name;
    }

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

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderTypeBean && ((OrderTypeBean) o).Id == Id
                && Objects.equals(((OrderTypeBean) o).Name, Name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Id, Name);
    }
}
