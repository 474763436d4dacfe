/*
 * A support Toolbar that inflates its own layout with a left title, a center title, a swappable
 * center container, a text menu and a small icon menu. Setters change the text, color, visibility
 * and compound drawables of those children. The center container can hold any caller-supplied view
 * and later be reverted to the center TextView kept in a map. Clicks on the four fixed children
 * pass through onClick to one optional OnCustomToolBarClickListener.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

import java.util.HashMap;

public class CustomCommonToolbar extends Toolbar implements View.OnClickListener {


    /**
     * 旧的中间titleTextView
     */
    public static final String OLD_CENTER_TITLE="text_view";

    /**
     * Toolbar的左边的文字title
     */
    private TextView mTvLeftTitle;
    /**
     * toolbar的中间文字Title
     */
    private TextView mTvCenterTitle;
    /**
     * Toolbar的中间放自定义view的FrameLayout
     */
    private FrameLayout mCenterView;
    /**
     * Toolbar的右边的模块
     */
    private TextView mTvMenu;
    /**
     * ToolbarLittleMenu按钮
     */
    private ImageView mIvLittleMenu;

    /**
     * CustomToolBarClickListener
     */
    private OnCustomToolBarClickListener mOnCustomToolBarClickListener;

    /**
     * Constructor context, used only by the little-menu drawable setters.
     */
    private Context context;

    public CustomCommonToolbar(Context context) {
        this(context, null);
    }

    public CustomCommonToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCommonToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views directly into the toolbar, so
        // the lookups below search that whole tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_common_toolbar, this);
        mTvLeftTitle = view.findViewById(R.id.tv_left_title);
        mTvCenterTitle = view.findViewById(R.id.tv_center_title);
        mCenterView = view.findViewById(R.id.flt_center_view);
        mTvMenu = view.findViewById(R.id.tv_menu);
        mIvLittleMenu= view.findViewById(R.id.iv_little_menu);

        // Wired only after every lookup, since initListener dereferences all four fields.
        initListener();

        // mMap is already non-null here because field initializers run before the constructor
        // body, even though it is declared at the end of the class.
        mMap.put(OLD_CENTER_TITLE, mTvCenterTitle);

    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        mTvLeftTitle.setOnClickListener(this);
        mTvCenterTitle.setOnClickListener(this);
        mTvMenu.setOnClickListener(this);
        mIvLittleMenu.setOnClickListener(this);
    }

    public View getCenterView() {
        View view = mCenterView.getChildAt(0);
        // With no custom child the FrameLayout itself is returned, so callers always get a
        // non-null view.
        return view != null ? view : mCenterView;
    }
    public void setCenterView(View view) {
        // Previous content is removed first, so the container holds exactly one child after the
        // call.
        mCenterView.removeAllViews();
        mCenterView.addView(view);
    }
    public void setCenterView(View view, FrameLayout.LayoutParams params) {
        mCenterView.removeAllViews();
        mCenterView.addView(view,params);
    }

    /**
     * 恢复到原始的Textiew状态
     * @param title
     */
    public void revertCenterViewToTextView(String title){
        mCenterView.removeAllViews();
        // Re-adds the TextView saved in init; Android's addView requires that view to have no
        // parent at this moment.
        mCenterView.addView(mMap.get(OLD_CENTER_TITLE));
        mTvCenterTitle.setText(title);
    }

    public View getMenuView() {
        return mTvMenu;
    }

    public void setCenterTitle(String centerTitle) {
        // Forced visible before the text is set, so a hidden title reappears.
        mTvCenterTitle.setVisibility(VISIBLE);
        mTvCenterTitle.setText(centerTitle);
    }

    public void setCenterTitleColor(int color) {
        mTvCenterTitle.setTextColor(color);
    }

    public void setLeftTitleText(String leftTitle) {
        mTvLeftTitle.setVisibility(VISIBLE);
        mTvLeftTitle.setText(leftTitle);
    }

    public void setLeftTitleColor(int color) {
        mTvLeftTitle.setTextColor(color);
    }

    public void setLeftTitleDrawable(int leftTitleDrawable) {
        Drawable drawable =  ContextCompat.getDrawable(getContext(),leftTitleDrawable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds come from
        // its minimum size; it is placed on the left only.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLeftTitle.setCompoundDrawables(drawable, null, null, null);
    }

    public void setMenuText(String menuText) {
        mTvMenu.setVisibility(VISIBLE);
        mTvMenu.setText(menuText);
    }

    public void setMenuTextColor(int color) {
        mTvMenu.setTextColor(color);
    }

    public void setMenuDrawable(int menuDrawable) {
        Drawable drawable =  ContextCompat.getDrawable(getContext(),menuDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Placed right of the menu text; the other three sides are passed null and so cleared.
        mTvMenu.setCompoundDrawables(null, null, drawable, null);
    }

    public void setLittleMenuRes(int littlemenu1) {
        mIvLittleMenu.setImageDrawable(context.getResources().getDrawable(littlemenu1));
    }

    public void setLittleMenuShow(boolean show){
        mIvLittleMenu.setVisibility(show? View.VISIBLE:View.GONE);
    }

    public void setLittleMenuSelected(boolean isSelected){
        // Swaps between the selected and normal tip icons without changing visibility, which
        // setLittleMenuShow controls.
        mIvLittleMenu.setImageDrawable(isSelected?context.getResources().getDrawable(R.drawable.ic_menu_tip_select):context.getResources().getDrawable(R.drawable.ic_menu_tip_normal));
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored.
        if (mOnCustomToolBarClickListener == null) {
            return;
        }
        // Dispatch is by view id, so these cases must match the ids in the inflated layout; other
        // ids produce no callback.
        switch (v.getId()) {
            case R.id.tv_menu:
                mOnCustomToolBarClickListener.onMenuClick();
                break;
            case R.id.tv_left_title:
                mOnCustomToolBarClickListener.onLeftTitleClick();
                break;
            case R.id.tv_center_title:
                mOnCustomToolBarClickListener.onCenterTitleClick();
                break;
            case R.id.iv_little_menu:
                mOnCustomToolBarClickListener.onLittleMenuClick();
                break;

        }
    }

    public interface OnCustomToolBarClickListener {
        void onMenuClick();

        void onLittleMenuClick();

        void onLeftTitleClick();

        void onCenterTitleClick();
    }

    public void setMenuSelected(boolean isSelected) {
        // Goes through setMenuDrawable, so the selection icon replaces whatever right drawable the
        // menu had.
        setMenuDrawable(isSelected?R.drawable.ic_home_more_option_select:R.drawable.ic_home_more_option_normal);
    }

    public void setOnCustomToolBarClickListener(OnCustomToolBarClickListener onCustomToolBarClickListener) {
        this.mOnCustomToolBarClickListener = onCustomToolBarClickListener;
    }

    /**
     * No-op adapter so callers can override only the callbacks they need.
     */
    public static class OnSimpleCustomToolBarClickListener implements OnCustomToolBarClickListener {

        @Override
        public void onMenuClick() {

        }

        @Override
        public void onLittleMenuClick() {

        }

        @Override
        public void onLeftTitleClick() {

        }

        @Override
        public void onCenterTitleClick() {

        }

    }

    /**
     * Only OLD_CENTER_TITLE is stored, pointing at the original center TextView for
     * revertCenterViewToTextView.
     */
    private HashMap<String,View> mMap=new HashMap<>();

}
