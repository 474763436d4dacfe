/*
 * Shows a refreshable list of named money rows and their total, for a date range and type taken
 * from the launching intent. onCreate attaches the adapter, loads once, then wires pull-to-refresh
 * to repeat the same load. On success the first returned element supplies the adapter's list and
 * the tv_sums text. Unlike the revenue screen, it sets no row click and shows no toast.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

/**
 * @Desc  盈余分析列表
 */
class YingYuFenXiActivity : BaseActivity() {
    /**
     * Lazy, so it is created in initRecyView and reused by every later load.
     */
    private val mKaiZhiFenXiListAdapter: YingYuFenXiListAdapter by lazy { YingYuFenXiListAdapter(R.layout.item_ying_yu_fen_xi) }
    private var startTime: String? = ""
    private var endTime: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity_kaizhifenxi layout, so its view IDs must match the ones looked up
        // below.
        setContentView(R.layout.activity_kaizhifenxi)
        initRecyView()
        initView()
        initRerf()
    }

    private fun initRerf() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.setOnRefreshListener(object :  OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reloads from the unchanged intent extras, repeating the first query.
                initView()
            }
        })

    }

    private fun initRecyView() {
        findViewById<RecyclerView>(R.id.mKaizhifenxiRecyclerView)?.layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mKaizhifenxiRecyclerView).adapter =
            mKaiZhiFenXiListAdapter
    }

    private fun initView() {
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        // Defaults to -1 when isType is absent.
        val isType = intent.getIntExtra("isType", -1)
        val apiService = RetrofitClient.getVehicleManager()
        apiService.getkaizhifenxiList(mApplication.token, endTime, startTime, isType)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<KaiZhiFenXiBean>>(this, true) {
                override fun onSuccess(value: List<KaiZhiFenXiBean>?) {
                    // firstOrNull turns an empty response into a null bean, so the adapter gets
                    // null and the refresh still finishes as successful.
                    val mKaiZhiFenXiBean = value?.firstOrNull()
                    mKaiZhiFenXiListAdapter.setNewData(mKaiZhiFenXiBean?.list)
                    findViewById<TextView>(R.id.tv_sums)?.text = mKaiZhiFenXiBean?.sum.toString()
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
                }
                // Failures end the refresh as unsuccessful.
                override fun onFiles(value: Any?) {
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh(false)
                }
            })
    }
    override fun getToolbarTitle(): String {
        return "盈余分析"
    }
}
