/*
 * Login screen that takes a phone number and password, either typed in or picked from a dialog of
 * six demo roles, and sends them to the person service with one retry. LoginObserver receives the
 * returned user first. The doAfterNext callback then sends users without a company back to a fresh
 * login screen and keeps finance users here when the stored user's company is universal. Any other
 * user has the company coordinates converted, is stored in MyApplication, is posted as a sticky
 * RxBus event, and this screen is replaced with MainActivity. Static helpers check the stored
 * user's login state and open this screen with different task flags, and getLocation reads the
 * device's last known position.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ExperienceBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.LoginObserver;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.activity.settled_in.GetCodeActivity;
import com.cyvolor.distributionsystem.ui.view.dialog.SelfDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TextRegular;
import com.cyvolor.distributionsystem.utils.ToolsLatLngBaiDu;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_REGISTER = 1;

    /**
     * Request code passed when opening FindBackPasswordActivity, so its result comes back tagged
     * with this value.
     */
    public static final int REQUEST_FORGET_PWD = 2;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_company_settled_in)
    TextView mCompanySettledIn;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Demo-account picker: ExperienceData creates it, initListenerExperience wires its buttons and
     * list, and onDestroy cancels and clears it.
     */
    private SelfDialog selfDialog;
    private List<? extends WorkRequest> workRequest;
    private Constraints.Builder constraints;

    @BindView(R.id.tv_tourist)
    TextView tv_tourist;

    /**
     * One handler that ButterKnife binds to five views; consa is the root layout, so tapping empty
     * space hides the keyboard.
     */
    @OnClick({R.id.btn_login, R.id.tv_company_settled_in, R.id.tv_forget_password, R.id.tv_tourist, R.id.consa})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_company_settled_in:
                Intent intent = new Intent(getApplicationContext(), GetCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                // Passes the raw, untrimmed phone text so the recovery screen can prefill it.
                FindBackPasswordActivity.show(this, REQUEST_FORGET_PWD, mEtPhone.getText().toString());
                break;
            case R.id.tv_tourist:
                // Opens the demo-role picker; selfDialog is non-null here because onCreate builds
                // it in ExperienceData.
                selfDialog.show();
                break;
            case R.id.consa:
                hideSoftInput(v);
                break;
        }
    }

    @BindView(R.id.consa)
    ConstraintLayout consa;
    private WorkManager workManager;
    /**
     * Holds the six role entries shown in the dialog; the first is created already selected, which
     * matches pos starting at 0.
     */
    private List<ExperienceBean> mlist = new ArrayList<>();
    /**
     * Index of the role picked in the dialog; the Yes handler maps it to a demo account.
     */
    private int pos = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Binding must happen before initView, which writes into the bound EditTexts.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        initView();
        initListener();
        // ExperienceData must run before initListenerExperience, because it creates selfDialog and
        // the listener setup dereferences it at once.
        ExperienceData();//体验数据
        initListenerExperience();//点击体验账户
    }

    private void initListenerExperience() {
        selfDialog.setYesOnclickListener("", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Maps the selected index to one of six fixed demo accounts that share one
                // password; a pos outside 0 to 5 makes Yes do nothing. The dialog is not dismissed
                // here, and a successful login finishes the activity.
                if (pos == 0) {
                    login("18800000000", "123456");
                } else if (pos == 1) {
                    login("18800000001", "123456");
                } else if (pos == 2) {
                    login("18800000002", "123456");
                } else if (pos == 3) {
                    login("18800000003", "123456");
                } else if (pos == 4) {
                    login("18800000004", "123456");
                } else if (pos == 5) {
                    login("18800000005", "123456");
                }
            }
        });
        selfDialog.setNoOnclickListener("", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setOnclickAdapter(new SelfDialog.onExperienceAdapter() {
            @Override
            public void onConlick(BaseQuickAdapter adapter, View view, int position) {
                // pos is set before the try, so it keeps the clicked index even if refreshing the
                // check marks throws.
                pos = position;

                try {
                    List<ExperienceBean> data = adapter.getData();
                    // Single selection: only the clicked row's status becomes true, then
                    // notifyDataSetChanged redraws every row. Example: tapping position 2 leaves
                    // the statuses false, false, true, false, false, false.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(position).setStatus(true);
                        } else {
                            data.get(i).setStatus(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void ExperienceData() {
        mlist.add(new ExperienceBean("管理员", true));
        mlist.add(new ExperienceBean("司机", false));
        mlist.add(new ExperienceBean("调度", false));
        mlist.add(new ExperienceBean("财务", false));
        mlist.add(new ExperienceBean("销售", false));
        mlist.add(new ExperienceBean("泵手", false));
        // The dialog receives this list; the click handler later changes the status flags through
        // the adapter's data.
        selfDialog = new SelfDialog(this, mlist);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so it does not outlive the activity window, then drops the reference.
        selfDialog.cancel();
        selfDialog = null;
        ImmersionBar.with(this).destroy();
    }


    private void initView() {
        // Restores the saved account and password; the password is filled only when a phone is
        // stored, and the cursor goes to the end of the phone text.
        String phone = SpUtil.get("U_P");
        String pasw = SpUtil.get("U_W");

        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPassword.setText(pasw);
            mEtPhone.requestFocus();
            mEtPhone.setSelection(mEtPhone.length());
        }

    }

    /**
     * Shared by the manual form and the demo dialog; bad input or no network shows a toast and
     * returns before any request is made.
     */
    public void login(String account, String password) {

        // 校验手机号格式
        if (!TextRegular.isPhoneNO(account)) {
            ToastUtils.show(getString(R.string.phone_format_error));
            return;
        }

        // 判空
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getString(R.string.account_cannot_empty));
            return;
        }
        // 判空
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.password_cannot_empty));
            return;
        }
        // 未联网提示
        if (!CommonUtil.isNetworkConnected()) {
            ToastUtils.show("网络异常,请检查您的网络!");
            return;
        }
        // retry(1) resubscribes once after an error, so a failing request is sent at most twice.
        // The transformer turns the raw response into a UserBean stream. LoginObserver is
        // subscribed last, and because this is doAfterNext it gets each UserBean before the
        // callback below runs.
        RetrofitClient.getPersonManager().login(account, password, "Android")
                .retry(1)
                .compose(SchedulersTransformer.<Object, UserBean>thread_getBean_Exception(this))
                .doAfterNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // No company: show a toast and restart this screen through show(), which
                        // clears the task.
                        if (userBean.getCompany() == null) {
                            ToastUtils.show("请先注册公司!");
                            show();
                            return;
                        }
                        // The role comes from the response, but the universal flag comes from the
                        // user already stored in MyApplication, which this callback replaces only
                        // in the else branch. A finance user in this case stays on the login
                        // screen.
                        if (userBean.getCompany().getRoleId() == CustomEnum.Role.FINANCE && mApplication.getMyself().getCompany().isIsUniversal()) {
                            ToastUtils.show("财务角色没有任何功能···");
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            UserBean.CompanyBean company = userBean.getCompany();
                            double latitude = company.getLatitude();
                            double longitude = company.getLongitude();
                            // The coordinates are converted in place before the user is stored and
                            // broadcast, so readers of getMyself and of the sticky event both see
                            // converted values.
                            LatLng baiduPoint = TransBaiduGaodePoint.gaode_to_baidu(new LatLng(latitude, longitude));
                            company.setLatitude(baiduPoint.latitude);
                            company.setLongitude(baiduPoint.longitude);
                            MyApplication.mApplication.setMyself(userBean);
                            // 发送粘性消息
                            RxBus.getDefault().postSticky(userBean);
                            startActivity(intent);
                            // finish removes the login screen, so Back from MainActivity does not
                            // return to it.
                            finish();
                        }


                    }
                })
                .subscribe(new LoginObserver(this, true, account, password));
    }

    /**
     * Logged in means a stored user with a company, a non-empty token and status 1; no user or no
     * company gives false.
     */
    public static boolean isLogined() {
        UserBean myself = MyApplication.mApplication.getMyself();
        boolean flag = false;
        if (myself != null) {
            if (myself.getCompany() != null) {
                double latitude = myself.getCompany().getLatitude();
                double getLongitude = myself.getCompany().getLongitude();
                flag = !TextUtils.isEmpty(myself.getToken()) && myself.getStatus() == 1;
            } else {
                return false;
            }
        } else {
            return false;
        }
        return flag;
    }

    /**
     * Returns a text with the converted latitude and longitude and the speed of the last known
     * fix. It returns null when neither GPS nor the network provider is enabled, when both
     * location permissions are denied, or when no fix is cached.
     */
    public String getLocation(Context context) {
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        //2.获取location provider
        locationManager.getBestProvider(CriteriacreateFineCriteria(), true);
        List<String> providers = locationManager.getProviders(true);
        String provider = "";
        // GPS is preferred over the network provider, and the first enabled one is used.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Toast.makeText(context, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return null;
        }


        //3.获取上次的位置，一般第一次运行，此值为null
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Have no permission.
            ToastUtils.show("请打开手机定位权限");
            return null;
        }
        // This is reached when at least one of the fine or coarse permissions is granted, because
        // the check above returns only when both are denied.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            // Converts the raw fix with ToolsLatLngBaiDu.getConver before formatting; getSpeed is
            // in metres per second.
            LatLng baiduPoint = ToolsLatLngBaiDu.getConver(new LatLng(location.getLatitude(), location.getLongitude()));
            String locationStr = "经纬度: " + baiduPoint.latitude + "  " + baiduPoint.longitude + " 速度:" + location.getSpeed();
            LogUtil.e("logs " + locationStr);
            return locationStr;
        } else {
            return null;
        }

    }

    /**
     * Criteria for a fine, high-power provider that reports altitude, bearing and speed and may
     * incur cost.
     */
    public Criteria CriteriacreateFineCriteria() {
        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_FINE);   //设置精度
        c.setAltitudeRequired(true);          //是否需要海拔信息
        c.setBearingRequired(true);          //是否需要方位信息
        c.setSpeedRequired(true);            //是否需要速度信息
        c.setCostAllowed(true);            //设置是否允许运营商收费
        c.setPowerRequirement(Criteria.POWER_HIGH);  //电池耗电等级
        return c;
    }

    /*
      是否正处于登录中
     */
    public static boolean isLogining() {
        // Status 2 marks a login in progress. The stored user is read without a null check, so it
        // must be set before this is called.
        boolean flag = false;
        if (MyApplication.mApplication.getMyself().getStatus() == 2) {
            flag = true;
        }
        return flag;
    }

    /**
     * 显示该页面，不带返回值
     */
    public static void show() {
        // Starts from the application context, which requires NEW_TASK; CLEAR_TASK removes every
        // other activity in the task, so login becomes the only screen.
        Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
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
        Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra tells the screen it was opened after a token failure, and setLoginOut(true) is
        // recorded on the application before the start.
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
        // No flags are set, so the login screen is pushed on top of the current stack.
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
    }

    /**
     * 在
     * {@link Context} 中显示该页面
     *
     * @param context 通常是Activity
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void show(AppCompatActivity appCompatActivity, int requestCode) {
        Intent intent = new Intent(appCompatActivity, LoginActivity.class);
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
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads and trims both fields, validates them, then hands off to login(account, password),
     * which repeats the same checks and adds the network check.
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

        login(phone,password);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initListener() {

    }

}
