/*
 * Shows the expense detail rows for one vehicle, or for outside-rented vehicles, over a time range
 * passed in the launching intent. getToolbarTitle copies the vehicle id, name and outside flag
 * from the intent into fields, and initView later reads those fields along with the time range to
 * build its request, so the title must be computed before the first load. Each load puts the first
 * result element's list into the adapter and ends the pull-to-refresh animation, and pulling down
 * repeats the same request.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiMingXiBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import kotlinx.android.synthetic.main.activity_kaizhifenxi_mingxi.*

//开支分析明细
class KaiZhiFenMingXiActivity : BaseActivity() {
    private val mKaiZhiFenXiMingXiAdapter by lazy {
        KaiZhiFenXiMingXiAdapter(R.layout.item_kaizhifenxi_mingxi)
    }
    private var vehicleCodeNumber: String? = "" //车编号
    private var isOutSide = false //是否是外租
    private var vehicleCodes: String? = "" //车牌号
    // Stays 0 until getToolbarTitle runs, after which a missing "VehicleId" extra makes it -1,
    // which initView then sends to the server unchanged.
    private var VehicleId = 0 //车Id
    override fun getToolbarTitle(): String {
        VehicleId = this@KaiZhiFenMingXiActivity.intent.getIntExtra("VehicleId", -1)
        vehicleCodeNumber = this@KaiZhiFenMingXiActivity.intent.getStringExtra("name")
        isOutSide = this@KaiZhiFenMingXiActivity.intent.getBooleanExtra("isOutSide", false)
        return if (isOutSide) {
            "外租车"
        } else {
            // When isOutSide is false the launcher must supply a non-null "name" extra, because !!
            // throws on null.
            vehicleCodeNumber!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the three init calls, since they reach its views through
        // the synthetic properties.
        setContentView(R.layout.activity_kaizhifenxi_mingxi)
        initRecyView()
        initView()
        initRerf()
    }
    private fun initRerf() {
        // Refresh reruns initView, which rereads the time range from the unchanged intent, so
        // every pull repeats the identical query.
        this.mSmartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initView()
            }
        })
    }

    private fun initRecyView() {
        this.mKaizhifenxiMingXiRecyclerView?.layoutManager = LinearLayoutManager(this)
        this.mKaizhifenxiMingXiRecyclerView?.adapter = this.mKaiZhiFenXiMingXiAdapter

    }

    private fun initView() {
        val startTime = this@KaiZhiFenMingXiActivity.intent.getStringExtra("startTime")
        val endTime = this@KaiZhiFenMingXiActivity.intent.getStringExtra("endTime")
        // The column header names the rental partner for outside rentals and the expense category
        // otherwise, matching the title chosen in getToolbarTitle.
        if (isOutSide) {
            tv_kaiType?.text = "外租伙伴"
        } else {
            tv_kaiType?.text = "开支类别"

        }
        RetrofitClient.getVehicleManager().getkaizhifenxiListMingXi(
            mApplication.getToken(),startTime,endTime,VehicleId,isOutSide
        )
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<KaiZhiFenXiMingXiBean>>(this, true) {
                override fun onSuccess(baseResultBean: List<KaiZhiFenXiMingXiBean>?) {
                    // Only the first element of the response is used; an empty list throws at
                    // get(0), and a null response passes null to setNewData.
                    val bean = baseResultBean?.get(0)
                    mKaiZhiFenXiMingXiAdapter.setNewData(bean?.list)
                    vehicleCodes = bean?.code
                    // The pull-down animation is ended from both the success and failure paths.
                    mSmartRefreshLayout.finishRefresh(true)
                }

                // onFiles is the observer's failure path; the list keeps its previous rows and the
                // refresh ends marked as failed.
                override fun onFiles(baseResultBean: Any?) {
                    mSmartRefreshLayout.finishRefresh(false)
                }
            })
    }
}
