/*
 * Binds each industry group row for the left list, showing the group's parentName and styling it
 * by its status flag.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.LeftIndustryBean

class Left_myAdapter : BaseQuickAdapter<LeftIndustryBean, BaseViewHolder>(R.layout.item_left_industry) {
    override fun convert(helper: BaseViewHolder?, item: LeftIndustryBean?) {
        // Both branches set the text and swap which of the two line views is visible, so a
        // recycled row never keeps the other state's styling; flag changes show only after the
        // activity notifies the adapter.
        if (item!!.status){
            helper!!.setText(R.id.tv_one,item.parentName)
            helper.getView<TextView>(R.id.tv_one).setTextColor(this.mContext.resources.getColor(R.color.first_dianji))
            helper.getView<View>(R.id.tv_line_huise).visibility = View.GONE
            helper.getView<View>(R.id.tv_line_lanse).visibility = View.VISIBLE
        }else{
            helper!!.setText(R.id.tv_one,item.parentName)
            helper.getView<TextView>(R.id.tv_one).setTextColor(this.mContext.resources.getColor(R.color.text_color))
            helper.getView<View>(R.id.tv_line_lanse).visibility = View.GONE
            helper.getView<View>(R.id.tv_line_huise).visibility = View.VISIBLE
        }
    }

}
