/*
 * Carries three lookup lists in one serializable object: payment types, expenditure types and
 * vehicles. Each list holds a static nested bean defined in this file. Callers fill the lists
 * through the setters and read them back through the getters. The object keeps the list references
 * it is given and never copies, filters or checks them. Every nested bean also implements
 * Serializable, so Java serialization can write the whole graph as long as each stored list
 * implementation is itself serializable, as ArrayList is.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;
import java.util.List;

public class KaiZhiDengJiDataBean implements Serializable{

    /**
     * The three fields start as null and stay null until a setter runs, so readers of a fresh
     * instance must expect null rather than an empty list.
     */
    private List<PaymentTypeListBean> PaymentTypeList;
    private List<ExpenditureTypeListBean> ExpenditureTypeList;
    private List<VehicleListBean> VehicleList;

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * the contents held by this object.
     */
    public List<PaymentTypeListBean> getPaymentTypeList() {
        return PaymentTypeList;
    }

    public void setPaymentTypeList(List<PaymentTypeListBean> paymentTypeList) {
        PaymentTypeList = paymentTypeList;
    }

    public List<ExpenditureTypeListBean> getExpenditureTypeList() {
        return ExpenditureTypeList;
    }

    public void setExpenditureTypeList(List<ExpenditureTypeListBean> expenditureTypeList) {
        ExpenditureTypeList = expenditureTypeList;
    }

    public List<VehicleListBean> getVehicleList() {
        return VehicleList;
    }

    public void setVehicleList(List<VehicleListBean> vehicleList) {
        VehicleList = vehicleList;
    }

    /**
     * Being static, this nested bean holds no reference to an enclosing KaiZhiDengJiDataBean and
     * can be created, stored and serialized on its own.
     */
    public static class VehicleListBean implements Serializable{

        private int Id;
        private String Code;
        private String Name;
        private String ContactPerson;
        private String ContactPhone;
        /**
         * Both booleans default to false, so an instance reports IsValid or IsOutSide as true only
         * after the matching setter was called with true.
         */
        private boolean IsValid;
        private boolean IsOutSide;

        /**
         * Under JavaBeans naming, isIsOutSide and setIsOutSide form a boolean property called
         * isOutSide, while the field itself is IsOutSide. A mapper that reads fields sees one
         * name, and one that reads accessors sees the other.
         */
        public boolean isIsOutSide() {
            return IsOutSide;
        }

        public void setIsOutSide(boolean IsOutSide) {
            this.IsOutSide = IsOutSide;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(String ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public boolean isIsValid() {
            return IsValid;
        }

        public void setIsValid(boolean IsValid) {
            this.IsValid = IsValid;
        }
    }

    /**
     * Besides the columns shared with PaymentTypeListBean, this entry type also carries Key,
     * CompanyId and Status.
     */
    public static class ExpenditureTypeListBean implements Serializable{

        /**
         * Declared as Object, Key accepts a value of any type and gives callers no compile-time
         * type, so they must check and cast it before use.
         */
        private Object Key;
        private int Id;
        private String Name;
        private int CompanyId;
        /**
         * State is a boolean and Status below is an int; they are separate fields, and setting one
         * never changes the other.
         */
        private boolean State;
        /**
         * Times are kept as raw strings; nothing here parses or validates their format.
         */
        private String CreationTime;
        private String ModifyTime;
        private int Record;
        private String Remark;
        private int Status;

        public Object getKey() {
            return Key;
        }

        public void setKey(Object Key) {
            this.Key = Key;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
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

    public static class PaymentTypeListBean implements Serializable {

        private int Id;
        private String Name;
        private boolean State;
        private String CreationTime;
        private String ModifyTime;
        private int Record;
        private String Remark;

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
}
