/*
 * Binds a map search result to a list row. It shows the name, hides or fills the detail address,
 * and shows the check icon only for the checked item. Taps on the row container are reported
 * through the adapter's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.map.BaiduMapResult

class ChooseMapAddressAdapter(layoutResId: Int) : BaseQuickAdapter<BaiduMapResult, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: BaiduMapResult?) {
        helper?.setText(R.id.tv_address, item?.name)
        // Only an exactly empty address hides the detail line; a null address is not equal to the
        // empty string, so it takes the visible branch.
        if (item?.address == "") {
            helper!!.setGone(R.id.tv_detail_address, false)
        } else {
            helper!!.setVisible(R.id.tv_detail_address, true)
            helper.setText(R.id.tv_detail_address, item?.address)
        }
        helper.addOnClickListener(R.id.cl_content)
        if (item!!.check) {
            helper.setVisible(R.id.iv_check, true)
        } else {
            helper.setGone(R.id.iv_check, false)
        }
        helper.setChecked(R.id.iv_check, item.check)
    }


}
