/*
 * Holds a user record as plain mutable fields: a status code drawn from three int constants,
 * counters, identity and session strings, one company object with its own alert setting, a
 * separate alert setting, and a list of company entries. Every getter and setter reads or writes
 * one field directly, with no checks, copies or derived values, so whatever a caller stores is
 * exactly what later readers get. The three static nested types describe a company in two shapes,
 * CompanyBean with its nested CrewAlertBean and CompanyListBean, plus the alert type
 * CrewAlertBeanX kept on the user itself. Only toString reads across fields, joining them all into
 * one string.
 */
package com.cyvolor.distributionsystem.bean.login;

import java.util.List;

public class UserBean {

    /**
     * Status codes 0, 1 and 2 for the status field; nothing ties status to these values, because
     * setStatus stores any int it is given.
     */
    public static final int UNLOGIN = 0;
    public static final int LOGINED = 1;
    public static final int LOGINING = 2;
    /**
     * Starts at UNLOGIN (0), so an object built by either constructor reports that code until
     * setStatus is called.
     */
    private int status = UNLOGIN;
    /**
     * Plain int defaulting to 0; it is kept apart from NewNoRead, and no method here keeps the two
     * in step.
     */
    private int newMessageCount;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the value with no range check, so a code outside 0 to 2, such as 5, is kept and
     * returned unchanged by getStatus.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The fields below keep capitalized names, so each setter whose parameter has the same name
     * must write this.X; without it the assignment would only reassign the parameter and leave the
     * field unchanged.
     */
    private String Id;
    private String Name;
    private String Account;
    private String Token;
    private String AvatarUrl;
    /**
     * CompanyId and CompanyName sit alongside the nested Company object, and nothing here keeps
     * them consistent with Company.getId() or Company.getName(), so each must be set on its own.
     */
    private int CompanyId;
    private String CompanyName;
    private String CompanyImgUrl;
    private CompanyBean Company;
    private int NewOrder;
    private int NoDone;
    private String Jsession;
    private CrewAlertBeanX CrewAlert;
    private int NewNoRead;
    /**
     * Null until setCompanyList is called; neither constructor creates an empty list, so code that
     * iterates it must handle null.
     */
    private List<CompanyListBean> CompanyList;

    /**
     * Leaves every reference field null and every number 0, with status at UNLOGIN.
     */
    public UserBean() {
    }

    /**
     * Sets only Company and keeps the passed object by reference, so later changes made through
     * that reference show through getCompany.
     */
    public UserBean(CompanyBean Company) {
        this.Company = Company;
    }

    /**
     * Static accessors for the constants: getLOGINED returns 1, getLOGINING returns 2 and
     * getUNLOGIN returns 0, the same values as the fields.
     */
    public static int getLOGINED() {
        return LOGINED;
    }

    public static int getLOGINING() {
        return LOGINING;
    }

    public static int getUNLOGIN() {
        return UNLOGIN;
    }

    /**
     * The user Id is a String, while the company Id fields in the nested types are ints, so the
     * two cannot be compared without converting one side.
     */
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getToken() {
        return Token;
    }

    /**
     * Stored as given; toString later prints this value verbatim.
     */
    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyImgUrl() {
        return CompanyImgUrl;
    }

    public void setCompanyImgUrl(String CompanyImgUrl) {
        this.CompanyImgUrl = CompanyImgUrl;
    }

    public CompanyBean getCompany() {
        return Company;
    }

    public void setCompany(CompanyBean Company) {
        this.Company = Company;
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

    public String getJsession() {
        return Jsession;
    }

    public void setJsession(String Jsession) {
        this.Jsession = Jsession;
    }

    public CrewAlertBeanX getCrewAlert() {
        return CrewAlert;
    }

    public void setCrewAlert(CrewAlertBeanX CrewAlert) {
        this.CrewAlert = CrewAlert;
    }

    public int getNewNoRead() {
        return NewNoRead;
    }

    public void setNewNoRead(int NewNoRead) {
        this.NewNoRead = NewNoRead;
    }

    public List<CompanyListBean> getCompanyList() {
        return CompanyList;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding to or clearing that list afterwards
     * changes what getCompanyList returns.
     */
    public void setCompanyList(List<CompanyListBean> CompanyList) {
        this.CompanyList = CompanyList;
    }

    /**
     * Company record held in Company. Unlike CompanyListBean it also has RoleId, IsLoacte, a
     * nested CrewAlert, EmployeeId, EmployeeName and IsSpecialLook, and it types ContactPerson,
     * CreationUserName and IsDriverTask as Object where CompanyListBean uses String, String and
     * boolean.
     */
    public static class CompanyBean {

        private int Id;
        private String Name;
        /**
         * Coordinates default to 0.0, which cannot be told apart from a stored 0.0.
         */
        private double Longitude;
        private double Latitude;
        /**
         * Declared as Object, so a reader must check the runtime type before casting; a wrong cast
         * fails with ClassCastException.
         */
        private Object ContactPerson;
        private String ContactPhone;
        /**
         * Creation time is kept as a raw String, with no parsing or format check.
         */
        private String CreationTime;
        private int CreationUserId;
        private Object EnterpriseIdea;
        private Object CreationUserName;
        private String CreationUserAccount;
        private String Address;
        private String ImgUrl;
        private String ProvinceCode;
        private String CityCode;
        /**
         * Balance is an int, so it holds whole numbers only and nothing beyond the int range.
         */
        private int Balance;
        /**
         * Object here, while the neighbouring IsDriverTime is a primitive boolean that reads false
         * until set.
         */
        private Object IsDriverTask;
        private boolean IsDriverTime;
        private int RoleId;
        private boolean IsMain;
        private boolean IsManager;
        private boolean IsLoacte;
        private CrewAlertBean CrewAlert;
        private int NewOrder;
        private int NoDone;
        private int NewNoRead;
        private boolean IsDriverExecution;
        private int Mold;
        private boolean IsUniversal;
        private int EmployeeId;
        private String EmployeeName;
        private boolean IsSpecialLook;

        /**
         * Boolean accessors in this type are named isIs plus the rest of the field name, while
         * getIsDriverTime uses a get prefix; code that looks accessors up by name must match each
         * spelling as written.
         */
        public boolean isIsSpecialLook() {
            return IsSpecialLook;
        }

        /**
         * The parameter is lowercase and so differs from the field, which lets the bare field name
         * be assigned without this.
         */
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
         * Company Id is an int, unlike UserBean's String Id.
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
         * Returns the primitive flag, false until set; it is named with get rather than is, unlike
         * the other boolean getters in this type.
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

        public void setRoleId(int roleId) {
            RoleId = roleId;
        }

        public boolean isIsMain() {
            return IsMain;
        }

        public void setIsMain(boolean isMain) {
            IsMain = isMain;
        }

        public boolean isIsManager() {
            return IsManager;
        }

        public void setIsManager(boolean isManager) {
            IsManager = isManager;
        }

        public boolean isIsLoacte() {
            return IsLoacte;
        }

        public void setIsLoacte(boolean isLoacte) {
            IsLoacte = isLoacte;
        }

        /**
         * Returns the nested alert object itself, or null when none was set.
         */
        public CrewAlertBean getCrewAlert() {
            return CrewAlert;
        }

        public void setCrewAlert(CrewAlertBean crewAlert) {
            CrewAlert = crewAlert;
        }

        /**
         * These three counters share names with counters on UserBean but are separate fields;
         * setting one never updates the other.
         */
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
         * Alert setting nested under CompanyBean. It has the same thirteen fields as
         * CrewAlertBeanX, but the two are distinct types, so one cannot be assigned where the
         * other is expected; converting needs a field-by-field copy.
         */
        public static class CrewAlertBean {

            private int Id;
            private int Record;
            private String ModifyTime;
            private String CreationTime;
            private int CompanyId;
            private int AlertId;
            private String Code;
            private boolean OpenOn;
            private String Alertname;
            private String CompanyName;
            /**
             * Value is a String with the unit kept apart in Unit, so any numeric use needs
             * parsing, which this class does not do.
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

            /**
             * Named isOpenOn, without the extra Is seen in isIsOpenForm, because the field itself
             * is OpenOn.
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

    /**
     * Joins all seventeen UserBean fields, including status and newMessageCount, into one string,
     * with Token and Jsession printed in full. String fields are wrapped in single quotes, so a
     * null Id appears as Id='null'. Company and CrewAlert print through their own toString, and
     * since those nested types do not override it, each shows as class name plus hash code, or
     * null when unset. CompanyList prints through the list's own toString.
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
     * Alert setting attached directly to UserBean through CrewAlert, separate from the one inside
     * CompanyBean; a user object can carry both, each null until set, and nothing here keeps them
     * equal.
     */
    public static class CrewAlertBeanX {

        private int Id;
        private int Record;
        private String ModifyTime;
        private String CreationTime;
        private int CompanyId;
        private int AlertId;
        private String Code;
        private boolean OpenOn;
        private String Alertname;
        private String CompanyName;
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

    /**
     * Element type of CompanyList. Here ContactPerson and CreationUserName are Strings and
     * IsDriverTask is a primitive boolean, and there is no nested alert, role, employee or
     * IsLoacte field. Moving data over from a CompanyBean therefore needs those three Object
     * values checked and converted, for example confirming a Boolean before reading IsDriverTask.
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
         * A String here, where CompanyBean holds the same field as Object.
         */
        private String ContactPerson;
        private String ContactPhone;
        private int CreationUserId;
        private String CreationUserName;
        private String CreationUserAccount;
        private String Address;
        private String CreationTime;
        /**
         * Primitive here, so an unset value reads as false rather than null, unlike CompanyBean's
         * Object field of the same name.
         */
        private boolean IsDriverTask;
        private boolean IsDriverTime;
        private boolean IsMain;
        private boolean IsManager;
        /**
         * Mold is an int code that defaults to 0; this class does not interpret its values.
         */
        private int Mold;
        private boolean IsUniversal;
        /**
         * Per-entry counters, separate from the same-named fields on UserBean and CompanyBean;
         * each starts at 0 and changes only through its own setter.
         */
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

        public int getNewNoRead() {
            return NewNoRead;
        }

        public void setNewNoRead(int NewNoRead) {
            this.NewNoRead = NewNoRead;
        }
    }
}
