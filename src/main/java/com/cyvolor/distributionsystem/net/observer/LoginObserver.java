/*
 * Observes the login request. It shows the loading dialog only when asked and sets status 2 on the
 * current user at start. On success it saves the returned user and the entered credentials locally
 * and installs that user as the application's current user.
 */
package com.cyvolor.distributionsystem.net.observer;

import android.support.v4.app.FragmentActivity;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

/**
 * 登录专属Observer
 */
public class LoginObserver extends BaseObserver<UserBean> {

    private FragmentActivity mContext;
    private boolean mShowLoading;
    private String mPhone;
    private String mPassword;

    public LoginObserver(FragmentActivity context, boolean showLoading, String phone, String password) {
        super(context);
        mContext = context;
        mShowLoading = showLoading;
        mPhone = phone;
        mPassword = password;
    }

    @Override
    protected void onStart() {
        // Skipping super.onStart skips the dialog, but the base flag stays true; hideDialog then
        // finds no dialog and does nothing.
        if (mShowLoading) {
            super.onStart();
        }
        MyApplication.mApplication.getMyself().setStatus(2);
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // Returning here still lets BaseObserver.onNext hide the dialog afterwards.
        if (userBean == null) {
            return;
        }

        //保存本地用户信息
        SpUtil.put("user_info", JSONUtil.toJson(userBean));
        SpUtil.put("U_P", mPhone);
        SpUtil.put("U_W", mPassword);

        MyApplication application = MyApplication.mApplication;
        application.setMyself(userBean);
        application.getMyself().setStatus(1);

        application.setTokenFailed(false);
        application.setLoaded(true);
    }

    @Override
    public void onError(Throwable e) {
        // A failure outside the login screen opens that screen before the shared error handling
        // runs.
        if (!(mContext instanceof LoginActivity)) {
            LoginActivity.show();
        }
        super.onError(e);
    }

    @Override
    protected void onFiles(Object e) {

    }
}
