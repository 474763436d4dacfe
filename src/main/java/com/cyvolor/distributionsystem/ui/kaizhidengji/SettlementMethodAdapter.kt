/*
 * Binds each payment-type item from KaiZhiDengJiDataBean to a row, putting its name in
 * tv_zhifufangshi; the layout resource is the constructor argument.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean

/**结算方式*/
class SettlementMethodAdapter(i: Int) : BaseQuickAdapter<KaiZhiDengJiDataBean.PaymentTypeListBean, BaseViewHolder>(i){
    override fun convert(helper: BaseViewHolder?, item: KaiZhiDengJiDataBean.PaymentTypeListBean?) {
        helper?.setText(R.id.tv_zhifufangshi,item?.name)
    }
}
