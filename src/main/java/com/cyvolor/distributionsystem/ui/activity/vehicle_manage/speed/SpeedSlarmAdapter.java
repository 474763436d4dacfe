/*
 * Binds each SpeedSlarmBen to a row of the speeding record list and lets SpeedSlarm react to the
 * row's two buttons. convert fills in the vehicle code, alarm time, duration, top and lowest speed
 * and count, and alternates the background of tv_spee by layout position.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.SpeedSlarmBen;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class SpeedSlarmAdapter extends BaseQuickAdapter<SpeedSlarmBen, BaseViewHolder> {
    public static final String format = "HH:mm:ss";

    public SpeedSlarmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedSlarmBen item) {
        // Rows at positions 0, 2 and 4 get the chaosubaojing_item color, and rows 1 and 3 get
        // white. Both branches set the color because recycled holders keep whichever color was set
        // last.
        int position = helper.getLayoutPosition();

        if (position % 2 == 0) {//偶数设置交叉颜色
            helper.getView(R.id.tv_spee).setBackgroundColor(mContext.getResources().getColor(R.color.chaosubaojing_item));
            helper.setText(R.id.tv_VehicleCode, item.getVehicleCode());
            helper.setText(R.id.tv_baojingshijian, TimeUtils.getDateSubString(item.getGpsTime()));
            // The view tv_GpsTime receives the ContinuteTimeLong value, and tv_ContinuteTimeLong
            // receives the top speed.
            helper.setText(R.id.tv_GpsTime, String.valueOf(item.getContinuteTimeLong()));//超速时长
            helper.setText(R.id.tv_ContinuteTimeLong, String.valueOf(item.getTopSpeed()));//最高速
            helper.setText(R.id.tv_minSpeed, String.valueOf(item.getLowSpeed()));//最低速
            helper.setText(R.id.tv_count, String.valueOf(item.getContinuteCount()));//超速
        } else {//奇数设置默认颜色
            helper.getView(R.id.tv_spee).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_VehicleCode, item.getVehicleCode());
            helper.setText(R.id.tv_baojingshijian, TimeUtils.getDateSubString(item.getGpsTime()));
            helper.setText(R.id.tv_GpsTime, String.valueOf(item.getContinuteTimeLong()));//超速时长
            helper.setText(R.id.tv_ContinuteTimeLong, String.valueOf(item.getTopSpeed()));//最高速
            helper.setText(R.id.tv_minSpeed, String.valueOf(item.getLowSpeed()));//最低速
            helper.setText(R.id.tv_count, String.valueOf(item.getContinuteCount()));//超速
        }
        // Registers these views so their taps reach the OnItemChildClickListener that SpeedSlarm
        // sets; without this, the detail and track buttons would not reach that listener.
        helper.addOnClickListener(R.id.tv_detailedLook);
        helper.addOnClickListener(R.id.tv_TrajectoryLook);
    }
}
