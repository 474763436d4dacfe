/*
 * Adds a caller-chosen loading-dialog title to LambdaBaseObserver. It overrides only the message
 * hook, so all success, error and completion handling is inherited unchanged.
 */
package com.cyvolor.distributionsystem.net.observer;

import android.support.v4.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * LambdaBaseObserver that shows BaseObserver's loading dialog, with the given title, while the call
 * runs.
 */
public class LambdaDialogObserver<T> extends LambdaBaseObserver<T> {
    private final String mTitle;

    public LambdaDialogObserver(boolean showLoadingDialog, String title, FragmentActivity fragmentActivity,
                                Consumer<? super T> onSuccess, Consumer<? super Throwable> onError,
                                Action onComplete, Consumer<? super Disposable> onSubscribe) {
        // The activity and the showLoadingDialog flag go to BaseObserver's dialog constructor.
        super(fragmentActivity, showLoadingDialog, onSuccess, onError, onComplete, onSubscribe);
        mTitle = title;
    }

    @Override
    protected String setDiaLogMessage() {
        // Used as the dialog's message; it may be null if the caller passed null.
        return mTitle;
    }
}
