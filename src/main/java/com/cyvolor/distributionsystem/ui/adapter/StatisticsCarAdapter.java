/*
 * Renders one striped row per StatisticsListBean: name, completed orders, actual volume, work
 * hours, total amount and rated volume. All the numbers arrive as doubles. Companies flagged
 * universal hide the volume, amount and square_volume columns.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.StatisticsCarBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * 司机，车辆统计 的 lv适配器
 */
public class StatisticsCarAdapter extends BaseAdapter<StatisticsCarBean.StatisticsListBean> {

    public StatisticsCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticsCarBean.StatisticsListBean item) {
        // A null item returns early, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        // Even layout positions get a white background and odd positions get gray, which stripes
        // the table.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(CommonUtil.getColor(R.color.colorGray));
        }

        double actualVolum = item.getCheckedVolume();// 实际方量
        double workTime = item.getCheckedWorkTime();//工作时长
        double totalMoney = item.getCheckedAmount(); // 额定总产值
        // This value is shown in the square_volume column below.
        double comMoney = item.getCheckedComVolume(); // 额定方量

        holder.setText(R.id.tv_statistics_car_number, item.getName());
        holder.setText(R.id.tv_item_vehicle_statistics_finish_sum, String.valueOf(item.getCheckedOrders()));
        // The company flag is read on every bind, and the columns hidden here are never made
        // visible again by this adapter.
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            holder.getView(R.id.tv_item_vehicle_statistics_concrete_volume).setVisibility(View.GONE);
            holder.getView(R.id.tv_item_vehicle_statistics_finish_amount).setVisibility(View.GONE);
            holder.getView(R.id.tv_item_vehicle_statistics_square_volume).setVisibility(View.GONE);
        }
        // Appending "" uses Double.toString, so 12 shows as "12.0", and values of 10^7 or more
        // switch to exponent form, such as "1.0E7".
        holder.setText(R.id.tv_item_vehicle_statistics_concrete_volume,  actualVolum + "");
        // Work time is formatted to two decimals, so 7.5 shows as "7.50".
        holder.setText(R.id.tv_item_vehicle_statistics_work_hours,String.format("%.2f", workTime) + "")  ;
        holder.setText(R.id.tv_item_vehicle_statistics_finish_amount, totalMoney + "");

        holder.setText(R.id.tv_item_vehicle_statistics_square_volume, comMoney + "");

    }


}
