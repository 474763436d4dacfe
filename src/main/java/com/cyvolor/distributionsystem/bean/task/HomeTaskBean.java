/*
 * Describes a task summary for the home view and maps numeric task states to action labels.
 * TaskStates and TaskStateStrs are parallel arrays read by getStateStrToChange, which finds a
 * state's position in the first and returns the label at that position in the second. The
 * remaining members are a plain data holder with getter and setter pairs and no logic.
 */
package com.cyvolor.distributionsystem.bean.task;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeTaskBean {

    public static final int TASK_NEW = 1;
    public static final int TASK_ORDER_RECEIVED = 2;
    public static final int TASK_START_OFF = 3;
    public static final int TASK_COMPETED = 4;
    public static final int TASK_CANCELED = 5;
    public static final int TASK_ARRIVED = 6;
    public static final int TASK_WORKING = 7;
    //1->待接单 2->已接单 3->已出发 4->已完成 5->已取消 6->已到达 7->作业中
    public static final int TaskStates[] = {1, 2, 3, 6, 7, 4};
    public static final String TaskStateStrs[] = {"接单", "出发", "到达", "作业", "完成", "查看"};

    /**
     * Linear search: state 6 sits at position 3 and gives "作业", state 4 at position 5 gives "查看";
     * an unlisted state such as 5 or 0 returns the empty string instead of failing.
     */
    public static String getStateStrToChange(int index) {
        for (int i = 0; i < TaskStates.length; i++) {
            if (index == TaskStates[i])
                return TaskStateStrs[i];
        }
        return "";
    }

    private int Mode;
    /**
     * Public fields with no accessors; both are false until set.
     */
    public boolean IsDriverExecution;
    private int Id;
    private String Name;
    private String OrderTime;
    private String WorkTime;
    private String ContactPerson;
    private String ContactPhone;
    private double Longitude;
    private double Latitude;
    private String Address;
    private int State;
    private boolean IsMain;
    public boolean IsUploadExecutionImg;

    public int getMode() {
        return Mode;
    }

    public void setMode(int Mode) {
        this.Mode = Mode;
    }

    /**
     * Without this annotation fastjson takes the name main from isMain and setMain; both accessors
     * carry it so the JSON key stays IsMain in both directions.
     */
    @JSONField(name = "IsMain")
    public boolean isMain() {
        return IsMain;
    }

    @JSONField(name = "IsMain")
    public void setMain(boolean main) {
        IsMain = main;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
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

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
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
}
