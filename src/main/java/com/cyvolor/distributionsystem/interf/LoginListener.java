/*
 * Forwards every login outcome as a sticky UserBean event on the app's RxBus, whether the user
 * came from a request or from a cache.
 */
package com.cyvolor.distributionsystem.interf;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.function.LoginHelper;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

public class LoginListener implements LoginHelper.OnLoginListener {

    @Override
    public void onLoginByRequest(UserBean bean) {
        RxBus.getDefault().postSticky(bean);
    }

    @Override
    public void onLoginByCache(UserBean bean) {
        RxBus.getDefault().postSticky(bean);
    }

    @Override
    public void onLoginFailed(Throwable e) {
        // On failure the current user from MyApplication is still posted, with status set to 0,
        // and the error message is then logged.
        UserBean bean = MyApplication.mApplication.getMyself();
        bean.setStatus(0);
        RxBus.getDefault().postSticky(bean);
        LogUtil.d(e.getMessage());
    }
}
