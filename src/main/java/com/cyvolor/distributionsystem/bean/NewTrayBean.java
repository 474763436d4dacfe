/*
 * Holds one GPS track summary: header values (name, start and end time, distance, stop time) kept
 * as strings, plus a list of position points and a list of detail rows. Nothing here computes or
 * checks values. Each getter returns the stored reference and each setter replaces it, so lists
 * are shared with the caller rather than copied. The outer class and both nested classes implement
 * Serializable, because Java serialization fails with NotSerializableException when it reaches any
 * object that is not, including each list element.
 */
package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;
import java.util.List;

public class NewTrayBean implements Serializable {

    /**
     * Name : 车牌号
     * GpsStartTime : 起始时间
     * GpsEndTime : 结束时间
     * TotalDistance : 里程
     * TotalStopTime : 总时间
     */

    private String Name;
    /**
     * Start and end times are raw strings with no format parsed or enforced here, so comparing or
     * ordering them is left to the reader.
     */
    private String GpsStartTime;
    private String GpsEndTime;
    /**
     * Distance and stop time are also strings, so any arithmetic needs parsing first, and parsing
     * throws on null or non-numeric text.
     */
    private String TotalDistance;
    private String TotalStopTime;
    /**
     * Both lists stay null until a setter runs, so code that iterates them must guard against null
     * as well as against an empty list.
     */
    private List<GpsListBean> GpsList;
    private List<GpsDetailListBean> GpsDetailList;

    public String getName() {
        return Name;
    }

    /**
     * The parameter and the field differ only in case (name vs Name), so the bare assignment
     * reaches the field without needing this.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getGpsStartTime() {
        return GpsStartTime;
    }

    public void setGpsStartTime(String gpsStartTime) {
        GpsStartTime = gpsStartTime;
    }

    public String getGpsEndTime() {
        return GpsEndTime;
    }

    public void setGpsEndTime(String gpsEndTime) {
        GpsEndTime = gpsEndTime;
    }

    public String getTotalDistance() {
        return TotalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        TotalDistance = totalDistance;
    }

    public String getTotalStopTime() {
        return TotalStopTime;
    }

    public void setTotalStopTime(String totalStopTime) {
        TotalStopTime = totalStopTime;
    }

    public List<GpsListBean> getGpsList() {
        return GpsList;
    }

    public void setGpsList(List<GpsListBean> gpsList) {
        GpsList = gpsList;
    }

    public List<GpsDetailListBean> getGpsDetailList() {
        return GpsDetailList;
    }

    public void setGpsDetailList(List<GpsDetailListBean> gpsDetailList) {
        GpsDetailList = gpsDetailList;
    }

    /**
     * One sampled point on the track. Coordinates and Direct are doubles, GpsTime and Speed are
     * ints, and durations, times and address are strings. startOrEnd defaults to 0, which is
     * neither the 1 nor the 2 mark noted on that field.
     */
    public static class GpsListBean implements Serializable {

        private double longitude;
        private double latitude;
        /**
         * GpsTime is an int here, but GpsDetailListBean keeps its GpsTime as a String, so the two
         * cannot be compared without converting one of them.
         */
        private int GpsTime;
        private String StartTime;
        private String EndTime;
        private int Speed;
        private double Direct;
        private String DurationTime;
        /**
         * Two accessor pairs, isStopPoint/setStopPoint and isIsStopPoint/setIsStopPoint, both read
         * and write this one field, so a value set through either pair shows in both.
         */
        private boolean IsStopPoint;
        private int StopPointIdx;
        private String Address;
        private int Acc;
        private String AccDurationTime;
        private int Work;
        private String WorkDurationTime;
        /**
         * Each point carries its own TotalDistance string, separate from the track-level
         * TotalDistance of the outer class.
         */
        private String TotalDistance;
        private int startOrEnd;// 判断点是否 加 开始结束标记  1为开始   2为结束

        public String getTotalDistance() {
            return TotalDistance;
        }

        public boolean isStopPoint() {
            return IsStopPoint;
        }

        public void setStopPoint(boolean stopPoint) {
            IsStopPoint = stopPoint;
        }

        public void setTotalDistance(String totalDistance) {
            TotalDistance = totalDistance;
        }

        public int getStartOrEnd() {
            return startOrEnd;
        }

        public void setStartOrEnd(int startOrEnd) {
            this.startOrEnd = startOrEnd;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getGpsTime() {
            return GpsTime;
        }

        public void setGpsTime(int gpsTime) {
            GpsTime = gpsTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public int getSpeed() {
            return Speed;
        }

        public void setSpeed(int speed) {
            Speed = speed;
        }

        public double getDirect() {
            return Direct;
        }

        public void setDirect(double direct) {
            Direct = direct;
        }

        public String getDurationTime() {
            return DurationTime;
        }

        public void setDurationTime(String durationTime) {
            DurationTime = durationTime;
        }

        public boolean isIsStopPoint() {
            return IsStopPoint;
        }

        public void setIsStopPoint(boolean isStopPoint) {
            IsStopPoint = isStopPoint;
        }

        public int getStopPointIdx() {
            return StopPointIdx;
        }

        public void setStopPointIdx(int stopPointIdx) {
            StopPointIdx = stopPointIdx;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getAcc() {
            return Acc;
        }

        public void setAcc(int acc) {
            Acc = acc;
        }

        public String getAccDurationTime() {
            return AccDurationTime;
        }

        public void setAccDurationTime(String accDurationTime) {
            AccDurationTime = accDurationTime;
        }

        public int getWork() {
            return Work;
        }

        public void setWork(int work) {
            Work = work;
        }

        public String getWorkDurationTime() {
            return WorkDurationTime;
        }

        public void setWorkDurationTime(String workDurationTime) {
            WorkDurationTime = workDurationTime;
        }
    }

    /**
     * One row of the detail listing: a time string, address, state text, an int Status and
     * Behavior, each set on its own. Unlike GpsListBean it holds no coordinates, so a row cannot
     * be placed on a map from this data alone.
     */
    public static class GpsDetailListBean implements Serializable {
        /**
         * GpsTime : 开始时间
         * State : 停车状态
         * Status : 0
         * Behavior :
         */
        private String GpsTime;
        private String Address;
        private String State;
        /**
         * Status is a primitive int, so a row whose Status was never set reads 0.
         */
        private int Status;
        private String Behavior;
        private String TotalDistance;


        public String getGpsTime() {
            return GpsTime;
        }

        public void setGpsTime(String gpsTime) {
            GpsTime = gpsTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getBehavior() {
            return Behavior;
        }

        public void setBehavior(String behavior) {
            Behavior = behavior;
        }

        public String getTotalDistance() {
            return TotalDistance;
        }

        public void setTotalDistance(String totalDistance) {
            TotalDistance = totalDistance;
        }
    }
}
