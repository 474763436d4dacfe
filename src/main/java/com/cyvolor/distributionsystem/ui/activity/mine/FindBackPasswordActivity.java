/*
 * Drives a password-recovery screen: four text watchers keep the shared phone, code and password
 * strings and their validity flags current, and each watcher enables the submit button when all
 * four flags hold. Tapping the code button requests an SMS code and, on success, starts a
 * 60-second countdown on that button. Tapping submit sends phone, code and new password; on
 * success it logs in with the same credentials, stores them via SpUtil and opens MainActivity. The
 * countdown's Disposable sits in the button's tag, so onDestroy can dispose it along with
 * mObserver.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.ForgetPasswordBean;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TextRegular;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;

import java.util.concurrent.TimeUnit;

/**
 * Describe: 找回密码
 */

public class FindBackPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.civ_avatar)
    ImageView mCivAvatar;

    /**
     * Mirrors of the field texts, rewritten by the text watchers on every edit; phone is also
     * loaded from SpUtil in initView.
     */
    private String phone = "";
    private String code = "";
    private String password = "";
    private String passwordAgain = "";
    /**
     * After each edit, the submit button's enabled state is recomputed as the AND of these four
     * flags.
     */
    private boolean isPhoneOK;                           //手机号是否有效
    private boolean isCodeOK;                            //验证码是否可用
    private boolean isPasswordOK;                        //密码是否可用
    private boolean isPasswordAgainOK;                   //再次输入密码是否可用

    /**
     * Kept so a running countdown can be disposed before a new one starts and when the activity is
     * destroyed.
     */
    private ResourceObserver<Integer> mObserver;

    /**
     * Plain launch with no result expected by the caller.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, FindBackPasswordActivity.class));
    }

    public static void show(AppCompatActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FindBackPasswordActivity.class), requestCode);
    }

    /**
     * 跳转并设置自动填充手机号
     */
    public static void show(AppCompatActivity activity, int requestCode, String phone) {
        Intent intent = new Intent(activity, FindBackPasswordActivity.class);
        // The extra is added only when non-empty, so otherwise initView falls back to the stored
        // number.
        if (!TextUtils.isEmpty(phone)) intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findback_password);
        ButterKnife.bind(this);
        // Both buttons start disabled, and the watchers are registered before initView, so
        // prefilling a valid number there fires the phone watcher and enables the code button at
        // once.
        mTvGetCode.setEnabled(false);
        mBtnSubmit.setEnabled(false);
        initTextChangedListener();
        initView();
    }

    private void initView() {
        String stringExtra = getIntent().getStringExtra("phone");
        // "U_P" is written by login after a successful recovery; a non-empty intent extra takes
        // priority over it.
        phone = SpUtil.get("U_P");
        if (!TextUtils.isEmpty(stringExtra)) {
            setAccount(stringExtra, stringExtra.length());
        } else if (!TextUtils.isEmpty(phone)) {
            setAccount(phone, phone.length());
        }
    }

    private void setAccount(String editPhone, int length) {
        mEtPhone.setText(editPhone);
        mEtPhone.requestFocus();
        // Puts the cursor after the last character of the prefilled number.
        mEtPhone.setSelection(length);
    }

    private void initTextChangedListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = (s == null ? "" : s.toString());
                // TextRegular.isPhoneNO alone decides validity, and the code button follows it
                // directly.
                isPhoneOK = TextRegular.isPhoneNO(phone);
                mTvGetCode.setEnabled(isPhoneOK);
                mBtnSubmit.setEnabled(isPhoneOK && isCodeOK && isPasswordOK && isPasswordAgainOK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = (s == null ? "" : s.toString());
                // Only the length is checked: "123" is invalid and "1234" is valid, whatever the
                // characters.
                isCodeOK = code.length() == 4;
                mBtnSubmit.setEnabled(isPhoneOK && isCodeOK && isPasswordOK && isPasswordAgainOK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = (s == null ? "" : s.toString());
                // Any text, even empty, counts as valid here; the six-character minimum is
                // enforced later in submit.
                isPasswordOK = true;
                // Recomputed here as well, so editing the first field after the confirm field
                // keeps the match flag current.
                isPasswordAgainOK = password.equals(passwordAgain);
                mBtnSubmit.setEnabled(isPhoneOK && isCodeOK && isPasswordOK && isPasswordAgainOK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordAgain = (s == null ? "" : s.toString());
                isPasswordAgainOK = passwordAgain.equals(password);
                mBtnSubmit.setEnabled(isPhoneOK && isCodeOK && isPasswordOK && isPasswordAgainOK);
                // Warns as soon as the confirm text stops being a prefix of the password, so the
                // mismatch shows while the user is still typing.
                if (!checkPasswordEquals(s)) {
                    ToastUtils.show(getString(R.string.two_password_are_no_the_same));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean checkPasswordEquals(CharSequence s) {
        // With password "abc123": "abc" passes, "abd" fails, and "abc1234" fails the length test
        // first, which keeps substring from being called with an end index past the string.
        return s.toString().length() <= password.length() && s.toString().equals(password.substring(0, s.length()));
    }

    /**
     * Counts 60 down to 0: interval emits 0, 1, …, map turns n into 60 - n, and take(61) ends
     * after the 0 tick, so onComplete re-enables the button.
     */
    private void buttonCooling() {
        // Disposes any earlier countdown so two timers never write to the same label.
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = new ResourceObserver<Integer>() {

            @Override
            public void onStart() {
                mTvGetCode.setEnabled(false);
            }

            @Override
            public void onComplete() {
                mTvGetCode.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                mTvGetCode.setEnabled(true);
            }

            @Override
            public void onNext(Integer integer) {
                // At 0 the label reads the plain get-code text; otherwise it shows the remaining
                // seconds.
                mTvGetCode.setText(integer == 0 ? getString(R.string.get_sms_code) :
                        getString(R.string.get_again) + integer + "s)");
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return 60 - aLong.intValue();
                    }
                })
                .take(61)
                .subscribe(mObserver);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.find_back_password_);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                hideSoftInput(view);
                mEtCode.requestFocus();
                // Disabled before the request so repeated taps send only one; getVerifyCode
                // re-enables it on error, and startTime re-enables it when its countdown
                // completes.
                mTvGetCode.setEnabled(false); // 发送验证码后，显示不可点击获取
                getVerifyCode();
                break;
            case R.id.btn_submit:
                // Disabled while the request runs; onFiles re-enables it if the request fails.
                mBtnSubmit.setEnabled(false);
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        final String phone = mEtPhone.getText().toString().trim();
        String verifyCode = mEtCode.getText().toString().trim();
        // Read from the confirm field, which matches the new-password field whenever the watchers
        // have enabled submit.
        final String newPassword = mEtConfirmPassword.getText().toString().trim();
        // The length check runs after trimming, so "  12345 " (five characters once trimmed) is
        // rejected.
        if (newPassword.length() < 6) {
            ToastUtils.show("密码长度过短");
            return;
        }
        RetrofitClient.getPersonManager().findbackPassword(phone, verifyCode, newPassword)
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(this) {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // On success, the same phone and password are used to sign in right away.
                        ToastUtils.show(getString(R.string.find_back_password_success));
                        // 找回成功，自动登录
                        login(phone, newPassword);
                    }

                    @Override
                    protected void onFiles(Object err) {
                        // Lets the user retry after a failed recovery.
                        mBtnSubmit.setEnabled(true);
                    }
                });
    }

    private void login(final String phone, final String password) {
        // Passes "Android" as the third login argument, alongside the phone and new password.
        RetrofitClient.getPersonManager().login(phone, password, "Android")
                .compose(SchedulersTransformer.<Object, UserBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        // Sets the logged-in user on the application object and marks its status
                        // as 1.
                        mApplication.setMyself(userBean);
                        mApplication.getMyself().setStatus(1);
                        // Saved so that later visits can prefill the phone number in initView.
                        SpUtil.put("U_P", phone);
                        SpUtil.put("U_W", password);
                        Intent logIntent = new Intent(FindBackPasswordActivity.this, MainActivity.class);
                        startActivity(logIntent);
                        // Posted after MainActivity has been started and before this screen
                        // finishes.
                        RxBus.getDefault().postSticky(userBean);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object err) {
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Reads the field directly, trimmed, instead of using the phone member.
        String phone = mEtPhone.getText().toString().trim();
        RetrofitClient.getPersonManager().getSmsCode(phone)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<ForgetPasswordBean>(this, true) {
                    @Override
                    protected void onSuccess(ForgetPasswordBean bean) {
                        ToastUtils.show(getString(R.string.to_get_sms_code_success));
                        // The countdown starts only after the server reports that the code was
                        // sent.
                        startTime(mTvGetCode);
                    }

                    @Override
                    protected void onFiles(Object err) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the disable from onClick so the user can request a code again.
                        mTvGetCode.setEnabled(true);
                    }
                });
    }

    /**
     * 倒计时
     */
    public static void startTime(final TextView tvGetCode) {
        // Ticks 60 down to 1: take(60) keeps interval values 0..59, and map gives 60 - n.
        // onComplete then restores the label and re-enables the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60) // take接受的值就是还要花几个间隔时间
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Observable的interval操作符默认从0,1,2,3开始数(代表倒计时为0,-1,-2,-3)
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())// 在这里是在哪个线程处理，后面输出就在哪个线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                        // Disables the button as soon as the subscription is made, before the
                        // first tick arrives.
                        tvGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long t) {
                        tvGetCode.setText("重新获取(" + t + ")");
                        LogUtil.d("剩余时间=" + t);
                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // ignore
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stores the Disposable on the view under R.id.tv_get_code; onDestroy
                        // reads it back to stop the timer.
                        tvGetCode.setTag(R.id.tv_get_code, d);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdown paths so no callback touches the views after the activity is
        // destroyed.
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        // Fetches the Disposable that startTime's onSubscribe stored on the button.
        Object countdown = mTvGetCode.getTag(R.id.tv_get_code);
        if (countdown instanceof Disposable) {
            ((Disposable) countdown).dispose();
        }
    }
}
