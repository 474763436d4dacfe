/*
 * Fills each item_company_car_info row with the vehicle code and a status text taken from
 * gpsState.
 */
package com.cyvolor.distributionsystem.ui.activity.allCompany

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.CompanyCarInfoBean

class CompanyCarInfoAdapter: BaseAdapter<CompanyCarInfoBean>(R.layout.item_company_car_info) {
    override fun convert(helper: BaseViewHolder?, item: CompanyCarInfoBean?) {
        helper?.setText(R.id.tv_carCodes,item?.code)

        // gpsState 1 shows online, 0 offline; any other value clears the status text.
        if (item?.gpsState==1) {
            helper?.setText(R.id.tv_carStus,"在线")
        } else if (item?.gpsState==0) {
            helper?.setText(R.id.tv_carStus,"离线")
        } else {
            // Rows are recycled, so without this line a reused row would keep the previous
            // vehicle's status text.
            helper?.setText(R.id.tv_carStus,"")
        }

    }
}
