/*
 * Sets up the process-wide application state. Multidex and hot-patch support are installed in
 * attachBaseContext, before anything else runs. onCreate then configures toasts, the refresh
 * header text and upgrade checks in every process. Only in the main process, the one named after
 * the package, does it start push, maps, crash reporting, the local database, analytics and a
 * global RxJava error handler. Activities reach shared state through static fields: mContext for a
 * context and destoryMap for activities that can be finished by name, while subclasses add
 * main-process-only setup in doOnCurrentProcess, which runs last.
 */
package com.cyvolor.distributionsystem.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvolor.distributionsystem.greendao.DaoMaster;
import com.cyvolor.distributionsystem.greendao.DaoSession;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("Registered")
public class BaseApplication extends Application {
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    public static final String BUGLY_APPID_DEBUG = "YOUR_BUGLY_APPID_DEBUG";
    /**
     * Application context, assigned in onCreate; it is null before onCreate runs.
     */
    public static Context mContext;
    /**
     * Registry of activities keyed by a name the caller chooses; registering again under the same
     * name replaces the earlier activity, and nothing here ever removes entries.
     */
    public static Map<String, Activity> destoryMap = new HashMap<>();
    private static final String TAG = "BaseApplication";
    private RefWatcher mRefWatcher;
    private DaoSession mDaoSession;

    private boolean isCldNaviInitSuccess;

    public RefWatcher getRefWatcher() {
        return mRefWatcher;
    }

    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    /**
     * Finishes the activity registered under activityName; an unknown name does nothing. Because
     * keys are compared with equals, the loop has the same effect as a single map lookup.
     */
    public static void destoryActivity(String activityName) {
        for (String activName : destoryMap.keySet()) {
            if (activName.equals(activityName)) {
                destoryMap.get(activName).finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex must be installed in attachBaseContext, before any class from a secondary dex
        // is loaded, and the hot-patch hook is installed right after it at the same early point.
        MultiDex.install(base);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);//吐司框架
        ToastUtils.setGravity(Gravity.TOP, 0, 0);//设置吐司的位置(居上)
        mContext = getApplicationContext();

        //配置刷新框架配置
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新成功";

        //自动初始化升级模块
        Beta.autoInit = true;

        //配置升级检查相关属性
        Beta.autoCheckUpgrade = true;
        // Interval in milliseconds: 1 * 60 * 1000 = 60000, so upgrades are checked once a minute.
        Beta.upgradeCheckPeriod = 1 * 60 * 1000;
        // Application.onCreate runs once in every process the app starts, so the process name is
        // looked up to confine the SDK setup below to the main process.
        String processName = getProcessName(this, Process.myPid());
        // TextUtils.equals treats a null name, which means the lookup failed, as unequal, so a
        // failed lookup skips all main-process setup.
        if (TextUtils.equals(processName, getPackageName())) {
            //极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            //百度地图
            SDKInitializer.initialize(getApplicationContext());
            //初始化Bugly
            Context context = getApplicationContext();
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            // This branch is only entered when the name equals the package name, so the expression
            // is always true here.
            strategy.setUploadProcess(processName == null || processName.equals(getPackageName()));
            //配置热更新相关属性
            Beta.enableHotfix = true;
            Beta.canAutoDownloadPatch = true;
            Beta.canNotifyUserRestart = true;
            Bugly.init(context, BUGLY_APPID, false);

            //初始化数据库
            initGreenDao();

            //初始化友盟统计
            //禁用日志
            UMConfigure.setLogEnabled(false);
            //Umeng 统计
            UMConfigure.init(this, UMENG_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
            //更改友盟统计场景化使用方式
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            //关闭友盟自动采集错误信息
            MobclickAgent.setCatchUncaughtExceptions(false);
            //禁用自动统计页面启动
            MobclickAgent.openActivityDurationTrack(false);

            //全局捕获Rxjava异常
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors that reach no other handler are logged at debug level, by message
                    // only, instead of being thrown by RxJava's default handling.
                    LogUtil.d(throwable.getMessage());
                }
            });

            // Called after the database and SDKs are initialised, so overrides can already use
            // getDaosession.
            doOnCurrentProcess();
        }
    }

    /**
     * The flag is only stored here; whatever calls the setter decides what success means.
     */
    public boolean isCldNaviInitSuccess() {
        return isCldNaviInitSuccess;
    }

    public void setCldNaviInitSuccess(boolean cldNaviInitSuccess) {
        isCldNaviInitSuccess = cldNaviInitSuccess;
    }

    //初始化数据库
    private void initGreenDao() {
        //创建数据库pg.db.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this, "pg.db", null);
        // Opens or creates pg.db; getWritableDatabase runs the helper's create or upgrade steps
        // synchronously during startup.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    //获取DaoSession
    public DaoSession getDaosession() {
        // Returns null in non-main processes, because initGreenDao is only called from the
        // main-process branch.
        return mDaoSession;
    }

    /**
     * Scans the running processes for one with the given pid and returns its name; returns null
     * when the system list is null or has no matching pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    //在当前进程只执行的方法
    protected void doOnCurrentProcess() {
    }

}
