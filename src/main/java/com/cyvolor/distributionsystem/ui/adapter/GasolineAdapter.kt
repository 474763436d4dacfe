/*
 * Renders a refuelling record row: vehicle and order codes, volume to two decimals, unit price and
 * total fee. The date is shown only when one exists and the current user's company role is the
 * vehicle role.
 */
package com.cyvolor.distributionsystem.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineBean
import java.text.DecimalFormat

class GasolineAdapter : BaseAdapter<GasolineBean.DataBean>(R.layout.item_gasoline) {
    override fun convert(helper: BaseViewHolder, item: GasolineBean.DataBean) {
        helper.setText(R.id.tvVehicleNumber, item.vehicleCode)
        helper.setText(R.id.tvGasolineOrderNumber, item.oilCode)
        // The pattern always keeps two decimals and at least one integer digit, for example 12.5
        // becomes 12.50 and 0.456 becomes 0.46.
        helper.setText(R.id.tvGasolineVolume,DecimalFormat("###############0.00").format(item.volume))
        helper.setText(R.id.price,item.unitPrice.toString())
        helper.setText(R.id.sum,item.totalFee.toString())
        val date = helper.getView<TextView>(R.id.tv_date)

        if (item.date.isNullOrEmpty()) {
            date.visibility = View.GONE
        } else {
            // With no company on the current user, binding ends early after a toast asking to
            // register a company, and the date view's visibility is left unchanged.
            val company = MyApplication.mApplication.myself.company
                    ?: return ToastUtils.show(MyApplication.mApplication.getString(R.string.plz_regist_company_first))

            // Every other role hides the date even when it is present.
            if (company.roleId != CustomEnum.Role.VEHICLE_PERSON) {
                date.visibility =View.GONE
            } else {
                date.visibility = View.VISIBLE
                helper.setText(R.id.tv_date, item.date.toString())
            }
            date.invalidate()
        }

    }

}
