/*
 * Plain holder for a project's id, customer name and address, with a getter and setter for each
 * and no other logic.
 */
package com.cyvolor.distributionsystem.bean;

/**
 * TODO<项目>
 */
public class ClientProjectBean {

    /**
     * Id defaults to 0 until setId runs.
     */
    private int Id;

    private String CustomerName,Address;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
