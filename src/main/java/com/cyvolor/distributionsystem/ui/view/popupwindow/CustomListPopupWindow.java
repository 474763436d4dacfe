/*
 * Generic popup that sizes itself to its content and shows a list of T items through a TextAdapter
 * in a RecyclerView with divider lines. The list and adapter are built in the constructor, so
 * setDatas works at once. There is no click hook here, so callers reach the rows through
 * getAdapter.
 */
package com.cyvolor.distributionsystem.ui.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.adapter.TextAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.List;

public class CustomListPopupWindow<T> extends PopupWindow {

    /**
     * Created in getRecyclerView during construction, so it is never null once the constructor
     * returns.
     */
    private TextAdapter<T> mAdapter;
    private Context mContext;

    public CustomListPopupWindow(Context context) {
        mContext = context;
        load();
    }

    private void load() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.shape_rect_stroke_gray));
        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(getRecyclerView());
    }

    /**
     * Hands the list to the adapter, replacing any items shown before.
     */
    public void setDatas(List<T> datas) {
        mAdapter.setNewData(datas);
    }

    private RecyclerView getRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.addItemDecoration(new LineDecoration.Builder(mContext).setBackground(CommonUtil.getColor(R.color.gray_vertical_line)).setWithoutLast(true).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        mAdapter = new TextAdapter<>();
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * Returns the same adapter instance the list displays, so changes made through it appear in
     * the popup.
     */
    public TextAdapter getAdapter() {
        return mAdapter;
    }
}
