/*
 * Pairs a vehicle track with alarm points. The track is a list of points with longitude, latitude,
 * an integer time and speed. The alarm points add a plate, a text time and a direction. Both lists
 * are stored and returned by reference and stay null until set. The two nested classes are static,
 * so each can be created without an outer instance when the lists are filled.
 */
package com.cyvolor.distributionsystem.bean;

import java.util.List;

public class SpeedSlarmTrajecryBean {

    private List<LineListBean> LineList;
    private List<AlertListBean> AlertList;



    public List<LineListBean> getLineList() {
        return LineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        LineList = lineList;
    }

    public List<AlertListBean> getAlertList() {
        return AlertList;
    }

    public void setAlertList(List<AlertListBean> alertList) {
        AlertList = alertList;
    }

    public static class LineListBean{
        /**
         * Coordinates are primitive doubles, so a point never given a position reads 0.0, 0.0 and
         * cannot be told apart from a real zero.
         */
        private double Longitude;//经度
        private double Latitude;//纬度
        /**
         * Time is an int in track points but a String in alarm points, so matching an alarm to a
         * track point needs one side converted first.
         */
        private int GpsTime;
        private int Speed;//速度

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public int getGpsTime() {
            return GpsTime;
        }

        public void setGpsTime(int gpsTime) {
            GpsTime = gpsTime;
        }

        public int getSpeed() {
            return Speed;
        }

        public void setSpeed(int speed) {
            Speed = speed;
        }
    }

    /**
     * Has the same fields as SpeedingAlarmDetailsBean except Address.
     */
    public static class AlertListBean{

        private String CarNumber;//车牌
        private double Longitude;//经度
        private double Latitude;//纬度
        private int Speed;//速度
        private String GpsTime;//报警时间
        /**
         * Direction is stored as a plain int with no range check.
         */
        private int Direct;//方向

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String carNumber) {
            CarNumber = carNumber;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public int getSpeed() {
            return Speed;
        }

        public void setSpeed(int speed) {
            Speed = speed;
        }

        public String getGpsTime() {
            return GpsTime;
        }

        public void setGpsTime(String gpsTime) {
            GpsTime = gpsTime;
        }

        public int getDirect() {
            return Direct;
        }

        public void setDirect(int direct) {
            Direct = direct;
        }
    }

}
