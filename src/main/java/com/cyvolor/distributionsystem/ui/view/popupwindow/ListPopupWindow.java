/*
 * Popup sized to its content that lists PopupWindowContent entries through a PopupWindowAdapter in
 * a RecyclerView, without the divider decoration the other list popups add. Construction builds
 * the list and adapter first, so setDatas and getAdapter can be used immediately. Any click
 * handling comes from what callers set on the returned adapter.
 */
package com.cyvolor.distributionsystem.ui.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.PopupWindowContent;
import com.cyvolor.distributionsystem.ui.adapter.PopupWindowAdapter;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.List;

public class ListPopupWindow extends PopupWindow {


    private PopupWindowAdapter mAdapter;
    private Context mContext;

    public ListPopupWindow(Context context) {
        mContext = context;
        load();
    }

    private void load() {
        // Wraps content in both directions, unlike the full-width address popup.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.shape_rect_stroke_gray));
        // With a background drawable set, these two flags let a tap outside the popup or the back
        // key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(getRecyclerView());
    }

    public void setDatas(List<PopupWindowContent> datas) {
        // Replaces the adapter's data with this list.
        mAdapter.setNewData(datas);
    }

    private RecyclerView getRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        mAdapter = new PopupWindowAdapter();
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * Returns the adapter created during construction, never null.
     */
    public PopupWindowAdapter getAdapter(){
        return mAdapter;
    }
}
