/*
 * Alternative login screen with a remember-password checkbox and a toolbar; on creation it closes
 * any channel held by the NettyHandler singleton. The private login validates the form, then
 * login(account, password) checks the network and sends the request with one retry. LoginObserver
 * receives the user first. The doAfterNext callback then either warns that no company is
 * registered, or converts the company coordinates, stores the user in MyApplication, posts it as a
 * sticky RxBus event and opens MainActivity. Static helpers mirror LoginActivity's state checks
 * and launchers but target this class.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.netty.NettyHandler;
import com.cyvolor.distributionsystem.net.observer.LoginObserver;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.activity.settled_in.GetCodeActivity;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TextRegular;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.netty.channel.ChannelHandlerContext;
import io.reactivex.functions.Consumer;

public class LoginActivity1 extends BaseActivity {
    public static final int REQUEST_REGISTER = 1;

    /**
     * Request code used when opening FindBackPasswordActivity, so its result comes back tagged
     * with this value.
     */
    public static final int REQUEST_FORGET_PWD = 2;
    @BindView(R.id.circleImageView)
    ImageView mCircleImageView;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.til_phone)
    TextInputLayout mTilPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.til_password)
    TextInputLayout mTilPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    /**
     * Its checked state is saved under remember_password and decides whether initView restores the
     * password.
     */
    @BindView(R.id.cb_remember_password)
    CheckBox mCbRememberPassword;
    @BindView(R.id.tv_company_settled_in)
    TextView mCompanySettledIn;
    @BindView(R.id.btn_login)
    ShapeTextView mBtnLogin;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        initView();
        initListener();
        // mToolbar comes from BaseActivity; the Back button is hidden, and getToolbarTitle
        // supplies the title.
        mToolbar.showBackButton(false);
        //关闭长连接
        ChannelHandlerContext handler = NettyHandler.Companion.getInstance().getHandler();
        if(handler !=null){
            handler.close();
        }
    }

    private void initView() {
        // The phone is restored whenever it is saved; the password only when remember_password is
        // true, and the checkbox is then set to match.
        String phone = SpUtil.get("U_P");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.requestFocus();
            mEtPhone.setSelection(mEtPhone.length());
        }
        if (SpUtil.get("remember_password", false)) {
            mCbRememberPassword.setChecked(SpUtil.get("remember_password", false));
            String psw = SpUtil.get("U_W");
            if (!TextUtils.isEmpty(psw)) {
                mEtPassword.setText(psw);
            }
        }
    }

    /**
     * There are no format or empty checks here, so callers must validate first, as the private
     * login does.
     */
    public void login(String account, String password) {
        // 未联网提示
        if (!CommonUtil.isNetworkConnected()) {
            ToastUtils.show("网络异常,请检查您的网络!");
            return;
        }
        // retry(1) sends a failing request at most twice. LoginObserver gets each UserBean before
        // the doAfterNext callback runs, so it sees the unconverted coordinates.
        RetrofitClient.getPersonManager().login(account, password, "Android")
                .retry(1)
                .compose(SchedulersTransformer.<Object, UserBean>thread_getBean_Exception(this))
                .doAfterNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // Missing company: only a toast is shown, and the user stays here to try
                        // again.
                        if (userBean.getCompany() == null) {
                            ToastUtils.show("请先注册公司!");
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                            UserBean.CompanyBean company = userBean.getCompany();
                            double latitude = company.getLatitude();
                            double longitude = company.getLongitude();
                            // Converted in place before storing and broadcasting, so getMyself and
                            // the sticky event both carry converted values.
                            LatLng baiduPoint = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(latitude, longitude));
                            company.setLatitude(baiduPoint.latitude);
                            company.setLongitude(baiduPoint.longitude);
                            MyApplication.mApplication.setMyself(userBean);
                            // 发送粘性消息
                            RxBus.getDefault().postSticky(userBean);
                            startActivity(intent);
                            // Finishing keeps Back in MainActivity from returning to the login
                            // screen.
                            finish();
                        }

                    }
                })
                .subscribe(new LoginObserver(this, true, account, password));
    }

    private void initListener() {

        // 监听记住密码
        mCbRememberPassword.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtil.put("remember_password", isChecked));
    }

    public static boolean isLogined() {
        UserBean myself = MyApplication.mApplication.getMyself();
        // True only for a non-empty token with status 1; getMyself must return a user, since it is
        // dereferenced directly.
        return !TextUtils.isEmpty(myself.getToken()) && myself.getStatus() == 1;
    }

    /*
      是否正处于登录中
     */
    public static boolean isLogining() {
        boolean flag = false;
        // Status 2 marks a login in progress; the stored user must already exist.
        if (MyApplication.mApplication.getMyself().getStatus() == 2) {
            flag = true;
        }
        return flag;
    }

    /**
     * 显示该页面，不带返回值
     */
    public static void show() {
        Intent intent = new Intent(MyApplication.mContext, LoginActivity1.class);
        // The application context needs NEW_TASK, and CLEAR_TASK leaves this screen as the only
        // activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.mContext.startActivity(intent);
    }

    /**
     * 显示该页面，不带返回值，另外标注是否为token失效
     *
     * @param isTokenFailed true为是；false为否
     */
    public static void show(boolean isTokenFailed) {
        Intent intent = new Intent(MyApplication.mContext, LoginActivity1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Marks the start as caused by token failure, and setLoginOut(true) is set on the
        // application before the screen opens.
        intent.putExtra("IS_TOKEN_FAILED", isTokenFailed);
        // 标注是否是更换token而退出的app
        MyApplication.mApplication.setLoginOut(true);
        MyApplication.mContext.startActivity(intent);
    }

    /**
     * 在
     * {@link Fragment} 中显示该页面
     *
     * @param fragment 上文中的 Fragment
     */
    public static void show(Fragment fragment) {
        // No flags are set, so this screen is pushed onto the fragment's current stack.
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity1.class));
    }

    /**
     * 在
     * {@link Context} 中显示该页面
     *
     * @param context 通常是Activity
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void show(AppCompatActivity appCompatActivity, int requestCode) {
        Intent intent = new Intent(appCompatActivity, LoginActivity1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Opens for a result; the caller's onActivityResult receives requestCode.
        appCompatActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 以获取返回值的形式显示该页面。通常在通过
     * {@link Fragment#startActivityForResult(Intent, int)} 调用该方法后，返回值将在 Fragment 的 onActivityResult() 中
     *
     * @param fragment    上文中提到的 Fragment
     * @param requestCode 标识码
     */
    public static void show(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity1.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected String getToolbarTitle() {
        return getString(R.string.login);
    }

    @OnClick({R.id.circleImageView, R.id.btn_login, R.id.tv_company_settled_in, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            // circleImageView is bound to this handler, but clicking it does nothing.
            case R.id.circleImageView:
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_company_settled_in:
                Intent intent = new Intent(getApplicationContext(), GetCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                // Passes the untrimmed phone text so the recovery screen can prefill it.
                FindBackPasswordActivity.show(this, REQUEST_FORGET_PWD, mEtPhone.getText().toString());
                break;
        }

    }

    /**
     * The format check comes before the empty check, so an empty phone gets the empty-account
     * message only if TextRegular.isPhoneNO accepts an empty string.
     */
    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        // 校验手机号格式
        if (!TextRegular.isPhoneNO(phone)) {
            ToastUtils.show(getString(R.string.phone_format_error));
            return;
        }

        // 判空
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.account_cannot_empty));
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        // 判空
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.password_cannot_empty));
            return;
        }


        login(phone, password);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
