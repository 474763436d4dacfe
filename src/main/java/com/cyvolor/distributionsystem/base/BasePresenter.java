package com.cyvolor.distributionsystem.base;

/**
 * Presenter of an MVP screen; the view is attached while the screen exists.
 */
public abstract class BasePresenter<T extends BaseView> {
    protected T mView;

    public void attachView(T view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
