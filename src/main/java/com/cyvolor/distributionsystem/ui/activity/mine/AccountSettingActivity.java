/*
 * Fills the form from the session user, from mApplication.getMyself(). The avatar row opens the
 * album with a limit of one picture. The picked path comes back through onDealPicSuccess into
 * mPath, and onMenuClick reads mPath. Saving sends the user id, the name and an optional avatar
 * part in one multipart request. The session user, its stored JSON and the RxBus post are only
 * touched after the server accepts.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.AccountSettingBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.utils.ImageUpdate;
import com.cyvolor.distributionsystem.utils.JSONUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * 账号设置: the user's avatar and name, the phone account shown read-only. Tapping the avatar picks
 * a new one from the album; 保存 uploads name and avatar (part "AvatarUrl"), updates the session
 * user, posts the reply on RxBus for the drawer header and returns RESULT_OK.
 */
public class AccountSettingActivity extends BasePhotoActivity {
    private ImageView mAvatar;
    private EditText mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        mAvatar = findViewById(R.id.civ_account_avatar);
        mName = findViewById(R.id.et_account_name);
        // The phone TextView shows the account field. That field is not part of the save request.
        UserBean me = mApplication.getMyself();
        mName.setText(me.getName());
        ((TextView) findViewById(R.id.tv_account_phone)).setText(me.getAccount());
        // If the avatar URL is missing or fails to load, Glide shows the default icon.
        Glide.with(this).load(me.getAvatarUrl()).placeholder(R.drawable.user_default_icon)
                .error(R.drawable.user_default_icon).into(mAvatar);
        findViewById(R.id.ll_account_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is set on the shared ImagePicker instance just before the album opens,
                // so that only one picture can be chosen.
                ImagePicker.getInstance().setSelectLimit(1);
                openAlbum();
            }
        });
    }

    /** The picked avatar, kept in mPath for the upload. */
    @Override
    protected void onDealPicSuccess(int requestCode, String imgPath) {
        // mPath comes from BasePhotoActivity. Until a picture is picked it stays empty, and saving
        // then sends no avatar part.
        mPath = imgPath;
        Glide.with(this).load(imgPath).into(mAvatar);
    }

    @Override
    protected String getToolbarTitle() {
        return "账号设置";
    }

    @Override
    protected String getMenuText() {
        return "保存";
    }

    @Override
    protected void onMenuClick(View v) {
        final String name = mName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and stops the save
        // with a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        final UserBean me = mApplication.getMyself();
        // The part is null when no new picture was picked. The request then carries only the id
        // and the name, both wrapped as text bodies by convertToRequestBody.
        MultipartBody.Part avatar = TextUtils.isEmpty(mPath) ? null : ImageUpdate.getListFile("AvatarUrl", new File(mPath));
        RetrofitClient.getPersonManager()
                .changeAccountInfo(mApplication.getToken(), ImageUpdate.convertToRequestBody(me.getId()),
                        ImageUpdate.convertToRequestBody(name), avatar)
                .compose(CustomSchedulers.<AccountSettingBean>judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<AccountSettingBean>(this, true) {
                    @Override
                    protected void onSuccess(AccountSettingBean bean) {
                        // The local user changes only on success. The avatar URL is replaced only
                        // when the reply holds a non-empty one; otherwise the old URL stays.
                        me.setName(name);
                        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
                            me.setAvatarUrl(bean.getAvatarUrl());
                        }
                        // The changed user is written back as JSON under "user_info", the same key
                        // the company switch uses.
                        SpUtil.put("user_info", JSONUtil.toJson(me));
                        RxBus.getDefault().post(bean);
                        ToastUtils.show("保存成功");
                        // RESULT_OK tells the calling screen that the name or avatar changed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    // Nothing more happens here on failure. The screen stays open with the typed
                    // name and the picked picture, so the user can save again.
                    @Override
                    protected void onFiles(Object e) {
                    }
                });
    }
}
