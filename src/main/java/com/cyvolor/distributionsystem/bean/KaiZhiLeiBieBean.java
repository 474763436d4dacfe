/*
 * Stores one category record: id, name, company id, a boolean State, creation and modify times as
 * strings, an int Record and a remark. It implements Serializable so instances can be written with
 * Java serialization. Its fields match KaiZhiDengJiDataBean.ExpenditureTypeListBean except that it
 * has no Status.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

public class KaiZhiLeiBieBean implements  Serializable {

    /**
     * Key is typed Object, so any value type fits and callers must cast before use.
     */
    private Object Key;
    private int Id;
    private String Name;
    private int CompanyId;
    private boolean State;
    private String CreationTime;
    private String ModifyTime;
    private int Record;
    private String Remark;

    public Object getKey() {
        return Key;
    }

    public void setKey(Object Key) {
        this.Key = Key;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String ModifyTime) {
        this.ModifyTime = ModifyTime;
    }

    public int getRecord() {
        return Record;
    }

    public void setRecord(int Record) {
        this.Record = Record;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
