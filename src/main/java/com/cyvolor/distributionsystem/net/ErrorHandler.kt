/*
 * Turns a failed request's throwable into user feedback: handle walks the cause chain, takes the
 * layer just above the root and maps its type to a toast, to silence, to a debug log or to a Bugly
 * report. A ResultStatusException goes to onServerError, which either shows the server's message
 * or, for errCode 4, runs a one-time forced logout. That logout changes shared MyApplication
 * state, clears a stored preference unless passwords are remembered, stops LocationService and
 * opens LoginActivity. The isLoginOut flag it sets is what NettyClientHandler checks before
 * reconnecting the socket.
 */
package com.cyvolor.distributionsystem.net

import android.content.Intent
import android.net.ParseException
import android.util.Log

import com.alibaba.fastjson.JSONException
import com.hjq.toast.ToastUtils
import com.tencent.bugly.crashreport.CrashReport
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.base.BaseApplication
import com.cyvolor.distributionsystem.bean.login.UserBean
import com.cyvolor.distributionsystem.net.exception.ResultStatusException
import com.cyvolor.distributionsystem.service.LocationService
import com.cyvolor.distributionsystem.utils.SpUtil
import com.cyvolor.distributionsystem.utils.rx.RxBus

import java.net.ConnectException
import java.net.SocketTimeoutException

import retrofit2.HttpException

/**
 * 错误统一处理类
 */
class ErrorHandler {
    //  结果状态码
    private val UNAUTHORIZED = 401
    private val FORBIDDEN = 403
    private val NOT_FOUND = 404
    private val REQUEST_TIMEOUT = 408
    private val INTERNAL_SERVER_ERROR = 500
    private val BAD_GATEWAY = 502
    private val SERVICE_UNAVAILABLE = 503
    private val GATEWAY_TIMEOUT = 504


    fun handle(throwable: Throwable) {
        //  取异常链中根异常的上一层异常（无cause时即为自身）
        var throwable = throwable
        // Example: A caused by B caused by C leaves e = B and throwable = C, while a lone A leaves
        // e = A.
        var e = throwable
        while (throwable.cause != null) {
            e = throwable
            throwable = throwable.cause!!
        }

        if (e is SocketTimeoutException) {
            ToastUtils.show("请求超时,->检测服务器与网络")
        } else if (e is HttpException) {
            // Only 401 and 403 stay silent; every other status, listed or not, shows the same
            // network-failure toast.
            val code = e.code()
            if (code == NOT_FOUND) {
                ToastUtils.show("访问网络失败->检测服务器与网络")
            } else if (code == UNAUTHORIZED || code == FORBIDDEN) {
                //  未授权/禁止访问时不提示
            } else if (code == REQUEST_TIMEOUT || code == INTERNAL_SERVER_ERROR) {
                ToastUtils.show("访问网络失败->检测服务器与网络")
            } else if (code == GATEWAY_TIMEOUT || code == BAD_GATEWAY || code == SERVICE_UNAVAILABLE) {
                ToastUtils.show("访问网络失败->检测服务器与网络")
            } else {
                ToastUtils.show("访问网络失败->检测服务器与网络")
            }
        } else if (e is ResultStatusException) {
            onServerError(e)
        } else if (e is JSONException || e is org.json.JSONException || e is ParseException) {
            ToastUtils.show("数据解析错误->接口Json格式异常")
        } else if (e is ConnectException) {
            ToastUtils.show("哎呀,服务器网络连接有问题～")
        } else if (e is NullPointerException) {
            // Null pointer errors are only logged at debug level, with no toast and no report, and
            // a null message logs nothing.
            e.message?.let { Log.d("RxJava", it) }
        } else {
            ToastUtils.show("服务器发生未知错误")
            // Anything unmatched is reported to Bugly as a caught exception whose message is the
            // current user's account and whose cause is e.
            CrashReport.postCatchedException(
                Throwable(
                    MyApplication.mApplication.myself.account,
                    e
                )
            )
        }
    }

    /**
     * 处理服务器异常
     *
     */
    fun onServerError(resultException: ResultStatusException) {
        // errCode 4 is the only code that starts the logout path; any other code shows the
        // server-provided msg.
        if (resultException.errCode == 4) {
            val myApplication = MyApplication.mApplication
            // Because status is set to 0 below, this block runs once, and further errCode 4
            // results arriving before a new login skip it.
            if (myApplication.myself.status != 0) {
                myApplication.setTokenFailed(true)
                myApplication.myself.status = 0
                // isLoginOut stops NettyClientHandler.channelInactive from reconnecting once the
                // socket drops.
                myApplication.isLoginOut = true
                // A sticky post of an empty UserBean also reaches RxBus subscribers that register
                // later.
                RxBus.getDefault().postSticky(UserBean())
                if (!SpUtil.get("remember_password", false)) {
                    SpUtil.put("U_W", "")
                }
                myApplication.stopService(Intent(BaseApplication.mContext, LocationService::class.java))
                com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity.show(true)
            }
        } else {
            ToastUtils.show(resultException.msg)
        }
    }
}
