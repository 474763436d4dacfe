/*
 * Binds each saved-address row. It fills the name, site address, employee name and creation time,
 * formatted by TimeUtils.getShortDateTime, into the item_address_library views.
 */
package com.cyvolor.distributionsystem.ui.dizhiku

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.AddLocationListBean
import com.cyvolor.distributionsystem.utils.TimeUtils

/**
 *@explain    : 地址收藏
 */
class AddressLibraryAdapter(layoutResId: Int) : BaseAdapter<AddLocationListBean>(layoutResId){
    /**
     * With a null item, each safe call yields null and that null is passed on. A null holder skips
     * all binding.
     */
    override fun convert(helper: BaseViewHolder?, item: AddLocationListBean?) {
        helper?.setText(R.id.tv_name, item?.name)
        helper?.setText(R.id.tvAddress, item?.siteAddress)
        helper?.setText(R.id.tvLocationName, item?.employeeName)
        helper?.setText(R.id.tv_createTime, TimeUtils.getShortDateTime(item?.creationTime))
    }

}
