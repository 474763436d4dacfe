/*
 * Handles runtime permission flows for contacts and location, and queries whether notifications
 * are enabled, using CommonDialog to explain refusals. Contact access goes through RxPermissions:
 * a grant opens the system contact picker, and a refusal shows a dialog that can send the user to
 * the app's settings page. The location dialog ends the calling activity whichever button is
 * pressed.
 */
package com.cyvolor.distributionsystem.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe is not
     * kept.
     */
    @SuppressLint("CheckResult")
    public static void requestPermission(Activity activity, int REQUEST_CONTACT) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent pickIntent = new Intent();
                            pickIntent.setAction(Intent.ACTION_PICK);
                            pickIntent.setData(ContactsContract.Contacts.CONTENT_URI);
                            ((BaseActivity)activity).isIntentPhotoAndContract(true);
                            // The picked contact comes back to the activity's onActivityResult
                            // under the caller's REQUEST_CONTACT code.
                            activity.startActivityForResult(pickIntent, REQUEST_CONTACT);
                        } else {
                            //请求失败
                            questContactsAgain((AppCompatActivity) activity);
                        }
                    }
                });
    }

    public static void requestToGetLocationPermission(final AppCompatActivity activity) {
        CommonDialog dialog = new CommonDialog(activity);
        // Both buttons finish the activity, OK only after opening the app's settings page.
        dialog.setTitle(activity.getString(R.string.app_name) + "需要定位权限,是否去设置")
                .setOutTouchCancelable(false)
                .setDialogCancelable(false)
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String value) {
                        JumpToSystemUiUtil.toOpenAppDetailSetting(activity);
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {
                        activity.finish();
                    }
                }).show();
    }

    /**
     * 再次请求通讯录权限
     */
    public static void questContactsAgain(final AppCompatActivity activity) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("权限申请").setDialogCancelable(false)
                .setMessage("在设置中-应用-" + activity.getString(R.string.app_name) + "权限中开启通讯录权限,以正常使用联系人查找功能")
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String value) {
                        // Unlike the location dialog, neither button finishes the activity, and
                        // cancel does nothing at all.
                        JumpToSystemUiUtil.toOpenAppDetailSetting(activity);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * 查询消息通知是否开启，结果未使用
     */
    public static void requestNotification(AppCompatActivity activity) {
        NotificationManagerCompat.from(MyApplication.mContext).areNotificationsEnabled();
    }
}
