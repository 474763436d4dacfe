/*
 * Handles each error of a retryWhen-style Rx chain by deciding whether to log in again before
 * resubscribing. For a code-4 ResultStatusException while the app is in the foreground, it logs in
 * with the credentials stored under U_P and U_W and stores the new token; the login result's
 * emission triggers the retry. Any other error, or one past the retry budget, is re-emitted and
 * ends the chain.
 */
package com.cyvolor.distributionsystem.net.func;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 登录过期重试操作
 */
public class RetryOnTokenInvalidFunc implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Shared by all errors of this instance. The check passes at 1 and at 0, so at most two
     * re-logins happen (1 → 0 → -1) before a code-4 error is passed on.
     */
    int count = 1;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(final Throwable throwable) throws Exception {
                if (throwable instanceof ResultStatusException && CommonUtil.isForeground(MyApplication.mContext, MyApplication.mContext.getPackageName())) {
                    if (count >= 0 && ((ResultStatusException) throwable).getErrCode() == 4) {
                        count--;

                        //进行重试的地方
                        return RetrofitClient.getPersonManager()
                                .login(SpUtil.get("U_P"), SpUtil.get("U_W"), "Android")
                                .compose(CustomSchedulers.<BaseResult<UserBean>>io_main())
                                .doOnNext(new Consumer<BaseResult<UserBean>>() {
                                    // Runs before the emission reaches retryWhen, so the token is
                                    // updated before the original request resubscribes.
                                    @Override
                                    public void accept(BaseResult<UserBean> result) throws Exception {
                                        //更新token
                                        MyApplication.mApplication.getMyself().setToken(result.getData().getToken());
                                    }
                                });
                    }
                }
                return Observable.error(throwable);
            }
        });
    }
}
