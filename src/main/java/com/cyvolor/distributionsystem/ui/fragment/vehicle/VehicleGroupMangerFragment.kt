/*
 * Shows the company's vehicle groups as a list of names. loadData requests the groups with the
 * stored token and company id, routes the response through a lifecycle-bound scheduler
 * transformer, and on success hands the list to the adapter the base class holds as mAdapter.
 */
package com.cyvolor.distributionsystem.ui.fragment.vehicle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseRefreshFragment
import com.cyvolor.distributionsystem.bean.car_management.CarGroupBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.StringAdapter
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken

class VehicleGroupMangerFragment : BaseRefreshFragment<CarGroupBean>() {
    override fun onRefresh() {

    }

    /**
     * Each row binds only the group's name into the view with id text; a null item passes a null
     * name to setText.
     */
    override fun getAdapter(): BaseQuickAdapter<CarGroupBean, BaseViewHolder>? {
        return object : StringAdapter<CarGroupBean>() {
            override fun convert(helper: BaseViewHolder?, item: CarGroupBean?) {
                helper?.setText(R.id.text,item?.name)
            }

        }
    }

    override fun loadData() {
        // The transformer from judgeListBaseResultWithLife(this) is applied before subscribing, so
        // the observer receives the list result tied to this fragment's lifecycle.
        RetrofitClient.getVehicleManager().getVehicleGroup(getToken(), getCompanyId())
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<CarGroupBean>>(){
                override fun onFiles(value: Any?) {
                }

                override fun onSuccess(value: List<CarGroupBean>?) {
                    // setNewData replaces the adapter's whole list, so calling loadData again
                    // swaps in the new groups instead of appending duplicates.
                    mAdapter.setNewData(value)
                }

            })
    }
}
