/*
 * Binds rows of the profit list. Each row shows text made of name, money and percent, plus a
 * swatch whose color is chosen by the row's layout position rather than by the item, so the colors
 * follow list order.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OperatingLookBean;

public class ShouYIFenXiAdapter extends BaseQuickAdapter<OperatingLookBean.ProfitListBean, BaseViewHolder> {

    public ShouYIFenXiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatingLookBean.ProfitListBean item) {
        // For example, name "Fuel", money 120 and percent "25%" give "Fuel 120 占 25%".
        helper.setText(R.id.tv_pie_internal_number, item.getName()+" "+String.valueOf(item.getMoney())+" 占 "+item.getPercent());
        // Only positions 0 to 5 get a color. Later rows are cleared to transparent.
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
            // RecyclerView reuses holders, so without this a reused row would keep the swatch
            // color of its earlier position.
            helper.setBackgroundColor(R.id.tv_statusColors, ContextCompat.getColor(mContext, android.R.color.transparent));
        }
    }
}
