/*
 * Binds each SpeedingAlarmDetailsBean to a detail row that shows its GPS time as formatted by
 * TimeUtils.getDateTime, its speed and its address.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.SpeedingAlarmDetailsBean;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class SpeedingAlarmDetailsAdapter extends BaseQuickAdapter<SpeedingAlarmDetailsBean,BaseViewHolder> {
    public SpeedingAlarmDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedingAlarmDetailsBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // Even positions such as 0 and 2 get the chaosubaojing_item background, and odd positions
        // get a transparent one. Each branch sets the background, so a recycled row does not keep
        // the other color. The speed text is red in both branches.
        if (layoutPosition%2==0){
            ((TextView)(helper.getView(R.id.tv_speed))).setTextColor(mContext.getResources().getColor(R.color.btn_red));
            helper.getView(R.id.ll_dets).setBackgroundColor(mContext.getResources().getColor(R.color.chaosubaojing_item));
            helper.setText(R.id.tv_time, TimeUtils.getDateTime(item.getGpsTime()));
            helper.setText(R.id.tv_speed, String.valueOf(item.getSpeed()));
            helper.setText(R.id.tv_address, String.valueOf(item.getAddress()));
        }else {
            ((TextView)(helper.getView(R.id.tv_speed))).setTextColor(mContext.getResources().getColor(R.color.btn_red));
            helper.getView(R.id.ll_dets).setBackgroundColor(Color.TRANSPARENT);
            helper.setText(R.id.tv_time, TimeUtils.getDateTime(item.getGpsTime()));
            helper.setText(R.id.tv_speed, String.valueOf(item.getSpeed()));
            helper.setText(R.id.tv_address, String.valueOf(item.getAddress()));
        }


    }
}
