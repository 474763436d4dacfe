/*
 * Holds account and company details as a plain mutable bean: identity strings, a login status
 * code, several counters, one current company and a list of companies, each company shape being a
 * static nested class. No I/O or validation happens here. Callers create an instance with either
 * constructor, fill it through setters and read it back through getters. toString flattens every
 * top-level field into one string. Counters with the same names sit at several levels and this
 * code never keeps them in step.
 */
package com.cyvolor.distributionsystem.bean.login;

import java.util.List;

public class UserBean1 {

    /**
     * Field names are capitalised, so setters that take a lower-case parameter, such as
     * setId(String id), reach the field without this. If the parameter is renamed to match the
     * field, the assignment becomes a self-assignment unless this. is added.
     */
    private String Id;
    private String Name;
    private String Account;
    private String Token;
    private String AvatarUrl;
    /**
     * CompanyId, CompanyName and CompanyImgUrl are stored apart from the Company bean. setCompany
     * leaves them alone, and their own setters leave Company alone, so changing the current
     * company means setting both sides.
     */
    private int CompanyId;
    private String CompanyName;
    private String CompanyImgUrl;
    /**
     * Its own CrewAlert is a CompanyBean.CrewAlertBean, not the CrewAlertBeanX that this class
     * holds in its CrewAlert field.
     */
    private CompanyBean Company;
    /**
     * NewOrder, NoDone and NewNoRead also appear in CompanyBean and CompanyListBean. Each copy is
     * a separate int that defaults to 0, and nothing here copies one into another.
     */
    private int NewOrder;
    private int NoDone;
    private String Jsession;
    /**
     * CrewAlertBeanX has the same fields as CompanyBean.CrewAlertBean but is a distinct type. An
     * instance of one cannot be assigned here in place of the other, so moving data between them
     * goes field by field.
     */
    private CrewAlertBeanX CrewAlert;
    private int NewNoRead;
    /**
     * Stays null until setCompanyList is called, since neither constructor assigns it.
     */
    private List<CompanyListBean> CompanyList;

    /**
     * The initializer can name UNLOGIN, which is declared further down, because static constants
     * are set before any instance exists. The value starts at 0.
     */
    private int status = UNLOGIN;
    /**
     * Independent of NewNoRead; setting one leaves the other unchanged.
     */
    private int newMessageCount;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    /**
     * Accepts any int, including negatives; no bounds are applied.
     */
    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes any int without checking it against UNLOGIN, LOGINED or LOGINING. A value such as 5 is
     * stored as given and matches none of the constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status codes 0, 1 and 2 for the status field. As static final ints they are inlined into the
     * code of any class that uses them, so changing a value needs those classes recompiled.
     */
    public static final int UNLOGIN = 0;
    public static final int LOGINED = 1;
    public static final int LOGINING = 2;

    public String getId() {
        return Id;
    }

    /**
     * The parameter is lower-case id while the field is Id, so the plain assignment reaches the
     * field. The other capitalised-field setters follow the same pattern, except setCompanyList.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCompanyImgUrl() {
        return CompanyImgUrl;
    }

    public void setCompanyImgUrl(String companyImgUrl) {
        CompanyImgUrl = companyImgUrl;
    }

    /**
     * Returns the CompanyBean object held in the field itself, so changes made through the result
     * are seen by every holder of this UserBean1.
     */
    public CompanyBean getCompany() {
        return Company;
    }

    /**
     * A null argument is stored as given, after which getCompany returns null.
     */
    public void setCompany(CompanyBean company) {
        Company = company;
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

    public String getJsession() {
        return Jsession;
    }

    public void setJsession(String jsession) {
        Jsession = jsession;
    }

    public CrewAlertBeanX getCrewAlert() {
        return CrewAlert;
    }

    public void setCrewAlert(CrewAlertBeanX crewAlert) {
        CrewAlert = crewAlert;
    }

    public int getNewNoRead() {
        return NewNoRead;
    }

    public void setNewNoRead(int newNoRead) {
        NewNoRead = newNoRead;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's list. It is null if never set.
     */
    public List<CompanyListBean> getCompanyList() {
        return CompanyList;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only rewrite the parameter.
     */
    public void setCompanyList(List<CompanyListBean> CompanyList) {
        this.CompanyList = CompanyList;
    }

    /**
     * Concatenates every field of this class, status and newMessageCount included. String fields
     * are wrapped in single quotes while numbers are not: Id "7" prints as Id='7' and CompanyId 7
     * as CompanyId=7. A null reference prints as null. None of the nested classes overrides
     * toString, so nested beans, and the list's elements inside brackets, show as class name, @
     * and a hex hash code.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", Account='" + Account + '\'' +
                ", Token='" + Token + '\'' +
                ", AvatarUrl='" + AvatarUrl + '\'' +
                ", CompanyId=" + CompanyId +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyImgUrl='" + CompanyImgUrl + '\'' +
                ", Company=" + Company +
                ", NewOrder=" + NewOrder +
                ", NoDone=" + NoDone +
                ", Jsession='" + Jsession + '\'' +
                ", CrewAlert=" + CrewAlert +
                ", NewNoRead=" + NewNoRead +
                ", CompanyList=" + CompanyList +
                ", status=" + status +
                ", newMessageCount=" + newMessageCount +
                '}';
    }

    /**
     * Stores the given company reference as passed and leaves every other field at its default:
     * null for references and 0 for ints. Setting status to UNLOGIN repeats what the field
     * initializer already did.
     */
    public UserBean1(CompanyBean company) {
        status = UNLOGIN;
        Company = company;
    }

    /**
     * Leaves every reference field null, Company and CompanyList included, so readers must
     * null-check before going into them.
     */
    public UserBean1() {
        status = UNLOGIN;
    }

    /**
     * Static accessors return the same values as the constants UNLOGIN, LOGINED and LOGINING: 0, 1
     * and 2.
     */
    public static int getUNLOGIN() {
        return UNLOGIN;
    }

    public static int getLOGINED() {
        return LOGINED;
    }

    public static int getLOGINING() {
        return LOGINING;
    }

    /**
     * As a static nested class it keeps no link to an enclosing UserBean1 and can be created alone
     * with new UserBean1.CompanyBean(). The other nested classes work the same way.
     */
    public static class CompanyBean {

        private int Id;
        private String Name;
        private double Longitude;
        private double Latitude;
        private String ImgUrl;
        private String ProvinceCode;
        private String CityCode;
        private int Balance;
        /**
         * EnterpriseIdea, ContactPerson, CreationUserName and IsDriverTask are typed Object, so
         * callers get no type checking and must cast on read. In CompanyListBean, ContactPerson
         * and CreationUserName are String and IsDriverTask is boolean, while EnterpriseIdea stays
         * Object there too.
         */
        private Object EnterpriseIdea;
        private Object ContactPerson;
        private String ContactPhone;
        private int CreationUserId;
        private Object CreationUserName;
        private String CreationUserAccount;
        private String Address;
        private String CreationTime;
        private Object IsDriverTask;
        /**
         * Unset boolean fields in this class read as false, which cannot be told apart from an
         * explicit false.
         */
        private boolean IsDriverTime;
        private int RoleId;
        private boolean IsMain;
        private boolean IsManager;
        private boolean IsLoacte;
        private boolean IsDriverExecution;
        private CrewAlertBean CrewAlert;
        private int NewOrder;
        private int NoDone;
        private int NewNoRead;
        private int Mold;
        private boolean IsUniversal;


        private int EmployeeId;//员工ID
        private String EmployeeName;//员工名称

        /**
         * These accessors sit above the IsSpecialLook field, which is declared further down; Java
         * resolves fields regardless of declaration order.
         */
        public boolean isIsSpecialLook() {
            return IsSpecialLook;
        }

        public void setIsSpecialLook(boolean isSpecialLook) {
            IsSpecialLook = isSpecialLook;
        }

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

        private boolean IsSpecialLook;
        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getId() {
            return Id;
        }

        /**
         * From here on, most nested setters take parameters named like their fields and rely on
         * this. to reach the field. A few, such as setAddress and setMold, use a lower-case
         * parameter instead.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsDriverExecution() {
            return IsDriverExecution;
        }

        public void setIsDriverExecution(boolean IsDriverExecution) {
            this.IsDriverExecution = IsDriverExecution;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * Coordinates are doubles that default to 0.0. An unset position therefore reads as 0.0,
         * 0.0 rather than as missing.
         */
        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public Object getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(Object ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
        }

        public int getCreationUserId() {
            return CreationUserId;
        }

        public void setCreationUserId(int CreationUserId) {
            this.CreationUserId = CreationUserId;
        }

        public Object getEnterpriseIdea() {
            return EnterpriseIdea;
        }

        public void setEnterpriseIdea(Object EnterpriseIdea) {
            this.EnterpriseIdea = EnterpriseIdea;
        }

        public Object getCreationUserName() {
            return CreationUserName;
        }

        public void setCreationUserName(Object CreationUserName) {
            this.CreationUserName = CreationUserName;
        }

        public String getCreationUserAccount() {
            return CreationUserAccount;
        }

        public void setCreationUserAccount(String CreationUserAccount) {
            this.CreationUserAccount = CreationUserAccount;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getProvinceCode() {
            return ProvinceCode;
        }

        public void setProvinceCode(String ProvinceCode) {
            this.ProvinceCode = ProvinceCode;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        /**
         * Balance is an int, so no fractional part can be stored or returned.
         */
        public int getBalance() {
            return Balance;
        }

        public void setBalance(int Balance) {
            this.Balance = Balance;
        }

        public Object getIsDriverTask() {
            return IsDriverTask;
        }

        public void setIsDriverTask(Object IsDriverTask) {
            this.IsDriverTask = IsDriverTask;
        }

        /**
         * Uses the get prefix although the field is boolean, unlike the other boolean accessors in
         * this class, so callers must call getIsDriverTime. CompanyListBean exposes the same field
         * as isIsDriverTime.
         */
        public boolean getIsDriverTime() {
            return IsDriverTime;
        }

        public void setIsDriverTime(boolean IsDriverTime) {
            this.IsDriverTime = IsDriverTime;
        }

        public int getRoleId() {
            return RoleId;
        }

        public void setRoleId(int RoleId) {
            this.RoleId = RoleId;
        }

        public boolean isIsMain() {
            return IsMain;
        }

        public void setIsMain(boolean IsMain) {
            this.IsMain = IsMain;
        }

        public boolean isIsManager() {
            return IsManager;
        }

        public void setIsManager(boolean IsManager) {
            this.IsManager = IsManager;
        }

        public boolean isIsLoacte() {
            return IsLoacte;
        }

        public void setIsLoacte(boolean IsLoacte) {
            this.IsLoacte = IsLoacte;
        }

        /**
         * Returns a CompanyBean.CrewAlertBean, not the CrewAlertBeanX stored on the enclosing
         * UserBean1.
         */
        public CrewAlertBean getCrewAlert() {
            return CrewAlert;
        }

        public void setCrewAlert(CrewAlertBean CrewAlert) {
            this.CrewAlert = CrewAlert;
        }

        public int getNewOrder() {
            return NewOrder;
        }

        public void setNewOrder(int NewOrder) {
            this.NewOrder = NewOrder;
        }

        public int getNoDone() {
            return NoDone;
        }

        public void setNoDone(int NoDone) {
            this.NoDone = NoDone;
        }

        public int getNewNoRead() {
            return NewNoRead;
        }

        public void setNewNoRead(int NewNoRead) {
            this.NewNoRead = NewNoRead;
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

        /**
         * Nested inside CompanyBean, so its full name is UserBean1.CompanyBean.CrewAlertBean. Its
         * fields and accessors match CrewAlertBeanX one for one.
         */
        public static class CrewAlertBean {

            private int AlertId;
            private String CompanyName;
            private String Alertname;
            private String Code;
            private int Id;
            /**
             * The accessor for OpenOn is isOpenOn while the one for IsOpenForm is isIsOpenForm,
             * each built from the field name as written.
             */
            private boolean OpenOn;
            private String CreationTime;
            private String ModifyTime;
            private int CompanyId;
            private int Record;
            /**
             * Value is held as a String next to a separate Unit string. No parsing happens here,
             * so numeric use needs conversion by the caller.
             */
            private String Value;
            private boolean IsOpenForm;
            private String Unit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getRecord() {
                return Record;
            }

            public void setRecord(int Record) {
                this.Record = Record;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String ModifyTime) {
                this.ModifyTime = ModifyTime;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public void setCreationTime(String CreationTime) {
                this.CreationTime = CreationTime;
            }

            public int getCompanyId() {
                return CompanyId;
            }

            public void setCompanyId(int CompanyId) {
                this.CompanyId = CompanyId;
            }

            public int getAlertId() {
                return AlertId;
            }

            public void setAlertId(int AlertId) {
                this.AlertId = AlertId;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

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

    /**
     * Same field set as CompanyBean.CrewAlertBean, used for the CrewAlert field of UserBean1.
     * Adding or changing a field in one class does not change the other.
     */
    public static class CrewAlertBeanX {

        private int AlertId;
        private String CompanyName;
        private String Alertname;
        private String Code;
        private int Id;
        private boolean OpenOn;
        private String CreationTime;
        private String ModifyTime;
        private int CompanyId;
        private int Record;
        private String Value;
        private boolean IsOpenForm;
        private String Unit;

        public int getId() {
            return Id;
        }

        /**
         * Like the other setters in this class, it shares its parameter name with the field and
         * depends on this. to assign it.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public int getRecord() {
            return Record;
        }

        public void setRecord(int Record) {
            this.Record = Record;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public int getAlertId() {
            return AlertId;
        }

        public void setAlertId(int AlertId) {
            this.AlertId = AlertId;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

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

    /**
     * Element type of CompanyList. Every field here also exists in CompanyBean, which adds RoleId,
     * IsLoacte, CrewAlert, EmployeeId, EmployeeName and IsSpecialLook.
     */
    public static class CompanyListBean {

        private int Id;
        private String Name;
        private boolean IsDriverExecution;
        private String ImgUrl;
        private double Latitude;
        private double Longitude;
        private String ProvinceCode;
        private String CityCode;
        private int Balance;
        private Object EnterpriseIdea;
        /**
         * ContactPerson and CreationUserName are String here, while CompanyBean holds them as
         * Object. Copying from a CompanyBean therefore needs a cast or a conversion such as
         * String.valueOf.
         */
        private String ContactPerson;
        private String ContactPhone;
        private int CreationUserId;
        private String CreationUserName;
        private String CreationUserAccount;
        private String Address;
        private String CreationTime;
        private boolean IsDriverTask;
        private boolean IsDriverTime;
        private boolean IsMain;
        private boolean IsManager;
        private int Mold;
        private boolean IsUniversal;
        private int NewOrder;
        private int NoDone;
        private int NewNoRead;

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

        public boolean isIsDriverExecution() {
            return IsDriverExecution;
        }

        public void setIsDriverExecution(boolean IsDriverExecution) {
            this.IsDriverExecution = IsDriverExecution;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public String getProvinceCode() {
            return ProvinceCode;
        }

        public void setProvinceCode(String ProvinceCode) {
            this.ProvinceCode = ProvinceCode;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public int getBalance() {
            return Balance;
        }

        public void setBalance(int Balance) {
            this.Balance = Balance;
        }

        public Object getEnterpriseIdea() {
            return EnterpriseIdea;
        }

        public void setEnterpriseIdea(Object EnterpriseIdea) {
            this.EnterpriseIdea = EnterpriseIdea;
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

        public int getCreationUserId() {
            return CreationUserId;
        }

        public void setCreationUserId(int CreationUserId) {
            this.CreationUserId = CreationUserId;
        }

        public String getCreationUserName() {
            return CreationUserName;
        }

        public void setCreationUserName(String CreationUserName) {
            this.CreationUserName = CreationUserName;
        }

        public String getCreationUserAccount() {
            return CreationUserAccount;
        }

        public void setCreationUserAccount(String CreationUserAccount) {
            this.CreationUserAccount = CreationUserAccount;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
        }

        /**
         * Returns a primitive boolean that defaults to false. The matching CompanyBean accessor
         * returns an Object that defaults to null.
         */
        public boolean isIsDriverTask() {
            return IsDriverTask;
        }

        public void setIsDriverTask(boolean IsDriverTask) {
            this.IsDriverTask = IsDriverTask;
        }

        public boolean isIsDriverTime() {
            return IsDriverTime;
        }

        public void setIsDriverTime(boolean IsDriverTime) {
            this.IsDriverTime = IsDriverTime;
        }

        public boolean isIsMain() {
            return IsMain;
        }

        public void setIsMain(boolean IsMain) {
            this.IsMain = IsMain;
        }

        public boolean isIsManager() {
            return IsManager;
        }

        public void setIsManager(boolean IsManager) {
            this.IsManager = IsManager;
        }

        public int getMold() {
            return Mold;
        }

        public void setMold(int Mold) {
            this.Mold = Mold;
        }

        public boolean isIsUniversal() {
            return IsUniversal;
        }

        public void setIsUniversal(boolean IsUniversal) {
            this.IsUniversal = IsUniversal;
        }

        public int getNewOrder() {
            return NewOrder;
        }

        public void setNewOrder(int NewOrder) {
            this.NewOrder = NewOrder;
        }

        public int getNoDone() {
            return NoDone;
        }

        public void setNoDone(int NoDone) {
            this.NoDone = NoDone;
        }

        /**
         * CompanyListBean declares no constructor, so the default no-argument one leaves all
         * fields at null, 0, 0.0 or false until their setters are called.
         */
        public int getNewNoRead() {
            return NewNoRead;
        }

        public void setNewNoRead(int NewNoRead) {
            this.NewNoRead = NewNoRead;
        }
    }
}
