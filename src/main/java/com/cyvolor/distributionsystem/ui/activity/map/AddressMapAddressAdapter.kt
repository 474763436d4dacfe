/*
 * Binds AddLocationListBean rows for a BaseQuickAdapter list, showing name, creation time,
 * employee name and site address, plus a check icon. The icon follows the item's id when that id
 * is 1 or 0; any other id, or a null item, falls back to showing it on the first row only.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.AddLocationListBean

class AddressMapAddressAdapter(layoutResId: Int) : BaseQuickAdapter<AddLocationListBean, BaseViewHolder>(layoutResId) {
    /**
     * Example: id 1 anywhere shows the check, id 0 at row 0 hides it, and id 7 shows it at row 0
     * but not at row 3.
     */
    override fun convert(helper: BaseViewHolder?, item: AddLocationListBean?) {

        if (item?.id ==1) {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.VISIBLE
        } else if (item?.id ==0) {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.GONE
        } else if (helper?.layoutPosition ==0) {
            helper.getView<ImageView>(R.id.iv_check).visibility=View.VISIBLE
        } else {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.GONE
        }

        helper?.setText(R.id.tv_name, item?.name)
        helper?.setText(R.id.tv_createTime, item?.creationTime)
        helper?.setText(R.id.tvLocationName, item?.employeeName)
        helper?.setText(R.id.tvAddress, item?.siteAddress)
    }

}
