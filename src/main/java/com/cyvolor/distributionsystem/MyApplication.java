package com.cyvolor.distributionsystem;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.receiver.NetWorkChangeBroadcastReceiver;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user (token, user id, company and role come from it) and
 * the session flags, and keeps the stack of open activities.
 */
public class MyApplication extends BaseApplication {
    public static MyApplication mApplication;
    /**
     * Open activities, oldest first. Added on create, removed on destroy.
     */
    public static List<Activity> mActivities = new ArrayList<>();

    private UserBean mMyself;
    private boolean mLoaded;
    private boolean mLoginOut;

    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        mApplication = this;
        registerActivityLifecycleCallbacks(new ActivityStack());
        super.onCreate();
    }

    @Override
    protected void doOnCurrentProcess() {
        // The last signed-in user (stored at login as "user_info") comes back signed out: status
        // stays UNLOGIN, so the app signs in again with the stored account.
        String json = SpUtil.get("user_info");
        if (!TextUtils.isEmpty(json)) {
            UserBean user = JSONUtil.fromJson(json, UserBean.class);
            if (user != null) {
                user.setStatus(UserBean.UNLOGIN);
                mMyself = user;
            }
        }
        registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Never null: with nobody signed in this is an empty user (no company, no token).
     */
    public UserBean getMyself() {
        if (mMyself == null) {
            mMyself = new UserBean();
        }
        return mMyself;
    }

    public void setMyself(UserBean myself) {
        mMyself = myself;
    }

    /**
     * Drops the held user (logout).
     */
    public void setMyselfNotData() {
        mMyself = new UserBean();
        mLoaded = false;
    }

    public String getToken() {
        String token = getMyself().getToken();
        return token == null ? "" : token;
    }

    public String getId() {
        return getMyself().getId();
    }

    public int getCompanyId() {
        return getMyself().getCompanyId();
    }

    /**
     * The role in the current company (2 driver, 3 dispatcher, 4 manager, 5 finance, 6 salesman), 0
     * without a company.
     */
    public int getRoleId() {
        UserBean.CompanyBean company = getMyself().getCompany();
        return company == null ? 0 : company.getRoleId();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    /**
     * A failed token ends the loaded session, so the next automatic login asks the server again; a
     * good one (after a login) starts a session, which may reconnect again.
     */
    public void setTokenFailed(boolean tokenFailed) {
        if (tokenFailed) {
            mLoaded = false;
        } else {
            mLoginOut = false;
        }
    }

    public boolean isLoginOut() {
        return mLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        mLoginOut = loginOut;
    }

    /**
     * Whether there are new orders or unread notices, for the red dot on the home toolbar.
     */
    public boolean isHasNewOrderOrMessageCount() {
        UserBean me = getMyself();
        return me.getNewOrder() > 0 || me.getNewMessageCount() > 0 || me.getNewNoRead() > 0;
    }

    private static class ActivityStack implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
