/*
 * Renders one row per SingleStatistics in a striped table: name, completed order count, volume,
 * work hours, amount and fuel. Empty or "0" string values are shown as "0.0", and work time is
 * formatted to two decimals. Companies flagged universal hide the volume and amount columns.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.SingleStatistics;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * 统计柱状图的lv适配器
 */
public class StatisticsAdapter extends BaseAdapter<SingleStatistics> {

    public StatisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SingleStatistics item) {
        // A null item returns before anything is written, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }

        // The background alternates by layout position: rows 0, 2 and 4 are white, and rows 1 and
        // 3 are gray.
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(CommonUtil.getColor(R.color.colorGray));
        }
        String volume = item.getCheckedVolume();
        double time = item.getCheckedWorkTime();
        String amount = item.getCheckedAmount();
        String fuel = item.getCheckedFuel();
        // Example: a volume of "" or "0" is shown as "0.0", while "12.5" passes through unchanged.
        // Only the exact string "0" is matched, so "0.00" is shown as it is.
        if (TextUtils.isEmpty(volume) || "0".equals(volume)) {
            volume = "0.0";
        }
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            amount = "0.0";
        }
        if (TextUtils.isEmpty(fuel) || "0".equals(fuel)) {
            fuel = "0.0";
        }
        // The signed-in user's company is read on every bind. Columns hidden here are never set
        // back to VISIBLE in this adapter.
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            holder.getView(R.id.tv_item_vehicle_statistics_concrete_volume).setVisibility(View.GONE);
            holder.getView(R.id.tv_item_vehicle_statistics_finish_amount).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_statistics_car_number, item.getName());
        holder.setText(R.id.tv_item_vehicle_statistics_finish_sum, String.valueOf(item.getCheckedOrders()));
        holder.setText(R.id.tv_item_vehicle_statistics_concrete_volume, volume);
        // String.format uses the device's default locale, so 3.456 becomes "3.46", or "3,46" in
        // locales that use a comma.
        holder.setText(R.id.tv_item_vehicle_statistics_work_hours, String.format("%.2f", time));
        holder.setText(R.id.tv_item_vehicle_statistics_finish_amount, amount);
        holder.setText(R.id.tv_item_vehicle_statistics_fuel, fuel);
    }
}
