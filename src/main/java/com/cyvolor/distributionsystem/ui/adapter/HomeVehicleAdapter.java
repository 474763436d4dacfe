/*
 * Shows home-screen vehicles as outlined text chips holding each vehicle's code, with the outline
 * and text colour chosen by the vehicle's state.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.car_management.HomeVehicleBean;
import com.cyvolor.distributionsystem.ui.view.ShapeTextView;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * description：首页车辆 适配器类
 */

public class HomeVehicleAdapter extends BaseAdapter<HomeVehicleBean> {

    public HomeVehicleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVehicleBean item) {
        helper.setText(R.id.shape_view, item.getCode());
        // The chip is a ShapeTextView, so its stroke and its text can be set to the same shade.
        ShapeTextView mShapeTextView = helper.getView(R.id.shape_view);
        // State 0 uses red, 1 the theme colour and 2 yellow; any other state sets no colour in
        // this method.
        switch (item.getState()) {
            case 0:
                int mRed = CommonUtil.getColor(R.color.order_state_red);
                mShapeTextView.setStrokeColor(mRed);
                mShapeTextView.setTextColor(mRed);
                break;
            case 1:
                int mTheme = CommonUtil.getColor(R.color.theme_color);
                mShapeTextView.setStrokeColor(mTheme);
                mShapeTextView.setTextColor(mTheme);
                break;
            case 2:
                int mYellow = CommonUtil.getColor(R.color.order_state_yellow);
                mShapeTextView.setStrokeColor(mYellow);
                mShapeTextView.setTextColor(mYellow);
                break;
        }
    }

    /**
     * Overrides the base adapter's empty-view hook with a body that does nothing.
     */
    @Override
    protected void initEmptyView() {

    }
}
