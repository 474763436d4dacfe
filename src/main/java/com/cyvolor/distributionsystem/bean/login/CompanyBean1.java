/*
 * Holds another shape of company account data as a plain bean with no parent type and no JSON
 * annotations, so each JSON property name comes from its getter and setter names. Several fields
 * are typed Object and keep whatever value the parser supplies. Two fields hold nested beans.
 * RoleList is shaped like a whole response envelope with status, message and a data block listing
 * system user roles. CrewAlert is a single alert setting tied to a company. Every accessor only
 * stores or returns its field, and anything never set keeps its Java default.
 */
package com.cyvolor.distributionsystem.bean.login;

import java.util.List;

public class CompanyBean1 {

    /**
     * None of the boolean flags has an initialiser, so each defaults to false. This includes
     * IsDriverTask and IsDriverTime, which start true in CompanyBean.
     */
    private boolean IsSpecialLook;
    private int EmployeeId;
    private String EmployeeName;
    private int Id;
    private String ImgUrl;
    private boolean IsDriverTask;
    private boolean IsDriverTime;
    private boolean IsMain;
    private boolean IsManager;

    /**
     * The isIs prefix makes the bean property name isSpecialLook. The other flag accessors below
     * follow the same pattern, so their names differ from CompanyBean's annotated keys such as
     * IsManager.
     */
    public boolean isIsSpecialLook() {
        return IsSpecialLook;
    }

    public void setIsSpecialLook(boolean isSpecialLook) {
        IsSpecialLook = isSpecialLook;
    }


    /**
     * 企业信息
     */
    private Object EnterpriseIdea;

    /**
     * Read and written through isIsUniversal and setIsUniversal, giving the property name
     * isUniversal. It is false unless set.
     */
    private boolean IsUniversal;



    /**
     * Kept as a plain int next to RoleList, which is a separate nested object. Nothing in this
     * class keeps the two in agreement.
     */
    private int RoleId;

    /**
     * 地址
     */
    private String Address;
    /**
     * 余额
     */
    private Object Balance;
    /**
     * 城市
     */
    private String CityCode;
    /**
     * 联系人
     */
    private Object ContactPerson;
    /**
     * 联系电话
     */
    private String ContactPhone;
    /**
     * 创建时间
     */
    private String CreationTime;
    /**
     * 创建账号
     */
    private String CreationUserAccount;
    /**
     * 创建人id
     */
    private int CreationUserId;
    /**
     * 创建人姓名
     */
    private Object CreationUserName;

    /**
     * OpenOn : true
     * Value : -21.0
     * CompanyId : 1
     * Record : 1
     * Id : 8
     * ModifyTime : 2016-12-03T20:17:56
     * CreationTime : 012-12-12T12:12:12
     * Alertname : ee
     * CompanyName : rr
     * Unit : 辆
     * IsOpenForm : true
     * AlertId : 7
     * Code : GlandCrew
     */

    private CrewAlertBean CrewAlert;
    /**
     * Holds a single RoleListBean rather than a list. That bean is shaped like a whole response
     * envelope, not like one role entry.
     */
    private RoleListBean RoleList;
    /**
     * Defaults to 0.0 when not set, so an unset coordinate looks like a real zero.
     */
    private double Latitude;
    /**
     * 经度
     */
    private double Longitude;
    private int Mold;

    /**
     * 企业名称
     */
    private String Name;
    /**
     * The three counters default to 0 when not set, so zero and absent read the same.
     */
    private int NewNoRead;
    private int NewOrder;
    private int NoDone;
    /**
     * 所在省份
     */
    private String ProvinceCode;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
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

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    /**
     * Returns Object, so callers must check the runtime type before using it as a number.
     * CompanyBean stores the same field as an int.
     */
    public Object getBalance() {
        return Balance;
    }

    public void setBalance(Object balance) {
        Balance = balance;
    }

    /**
     * Untyped like Balance. Callers must check the runtime type of the value before casting it.
     */
    public Object getEnterpriseIdea() {
        return EnterpriseIdea;
    }

    public void setEnterpriseIdea(Object enterpriseIdea) {
        EnterpriseIdea = enterpriseIdea;
    }

    /**
     * Stored as Object, unlike the String ContactPhone. A caller expecting text must check the
     * runtime type first.
     */
    public Object getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(Object contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public int getCreationUserId() {
        return CreationUserId;
    }

    public void setCreationUserId(int creationUserId) {
        CreationUserId = creationUserId;
    }

    /**
     * Untyped, while CreationUserAccount beside it is a String. Callers need a type check before
     * treating it as text.
     */
    public Object getCreationUserName() {
        return CreationUserName;
    }

    public void setCreationUserName(Object creationUserName) {
        CreationUserName = creationUserName;
    }

    public String getCreationUserAccount() {
        return CreationUserAccount;
    }

    public void setCreationUserAccount(String creationUserAccount) {
        CreationUserAccount = creationUserAccount;
    }

    /**
     * Returns null when no RoleList was supplied. Reaching the role array goes through getData()
     * and then getSysUserRole(), and either step may also yield null.
     */
    public RoleListBean getRoleList() {
        return RoleList;
    }

    public void setRoleList(RoleListBean roleList) {
        RoleList = roleList;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public boolean isIsManager() {
        return IsManager;
    }

    public void setIsManager(boolean isManager) {
        IsManager = isManager;
    }

    public boolean isIsMain() {
        return IsMain;
    }

    public void setIsMain(boolean isMain) {
        IsMain = isMain;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public boolean isIsDriverTask() {
        return IsDriverTask;
    }

    public void setIsDriverTask(boolean isDriverTask) {
        IsDriverTask = isDriverTask;
    }

    public boolean isIsDriverTime() {
        return IsDriverTime;
    }

    public void setIsDriverTime(boolean isDriverTime) {
        IsDriverTime = isDriverTime;
    }

    public int getMold() {
        return Mold;
    }

    public void setMold(int mold) {
        Mold = mold;
    }

    public boolean isIsUniversal() {
        return IsUniversal;
    }

    public void setIsUniversal(boolean isUniversal) {
        IsUniversal = isUniversal;
    }

    public int getNewOrder() {
        return NewOrder;
    }

    public void setNewOrder(int newOrder) {
        NewOrder = newOrder;
    }

    public int getNoDone() {
        return NoDone;
    }

    public void setNoDone(int noDone) {
        NoDone = noDone;
    }

    public int getNewNoRead() {
        return NewNoRead;
    }

    public void setNewNoRead(int newNoRead) {
        NewNoRead = newNoRead;
    }

    /**
     * Returns null when no CrewAlert object was supplied, so callers must check before reading any
     * alert field.
     */
    public CrewAlertBean getCrewAlert() {
        return CrewAlert;
    }

    public void setCrewAlert(CrewAlertBean crewAlert) {
        CrewAlert = crewAlert;
    }

    /**
     * Mirrors a response envelope: a status code and message, a Data block, and the loosely typed
     * ModelState and rows, which are kept as Object.
     */
    public static class RoleListBean {
        /**
         * Msg :
         * Stat : 200
         * ModelState : {}
         * Data : {"sysUserRole":[]}
         * Time : 0
         * total : 4
         * rows : {}
         * OpCode : 0
         */

        private String Msg;
        private int Stat;
        /**
         * sysUserRole : []
         */

        private DataBean Data;
        /**
         * ModelState and rows are typed Object, so their content stays in whatever form the parser
         * produces and nothing here inspects it.
         */
        private Object ModelState;
        private int Time;
        /**
         * Lower-case unlike its neighbours. Through getTotal and setTotal it still binds as the
         * property total.
         */
        private int total;
        private Object rows;
        private int OpCode;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public int getStat() {
            return Stat;
        }

        public void setStat(int stat) {
            Stat = stat;
        }

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean data) {
            Data = data;
        }

        public Object getRows() {
            return rows;
        }

        public void setRows(Object rows) {
            this.rows = rows;
        }

        public int getOpCode() {
            return OpCode;
        }

        public void setOpCode(int OpCode) {
            this.OpCode = OpCode;
        }

        public Object getModelState() {
            return ModelState;
        }

        public void setModelState(Object ModelState) {
            this.ModelState = ModelState;
        }

        public int getTime() {
            return Time;
        }

        public void setTime(int Time) {
            this.Time = Time;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Wraps the sysUserRole array. Because of the wildcard element type, callers can read
         * elements only as Object and cannot add non-null elements without a cast.
         */
        public static class DataBean {
            private List<?> sysUserRole;

            public List<?> getSysUserRole() {
                return sysUserRole;
            }

            public void setSysUserRole(List<?> sysUserRole) {
                this.sysUserRole = sysUserRole;
            }
        }
    }

    /**
     * One alert setting tied to a company by CompanyId and to an alert by AlertId. It has an
     * on/off flag, a Value with its Unit, and a form flag.
     */
    public static class CrewAlertBean {
        private boolean OpenOn;
        /**
         * Kept as a String even though the sample above shows a decimal number. Callers that
         * compare it must parse it themselves and handle null or non-numeric text.
         */
        private String Value;
        private int CompanyId;
        private int Record;
        private int Id;
        /**
         * Both timestamps are kept as the raw strings received; nothing here parses them or checks
         * their format.
         */
        private String ModifyTime;
        private String CreationTime;
        private String Alertname;
        private String CompanyName;
        private String Unit;
        private boolean IsOpenForm;
        private int AlertId;
        private String Code;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getRecord() {
            return Record;
        }

        public void setRecord(int record) {
            Record = record;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String creationTime) {
            CreationTime = creationTime;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public int getAlertId() {
            return AlertId;
        }

        public void setAlertId(int alertId) {
            AlertId = alertId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        /**
         * OpenOn uses a single is prefix, so its property name is openOn. IsOpenForm below uses
         * isIs and yields isOpenForm.
         */
        public boolean isOpenOn() {
            return OpenOn;
        }

        public void setOpenOn(boolean OpenOn) {
            this.OpenOn = OpenOn;
        }

        public String getAlertname() {
            return Alertname;
        }

        public void setAlertname(String Alertname) {
            this.Alertname = Alertname;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public boolean isIsOpenForm() {
            return IsOpenForm;
        }

        public void setIsOpenForm(boolean IsOpenForm) {
            this.IsOpenForm = IsOpenForm;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
