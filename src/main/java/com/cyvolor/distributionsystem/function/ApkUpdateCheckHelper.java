/*
 * Checks the server for a newer app build and, when one exists, shows a dialog that cannot be
 * dismissed, whose buttons report back through OnUpdateListener. checkUpdate stores the listener
 * and fetches version info on an IO thread bound to the activity's lifecycle. It then compares the
 * server version code with the installed one from getLocalAPKVersionInfo, and showUpdateDialog
 * builds the prompt. A fetch failure reaches the caller as both a listener onError and a toast.
 */
package com.cyvolor.distributionsystem.function;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.bean.ApkVersionInfo;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * 检查APK升级 封装
 */
public class ApkUpdateCheckHelper {

    private BaseActivity mActivity;
    private OnUpdateListener mOnUpdateListener;

    public ApkUpdateCheckHelper(BaseActivity context) {
        mActivity = context;
    }

    @SuppressLint("CheckResult")
    public void checkUpdate(OnUpdateListener listener) {
        this.mOnUpdateListener = listener;
        RetrofitClient.getPersonManager()
                .getApkInfo()
                .compose(SchedulersTransformer.io_main())
                .compose(mActivity.bindToLifecycle())
                .subscribeWith(new BaseObserver<ApkVersionInfo>(false) {
                    @Override
                    protected void onSuccess(ApkVersionInfo value) {
                        // A failed package lookup yields versionCode 0, which makes the product
                        // below equal zero and suppresses the dialog.
                        int localAPKVersionInfo = getLocalAPKVersionInfo().versionCode;
                        // The product test needs both codes non-zero and of the same sign, and
                        // then only a strictly higher server code counts. Example: server 12,
                        // local 10, minimum 11 gives 120 > 0 and 12 > 10, so the dialog shows,
                        // with isAbleCancel false because 10 < 11.
                        if (value.getVersionCode() * localAPKVersionInfo > 0 && (value.getVersionCode() > localAPKVersionInfo)) {
                            int minVersion = value.getMinimumVersion();
                            // Installs at or above the server's minimum may decline; older ones
                            // are flagged as not cancellable, and the listener receives that flag
                            // in onCancel.
                            boolean isAbleCancel = localAPKVersionInfo >= minVersion;
                            showUpdateDialog(mActivity, value, isAbleCancel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mOnUpdateListener != null) {
                            mOnUpdateListener.onError();
                        }
                        ToastUtils.show(BaseApplication.mContext.getString(R.string.welcome_check_update_failed));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onFiles(Object o) {
                    }
                });
    }

    /**
     * 发现新版本时的提示弹窗,用户主动点击下载或取消下载
     *
     * @param mActivity    弹窗所在页面
     * @param value        版本信息对象(服务器返回的)
     * @param isAbleCancel 是否允许用户直接取消(看本地版本code Vs 服务器里的M版本code)
     */
    private void showUpdateDialog(BaseActivity mActivity, final ApkVersionInfo value, final boolean isAbleCancel) {
        // Both string templates receive the installed version name and the new version name;
        // cancellability picks which template is used.
        String title = "";
        String localVersionName = getLocalAPKVersionInfo().versionName;
        if (isAbleCancel) {
            title = BaseApplication.mContext.getString((R.string.welcome_dialog_content01), localVersionName, value.getVersionName());
        } else {
            title = BaseApplication.mContext.getString((R.string.welcome_dialog_content02), localVersionName, value.getVersionName());
        }
        // The dialog is made not cancellable, so the only way out is one of its two buttons, each
        // of which forwards to the listener if one was given.
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitleAndColor(title, CommonUtil.getColor(R.color.main_text_color))
                .setDialogNotCancel()
                .setMessageAndColor(value.getUpdateContent(), CommonUtil.getColor(R.color.main_text_color))
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String text) {
                        if (mOnUpdateListener != null) {
                            mOnUpdateListener.onAgreeDownload(value);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (mOnUpdateListener != null) {
                            // Passes isAbleCancel through so the caller can tell whether the
                            // installed build is below the server's minimum version.
                            mOnUpdateListener.onCancel(isAbleCancel);
                        }
                    }
                })
                .show();
    }

    /**
     * 获取本地PackName中应用的版本信息
     */
    private PackageInfo getLocalAPKVersionInfo() {
        // Reads the installed package's info with no flags; on NameNotFoundException an empty
        // PackageInfo is returned instead of null, so callers can read versionCode without a null
        // check.
        PackageInfo packageInfo = null;
        try {
            packageInfo = BaseApplication.mContext.getPackageManager().getPackageInfo(BaseApplication.mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }

    public interface OnUpdateListener {

        /**
         * 检查失败
         */
        void onError();

        /**
         * 同意下载新版本
         */
        void onAgreeDownload(ApkVersionInfo info);

        /**
         * 取消下载
         *
         * @param isAbleCancel 是否允许用户取消更新
         */
        void onCancel(boolean isAbleCancel);
    }




}
