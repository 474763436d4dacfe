/*
 * Shows the signed-in user's profile summary and a set of settings whose rows appear according to
 * the user's role. Each change is saved either locally through SpUtil or remotely through
 * RetrofitClient requests. onCreate binds views, subscribes to UserBean events so initView reruns
 * when one arrives, and sets role-based visibility. For salesmen it fetches the stored commute
 * times before wiring that switch. Server successes write the new values into the UserBean held by
 * mApplication, so later reads see them. Logout clears stored user data and local tables before
 * returning to the login screen.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.tauth.Tencent;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.GetSalesmanTimingTimeBean;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.SalesmanTimingBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.constant.Const;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.interf.QQShareListener;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.service.LocationService;
import com.cyvolor.distributionsystem.ui.activity.allCompany.AllCompanyActivity;
import com.cyvolor.distributionsystem.ui.activity.map.ChooseMapAddressActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.AboutUsActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.AccountSettingActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.DownLoadMapActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.FeedbackActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.ModifyPasswordActivity;
import com.cyvolor.distributionsystem.ui.view.ItemMineView;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonEtDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.ShareDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.StartOrEndTimeNumberPickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.TimerBootmDialog;
import com.cyvolor.distributionsystem.utils.DataCleanUtil;
import com.cyvolor.distributionsystem.utils.RolePermission;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult and LoginActivity.show; onActivityResult reacts
     * only to REQUEST_EDIT_USER_INFO with RESULT_OK, by calling initView.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_EDIT_USER_INFO = 2;
    @BindView(R.id.rlt_infos)
    RelativeLayout mRltInfos;
    @BindView(R.id.civ_my_avatar)
    CircleImageView mCivMyAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_telephone)
    TextView mTvTelephone;
    @BindView(R.id.motify_password)
    ItemMineView mMotifyPassword;
    @BindView(R.id.offline_map)
    ItemMineView mOfflineMap;
    @BindView(R.id.clear_cache)
    ItemMineView mClearCache;
    @BindView(R.id.advice)
    ItemMineView mAdvice;
    @BindView(R.id.about_us)
    ItemMineView mAboutUs;
    @BindView(R.id.login_out)
    ItemMineView mLoginOut;
    private TextView tv_body;
    //是否开启语音提示开关
    private boolean isVoice = false;
    /**
     * Cached copy of mApplication.getMyself(), re-read in onCreate, initView and the special-look
     * success handler; the avatar click reads its avatar URL.
     */
    private UserBean mMyself;
    private String contactPhone;
    LinearLayout mGroupUserInfo;
    private SwitchButton speed_button;
    //配置语音播报开关
    private SwitchButton switchbutten;
    private boolean isSpeed = false;
    private int isCheckeds = 1;
    private String settingSpeed = "";
    //上下班定位的开关
    private SwitchButton switch_loction;
    private int status = 0;
    /**
     * Mirrors the speed-alert switch. initView seeds it from the cached crew alert and the switch
     * listener overwrites it; it is sent to the server as the alert's on/off flag.
     */
    private boolean openState = false;
    private LocationService mLocationService;
    private SwitchButton switch_manneger;
    @BindView(R.id.rl_magern)
    RelativeLayout rl_magern;
    //业务员上下班定位的那一块的布局
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    //业务员上下班的时间
    private GetSalesmanTimingTimeBean mSalesmanTime;
    private TimerBootmDialog mTimerBootmDialog;
    /**
     * Last start and end times worked out by initHttpSwich and sent with the salesman timing
     * request.
     */
    private String startTime, endTime;

    @BindView(R.id.admin)
    ItemMineView admin;
    @BindView(R.id.img_changqu)
    ImageView img_changqu;
    @BindView(R.id.rl_show_company)
    RelativeLayout rl_show_company;
    /**
     * Set to 1 or 0 from the special-look switch state before that request is sent.
     */
    private int IsSpecialLook;

    /**
     * Row that opens the speed-alert edit dialog; onCreate shows it only for dispatch and manager
     * roles.
     */
    private RelativeLayout tv_sums;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Subscribes before the views are filled, so any UserBean posted on the RxBus reruns
        // initView while this activity is alive.
        onAutoLogin();
        tv_sums = findViewById(R.id.tv_sums);
        // The role is read once here; rows hidden for it stay hidden until the activity is
        // recreated.
        int rolePermission = RolePermission.getRolePermission();
        if (rolePermission == CustomEnum.Role.MANAGER) {
            //是市级账户的话就能看到经理了
            rl_magern.setVisibility(View.VISIBLE);
        } else {
            rl_magern.setVisibility(View.GONE);
        }

        if (rolePermission == CustomEnum.Role.DISPATCH || rolePermission == CustomEnum.Role.MANAGER) {
            tv_sums.setVisibility(View.VISIBLE);
            rl_show_company.setVisibility(View.VISIBLE);
        } else {
            tv_sums.setVisibility(View.GONE);
            rl_show_company.setVisibility(View.GONE);
        }
        if (rolePermission == CustomEnum.Role.SALESMAN) {
            rl_location.setVisibility(View.VISIBLE);
            // The request is asynchronous. The location switch gets its listener only after a
            // successful response, so the setChecked in onSuccess does not trigger a request or
            // the time picker.
            initGetSalesmanTime();//获取业务员上下班定位设置的时间
        } else {
            rl_location.setVisibility(View.GONE);
        }
        //特殊查看
        switch_manneger = findViewById(R.id.switch_manneger);
        mMyself = mApplication.getMyself();
        // Requires getMyself() and its company to be non-null, otherwise this throws.
        boolean isSpecialLook = mMyself.getCompany().isIsSpecialLook();
        // Set before ManagementEngineering attaches its listener, so restoring the saved state
        // sends no request.
        switch_manneger.setChecked(isSpecialLook);

        mTimerBootmDialog = new TimerBootmDialog(this);
        //上下班定位
        switch_loction = findViewById(R.id.switch_loction);
        //超速提醒
        speed_button = findViewById(R.id.speed_button);
        //司机订单语音提示按钮
        switchbutten = findViewById(R.id.switch_button);
        //获取语音提示开关状态
        isVoice = SpUtil.get("isVoice", false);
        // Must run after the findViewById calls above, because initView sets the state and
        // listeners of switchbutten and speed_button.
        initView();
        initListener();
        //点击经理端的特殊显示
        ManagementEngineering();
    }

    /**
     * 点击经理端的特殊显示
     */
    private void ManagementEngineering() {
        // Every state change, whether from the user or from setChecked after this point, sends a
        // request with the new value.
        switch_manneger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                initHttpSwichManger(isChecked);

            }
        });
    }

    //进行经理端请求修改接口并返回成功以后需要对mySelf进行取值
    private void initHttpSwichManger(final boolean isChecked) {
        if (isChecked) {
            IsSpecialLook = 1;
        } else {
            IsSpecialLook = 0;
        }
        // Sends the new boolean for the current company. On success it is written into the cached
        // company, which is where onCreate reads the initial switch state. On failure nothing
        // happens and the switch keeps its new position.
        RetrofitClient.getVehicleManager().getManger(mApplication.getToken(), mApplication.getCompanyId(), isChecked)
                .compose(CustomSchedulers.<BaseResult>io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(this, true) {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // Re-reads the user from mApplication so the flag lands on the object that
                        // the rest of the app reads.
                        mMyself = mApplication.getMyself();
                        UserBean.CompanyBean company = mMyself.getCompany();
                        company.setIsSpecialLook(isChecked);
                        mMyself.setCompany(company);
                        mApplication.setMyself(mMyself);
                    }

                    @Override
                    protected void onFiles(Object message) {

                    }
                });

    }

    /**
     * 为了获取业务员上下班定位的时间
     */
    private void initGetSalesmanTime() {
        // On success the switch shows the server's locate flag and only then gets its listener. On
        // failure no listener is attached, so toggling the switch sends nothing, which the toast
        // warns about.
        RetrofitClient.getVehicleManager().gettSalesmanTimingTime(mApplication.getToken())
                .compose(CustomSchedulers.<GetSalesmanTimingTimeBean>judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<GetSalesmanTimingTimeBean>(this, true) {
                    @Override
                    protected void onSuccess(final GetSalesmanTimingTimeBean value) {
                        //当获取成功以后然后设置switch_loction对应的ture或false
                        switch_loction.setChecked(value.isIsLoacte());
                        initSalesman(value);
                    }

                    @Override
                    protected void onFiles(Object message) {
                        ToastUtils.show("获取业务员定位时间失败，打开开关也没有用");
                    }
                });
    }

    /**
     * value is captured by the listener, so every later toggle uses the times and id from this one
     * response, not newer ones.
     */
    private void initSalesman(final GetSalesmanTimingTimeBean value) {
        switch_loction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                //如果开关是on的话就调用弹出日历的控件，如果是off的话就掉接口
                if (isChecked) {
                    //业务员两个时间滚轮调用
                    new StartOrEndTimeNumberPickerDialog(SettingActivity.this, 7)
                            .setCurrentDate(value.getStartWorkTime())
                            .setEndCurrentDate(value.getEndWorkTime())
                            .showDialog(new StartOrEndTimeNumberPickerDialog.OnDateTimeSelectListener() {
                                @Override
                                public void onDateTimeSelect(String startTime, String endTime) {
                                    // Shows the picked start and end times before they are sent.
                                    ToastUtils.show(startTime + " " + endTime);
                                    //掉接口了，掉之前需要判断哪个时间点掉
                                    initHttpSwich(isChecked, value, startTime, endTime, true);
                                }

                                @Override
                                public void onDateTimeConcanl(String startTime, String endTime) {
                                    // Cancelling turns the switch back off. That re-enters this
                                    // listener with isChecked false and sends the stored times
                                    // with isLocate false.
                                    switch_loction.setChecked(false);
                                }
                            });
                } else {
                    // Turning the switch off keeps the stored times and sends only the locate flag
                    // as false.
                    initHttpSwich(isChecked, value, value.getStartWorkTime(), value.getEndWorkTime(), false);
                }
            }
        });
    }

    /**
     * Zoom passed to the map picker under the extra key suofang and replaced when onActivityResult
     * sees result code 210043.
     */
    float zoom = 18f;

    /**
     * 点击跳转地图获取对应的经纬度
     */
    private void initListener() {
        img_changqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ChooseMapAddressActivity.class);
                // The company's stored coordinates go through TransBaiduGaodePoint.baidu_to_gaode
                // before being handed to the map activity.
                LatLng baidu_to_gaode = TransBaiduGaodePoint.baidu_to_gaode(new LatLng(mApplication.getMyself().getCompany().getLatitude(), mApplication.getMyself().getCompany().getLongitude()));
                intent.putExtra("latitude", baidu_to_gaode.latitude);
                intent.putExtra("longitude", baidu_to_gaode.longitude);
                intent.putExtra("COMPANY_CITY", mApplication.getMyself().getCompany().getAddress());
                intent.putExtra("suofang", zoom);
                intent.putExtra("xuigaichangqu", "1");
                // Request code 21 is not checked in onActivityResult; the zoom there is read by
                // result code instead.
                startActivityForResult(intent, 21);
            }
        });
    }

    /**
     * 提交业务员上下班定位的时间设置
     */
    private void initHttpSwich(boolean isChecked, final GetSalesmanTimingTimeBean value, String cStartTime, String cEndTime, boolean isLocate) {
        // When the switch is on, each time keeps only the text after its first colon. For example
        // "start:08:30" becomes "08:30", and a string with no colon stays whole because indexOf
        // gives -1. A null time throws, which shows the format toast and sends nothing.
        if (isChecked) {
            try {
                //开始点击有效的时候根据时间进行判断
                startTime = cStartTime.substring(cStartTime.indexOf(":") + 1);
                endTime = cEndTime.substring(cEndTime.indexOf(":") + 1);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("格式化时间出错");
                return;
            }
        } else {
            // When the switch is off, the stored times are sent unchanged.
            startTime = value.getStartWorkTime();
            endTime = value.getEndWorkTime();
        }
        // Sends the timing record's id, the two times and the locate flag. The result only shows a
        // toast and does not update value or the switch.
        RetrofitClient.getVehicleManager().getSalesmanTiming(mApplication.getToken(), value.getId(), startTime, endTime, isLocate)
                .compose(CustomSchedulers.<SalesmanTimingBean>judgeBaseResultWithLife(SettingActivity.this))
                .subscribe(new BaseObserver<SalesmanTimingBean>(SettingActivity.this, true) {
                    @Override
                    protected void onSuccess(SalesmanTimingBean salesmanTiming) {
                        ToastUtils.show("设置成功");
                    }

                    @Override
                    protected void onFiles(Object message) {
                        ToastUtils.show("设置失败，网络异常接口请求失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void onAutoLogin() {
        RxBus.getDefault().toObservableOnMain(UserBean.class)
                .compose(this.<UserBean>bindToLifecycle())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        initView();
                    }
                });
    }

    /**
     * Called from onCreate, from each RxBus UserBean and after the account editor returns
     * RESULT_OK. Each call re-attaches the listeners below, replacing the ones set by the previous
     * call.
     */
    public void initView() {
        mMyself = mApplication.getMyself();
        mMyself.getCompany();
        contactPhone = mMyself.getAccount();

        //判断不同手机号的人才显示不同的界面
        if (!TextUtils.isEmpty(contactPhone)) {
            if (contactPhone.equals("13800000001") || contactPhone.equals("13800000002")) {
                admin.setVisibility(View.VISIBLE);
            } else {
                admin.setVisibility(View.GONE);
            }
        }
        // Status 1 shows the user's name, account and avatar; any other status shows the
        // not-logged-in placeholders. Glide falls back to the default icon if loading fails.
        if (mMyself.getStatus() == 1) {
            mTvUsername.setText(mMyself.getName());
            mTvTelephone.setText(mMyself.getAccount());
            Glide.with(this)
                    .load(mMyself.getAvatarUrl())
                    .error(R.drawable.user_default_icon)
                    .into(mCivMyAvatar);
        } else {
            mTvUsername.setText(R.string.unlogin);
            mTvTelephone.setText(R.string.click_to_login_or_register);
            Glide.with(this)
                    .load(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon)
                    .into(mCivMyAvatar);
        }

        // On the first call this runs before the voice listener is attached, so restoring the
        // saved state does not write it back.
        switchbutten.setChecked(isVoice);
        //超速提示设置
        try {
            // If the user has no crew alert, the exception is caught, and both openState and the
            // switch keep their previous values.
            openState = mApplication.getMyself().getCrewAlert().isOpenOn();
            if (openState) {
                speed_button.setChecked(true);
            } else {
                speed_button.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // This read throws when the crew alert is missing, so the catch skips the null checks
            // below and settingSpeed keeps its previous value.
            mApplication.getMyself().getCrewAlert().getValue();
            if (mApplication.getMyself() != null && mApplication.getMyself().getCrewAlert() != null) {
                if (!TextUtils.isEmpty(mApplication.getMyself().getCrewAlert().getValue())) {
                    settingSpeed = mApplication.getMyself().getCrewAlert().getValue();
                } else {
                    settingSpeed = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The click does something only while openState is true. It refreshes settingSpeed and
            // shows it as the hint in the edit dialog.
            tv_sums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        settingSpeed = mApplication.getMyself().getCrewAlert().getValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (openState) {
                        isCheckeds = 1;
                        new CommonEtDialog(SettingActivity.this)
                                .setTitle("超速提醒")
                                .setEditTexthint(settingSpeed)
                                .setOnBtnClickListener(new CommonEtDialog.OnBtnClickListener() {
                                    @Override
                                    public void onOk(final String editableMessage) {
                                        // Refreshes settingSpeed from the cache. The value sent
                                        // below is the typed text, not this value.
                                        try {
                                            mApplication.getMyself().getCrewAlert().getValue();
                                            if (mApplication.getMyself() != null && mApplication.getMyself().getCrewAlert() != null) {
                                                if (!TextUtils.isEmpty(mApplication.getMyself().getCrewAlert().getValue())) {
                                                    settingSpeed = mApplication.getMyself().getCrewAlert().getValue();
                                                } else {
                                                    settingSpeed = "";
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // This read is outside any try, so it requires a non-null
                                        // crew alert.
                                        int alertId1 = MyApplication.mApplication.getMyself().getCrewAlert().getAlertId();
                                        // Sends the alert id and company id as strings, the
                                        // current on/off state and the typed threshold.
                                        RetrofitClient.getMessageManager()
                                                .getSpeedSttings(mApplication.getToken(), String.valueOf(alertId1), String.valueOf(mApplication.getCompanyId()), openState, editableMessage)
                                                .compose(CustomSchedulers.<BaseResult>io_main_and_exception(SettingActivity.this))
                                                .subscribe(new BaseObserver<BaseResult>(SettingActivity.this) {
                                                    @Override
                                                    protected void onSuccess(BaseResult baseResult) {
                                                        ToastUtils.show("设置成功");
                                                        //需要保存当前的一些设置，也需要在修改以后重新替换
                                                        UserBean myself = mApplication.getMyself();
                                                        // On success the cached crew alert is updated in
                                                        // place, so the next dialog hints the new value.
                                                        UserBean.CrewAlertBeanX crewAlert = myself.getCrewAlert();
                                                        crewAlert.setValue(editableMessage);
                                                        crewAlert.setOpenOn(openState);
                                                        mApplication.setMyself(myself);

                                                    }

                                                    @Override
                                                    protected void onFiles(Object message) {
                                                        // A failure leaves the cache as it was and only
                                                        // shows the server's message.
                                                        ToastUtils.show(message.toString());
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .setOutTouchCancelable(false)
                                .show();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //超速提醒的开关
        speed_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openState = isChecked;
                initSpeed();
            }
        });

        //语音提示开关
        switchbutten.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //保存语音提示开关的状态
                isVoice = isChecked;
                // Saved under the same key that onCreate reads, so the choice survives restarts.
                SpUtil.put("isVoice", isChecked);
            }
        });
    }

    /**
     * 设置速度
     */
    private void initSpeed() {
        // Requires a non-null crew alert; this read is not guarded.
        settingSpeed = mApplication.getMyself().getCrewAlert().getValue();
        // Turning the alert on asks for a threshold first. Cancelling the dialog sends nothing and
        // leaves the switch on with the cached alert still off.
        if (openState) {
            isCheckeds = 1;
            new CommonEtDialog(SettingActivity.this)
                    .setTitle("超速提醒")
                    .setEditTexthint(settingSpeed)
                    .setOnBtnClickListener(new CommonEtDialog.OnBtnClickListener() {
                        @Override
                        public void onOk(final String editableMessage) {
                            int alertId1 = MyApplication.mApplication.getMyself().getCrewAlert().getAlertId();
                            RetrofitClient.getMessageManager()
                                    .getSpeedSttings(mApplication.getToken(), String.valueOf(alertId1), String.valueOf(mApplication.getCompanyId()), openState, editableMessage)
                                    .compose(CustomSchedulers.<BaseResult>io_main_and_exception(SettingActivity.this))
                                    .subscribe(new BaseObserver<BaseResult>(SettingActivity.this) {
                                        @Override
                                        protected void onSuccess(BaseResult baseResult) {
                                            ToastUtils.show("设置成功");
                                            //需要保存当前的一些设置，也需要在修改以后重新替换
                                            UserBean myself = mApplication.getMyself();
                                            UserBean.CrewAlertBeanX crewAlert = myself.getCrewAlert();
                                            crewAlert.setValue(editableMessage);
                                            crewAlert.setOpenOn(openState);
                                            mApplication.setMyself(myself);
                                            // Unlike the row's dialog, this path also updates the
                                            // field, so a later disable request sends the new
                                            // threshold.
                                            settingSpeed = editableMessage;
                                        }

                                        @Override
                                        protected void onFiles(Object message) {
                                            ToastUtils.show(message.toString());
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOutTouchCancelable(false)
                    .show();
        } else {
            // Turning the alert off keeps the current threshold. For example, a cached value "80"
            // is sent as ("80", false), so it is kept for the next time the alert is turned on.
            int alertId = MyApplication.mApplication.getMyself().getCrewAlert().getAlertId();
            RetrofitClient.getMessageManager()
                    .getSpeedSttings(mApplication.getToken(), String.valueOf(alertId), String.valueOf(mApplication.getCompanyId()), openState, settingSpeed)
                    .compose(CustomSchedulers.<BaseResult>io_main_and_exception(this))
                    .subscribe(new BaseObserver<BaseResult>(this) {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            ToastUtils.show("设置成功");
                            //需要保存当前的一些设置，也需要在修改以后重新替换
                            UserBean myself = mApplication.getMyself();
                            UserBean.CrewAlertBeanX crewAlert = myself.getCrewAlert();
                            crewAlert.setValue(settingSpeed);
                            crewAlert.setOpenOn(openState);
                            mApplication.setMyself(myself);
                        }

                        @Override
                        protected void onFiles(Object message) {
                            ToastUtils.show(message.toString());
                        }
                    });
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.setting);
    }

    @OnClick({R.id.rlt_infos, R.id.imv_share, R.id.civ_my_avatar, R.id.motify_password, R.id.offline_map, R.id.clear_cache, R.id.advice, R.id.about_us, R.id.login_out, R.id.admin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_infos:
                // Only logged-in users can edit their account; others are sent to login with
                // REQUEST_LOGIN.
                if (LoginActivity.isLogined()) {
                    startActivityForResult(new Intent(getApplicationContext(), AccountSettingActivity.class), REQUEST_EDIT_USER_INFO);
                } else {
                    LoginActivity.show(this, REQUEST_LOGIN);
                }
                break;
            case R.id.imv_share:    //分享
                new ShareDialog(SettingActivity.this).show();
                break;
            case R.id.civ_my_avatar:
                // A one-item list opened at index 0. It uses mMyself's avatar URL even when the
                // user is not logged in.
                ArrayList<ImageInfo> list = new ArrayList<>();
                list.add(new ImageInfo(mMyself.getAvatarUrl()));
                showPictures(list, 0, "头像");
                break;
            case R.id.motify_password:      //修改密码
                if (LoginActivity.isLogined()) {
                    startActivity(new Intent(getApplicationContext(), ModifyPasswordActivity.class));
                } else {
                    LoginActivity.show(this, REQUEST_LOGIN);
                }
                break;
            case R.id.offline_map:      //离线地图
                startActivity(new Intent(getApplicationContext(), DownLoadMapActivity.class));
                break;
            case R.id.clear_cache:      //清除缓存
                // Cache clearing runs only after the user confirms.
                new CommonDialog(this)
                        .setTitle("确认清除缓存?")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String message) {
                                clearCache();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
            case R.id.advice:       //意见建议
                if (LoginActivity.isLogined()) {
                    startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                } else {
                    // Feedback requires login; there is no redirect, only a toast.
                    ToastUtils.show("请先登录!");
                }
                break;
            case R.id.about_us:     //关于我们
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                break;
            case R.id.login_out:        //退出当前账号
                new CommonDialog(this)
                        .setTitle("退出登录吗?")
                        .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void onOk(String message) {
                                // Clears the local session first, then opens login and closes this
                                // screen, so back navigation does not return here.
                                loginOut();
                                LoginActivity.show(SettingActivity.this);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
            case R.id.admin:    //根据权限显示的内容
                // This row is reachable only when initView made it visible.
                startActivity(new Intent(this, AllCompanyActivity.class));
                break;
        }
    }

    @Override
    protected void showPictures(ArrayList<ImageInfo> infos, int index, String title) {
        // The index and title go as plain extras, and the image list goes as a Serializable in a
        // bundle.
        Intent intent = new Intent(getApplicationContext(), PhotoViewActivity.class);
        Bundle extras = new Bundle();
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        extras.putSerializable("imageInfos", infos);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 退出账号
     */
    private void loginOut() {
        //登出后重置头像
        //退出登录后账号不能为null
        mApplication.setMyselfNotData();
        // Blanks the stored user JSON and order types so the next start does not restore them.
        SpUtil.put("user_info", "");
        SpUtil.put("orderTypeJson", "");
        mApplication.setLoginOut(true);
        // Works only because setMyselfNotData left a non-null user object to mark as logged out.
        mApplication.getMyself().setStatus(0);
        // Sticky post of an empty user, so current and later subscribers, including this
        // activity's onAutoLogin, refresh to the logged-out state.
        RxBus.getDefault().postSticky(new UserBean());
        mLoginOut.setVisibility(View.GONE);
        SpUtil.get("remember_password", false);
        // Table deletion is wrapped in a try so a database error does not stop the logout.
        try {
            mApplication.getDaosession().getClientManagementBeanDao().deleteAll();
            mApplication.getDaosession().getCarBeanDao().deleteAll();
            mApplication.getDaosession().getListEmployeeBeanDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void clearCache() {
        // Asks for storage permission first. A denial maps to an empty string, which the next step
        // turns into the no-permission message, and only a grant runs cleanApplicationData on
        // Const.DIR_APP.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .map(new Function<Boolean, String>() {
                    @Override
                    public String apply(Boolean granted) throws Exception {
                        return granted ? Const.DIR_APP : "";
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String directory) throws Exception {
                        if ("".equals(directory))
                            return "没有权限,无法清除!";
                        // The toast text depends on the boolean result of the clean call.
                        if (DataCleanUtil.cleanApplicationData(getApplicationContext(), Const.DIR_APP)) {
                            return "清除成功!";
                        } else {
                            return "清除失败!";
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK first so the QQ share callback can run,
        // whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener());
        // Dispatch is by result code. RESULT_OK is then narrowed by request code, and 210043 is
        // handled whatever the request code.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_EDIT_USER_INFO:
                        initView();
                        break;
                }
                break;
            case 210043:
                // Reads the zoom the map picker returned, defaulting to 0f if the extra is
                // missing. This case needs data to be non-null.
                zoom = data.getFloatExtra("suofang", 0f);
                break;

            default:
                break;
        }
    }
}
