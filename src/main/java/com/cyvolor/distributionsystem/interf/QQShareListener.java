/*
 * Handles QQ share results from the Tencent SDK by showing a failure toast on error and ignoring
 * completion and cancellation.
 */
package com.cyvolor.distributionsystem.interf;

import com.hjq.toast.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.show("分享失败!");
    }

    @Override
    public void onCancel() {

    }
}
