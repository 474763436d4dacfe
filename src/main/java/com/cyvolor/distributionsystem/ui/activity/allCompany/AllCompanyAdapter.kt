/*
 * Fills each item_allcompany row with a company's name, contact person and contact phone; a null
 * item passes null to all three text views.
 */
package com.cyvolor.distributionsystem.ui.activity.allCompany

import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.bean.AllCompanyBean

class AllCompanyAdapter : BaseAdapter<AllCompanyBean>(R.layout.item_allcompany) {
    override fun convert(helper: BaseViewHolder?, item: AllCompanyBean?) {

        helper?.setText(R.id.tv_companyName,item?.name)  // 公司名称
        helper?.setText(R.id.tv_company_pesoner,item?.contactPerson)  //联系人
        helper?.setText(R.id.tv_contact_phones,item?.contactPhone)  //联系电话

    }
}
