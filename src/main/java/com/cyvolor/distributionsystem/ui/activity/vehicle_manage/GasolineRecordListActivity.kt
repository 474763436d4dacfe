/*
 * Shows a refreshable list of fuel records, and both the request it sends and the column header it
 * shows depend on the role of the user's company. The role comes from mApplication.myself.company.
 * Every role other than VEHICLE_PERSON gets the admin header layout and the getAdminList call.
 * VEHICLE_PERSON gets getOilRecordList for the month picked in the SelectTimeView header. Loading
 * starts in initData, a new time selection, the onSubRefreshing hook and an OK result from
 * AddOrEditGasolineRecordActivity, and each one ends in getGasolineList, which replaces the
 * adapter data and calls onLoadCompeted.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.GasolineAdapter
import com.cyvolor.distributionsystem.ui.view.time.SelectTimeView
import com.cyvolor.distributionsystem.utils.getToken
import java.io.Serializable

/**
 * 加油记录
 */
class GasolineRecordListActivity : BaseListWithRefreshActivity<GasolineBean.DataBean>() {

    /**
     * Created in getHeaderView and read by getGasolineList, so the header must be built before the
     * first load or this lateinit access throws.
     */
    private lateinit var timeView: SelectTimeView

    /**
     * Request codes for AddOrEditGasolineRecordActivity; onActivityResult reloads on RESULT_OK
     * whichever code came back.
     */
    companion object {
        private const val REQUEST_ADD = 1
        private const val REQUEST_EDIT = 2
    }

    /**
     * Stays 0 when the user has no company; getSubHeaderView and getGasolineList compare it with
     * VEHICLE_PERSON to pick their branch.
     */
    private var roleId: Int = 0

    override fun initData() {
        // Without a company the method shows a hint and returns before any request, so the list
        // stays empty.
        if (mApplication.myself.company == null) {
            ToastUtils.show(getString(R.string.plz_regist_company_first))
            return
        }
        roleId = mApplication.myself.company.roleId
        onSubRefreshing()

    }

    override fun getHeaderView(): View {
        // The time picker doubles as the filter, and every new selection reloads the list for that
        // time.
        timeView = SelectTimeView(this)
        timeView.setOnTimeSelectedListener(object : SelectTimeView.OnTimeSelectedListener {
            override fun onTimeSelected(time: String) {
                onSubRefreshing()
            }
        })
        return timeView
    }

    /**
     * Sets roleId as initData does, so the header layout and the request branch in getGasolineList
     * read the same role.
     */
    override fun getSubHeaderView(): View? {
        if (mApplication.myself.company == null) {
            ToastUtils.show(getString(R.string.plz_regist_company_first))
        } else {
            roleId = mApplication.myself.company.roleId
        }
        mview = if (roleId != CustomEnum.Role.VEHICLE_PERSON) {
            //管理
            layoutInflater.inflate(R.layout.item_admin_gasoline, null)
        } else {
            layoutInflater.inflate(R.layout.item_gasoline, null)

        }
        return mview
    }

    /**
     * 获取加油记录
     */
    private fun getGasolineList() {
        // The admin request passes timeView.getTime() twice, as the second and fourth arguments,
        // with the company id between them.
        if (roleId != CustomEnum.Role.VEHICLE_PERSON) {//管理
            RetrofitClient.getVehicleManager()
                    .getAdminList(getToken(this@GasolineRecordListActivity), timeView.getTime(), mApplication.getCompanyId(), timeView.getTime())
                    .compose(CustomSchedulers.judgeBaseResultWithLife(this@GasolineRecordListActivity))
                    .subscribe(object : BaseObserver<GasolineBean>(this@GasolineRecordListActivity, true) {
                        // On failure the admin branch only ends the loading state and shows no
                        // message here.
                        override fun onFiles(value: Any?) {
                            onLoadCompeted()
                        }

                        override fun onSuccess(value: GasolineBean?) {
                            mAdapter?.setNewData(value?.data)
                            onLoadCompeted()
                        }

                    })
        } else {//司机
            // Appends "-01" so that a year-month value from the picker is sent as the first day of
            // that month.
            val time = timeView.getTime() + "-01"
            RetrofitClient.getVehicleManager()
                    .getOilRecordList(getToken(this@GasolineRecordListActivity),
                            mApplication.getId().toInt(), mApplication.getCompanyId(), time)
                    .compose(CustomSchedulers.judgeBaseResultWithLife(this@GasolineRecordListActivity))
                    .subscribe(object : BaseObserver<GasolineBean>(this@GasolineRecordListActivity) {
                        override fun onFiles(value: Any?) {

                            // Shows the failure value as text, or an empty toast when it is null,
                            // then ends the loading state.
                            ToastUtils.show(value?.toString() ?: "")
                            onLoadCompeted()
                        }

                        override fun onSuccess(value: GasolineBean?) {
                            // Replaces the whole list, so rows from the previous time selection
                            // never remain.
                            mAdapter?.setNewData(value?.data)
                            onLoadCompeted()
                        }

                    })
        }
    }

    override fun getAdapter(): BaseAdapter<GasolineBean.DataBean> {
        return GasolineAdapter()
    }

    /**
     * Only roles other than VEHICLE_PERSON open the edit screen; a click from VEHICLE_PERSON does
     * nothing.
     */
    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mApplication.myself.company == null) {
            ToastUtils.show(getString(R.string.plz_regist_company_first))
            return
        }
        if (mApplication.myself.company.roleId != CustomEnum.Role.VEHICLE_PERSON) {
            // Passes the tapped record's id as a Serializable under "oil_record_id"; the add flow
            // in onMenuClick sends no extra.
            startActivityForResult(Intent(this@GasolineRecordListActivity, AddOrEditGasolineRecordActivity::class.java).putExtra("oil_record_id", mAdapter?.data?.get(position)?.id as Serializable?),
                    REQUEST_EDIT)
        }
    }

    override fun onSubRefreshing() {
        getGasolineList()
    }

    override fun onMenuClick(v: View?) {
        startActivityForResult(Intent(this@GasolineRecordListActivity, AddOrEditGasolineRecordActivity::class.java),
                REQUEST_ADD);
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.add_gasoline_record)
    }

    override fun getMenuIconResId(): Int = R.drawable.ic_map_add

    override fun showItemLine(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the list as it is; any OK result reloads it through
        // the same path as pull-to-refresh.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ADD,
                REQUEST_EDIT -> onSubRefreshing()
                else -> onSubRefreshing()
            }
        }

    }
}
