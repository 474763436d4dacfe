/*
 * Binds each expense-category item from KaiZhiDengJiDataBean to a row, writing its name into
 * tv_libie; the row layout comes from the constructor argument.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean

/**开支登记之开支类别*/
class KaiZhiLibeAdapter(i: Int) : BaseQuickAdapter<KaiZhiDengJiDataBean.ExpenditureTypeListBean, BaseViewHolder>(i){
    override fun convert(helper: BaseViewHolder?, item: KaiZhiDengJiDataBean.ExpenditureTypeListBean?) {
        helper?.setText(R.id.tv_libie,item?.name)
    }
}
