/*
 * Runs only for a signed-in role-6 user and stops itself otherwise. onStartCommand builds,
 * configures and starts a single Baidu LocationClient. The client feeds mListener, which drops
 * fixes that come too soon and passes each accepted fix to record. record writes one row through
 * the application's DAO session and then asks UploadService to send. onDestroy unregisters and
 * stops the client. mLastRecordTime is the only state shared between the listener and record.
 */
package com.cyvolor.distributionsystem.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.LocationInfo;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

/**
 * Tracks a signed-in salesman (role 6): at most one position every RECORD_INTERVAL_MS is stored as
 * a LocationInfo row (GCJ-02, as the server keeps them) and UploadService is asked to send the
 * stored rows. For anyone else the service stops at once.
 */
public class LocationService extends Service {
    private static final int ROLE_SALESMAN = 6;
    /**
     * The gap is 30 000 ms. For example, with fixes at 0 s, 10 s and 31 s after the first stored
     * one, only the first and the 31 s fix are stored.
     */
    private static final long RECORD_INTERVAL_MS = 30 * 1000;

    private LocationClient mLocationClient;
    /**
     * Holds the wall-clock time of the last accepted fix. It is 0 until the first fix, so now - 0
     * passes the gate and the first non-null fix is always accepted.
     */
    private long mLastRecordTime;

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            long now = System.currentTimeMillis();
            // A fix 20 000 ms after the last accepted one gives 20000 < 30000 and is skipped. One
            // at 30 000 ms or later is stored.
            if (location == null || now - mLastRecordTime < RECORD_INTERVAL_MS) {
                return;
            }
            // The time is set before record runs. So even when record returns early for a missing
            // DAO session, the next fix is still held back 30 s.
            mLastRecordTime = now;
            record(location, now);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyApplication app = MyApplication.mApplication;
        // The check runs on every start command. START_NOT_STICKY keeps the system from recreating
        // the service for a user who may not be tracked.
        if (app.getRoleId() != ROLE_SALESMAN || app.getMyself().getStatus() != UserBean.LOGINED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Each later startService reaches this point again. The null check keeps one client with
        // one registered listener instead of stacking them.
        if (mLocationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("gcj02");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setIsNeedAddress(false);
            mLocationClient = new LocationClient(this);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(mListener);
            mLocationClient.start();
        }
        // START_STICKY lets the system recreate the service after killing it. onStartCommand then
        // runs the role and login check again and does not read the intent.
        return START_STICKY;
    }

    private void record(BDLocation location, long time) {
        MyApplication app = MyApplication.mApplication;
        // Without a DAO session the fix is lost. There is no retry, and mLastRecordTime has
        // already moved on.
        if (app.getDaosession() == null) {
            return;
        }
        UserBean me = app.getMyself();
        // ANDROID_ID is read on every record and tags each row with the device.
        String deviceCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LocationInfo info = new LocationInfo(location.getLongitude(), location.getLatitude(),
                TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", time), 0, deviceCode, me.getCompanyId(), me.getAccount());
        app.getDaosession().getLocationInfoDao().insert(info);
        LogUtil.d("LocationService", "stored " + location.getLatitude() + "," + location.getLongitude());
        // An upload is requested after every stored row, which means at most once per 30 s
        // interval.
        UploadService.Companion.startUpload(this);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
