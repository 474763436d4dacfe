/*
 * Binds each expenditure entry to a list row by writing a label made of its name, amount and
 * share, and by coloring a swatch view from the row's layout position. BaseQuickAdapter inflates
 * the row layout and calls convert once for each row it shows.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OperatingLookBean;

/**
 * 文件名:   com.cyvolor.distributionsystem.ui.view.chartview.KaiZhiFenXiAdapter
 * 说       明:  开支列表适配器
 * 项       目:   DistributionSystem
 */

public class KaiZhiFenXiAdapter extends BaseQuickAdapter<OperatingLookBean.ExpenditureListBean, BaseViewHolder> {

    /**
     * The row layout passed here must contain tv_pie_internal_number and tv_statusColors, because
     * convert looks both up on every row.
     */
    public KaiZhiFenXiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatingLookBean.ExpenditureListBean item) {
        // For example, name "Fuel", money 120 and percent "30%" give "Fuel 120 占 30%"; because of
        // string concatenation, a null field shows as "null".
        helper.setText(R.id.tv_pie_internal_number, item.getName() + " " + item.getMoney() + " 占 " + item.getPercent());
        // The color follows the row's layout position, not the item, so it stays matched to the
        // chart slices only while rows keep the same order as the data.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.onecar));
        } else if (helper.getLayoutPosition() == 1) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.twocar));
        } else if (helper.getLayoutPosition() == 2) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.thress));
        } else if (helper.getLayoutPosition() == 3) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.frwire));
        } else if (helper.getLayoutPosition() == 4) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.frtes));
        } else if (helper.getLayoutPosition() == 5) {
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, R.color.wu));
        } else {
            // Rows from position 6 onward get a transparent swatch, so only the first six entries
            // show a color.
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, android.R.color.transparent));
        }

    }
}
