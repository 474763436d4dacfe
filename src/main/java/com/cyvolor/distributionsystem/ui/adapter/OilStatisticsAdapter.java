/*
 * Binds one oil statistics detail item per row: the day, oil code, volume, unit price and total
 * fee are each written into their own text view.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.OilStatisticsDetailsRst;

import java.text.DecimalFormat;

public class OilStatisticsAdapter extends BaseQuickAdapter<OilStatisticsDetailsRst.ListBean, BaseViewHolder> {


    public OilStatisticsAdapter() {
        super(R.layout.item_oilstatistics_details);

    }

    @Override
    protected void convert(BaseViewHolder helper, OilStatisticsDetailsRst.ListBean item) {
        helper.setText(R.id.date, item.Day);
        helper.setText(R.id.tvGasolineOrderNumber, item.OilCode);
        // The pattern always keeps one integer digit and two decimals, so 3.456 shows as "3.46"
        // and 0.5 as "0.50".
        DecimalFormat decimalFormat1 = new DecimalFormat("###############0.00");
        helper.setText(R.id.tvGasolineVolume, decimalFormat1.format(item.Volume));
        // Price and total are printed with String.valueOf, without the two-decimal formatting that
        // volume gets.
        helper.setText(R.id.tv_price, String.valueOf(item.UnitPrice));
        helper.setText(R.id.sum, String.valueOf(item.TotalFee));
    }
}
