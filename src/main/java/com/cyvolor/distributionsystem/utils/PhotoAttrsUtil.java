/*
 * Reads a photo's EXIF capture time, camera model and GPS position and packs them into a
 * PictureAttrs value. Coordinates go from EXIF degree, minute and second rationals to signed
 * decimal degrees, then through the Baidu map SDK converter from the GPS coordinate type when all
 * four GPS tags are present. The time is reformatted from EXIF's colon-separated date to a
 * dash-separated one. A null path or a file that does not exist gives null instead of a value.
 */
package com.cyvolor.distributionsystem.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoAttrsUtil {

    public static PictureAttrs getPhotoAttrs(String path) {
        if (path == null) {
            return null;
        }
        if (path != null && new File(path).exists() == false) {
            return null;
        }
        String time = null;
        String model = null;
        double latitude = 0f;
        double longitude = 0f;
        String seaLevel = null;
        String latitudeRef = null;
        String longitudeRef = null;
        String latitudeValue = null;
        String longitudeValue = null;
        // An IOException while reading is only logged; the values then stay null, so the result
        // has an empty time, a null model and zero coordinates.
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            time = exif.getAttribute(ExifInterface.TAG_DATETIME);
            exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            exif.getAttribute(ExifInterface.TAG_FLASH);
            exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            exif.getAttribute(ExifInterface.TAG_MAKE);
            model = exif.getAttribute(ExifInterface.TAG_MODEL);
            exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
            latitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            longitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            latitudeValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            longitudeValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without GPS tags both values stay 0 and are not passed through the Baidu conversion.
        latitude = getRationalLatLonToFloat(latitudeValue, latitudeRef);
        longitude = getRationalLatLonToFloat(longitudeValue, longitudeRef);
        // The pair is converted only when all four tags exist; if just one axis has tags, its
        // decimal value is kept unconverted and the other stays 0.
        if (latitudeValue != null && latitudeRef != null && longitudeValue != null && longitudeRef != null) {
            LatLng latLng = transGoogleGpsToBaiduGps(new LatLng(latitude, longitude));
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        time = getTimeFormat(time);
        return new PictureAttrs(time, model, latitude, longitude, seaLevel);
    }

    /**
     * Expects three comma-separated num/den rationals for degrees, minutes and seconds; for
     * example "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.258333, ref "S" or "W" makes it
     * negative, and a missing value or ref gives 0.
     */
    private static double getRationalLatLonToFloat(String rationalString, String ref) {
        if (rationalString == null || ref == null) {
            return 0f;
        }
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        double result = degrees + (minutes / 60) + (seconds / 3600);
        if ((ref.equals("S") || ref.equals("W"))) {
            return -result;
        }
        return result;
    }

    /**
     * Converts yyyy:MM:dd HH:mm:ss to yyyy-MM-dd HH:mm:ss; null or empty input gives "", and text
     * that does not parse is logged and returned unchanged.
     */
    private static String getTimeFormat(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            Date date = simpleDateFormat1.parse(time);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     *  转化成百度坐标系
     */
    private static LatLng transGoogleGpsToBaiduGps(LatLng sourceLatLng) {
        // The source type is GPS, so the point is read as raw GPS coordinates and returned in
        // Baidu's coordinate system.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Result holder filled by getPhotoAttrs: latitude and longitude are Baidu coordinates when all
     * GPS tags were found, otherwise raw decimal degrees or 0, and time is in the dash format,
     * empty, or the unparsed EXIF text.
     */
    public static class PictureAttrs {

        private String time;
        private String model;
        private double latitude;
        private double longitude;
        private String seaLevel;

        public PictureAttrs(String time, String model, double latitude, double longitude, String seaLevel) {
            this.time = time;
            this.model = model;
            this.latitude = latitude;
            this.longitude = longitude;
            this.seaLevel = seaLevel;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getSeaLevel() {
            return seaLevel;
        }

        public void setSeaLevel(String seaLevel) {
            this.seaLevel = seaLevel;
        }
    }
}
