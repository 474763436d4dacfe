/*
 * Runs the first step of business sign-up. The user enters a phone number, asks for an SMS code,
 * then submits the number and code so the server can say whether an account already exists.
 * checkPhoneNumber must pass before either network call is made. getPhoneCode starts a 60-second
 * countdown on the get-code label, but only after the code is sent. checkHasRegistered opens
 * SetPasswordActivity when no account data comes back, and otherwise opens
 * LoginOrRegisteredActivity with the account's phone, name and password.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CompanySettledUserBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.WebViewActivity;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TextRegular;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;

import java.util.concurrent.TimeUnit;

public class GetCodeActivity extends BaseActivity {

    @BindView(R.id.et_settled_phone)
    EditText mPhone;
    @BindView(R.id.et_verification_code)
    EditText mCode;
    @BindView(R.id.tv_settled_get_code)
    TextView mGetCode;
    @BindView(R.id.btn_settled_get_code_next)
    Button mNext;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    private ResourceObserver<Integer> mObserver;
    /**
     * Static so the static startTime can store its subscription here; onDestroy disposes it to
     * stop a countdown that is still running.
     */
    private static Disposable dis;
    private int countTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_for_get_code);
        ButterKnife.bind(this);
        // Puts the label back in its default state, since startTime disables it while it counts.
        mGetCode.setText("获取验证码");
        mGetCode.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the time saved under "now_time"; when it is missing or empty nothing else happens.
        String lastTime = SpUtil.get("now_time");
        //时间不为空
        if (!TextUtils.isEmpty(lastTime)) {

            String time = TimeUtils.getDiffTimeMillisFormCurrent(lastTime);
            //不为空
            if (!TextUtils.isEmpty(time)) {
                Integer.parseInt(time);
            }
        }

    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.business_settled);
    }


    /**
     * The binding class routes both the get-code label and the next button here; the protocol link
     * goes to the no-argument overload instead.
     */
    @OnClick({R.id.tv_settled_get_code, R.id.btn_settled_get_code_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //下一步
            case R.id.btn_settled_get_code_next:
                checkHasRegistered();
                break;
            //获取验证码
            case R.id.tv_settled_get_code:
                getPhoneCode();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the number and the code locally first, so an empty code or a bad number never reaches
     * the server.
     */
    private void checkHasRegistered() {
        //检验手机号码
        String phone = checkPhoneNumber();
        // checkPhoneNumber has already shown the toast explaining the rejection, so returning is
        // enough.
        if (phone == null) return;

        String code = mCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        RetrofitClient.getPersonManager().checkHasRegistered(phone,code)
                .compose(SchedulersTransformer.io_main())
                .subscribe(new BaseObserver<BaseResult<CompanySettledUserBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResult<CompanySettledUserBean> baseResult) {
                        // Only stat 0 together with opCode 3 counts as a rejection and shows the
                        // server's message; any other pair moves on, so stat 0 with opCode 1 and
                        // null data opens SetPasswordActivity.
                        if (baseResult.getStat()==0&&baseResult.getOpCode()==3){
                            ToastUtils.show(baseResult.getMsg());
                        }else {
                            // Null data means no account came back for this phone, so only the
                            // typed number is passed on; otherwise the returned account's fields
                            // are forwarded.
                            if (baseResult.getData() ==null ){
                                Intent intent1 = new Intent(getApplicationContext(), SetPasswordActivity.class);
                                intent1.putExtra("SETTLED_USER_PHONE",phone);
                                startActivity(intent1);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), LoginOrRegisteredActivity.class);
                                CompanySettledUserBean data = baseResult.getData();
                                // Uses the server's account value rather than the typed number, so
                                // the next screen shows what the server returned.
                                intent.putExtra("SETTLED_USER_PHONE",data.getAccount());
                                intent.putExtra("SETTLED_USER_NAME",data.getName());
                                intent.putExtra("SETTLED_USER_PSW",data.getPassword());
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    protected void onFiles(Object error) {

                    }
                });
    }

    /**
     * The countdown starts only inside onSuccess, so a failed send leaves the label enabled for
     * another try.
     */
    private void getPhoneCode() {
        //检验手机号码
        String phone = checkPhoneNumber();
        if (phone == null) return;

        RetrofitClient.getPersonManager().getMobileCode(phone)
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(false) {
                    @Override
                    protected void onSuccess(BaseResult bean) {
                        ToastUtils.show(getString(R.string.to_get_sms_code_success));
                        startTime(mGetCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and the failure toast is
                        // shown after it.
                        super.onError(e);
                        ToastUtils.show(getString(R.string.to_get_sms_code_fail));
                    }

                    @Override
                    protected void onFiles(Object error) {
                    }
                });
    }

    /**
     * interval(0, 1s) emits 0 at once, then 1, 2 and so on, and take(60) stops after 59. The map
     * turns these into 60, 59 down to 1, so the label shows 60 first and 1 last before onComplete
     * restores it. The method is static, so the only activity state it touches is dis.
     */
    public static void startTime(final TextView tvGetCode) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(final Long l) throws Exception {
                        return 60 - l;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {
                        tvGetCode.setEnabled(false);
                        dis = disposable;
                    }
                })
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText("重新获取(" + aLong + ")");
                        LogUtil.d("剩余时间=" + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        dis.dispose();
                    }
                });
    }

    /**
     * 检查手机号码
     */
    @Nullable
    private String checkPhoneNumber() {
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请先输入手机号码");
            return null;
        }
        if (!TextRegular.checkPhone(phone)) {
            ToastUtils.show("您输入的手机号码格式有误");
            return null;
        }
        return phone;
    }

    /**
     * 解除视图绑定并取消倒计时
     */
    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        if (mObserver != null) if (!mObserver.isDisposed()) mObserver.dispose();
        // Stops a running countdown so its callbacks no longer write to this activity's label.
        if (dis != null) dis.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.tv_protocol)
    public void onViewClicked() {
        // Opens WebViewActivity without any extras.
        startActivity(new Intent(this,WebViewActivity.class));
    }
}
