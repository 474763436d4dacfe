/*
 * Adapts BaseObserver's template hooks to four function objects, for subscribe calls written as
 * lambdas. onStart passes the observer to the subscribe callback, and onSuccess forwards the
 * value. A failure goes through BaseObserver.onError into onFiles and then to the error callback,
 * once. mFailed then stops the completion callback from running after an error. Any exception
 * thrown by a callback ends the subscription or goes to RxJavaPlugins, never to the caller.
 */
package com.cyvolor.distributionsystem.net.observer;

import android.support.v4.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * BaseObserver driven by functions: errors get BaseObserver's handling (toast, logout on code 4)
 * and are then handed to onError; onComplete runs only when the stream completes.
 */
public class LambdaBaseObserver<T> extends BaseObserver<T> {
    private final Consumer<? super T> mOnSuccess;
    private final Consumer<? super Throwable> mOnError;
    private final Action mOnComplete;
    private final Consumer<? super Disposable> mOnSubscribe;
    /**
     * Set by the first onError. It routes any later error to RxJavaPlugins instead of the error
     * callback, and it skips the completion callback.
     */
    private boolean mFailed;

    public LambdaBaseObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError,
                              Action onComplete, Consumer<? super Disposable> onSubscribe) {
        // Uses BaseObserver's constructor without an activity.
        super();
        mOnSuccess = onSuccess;
        mOnError = onError;
        mOnComplete = onComplete;
        mOnSubscribe = onSubscribe;
    }

    LambdaBaseObserver(FragmentActivity activity, boolean showLoadingDialog, Consumer<? super T> onSuccess,
                       Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        super(activity, showLoadingDialog);
        mOnSuccess = onSuccess;
        mOnError = onError;
        mOnComplete = onComplete;
        mOnSubscribe = onSubscribe;
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The observer itself is passed as the Disposable, so the callback can cancel the
            // call.
            mOnSubscribe.accept(this);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A subscribe callback that throws cancels the upstream first, then reports the
            // exception through the normal error path.
            dispose();
            onError(e);
        }
    }

    @Override
    protected void onSuccess(T t) {
        try {
            mOnSuccess.accept(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A throwing success callback is treated like a stream error: it disposes the
            // subscription and then calls onError.
            dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mFailed) {
            // A second error (for example, the success callback throwing after an earlier failure)
            // goes to the global RxJava handler instead of the error callback.
            RxJavaPlugins.onError(e);
            return;
        }
        mFailed = true;
        // BaseObserver.onError calls onFiles and then onComplete (which only hides the dialog here).
        super.onError(e);
    }

    @Override
    protected void onFiles(Object e) {
        try {
            // onFiles takes an Object, and the cast relies on it being the Throwable that onError
            // received; any other type throws ClassCastException.
            mOnError.accept((Throwable) e);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            // An error callback that throws cannot be routed back through onError, so the
            // exception goes to the global handler.
            RxJavaPlugins.onError(inner);
        }
    }

    @Override
    public void onComplete() {
        // super runs first so its own completion work still happens on the error path. The mFailed
        // check then keeps the completion callback from running after an error.
        super.onComplete();
        if (mFailed) {
            return;
        }
        try {
            mOnComplete.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
