/*
 * Screen where a signed-in user changes their password. onCreate sets the layout and binds the
 * views, and the submit button's click runs onClick. onClick validates the three trimmed inputs
 * and shows a toast for the first failing rule. If all rules pass, it sends the user id with the
 * old and new passwords through the person service. On success it stores the new password under
 * the key U_W and closes the screen.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.utils.SpUtil;

/**
 * @Package: com.cyvolor.distributionsystem.ui.activity.mine
 * @Description: 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText mEtConfirmNewPassword;
    @BindView(R.id.btn_submit)
    ShapeTextView mBtnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it.
        setContentView(R.layout.activity_motify_passsword);
        ButterKnife.bind(this);

    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.motify_password);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {

        // Trimming means leading or trailing spaces never count toward a password or its length.
        final String originalPwd = mEtOldPassword.getText().toString().trim();
        final String newPwd = mEtNewPassword.getText().toString().trim();
        final String confirmNewPwd = mEtConfirmNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtils.show(getString(R.string.old_password_cannot_empty));
            return;
        }
        // This only triggers when both new fields are empty. If only the confirmation is filled,
        // the empty new password is caught by the length rule below.
        if (TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirmNewPwd)) {
            ToastUtils.show(getString(R.string.new_password_cannot_empty));
            return;
        }
        // Example: "abc12" has length 5 and is rejected here, while "abc123" passes on to the
        // match check.
        if (newPwd.length() < 6) {
            ToastUtils.show(getString(R.string.new_password_length_error));
            return;
        }
        if (!checkPasswordEquals(newPwd, confirmNewPwd)) {
            ToastUtils.show(getString(R.string.two_passwords_no_the_same));
            return;
        }



        // The composed transformer runs the request off the main thread and delivers the result
        // back on it, so the toast and finish() in onSuccess run on the UI thread.
        RetrofitClient
                .getPersonManager()
                .modifyPassword(mApplication.getMyself().getId(), originalPwd, newPwd)
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(this) {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {


                        ToastUtils.show(getString(R.string.change_password_success));
                        // The stored value is the trimmed new password, the same text that was
                        // sent in the request.
                        SpUtil.put("U_W",newPwd);
                        finish();

                    }

                    @Override
                    protected void onFiles(Object baseResult) {

                    }
                });
    }

    /**
     * 检查输入的密码是否是正确密码的子集
     */
    private boolean checkPasswordEquals(CharSequence s) {
        // This returns true when s is a prefix of the current trimmed new password. For example,
        // "ab" against "abc123" gives true, and "ax" gives false.
        String newPwd = mEtNewPassword.getText().toString().trim();
        return s.toString().length() <= newPwd.length() && s.toString().equals(newPwd.substring(0, s.length()));
    }

    private boolean checkPasswordEquals(String newPwd, String confirmNewPwd) {
        // Both arguments come from onClick already trimmed, so the result is exact equality of the
        // trimmed texts.
        String newPWD = newPwd.trim();
        String confirmNewPWD = confirmNewPwd.trim();
        return newPWD.equals(confirmNewPWD);
    }


}
