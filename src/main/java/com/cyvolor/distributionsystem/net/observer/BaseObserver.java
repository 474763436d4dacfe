/*
 * Adapts an RxJava ResourceObserver so a request can show a LoadingDialog while it runs and pass
 * results to the subclass hooks onSuccess and onFiles. onStart shows the dialog when it is
 * enabled, and onNext calls onSuccess and then hides it. onError goes to the shared ErrorHandler,
 * then to onFiles, then to onComplete, which hides the dialog. The dialog is attached to a weakly
 * held activity and is touched only while that activity is not destroyed.
 */
package com.cyvolor.distributionsystem.net.observer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.net.ErrorHandler;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;

import io.reactivex.observers.ResourceObserver;

import java.lang.ref.WeakReference;

/**
 * 通用网络请求结果处理的Observer
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private static final int REQUEST_TIMEOUT = 408;
    private static final int NOT_FOUND = 404;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * Built on the first show and reused by any later show from this observer.
     */
    private LoadingDialog dialog;
    /**
     * Defaults to true, so the constructor that takes only an activity shows the dialog.
     */
    private boolean showLoadingDialog = true;
    /**
     * 统一的对请求结果错误码进行处理的类
     */
    private ErrorHandler mErrorHandler;

    /**
     * Held weakly, so the observer does not keep the activity reachable. Once the activity is
     * collected, get() returns null.
     */
    private WeakReference<Context> contextWeakReference;


    public BaseObserver() {
        showLoadingDialog = false;
        mErrorHandler = new ErrorHandler();
    }

    protected BaseObserver(FragmentActivity context) {
        contextWeakReference = new WeakReference<>(context);
        mErrorHandler = new ErrorHandler();
    }

    public BaseObserver(FragmentActivity context, boolean isShow) {
        contextWeakReference = new WeakReference<>(context);
        mErrorHandler = new ErrorHandler();
        showLoadingDialog = isShow;
    }

    /**
     * With false it stores a reference to null, so isFinish reports true. With true nothing is
     * stored, so showLoadingDialog returns at its null check.
     */
    @Deprecated
    protected BaseObserver(boolean isShow) {
        if (!isShow) {
            contextWeakReference = new WeakReference<>(null);

        }
        mErrorHandler = new ErrorHandler();
        showLoadingDialog = isShow;

    }


    @Override
    public void onNext(T t) {
        onSuccess(t);
        hideDialog();
    }

    /**
     * onComplete is called here so that the dialog is hidden on failure as well.
     */
    @Override
    public void onError(Throwable e) {
        mErrorHandler.handle(e);
        onFiles(e);
        onComplete();
    }

    protected void onServerError(ResultStatusException e) {
        mErrorHandler.onServerError(e);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (showLoadingDialog) {
            showLoadingDialog();
        }

    }
    @Override
    public void onComplete() {
        hideDialog();
    }

    /**
     * 成功回调
     */
    protected abstract void onSuccess(T t);

    /**
     * 错误回调
     */
    protected abstract void onFiles(Object e);

    private void showLoadingDialog() {
        if (null == contextWeakReference || null == contextWeakReference.get()) {
            return;
        }
        if (null == dialog) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(contextWeakReference.get())
                    .setmCancelableOnTouchOutside(false)
                    .setMessage(setDiaLogMessage())

                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            hideDialog();
                            if (!isDisposed()) {
                                dispose();
                            }

                            ToastUtils.show("取消网络请求");

                        }
                    });

            dialog = builder.build();
        }
        if (!isFinish()) {

            dialog.show();
        }

    }

    /**
     * Does nothing unless the dialog is enabled, the activity is still alive and a dialog exists
     * and is showing.
     */
    private void hideDialog() {
        if (!showLoadingDialog) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (showLoadingDialog && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * True when there is no reference, when the activity has been collected or when the context is
     * not an Activity; otherwise Activity.isDestroyed() decides. The no-arg constructor leaves the
     * reference null, so the result is true there.
     */
    public boolean isFinish() {
        if (contextWeakReference == null) {
            return true;
        } else {
            Context context = contextWeakReference.get();
            if (context instanceof Activity) {
                return ((Activity) context).isDestroyed();
            }
        }
        return true;
    }

    /**
     * Subclasses override this to change the text, which is read only when the dialog is first
     * built.
     */
    protected String setDiaLogMessage() {
        return "请稍候...";
    }
}
