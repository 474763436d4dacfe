/*
 * Binds a fragment to an MVP presenter for the fragment's whole life: the presenter is made on the
 * first view creation, survives later view rebuilds, and is detached in onDestroy.
 */
package com.cyvolor.distributionsystem.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment of an MVP screen: inflates getLayoutResId(), creates the presenter and attaches itself
 * as its view, then runs initView() and initData() once the view exists.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {
    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Made only once per instance, so a view rebuilt after onDestroyView keeps the same
        // presenter and whatever state it holds.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            // The fragment itself must implement V; the cast is not checked against V.
            mPresenter.attachView((V) this);
        }
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, so there is nothing to detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initData() {
    }
}
