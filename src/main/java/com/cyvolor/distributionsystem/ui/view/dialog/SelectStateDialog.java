/*
 * Shows a centered list of order states and reports the one the user taps. Labels in stateStr and
 * codes in state are paired by index into OrderBean rows when the dialog is first created, so
 * every setter here must be called before show(). The first pair is left out when
 * showNoAssignState is false. The window size is also fixed at creation, either from the display
 * size or from an explicit height. A tap passes the chosen row to the listener, if one is set, and
 * then dismisses.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OrderBean;
import com.cyvolor.distributionsystem.ui.adapter.SelectStateDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择订单状态的对话框
 */
public class SelectStateDialog extends Dialog {

    private final Context mContext;
    /**
     * Parallel to state: the label at index i goes with the code at index i, and the last pair has
     * an empty code.
     */
    private String[] stateStr = new String[]{"未指派", "已指派", "已接受", "执行中", "已完成", "全部状态"};
    private String[] state = new String[]{"0", "1", "2", "3", "4", ""};
    private SelectStateDialogAdapter mAdapter;
    private SelectStateDialogListener mSelectStateDialogListener;
    private List<OrderBean> stateList = new ArrayList<>();
    public boolean showNoAssignState = true;

    public SelectStateDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SelectStateDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SelectStateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Replaces only the labels, which must still line up with the codes. There must be at least as
     * many labels as codes, since setRecyclerView indexes stateStr up to the length of state.
     */
    public SelectStateDialog(Context context, String[] stateStr) {
        super(context);
        mContext = context;
        this.stateStr = stateStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * 显示未指派状态，默认显示
     */
    public SelectStateDialog setShowNoAssignState(boolean showNoAssignState) {
        this.showNoAssignState = showNoAssignState;
        return this;
    }

    public SelectStateDialog setStateStr(String[] statusStr) {
        this.stateStr = statusStr;
        return this;
    }

    public SelectStateDialog setState(String[] status) {
        this.state = status;
        return this;
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_select_state);
        TextView title = findViewById(R.id.tv_dialog_select_state_title);
        RecyclerView recyclerView = findViewById(R.id.rv_dialog_select_state_recycle);
        Window dialogWindow = this.getWindow();
        // The context must be an Activity, since it is cast here to get the window manager.
        WindowManager m = ((Activity)mContext).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);  //设置弹出位置
        Display d = m.getDefaultDisplay();
        // Example on a 1080 x 1920 display: the width is 972. The height is 960 with the first
        // state shown or 864 without it, unless setDialogWindowHeight gave a nonzero pixel height.
        p.width = (int) (d.getWidth() * .9);  //设置对话框的宽度为屏幕宽度的90%
        double height = showNoAssignState ? .5 : .45;//默认高度
        p.height = mHeight == 0 ? (int) (d.getHeight() * height) : mHeight;  //未设置高度时按屏幕高度的比例计算
        dialogWindow.setAttributes(p);
        setRecyclerView(recyclerView);
    }

    /**
     * Zero means no explicit height. It is read only in init, so it must be set before the dialog
     * is created.
     */
    private int mHeight;

    public SelectStateDialog setDialogWindowHeight(int height) {
        mHeight = height;
        return this;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        mAdapter = new SelectStateDialogAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        for (int i = 0; i < state.length; i++) {
            // Index 0 is skipped when showNoAssignState is false, which shifts adapter positions
            // down by one. The click handler reads rows from the adapter's own data, so it still
            // returns the matching bean.
            if (i != 0 || showNoAssignState){//如果不显示未指派状态，则不添加该状态
                stateList.add(new OrderBean(stateStr[i], state[i]));
            }
        }
        mAdapter.setNewData(stateList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSelectStateDialogListener != null) {
                    mSelectStateDialogListener.selectState((OrderBean) mAdapter.getData().get(position));
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setOnSelectStateDialogListener(SelectStateDialogListener selectStateDialogListener) {
        mSelectStateDialogListener = selectStateDialogListener;
    }

    public interface SelectStateDialogListener {
        void selectState(OrderBean bean);
    }
}
