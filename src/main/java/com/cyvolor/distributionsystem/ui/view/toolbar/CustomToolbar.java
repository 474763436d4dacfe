/*
 * A RelativeLayout title bar inflated with a back icon, left title, center title, right little
 * title and text menu. Setters adjust the text, visibility and icons of those children. Clicks go
 * to three optional listeners: one for the menu and center title, one for back, one for the right
 * little title. The left title gets no click listener.
 */
package com.cyvolor.distributionsystem.ui.view.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class CustomToolbar extends RelativeLayout implements View.OnClickListener{

    private TextView mCenterTitle;
    private TextView mTvMenu;
    private ImageView mIvBack;
    private OnToolbarClickListener mOnToolbarClickListener;
    private OnToolbarBackClicklistener mOnToolbarBackClicklistener;
    private TextView mtvLeftTitle;
    private TextView mTvRightLittleTitle;
    private OnToolbarLittleTitleClickListener mOnToolbarLittleTitleClickListener;


    public CustomToolbar(Context context) {
        this(context, null);

    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load(context);
    }

    private void load(Context context) {
        // attachToRoot is true, so the inflated children live inside this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toolbar, this, true);
        mCenterTitle = view.findViewById(R.id.tv_toolbar_center_title);
        mtvLeftTitle = view.findViewById(R.id.tv_left_title);
        mTvMenu = view.findViewById(R.id.tv_menu);
        mIvBack = view.findViewById(R.id.iv_back);

        mTvRightLittleTitle = view.findViewById(R.id.tv_right_little_title);

        // Four children are clickable; mtvLeftTitle is display-only.
        mCenterTitle.setOnClickListener(this);
        mTvMenu.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvRightLittleTitle.setOnClickListener(this);
    }

    public void showBackButton(boolean show) {
        mIvBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftTitle(String s) {
        mtvLeftTitle.setText(s);
    }
    public void setRightTitle(String title){
        mTvRightLittleTitle.setText(title);
    }
    public void showCenterTitle(boolean show) {
        mCenterTitle.setVisibility(show ? VISIBLE : GONE);
    }
    public void showMenu(boolean show) {
        mTvMenu.setVisibility(show ? VISIBLE : GONE);
    }
    public View getMenuView(){
        return mTvMenu;
    }

    public void setCenterTitle(String title){
        // An empty string hides the title with INVISIBLE, keeping its space so neighbours do not
        // shift; null is not equal to "" and leaves it VISIBLE.
        mCenterTitle.setVisibility("".equals(title) ? View.INVISIBLE : View.VISIBLE);
        mCenterTitle.setText(title);
    }
    public void setLeftIcon(int resId){
        // Padding is zeroed before the image is set, so the image uses the back view's full
        // bounds.
        mIvBack.setPadding(0,0,0,0);
        mIvBack.setImageResource(resId);
    }



    public void showMenuIcon(boolean show) {
        // Only false acts, clearing the menu's drawables; true changes nothing.
        if (!show) {
            mTvMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setMenuIcon(int resId) {
        showMenuIcon(true);
        Drawable drawable = CommonUtil.getDrawable( resId);
        // Left of the menu text at intrinsic size; setMenuIconInRight below differs only in
        // placing it on the right.
        mTvMenu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
    public void setMenuIconInRight(int resId) {
        showMenuIcon(true);
        Drawable drawable = CommonUtil.getDrawable( resId);
        mTvMenu.setCompoundDrawablesWithIntrinsicBounds( null,null, drawable, null);
    }

    public void setMenuText(String menuText){
        mTvMenu.setText(menuText);
    }


    @Override
    public void onClick(View v) {
        // Each case checks its own listener, so setting one listener does not enable the callbacks
        // of the others.
        switch (v.getId()){
            case R.id.tv_menu:
                if (mOnToolbarClickListener!=null){
                    mOnToolbarClickListener.onMenuClick(v);
                }
                break;
            case R.id.iv_back:
                if (mOnToolbarBackClicklistener!=null){
                    mOnToolbarBackClicklistener.onBack(v);
                }
                break;

            case R.id.tv_toolbar_center_title:
                if (mOnToolbarClickListener!=null){
                    mOnToolbarClickListener.onCenterTitleClick(v);
                }
                break;
            case R.id.tv_right_little_title:
                if (mOnToolbarLittleTitleClickListener !=null){
                    mOnToolbarLittleTitleClickListener.onRightLittleTitleClick(v);
                }
                break;
        }
    }

    /**
     * Serves two children, the menu and the center title, each with its own callback.
     */
    public interface OnToolbarClickListener{
        void  onMenuClick(View view);
        void onCenterTitleClick(View view);
    }


    public void setOnToolbarBackClicklistener(OnToolbarBackClicklistener onToolbarBackClicklistener) {
        this.mOnToolbarBackClicklistener = onToolbarBackClicklistener;
    }

    public void setOnToolbarClickListener(OnToolbarClickListener onToolbarClickListener) {
        this.mOnToolbarClickListener = onToolbarClickListener;
    }

    public void setOnToolbarLittleTitleClickListener(OnToolbarLittleTitleClickListener onToolbarLittleTitleClickListener) {
        this.mOnToolbarLittleTitleClickListener = onToolbarLittleTitleClickListener;
    }

    public interface OnToolbarBackClicklistener{
        void  onBack(View view);
    }

    public interface OnToolbarLittleTitleClickListener{
        void onRightLittleTitleClick(View view);
    }
}
