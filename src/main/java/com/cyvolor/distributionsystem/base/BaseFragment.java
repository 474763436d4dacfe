package com.cyvolor.distributionsystem.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolor.distributionsystem.MyApplication;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments, hosted by a BaseActivity. lazyLoad() runs when the fragment's view
 * is ready and it is visible to the user, and again each time a pager shows it.
 */
public abstract class BaseFragment extends RxFragment {
    public BaseActivity mActivity;
    protected MyApplication mApplication;
    private boolean mViewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
        mApplication = MyApplication.mApplication;
    }

    public MyApplication getApplication() {
        return MyApplication.mApplication;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewReady) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        super.onDestroyView();
    }

    /**
     * The fragment's view; throws if there is none (before onCreateView or after onDestroyView).
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * Loads the page's data once it is shown; nothing by default.
     */
    public void lazyLoad() {
    }
}
