/*
 * Computes distances between coordinates, formats them for display, and checks whether Google Maps
 * is installed and GPS is on. Two great-circle formulas share the EarthRadiu constant in
 * kilometres and return metres. Text formatters then turn a metre value into a label, either exact
 * or rounded up to a 100 m or 1 km band. The random helpers jitter a coordinate by a small offset.
 */
package com.cyvolor.distributionsystem.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.LocationManager;
import android.util.Log;

import com.cyvolor.distributionsystem.bean.LocationData;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

/**
 * 地图距离计算工具
 *
 */
public class MapUtil {
	
	public static  final double LOCATE_LAT = 23.059323;
	public static  final double LOCATE_LON = 113.404157;
    public final static double EarthRadiu = 6378.1372f;

	
	/**
	 * Shifts the latitude by a random 0 to 119 hundred-thousandths of a degree in either
	 * direction, so the result stays within 0.00119 degrees of the input.
	 */
	public static double getRandomLat(double orignLat) {
    	Random random = new Random();
    	int ran_lat_value = random.nextInt(120);
    	double cha_lat;
    	if(random.nextInt(2) > 0) {
    		cha_lat = orignLat + ran_lat_value / 100000.0;
    	} else {
    		cha_lat = orignLat - ran_lat_value / 100000.0;
    	}
    	return cha_lat;
    }
    
    /**
     * Same jitter as getRandomLat but with 0 to 99 steps, so the longitude moves at most 0.00099
     * degrees.
     */
    public static double getRandomLng(double orignLng) {
    	Random random = new Random();
    	int ran_lat_value = random.nextInt(100);
    	double cha_lat;
    	if(random.nextInt(2) > 0) {
    		cha_lat = orignLng + ran_lat_value / 100000.0;
    	} else {
    		cha_lat = orignLng - ran_lat_value / 100000.0;
    	}
    	return cha_lat;
    }

	public static  double getDistance(double lat1, double lon1, double lat2, double lon2){ //lat为纬度，lon为经度
		// 球面余弦公式，结果单位为米
		double radLat1 = lat1 * (Math.PI / 180);
		double radLat2 = lat2 * (Math.PI / 180);
		// Spherical law of cosines. The clamp matters because rounding can push the cosine
		// slightly outside [-1, 1], where Math.acos returns NaN. The angle in radians times the
		// radius in kilometres, times 1000, gives metres.
		return Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(lon2 * (Math.PI / 180) - lon1 * (Math.PI / 180)))))
				* EarthRadiu * 1000;
	}

	/**
	 * 计算两点之间距离
	 * @param start
	 * @param end
	 * @return 米
	 */
	public static double DistanceOfTwoPoints(LocationData start,LocationData end) {
		return DistanceOfTwoPoints(start.getLatitude(),start.getLongitude(),end.getLatitude(),end.getLongitude());
	}

	/**
	 * 计算两点之间距离
	 * @param fromLat
	 * @param fromLon
	 * @param toLat
	 * @param toLon
	 * @return 米
	 */

	public static double DistanceOfTwoPoints(double fromLat, double fromLon,
			double toLat, double toLon) {
		double radLat1 = rad(fromLat);
		double radLat2 = rad(toLat);
		double a = radLat1 - radLat2;
		double b = rad(fromLon) - rad(toLon);
		// Haversine form: the central angle is built from half-angle sines, which keeps precision
		// for short distances, where the cosine form in getDistance loses it.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EarthRadiu;
		return s * 1000;
	}

	/**
	 * 计算地图上的线段长度
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static double setMapLength(Point p1, Point p2) {
		// Straight-line distance in screen pixels; for example, (0,0) and (3,4) give 5.0.
		return Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2));
	}

    public static double rad(double d) {
		return d * Math.PI / 180.0;
	}

    /**
     * Zero and negative distances return the fixed text "0.00". Otherwise two decimals are forced,
     * so 12.5 gives "12.50".
     */
    public static String formatDistance(double distance){
		if (distance<=0){
			return "0.00";
		}else {
			DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
			return decimalFormat.format(distance);
		}
	}

	public static boolean  checkGoogleMap(Context context) {
		boolean isHaveGoogleMap=false;
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> packageList = manager.getInstalledPackages(0);
		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo pak = packageList.get(i);
			// Only packages reporting a non-null versionName can count as a match.
			if (pak.versionName!=null){
				if ("com.google.android.apps.maps".equals(pak.packageName)){
					isHaveGoogleMap=true;
					break;
				}
			}
		}

		return  isHaveGoogleMap;
	}


	public static boolean isOpenGPS(Context context){
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		// 检查GPS是否开启
		boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return ok;
	}


	/**
	 * Above 1000 m the value is shown in kilometres with two decimals, so 1500 gives "1.50km". At
	 * 1000 and below the raw double text is kept, so 800.0 gives "800.0m".
	 */
	public static String getDistance(double distance){
	    if (distance > 1000){
            DecimalFormat df = new DecimalFormat("0.00");
            String result = df.format(distance/1000);
            result = result + "km";
            return result;
        }else{
            String result = String.valueOf(distance);
            result = result + "m";
            return result;
        }
    }


    public static String getUserDistance(double distance){
	    Log.i("getUserDistance","distance"+distance);
		String str_distance = null;
		if (distance <500){
			str_distance = "500米内";
		}else if (distance >=500 && distance<1000){
			// Only i from 5 to 10 can match in this range. For example, 650 satisfies 600 < 650 <=
			// 700 and gives "700米内", while exactly 500 gives "500米内".
			for (int i =1;i<=10;i++){
				if (distance > (i-1)*100 && distance <= i*100){
					str_distance = i*100+"米内";
					break;
				}
			}
		}else if (distance >=1000 && distance<20000) {
			// Rounds up to whole kilometres: 1500 matches i = 2 and gives "2公里内", and exactly 1000
			// gives "1公里内".
			for (int i =1;i<21;i++){
				if (distance > (i-1)*1000 && distance <= i*1000){
					str_distance = i+"公里内";
					break;
				}
			}
		}else {
			// Covers 20000 and above, and also NaN, because NaN fails every comparison above.
			str_distance = "20公里外";
		}
		Log.i("getUserDistance","str_distance"+str_distance);
		return str_distance;
	}

	/**
	 * Uses the same banding as getUserDistance, except that 20 km and beyond shows the kilometre
	 * value with one decimal instead of a fixed label.
	 */
	public static String getMyUserDistance(double distance){
		Log.i("getMyUserDistance","distance"+distance);
		String str_distance = null;
		if (distance <500){
			str_distance = "500米内";
		}else if (distance >=500 && distance<1000){
			for (int i =1;i<=10;i++){
				if (distance > (i-1)*100 && distance <= i*100){
					return i*100+"米内";

				}
			}
		}else if (distance >=1000 && distance<20000) {
			for (int i =1;i<21;i++){
				if (distance > (i-1)*1000 && distance <= i*1000){
					return i+"公里内";

				}
			}
		}else {
			// "#.0" keeps one decimal, so 25300 gives "25.3公里".
			DecimalFormat df = new DecimalFormat("#.0");
			String result = df.format((distance)/1000);
			result = result + "公里";
			return result;
		}
		return str_distance;
	}
}
