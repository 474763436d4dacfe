/*
 * Shows a three-column grid of ExperienceBean items with yes and no buttons, built in onCreate
 * from the list given to the constructor. Clicks on the buttons and on grid items are forwarded to
 * optional callbacks that are read at click time, so they may be set before or after show().
 * Neither button dismisses the dialog, and a touch outside does not close it, so the callbacks
 * have to close it themselves.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.ExperienceBean;
import com.cyvolor.distributionsystem.ui.activity.mine.ExperienceAdapter;

import java.util.List;

public class SelfDialog extends Dialog {
    private Context mContext;
    private TextView yes,no;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private String titleStr,messageStr,yesStr,noStr;
    private RecyclerView mRecyclerView;
    private List<ExperienceBean> mList;
    private ExperienceAdapter experienceAdapter;
    private onExperienceAdapter onExperienceAdapter;

    public void setOnclickAdapter(SelfDialog.onExperienceAdapter onclickAdapter) {
        this.onExperienceAdapter = onclickAdapter;
    }

    public interface onYesOnclickListener{
        public void onYesClick();
    }
    public interface onNoOnclickListener{
        public void onNoClick();
    }
    /**
     * A non-null label is stored in noStr, while null keeps the previous label. The listener field
     * is replaced in every case, including with null.
     */
    public void setNoOnclickListener(String str,onNoOnclickListener onNoOnclickListener){
        if(str != null){
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * Same rule as the no button: a null label keeps yesStr, and the listener is always replaced.
     */
    public void setYesOnclickListener(String str,onYesOnclickListener onYesOnclickListener){
        if(str != null){
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }
    /**
     * The list is only stored here and reaches the adapter in onCreate.
     */
    public SelfDialog(Context context, List<ExperienceBean> mList) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mList = mList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //填充对话框的布局
        setContentView(R.layout.free_exercise_sure_dialog_layout);
        //初始化控件
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, which attaches listeners to the views and to the
        // adapter that initView creates.
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here; closing is left to the callback.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        experienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onExperienceAdapter != null) {
                    onExperienceAdapter.onConlick(adapter,view,position);
                }
            }
        });
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // A fixed size tells RecyclerView that changes to the items do not resize the grid view
        // itself.
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);
        // The same list goes to the adapter's constructor and to setNewData.
        experienceAdapter = new ExperienceAdapter(R.layout.item_experience,mList);
        experienceAdapter.setNewData(mList);
        mRecyclerView.setAdapter(experienceAdapter);
    }
    private void initData() {

    }
    public interface onExperienceAdapter {
        public void onConlick(BaseQuickAdapter adapter, View view, int position);
    }

}
