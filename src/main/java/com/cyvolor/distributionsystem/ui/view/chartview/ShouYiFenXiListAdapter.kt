/*
 * Binds each revenue row's name and money, striping the row backgrounds by parity and underlining
 * the name, which the activity makes clickable.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean
import com.cyvolor.distributionsystem.utils.CommonUtil

class ShouYiFenXiListAdapter(layoutResId: Int) :
    BaseAdapter<KaiZhiFenXiBean.ListBean>(layoutResId) {
    /**
     * Both branches set every field, so a recycled view never keeps the other parity's colour.
     * Only the background differs: even layout positions (0, 2, …) get white and odd ones (1, 3,
     * …) get line_color.
     */
    override fun convert(helper: BaseViewHolder?, item: KaiZhiFenXiBean.ListBean?) {
        //判断当前的行数
         when(helper!!.layoutPosition.rem(2)){

            0 -> {
                helper.setText(R.id.tv_vehicleCodes, item?.name)
                // Money is shown with the 元 suffix, so 12.5 becomes "12.5元".
                helper.setText(R.id.tv_moneys, item?.money.toString()+"元")
                helper.setBackgroundColor(R.id.ll_bgm, CommonUtil.getColor(R.color.white))
                helper.setTextColor(R.id.tv_vehicleCodes, CommonUtil.getColor(R.color.login_click))
                val content = helper.getView<TextView>(R.id.tv_vehicleCodes)
                // Or-ing keeps the other paint flags alongside the underline.
                content.paint.flags = content.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
            else -> {
                helper.setText(R.id.tv_vehicleCodes, item?.name)
                helper.setText(R.id.tv_moneys, item?.money.toString()+"元")
                helper.setBackgroundColor(R.id.ll_bgm, CommonUtil.getColor(R.color.line_color))
                helper.setTextColor(R.id.tv_vehicleCodes, CommonUtil.getColor(R.color.login_click))
                val content = helper.getView<TextView>(R.id.tv_vehicleCodes)
                content.paint.flags = content.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }
}
