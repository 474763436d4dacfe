/*
 * Carries one employee in a pick list: server data (id, name, role names and ids, phone, validity)
 * plus two local flags, checked and charger. It implements Parcelable so the whole object, flags
 * included, can be passed between Android components. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * TODO<选择员工bean>
 */
public class ChooseEmployeeBean implements Parcelable {
    private int Id;
    private String Name;
    private String UserRoleNames;
    private String Tel;
    private boolean IsValid;
    private String UserRoleIds;
    /**
     * checked and charger both default to false and change only through their setters.
     */
    private boolean checked;
    private boolean charger;

    public ChooseEmployeeBean() {
    }



    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCharger() {
        return charger;
    }

    public void setCharger(boolean charger) {
        this.charger = charger;
    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them: Id, Name, UserRoleNames,
     * Tel, IsValid, UserRoleIds, checked, charger. A change to one side must be made to the other,
     * or later values are read from the wrong bytes.
     */
    protected ChooseEmployeeBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        UserRoleNames = in.readString();
        Tel = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true, so a written
        // 1 gives true and 0 gives false.
        IsValid = in.readByte() != 0;
        UserRoleIds = in.readString();
        checked = in.readByte()!=0;
        charger = in.readByte()!=0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object, and it hands the work to the
     * Parcel constructor.
     */
    public static final Creator<ChooseEmployeeBean> CREATOR = new Creator<ChooseEmployeeBean>() {
        @Override
        public ChooseEmployeeBean createFromParcel(Parcel in) {
            return new ChooseEmployeeBean(in);
        }

        @Override
        public ChooseEmployeeBean[] newArray(int size) {
            return new ChooseEmployeeBean[size];
        }
    };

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

    public String getUserRoleNames() {
        return UserRoleNames;
    }

    public void setUserRoleNames(String userRoleNames) {
        UserRoleNames = userRoleNames;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * Without the explicit name, fastjson would take the key valid from isValid; the annotation
     * binds the getter and the setter to the IsValid key.
     */
    @JSONField(name = "IsValid")
    public boolean isValid() {
        return IsValid;
    }

    @JSONField(name = "IsValid")
    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public String getUserRoleIds() {
        return UserRoleIds;
    }

    public void setUserRoleIds(String userRoleIds) {
        UserRoleIds = userRoleIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(UserRoleNames);
        dest.writeString(Tel);
        // Writes true as 1 and false as 0, which matches the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (IsValid ? 1 : 0));
        dest.writeString(UserRoleIds);
        dest.writeByte((byte) (checked?1:0));
        dest.writeByte((byte) (charger?1:0));
    }
}
