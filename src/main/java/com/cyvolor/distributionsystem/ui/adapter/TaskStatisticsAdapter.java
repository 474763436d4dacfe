/*
 * Renders one striped row per day from MyTaskStatisticsBean. Every row shows the date, work hours
 * and actual volume, and commission volume and amount are added only when the company is not
 * flagged universal.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.task.MyTaskStatisticsBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class TaskStatisticsAdapter extends BaseAdapter<MyTaskStatisticsBean.EachDaysBean> {

    public TaskStatisticsAdapter(Context context) {
        super(R.layout.item_task_statistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskStatisticsBean.EachDaysBean item) {
        // A null day item returns before any text is set.
        if (item == null) {
            return;
        }

        // Even layout positions get white and odd positions get gray.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.WHITE);
        } else {
            helper.itemView.setBackgroundColor(CommonUtil.getColor(R.color.colorGray));
        }

        // For universal companies, tv_item_com_volume and tv_item_amount are not written at all.
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            helper.setText(R.id.tv_date, String.valueOf(item.getDay()))
                    .setText(R.id.tv_item_work_hours, item.getWorkTime() + "")
                    .setText(R.id.tv_item_volume, item.getActualVolume() + "");
        } else {
            helper.setText(R.id.tv_date, String.valueOf(item.getDay()))
                    .setText(R.id.tv_item_work_hours, item.getWorkTime() + "")
                    .setText(R.id.tv_item_volume, item.getActualVolume() + "")
                    .setText(R.id.tv_item_com_volume, item.getCommissionVolume() + "")
                    .setText(R.id.tv_item_amount, item.getAmount() + "");
        }
    }
}
