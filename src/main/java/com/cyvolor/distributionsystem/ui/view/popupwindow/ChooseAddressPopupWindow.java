/*
 * Shows a full-width popup, as tall as its content, that lists PoiInfo address results in a
 * RecyclerView with divider lines and passes row taps to one caller-supplied listener. The
 * constructor builds the list and adapter at once, so setDatas can be called right after
 * construction, and it returns this so showing can follow in the same chain. The adapter's click
 * callback is fixed at build time and reads mOnItemClickListener on each tap, so the listener can
 * be set or replaced before or after the data.
 */
package com.cyvolor.distributionsystem.ui.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.adapter.ChooseAddressAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.List;

public class ChooseAddressPopupWindow extends PopupWindow {

    private Context mContext;
    private ChooseAddressAdapter mAdapter;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ChooseAddressPopupWindow(Context context) {
        mContext = context;
        load();
    }

    private void load() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(CommonUtil.getDrawable(R.drawable.shape_rect_stroke_gray));
        // With a background drawable set, these two flags let a tap outside the popup or the back
        // key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(getRecyclerView());
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    public ChooseAddressPopupWindow setDatas(List<PoiInfo> datas) {
        mAdapter.setNewData(datas);
        return this;
    }

    private RecyclerView getRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        recyclerView.addItemDecoration(new LineDecoration.Builder(mContext).setBackground(CommonUtil.getColor(R.color.gray_vertical_line)).setWithoutLast(true).build());
        mAdapter = new ChooseAddressAdapter();
        recyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is created just above, because initListener registers its
        // callback on that adapter.
        initListener();
        return recyclerView;
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemCLick(adapter,view,position);
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemCLick(BaseQuickAdapter adapter, View view, int position);
    }

}
