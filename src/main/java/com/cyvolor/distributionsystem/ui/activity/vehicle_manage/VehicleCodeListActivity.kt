/*
 * Lets the user pick one vehicle from the company's vehicle list and hands it back to the screen
 * that opened it. initData fetches the list with the token and company id, and a refresh runs the
 * same request again. Tapping a row returns its vehicleId and vehicle_code in the result Intent
 * with RESULT_OK and closes the screen, so callers start it for a result.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.car_management.GasolineVehicleBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.GasolineVehicleAdapter
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken

class VehicleCodeListActivity : BaseListWithRefreshActivity<GasolineVehicleBean>() {

    override fun getAdapter(): BaseAdapter<GasolineVehicleBean> {
        return GasolineVehicleAdapter()
    }

    override fun getToolbarTitle(): String = "车辆列表"

    override fun initData() {
        RetrofitClient.getVehicleManager()
                .getVehicleCodeList(getToken(this@VehicleCodeListActivity), getCompanyId(this@VehicleCodeListActivity))
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this@VehicleCodeListActivity))
                .subscribe(object : BaseObserver<List<GasolineVehicleBean>>(this@VehicleCodeListActivity) {
                    // On failure nothing happens: the adapter keeps its previous data and
                    // onLoadCompeted is not called.
                    override fun onFiles(value: Any?) {

                    }

                    override fun onSuccess(value: List<GasolineVehicleBean>) {
                        // Replaces the whole list and then ends the loading state.
                        mAdapter?.setNewData(value)
                        onLoadCompeted()
                    }
                })
    }

    override fun onSubRefreshing() {
        initData()
    }

    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads the tapped row by its position in the adapter data, which holds the list set in
        // onSuccess.
        val bean: GasolineVehicleBean = mAdapter.data[position]
        val intent: Intent = Intent()
        // These extra keys are what a caller must read from the result Intent.
        intent.putExtra("vehicleId", bean.vehicleId)
        intent.putExtra("vehicle_code", bean.vehicleCode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showItemLine(): Boolean = true
}
