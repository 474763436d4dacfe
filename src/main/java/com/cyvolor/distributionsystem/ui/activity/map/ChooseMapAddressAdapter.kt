/*
 * Binds MapDataBean rows, showing title and address text with a check icon. The icon is visible on
 * row 0 when distance is 0, on any row whose distance is 2, and hidden otherwise, including for a
 * null item.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.MapDataBean

class ChooseMapAddressAdapter(layoutResId: Int) : BaseQuickAdapter<MapDataBean, BaseViewHolder>(layoutResId) {
    /**
     * Example: distance 0 on row 1 hides the check, while distance 2 on row 1 shows it.
     */
    override fun convert(helper: BaseViewHolder?, item: MapDataBean?) {

        if (helper?.layoutPosition ==0&& item?.distance==0) {
            helper.getView<ImageView>(R.id.iv_check).visibility=View.VISIBLE
        } else if (item?.distance ==2) {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.VISIBLE
        } else {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.GONE
        }

        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_detail_address, item?.adress)
    }

}
