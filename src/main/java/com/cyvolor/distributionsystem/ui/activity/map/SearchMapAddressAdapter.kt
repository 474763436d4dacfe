/*
 * Binds AMap PoiItem rows for the search screen, showing the POI title, an optional joined address
 * line and a check icon. The check appears on row 0 when distance is 0, or on any row with
 * distance 2. Since the search screen sets every distance to 0, only the first row shows it there.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R

class SearchMapAddressAdapter(layoutResId: Int) : BaseQuickAdapter<PoiItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: PoiItem?) {

        // A null helper or item fails this test and drops to the later branches, which keep the
        // icon hidden.
        if (helper?.layoutPosition ==0&& item?.distance==0) {
            helper.getView<ImageView>(R.id.iv_check).visibility=View.VISIBLE
        } else if (item?.distance ==2) {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.VISIBLE
        } else {
            helper?.getView<ImageView>(R.id.iv_check)?.visibility=View.GONE
        }

        // Sets the title text before deciding whether the detail line is shown.
        helper?.setText(R.id.tv_title, item?.title)
        val view = helper?.getView<TextView>(R.id.tv_detail_address)
        // The detail line shows only when cityName, adName and snippet are all non-empty; it joins city,
        // area and snippet with no separator, so "X", "Y", "Z" gives "XYZ".
        if (TextUtils.isEmpty(item?.cityName) || TextUtils.isEmpty(item?.adName)
                || TextUtils.isEmpty(item?.snippet)) {
            // Hides the line instead of leaving stale text from a recycled row visible.
            view?.visibility = (View.GONE)
        } else {
            view?.visibility = (View.VISIBLE)
            helper?.setText(R.id.tv_detail_address, item?.cityName + item?.adName + item?.snippet)
        }

    }

}
