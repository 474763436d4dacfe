/*
 * Binds expense registration entries into list rows, filling the time, expense type, vehicle code,
 * payment type and amount fields. Rows alternate background by position: even positions get white
 * and odd positions get line_color, while the text binding is the same in both branches.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.KaiZhidengjiListBean

class ExpenseRegAdapter(layout: Int) : BaseAdapter<KaiZhidengjiListBean>(layout) {
    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder?, item: KaiZhidengjiListBean?) {
        // The !! throws if the holder is null; the parity of layoutPosition picks the colour, so
        // positions 0, 1 and 2 come out white, line_color, white.
        val layoutPosition: Int = helper!!.layoutPosition
        // Even and odd rows get alternating background colors
        if (layoutPosition % 2 == 0) {
            helper.setText(R.id.tv_timeDate, item?.expenditureTime)
            helper.setText(R.id.tv_kaizhiType, item?.expenditureType)
            helper.setText(R.id.tv_vehicleCode, item?.vehicleCode)
            helper.setText(R.id.tv_zhifuType, item?.paymentType)
            // Because toString is called on a nullable value, a null item or null money shows the
            // literal text "null" rather than an empty field.
            helper.setText(R.id.tv_money, item?.money.toString())
            // The view with id ll_bgs is fetched as a LinearLayout, so the row layout must declare
            // it with that type for the cast to work.
            helper.getView<LinearLayout>(R.id.ll_bgs)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            helper.setText(R.id.tv_timeDate, item?.expenditureTime)
            helper.setText(R.id.tv_kaizhiType, item?.expenditureType)
            helper.setText(R.id.tv_vehicleCode, item?.vehicleCode)
            helper.setText(R.id.tv_zhifuType, item?.paymentType)
            helper.setText(R.id.tv_money, item?.money.toString())
            helper.getView<LinearLayout>(R.id.ll_bgs)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_color))
        }
    }

}
