/*
 * Abstract dialog that shows a title above a vertical RecyclerView list of T. The constructor
 * builds the whole view and asks the subclass for its adapter through getAdapter(). Because of
 * that, getAdapter runs inside the superclass constructor, before any subclass field initializers
 * or constructor body. Once super() returns, mAdapter is available to subclasses and to the
 * chained setters.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

import java.util.List;

public abstract class BaseListDialog<T> extends Dialog {
    private Context mContext;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    public BaseListDialog(Context context) {
        super(context);
        this.mContext = context;
        // Views and the adapter are created at construction time, so setTitle, setDatas and
        // setOnItemClickListener are usable right after new.
        load(context);
    }

    private void load(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.view_dialog_list, null);
        mTvTitle = root.findViewById(R.id.tv_title);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        setContentView(root);
        initRecyclerView();
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    public BaseListDialog<T> setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BaseListDialog<T> setDatas(List<T> datas) {
        // Replaces the adapter's whole data set with the given list.
        mAdapter.setNewData(datas);
        return this;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A subclass's getAdapter must not rely on its own fields, because they are not yet
        // assigned at this point.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public BaseListDialog<T> setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();
}
