/*
 * Presents a title-less dialog holding its own title text and a single-column list of
 * PopupWindowContent rows; it closes on an outside tap. The constructor builds the view and
 * adapter, so callers can then fill it with setTitle and setDatas. They react to taps through
 * setOnItemClickListener or the adapter returned by getAdapter.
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
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.PopupWindowContent;
import com.cyvolor.distributionsystem.ui.adapter.PopupWindowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog{

    private Context mContext;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private PopupWindowAdapter mAdapter;

    public ListDialog(Context context) {
        super(context);
        this.mContext = context;
        load(context);
    }

    private void load(Context context) {
        // Has to run before setContentView, which the framework enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_list, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.dialog_listRecyclerView);

        setContentView(view);
        initRecyclerView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * This String overload writes the layout's title TextView. A call with a CharSequence that is
     * not a String resolves to Dialog.setTitle instead, which targets the window title that load
     * removed.
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void setDatas(List<PopupWindowContent> datas){
        mAdapter.setNewData(datas);
    }

    /**
     * Wraps each string in a PopupWindowContent, keeps array order and replaces the list. An empty
     * array clears the list, and a null array throws NullPointerException in the loop.
     */
    public void setDatas(String[] datas){
        List<PopupWindowContent> newDatas = new ArrayList<>();
        for (String newData : datas) {
            newDatas.add(new PopupWindowContent(newData));
        }
        mAdapter.setNewData(newDatas);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PopupWindowAdapter(R.layout.item_list_dialog);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener){
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public PopupWindowAdapter getAdapter() {
        return mAdapter;
    }
}
