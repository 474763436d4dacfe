package com.cyvolor.distributionsystem.bean;

/**
 * A customer (tenant) of the chooser; also the greenDAO entity of TenantChooseBeanDao (table
 * TENANT_CHOOSE_BEAN, no primary key).
 */
public class TenantChooseBean {
    private int Id;
    private String Name;
    private String Remark;

    public TenantChooseBean() {
    }

    public TenantChooseBean(int id, String name, String remark) {
        Id = id;
        Name = name;
        Remark = remark;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
