/*
 * Binds one expense detail row into five text views (time, expense type, payment type, money and
 * remark). Rows are striped by position like the summary adapter, white on even positions and
 * line_color on odd ones, and both branches set identical text.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiMingXiBean
import com.cyvolor.distributionsystem.utils.CommonUtil

class KaiZhiFenXiMingXiAdapter(layoutResId: Int) : BaseAdapter<KaiZhiFenXiMingXiBean.ListBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: KaiZhiFenXiMingXiBean.ListBean?) {
        when (helper!!.layoutPosition % 2) {
            0 -> {
                helper.setText(R.id.tv_riqi, item?.expenditureTime)
                // Despite its id, tv_moneys holds the expense type here, and the amount goes to
                // tv_san.
                helper.setText(R.id.tv_moneys, item?.expenditureType)
                helper.setText(R.id.tv_er, item?.paymentType)
                // Only money is converted with toString, so a null amount shows as "null", while
                // the null string fields are passed to setText as they are.
                helper.setText(R.id.tv_san, item?.money.toString())
                helper.setText(R.id.tv_wu, item?.remark)
                helper.setBackgroundColor(
                    R.id.ll_bgm, CommonUtil.getColor(
                        R.color.white
                    )
                )
            }
            else -> {
                helper.setText(R.id.tv_riqi, item?.expenditureTime)
                helper.setText(R.id.tv_moneys, item?.expenditureType)
                helper.setText(R.id.tv_er, item?.paymentType)
                helper.setText(R.id.tv_san, item?.money.toString())
                helper.setText(R.id.tv_wu, item?.remark)
                helper.setBackgroundColor(
                    R.id.ll_bgm, CommonUtil.getColor(
                        R.color.line_color
                    )
                )
            }
        }
    }

}
