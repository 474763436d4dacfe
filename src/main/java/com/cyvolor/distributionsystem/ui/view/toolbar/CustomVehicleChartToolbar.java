/*
 * A support Toolbar for a vehicle chart screen that inflates a left title, center title, text menu
 * and previous/next date arrows. Setters change text, color, visibility and compound drawables.
 * All five children click through onClick into a single optional OnCustomToolBarClickListener. The
 * toolbar holds no date of its own, so the host changes the shown date in the previous and next
 * callbacks.
 */
package com.cyvolor.distributionsystem.ui.view.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

/**
 * 车辆图表页面的头部，带有前后日期切换
 */
public class CustomVehicleChartToolbar extends Toolbar implements View.OnClickListener {


    /**
     * Toolbar的左边的文字title
     */
    private TextView mTvLeftTitle;
    /**
     * toolbar的中间文字Title
     */
    private TextView mTvCenterTitle;

    /**
     * Toolbar的右边的模块
     */
    private TextView mTvMenu;
    private ImageView mPreDate;
    private ImageView mNextDate;


    /**
     * CustomToolBarClickListener
     */
    private OnCustomToolBarClickListener mOnCustomToolBarClickListener;

    public CustomVehicleChartToolbar(Context context) {
        this(context, null);
    }



    public CustomVehicleChartToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVehicleChartToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with this as root, attaching the children directly to the toolbar before
        // initListener wires them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_vehicle_chart_toolbar, this);
        mTvLeftTitle =  view.findViewById(R.id.tv_left_title);
        mTvCenterTitle =  view.findViewById(R.id.tv_center_title);
        mTvMenu =  view.findViewById(R.id.tv_menu);
        mPreDate =  view.findViewById(R.id.iv_pre_date);
        mNextDate =  view.findViewById(R.id.iv_next_date);

        initListener();
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        mTvLeftTitle.setOnClickListener(this);
        mTvCenterTitle.setOnClickListener(this);
        mTvMenu.setOnClickListener(this);
        mPreDate.setOnClickListener(this);
        mNextDate.setOnClickListener(this);
    }


    public View getMenuView(){
        return mTvMenu;
    }

    public void setCenterTitle(String centerTitle){
        // Forced visible before the text is set, so a hidden title reappears.
        mTvCenterTitle.setVisibility(VISIBLE);
        mTvCenterTitle.setText(centerTitle);
    }
    public void setCenterTitleColor(int color){
        mTvCenterTitle.setTextColor(color);
    }

    public void setLeftTitleText(String leftTitle){
        mTvLeftTitle.setVisibility(VISIBLE);
        mTvLeftTitle.setText(leftTitle);
    }
    public void setLeftTitleColor(int color){
        mTvLeftTitle.setTextColor(color);
    }

    public void setLeftTitleDrawable(int drawableleft){
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableleft);
        // setCompoundDrawables needs bounds to draw, so they come from the drawable's minimum
        // size; it is placed on the left only.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTvLeftTitle.setCompoundDrawables(drawable,null,null,null);
    }

    public void setMenuText(String menuText){
        mTvMenu.setVisibility(VISIBLE);
        mTvMenu.setText(menuText);
    }
    public void setMenuTextColor(int color){
        mTvMenu.setTextColor(color);
    }
    public void setMenuDrawable(int menuDrawable){
        Drawable drawable = ContextCompat.getDrawable(getContext(), menuDrawable);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Right of the menu text; null for the other sides clears any drawables there.
        mTvMenu.setCompoundDrawables(null,null,drawable,null);
    }



    @Override
    public void onClick(View v) {
        // With no listener set every click, the date arrows included, is ignored.
        if(mOnCustomToolBarClickListener==null){
            return;
        }
        // Dispatch is by view id, so these cases must match the ids looked up in init.
        switch (v.getId()){
            case R.id.tv_menu:
                mOnCustomToolBarClickListener.onMenuClick();
                break;
            case R.id.tv_left_title:
                mOnCustomToolBarClickListener.onLeftTitleClick();
                break;
            case R.id.tv_center_title:
                mOnCustomToolBarClickListener.onCenterTitleClick();
                break;
            case R.id.iv_pre_date:
                mOnCustomToolBarClickListener.OnPreDataClick();
                break;
            case R.id.iv_next_date:
                mOnCustomToolBarClickListener.OnNextDataClick();
                break;

        }
    }




    public interface OnCustomToolBarClickListener{
        void onMenuClick();
        void onLeftTitleClick();
        void onCenterTitleClick();
        /**
         * Fired by the previous-date arrow; OnNextDataClick below is fired by the next-date arrow.
         */
        void OnPreDataClick();
        void OnNextDataClick();
    }



    public void setOnCustomToolBarClickListener(OnCustomToolBarClickListener onCustomToolBarClickListener) {
        this.mOnCustomToolBarClickListener=onCustomToolBarClickListener;
    }


}
