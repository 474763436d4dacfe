/*
 * Binds each industry item for the right list, showing its name and styling it by its stateColor
 * flag.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.LeftIndustryBean

class Rigth_myAdapter : BaseQuickAdapter<LeftIndustryBean.IndustryBean, BaseViewHolder>(R.layout.item_rigth_industry) {
    
    override fun convert(helper: BaseViewHolder?, item: LeftIndustryBean.IndustryBean?) {
        
        // A highlighted item gets the huise_radius4 background with white text, and any other gets
        // huise_radius3 with colorH2; both branches set the background and color, so recycled rows
        // never carry the old look.
        if (item!!.stateColor){
            helper!!.setText(R.id.tv_two,item.name)
            helper.getView<TextView>(R.id.tv_two).background = mContext.resources.getDrawable(R.drawable.huise_radius4)
            helper.getView<TextView>(R.id.tv_two).setTextColor(mContext.resources.getColor(R.color.white))
        }else{
            helper!!.setText(R.id.tv_two,item.name)
            helper.getView<TextView>(R.id.tv_two).background = mContext.resources.getDrawable(R.drawable.huise_radius3)
            helper.getView<TextView>(R.id.tv_two).setTextColor(mContext.resources.getColor(R.color.colorH2))
        }
    }
    
}
