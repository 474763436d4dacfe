/*
 * Decides at construction whether the user can be signed in without the login screen, and reports
 * the outcome through OnLoginListener. initData reads the saved phone and password. If either of
 * them, the cached user or the token is missing, it reports failure at once. Otherwise autoLogin
 * either reuses the user already loaded in MyApplication or calls the login endpoint. A successful
 * request stores the user, the credentials and a converted company position in preferences and in
 * the application object. Callers should call destroy when leaving, to dispose of a request still
 * in flight.
 */
package com.cyvolor.distributionsystem.function;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;

/**
 * 登录
 */

public class LoginHelper {

    private static final String TAG = "LoginHelper";

    private OnLoginListener mOnLoginListener;

    /**
     * Set only when login() runs; it stays null on the cache and failure paths, which destroy
     * tolerates.
     */
    private BaseObserver<UserBean> mObserver;       //订阅者

    private String mPhone;
    private String mPassword;


    public LoginHelper(OnLoginListener listener) {
        this.mOnLoginListener = listener;
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        LogUtil.d(TAG, "初始化登录数据!");
        mPhone = SpUtil.get("U_P");
        mPassword = SpUtil.get("U_W");

        // Failure is reported synchronously from the constructor, so the listener must be ready
        // before LoginHelper is created.
        if (should2LoginActivity()) {
            if (mOnLoginListener != null) {
                mOnLoginListener.onLoginFailed(new Throwable("没有自动登录的相关信息,eg:帐号"));
            }
        } else {    //登录请求
            autoLogin();
        }
    }

    /**
     * 解除订阅
     */
    public void destroy() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // isLoaded becomes true after a successful request; from then on this branch skips the
        // network and sets status 1 on the cached user.
        if (!MyApplication.mApplication.isLoaded()) {
            login(mPhone, mPassword);
        } else {
            LogUtil.d(TAG, "读取缓存...");
            MyApplication.mApplication.getMyself().setStatus(1);
            if (mOnLoginListener != null) {
                mOnLoginListener.onLoginByCache(MyApplication.mApplication.getMyself());
            }
        }
    }

    /**
     * 登录接口接口
     */
    private void login(final String phone, final String pwd) {
        LogUtil.d(TAG, "请求登录接口....");
        mObserver = RetrofitClient.getPersonManager()
                .login(phone, pwd, "Android")
                .compose(CustomSchedulers.judgeBaseResultReally())
                .subscribeWith(new BaseObserver<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean value) {
                        //缓存用户信息
                        SpUtil.put("user_info", JSONUtil.toJson(value));
                        // Stores the fields read at construction, not the phone and pwd
                        // parameters, though login passes those same values.
                        SpUtil.put("U_P", mPhone);
                        SpUtil.put("U_W", mPassword);

                        MyApplication app = MyApplication.mApplication;
                        double latitude = value.getCompany().getLatitude();
                        double longitude = value.getCompany().getLongitude();
                        LatLng tempGaode = new LatLng(latitude, longitude);
                        // The company position is converted from Gaode to Baidu coordinates before
                        // the user is kept in the application; the JSON saved above still holds
                        // the unconverted values.
                        LatLng baidu = TransBaiduGaodePoint.gaode_to_baidu(tempGaode);

                        UserBean.CompanyBean company = value.getCompany();
                        company.setLatitude(baidu.latitude);
                        company.setLongitude(baidu.longitude);
                        value.setCompany(company);

                        app.setMyself(value);
                        app.getMyself().setStatus(1);
                        // Clearing the token-failed flag and setting isLoaded lets the next
                        // autoLogin use this user instead of logging in again.
                        app.setTokenFailed(false);
                        app.setLoaded(true);

                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginByRequest(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLoginFailed(e);
                        }
                        // The listener hears of the error before the base observer's own handling
                        // runs.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Disposing on completion releases the subscription even if the caller
                        // never calls destroy.
                        destroy();
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });
    }


    /**
     * 判断是否需要跳转到登录页面,而不是自动登录
     */
    private boolean should2LoginActivity() {
        return TextUtils.isEmpty(mPhone)
                || TextUtils.isEmpty(mPassword)
                || (MyApplication.mApplication.getMyself() == null)
                || (TextUtils.isEmpty(MyApplication.mApplication.getToken()));
    }

    public interface OnLoginListener {

        /**
         * 登录成功-网络请求形式
         */
        void onLoginByRequest(UserBean value);

        /**
         * 登录成功-加载本地缓存数据形式
         */
        void onLoginByCache(UserBean data);

        /**
         * 登录失败
         */
        void onLoginFailed(Throwable e);
    }


}
