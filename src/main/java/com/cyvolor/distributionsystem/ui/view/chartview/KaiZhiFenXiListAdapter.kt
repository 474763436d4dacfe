/*
 * Binds each expense-total row, showing the vehicle name in link-coloured underlined text and the
 * money with a 元 suffix. The row background alternates by position to stripe the list, and the two
 * branches differ only in that background colour.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean
import com.cyvolor.distributionsystem.utils.CommonUtil

class KaiZhiFenXiListAdapter(layoutResId: Int) : BaseAdapter<KaiZhiFenXiBean.ListBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: KaiZhiFenXiBean.ListBean?) {
        // The remainder picks the stripe: positions 0, 2 and 4 get white, and positions 1, 3 and 5
        // get line_color.
        when (helper!!.layoutPosition % 2) {
            0 -> {
                helper.setText(R.id.tv_vehicleCodes, item?.name)
                // A null money renders as "null元", since toString on a null value returns "null".
                helper.setText(R.id.tv_moneys, item?.money.toString() + "元")
                helper.setBackgroundColor(
                    R.id.ll_bgm, CommonUtil.getColor(
                        R.color.white
                    )
                )
                helper.setTextColor(
                    R.id.tv_vehicleCodes, CommonUtil.getColor(R.color.login_click)
                )
                // The underline is applied in both branches, so a recycled view stays underlined
                // whichever stripe it is rebound to.
                val paint: Paint = helper.getView<TextView>(R.id.tv_vehicleCodes).getPaint()
                // Or-ing keeps the other paint flags alongside the underline.
                paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
            else -> {
                helper.setText(R.id.tv_vehicleCodes, item?.name)
                helper.setText(R.id.tv_moneys, item?.money.toString() + "元")
                helper.setBackgroundColor(
                    R.id.ll_bgm, CommonUtil.getColor(
                        R.color.line_color
                    )
                )
                helper.setTextColor(
                    R.id.tv_vehicleCodes, CommonUtil.getColor(R.color.login_click)
                )
                val paint: Paint = helper.getView<TextView>(R.id.tv_vehicleCodes).getPaint()
                paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

}
