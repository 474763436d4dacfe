/*
 * Shows a refreshable list of named money rows and a total, for a date range and type passed in
 * the launching intent, and opens a per-row record list when a row is tapped. onCreate attaches
 * the adapter, runs the first load, then wires pull-to-refresh and row clicks, and the refresh
 * handler repeats the same load. Each load takes the first element of the returned list, gives its
 * list to the adapter and its sum to tv_sums, then ends the refresh indicator.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectRecordListActivity

/**
 * @Desc  收益分析列表
 */
class ShouYiFenXiActivity : BaseActivity() {
    /**
     * Lazy, so the adapter is built on first use in initRecyView, and that same instance later
     * receives the data and the click listener.
     */
    private val mKaiZhiFenXiListAdapter: ShouYiFenXiListAdapter by lazy { ShouYiFenXiListAdapter(R.layout.item_ying_yu_fen_xi_list) }
    /**
     * Set from the intent extras on each load, and the click handler forwards them so the opened
     * list covers the same range.
     */
    private var startTime: String? = ""
    private var endTime: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shou_yi_fenxi_list)
        initRecyView()
        initView()
        // initRecyView runs before initView, so the RecyclerView already holds the adapter that
        // the load fills.
        initRerf()
    }

    private fun initRerf() {
        val  mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout?.setOnRefreshListener(object :  OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reads the same intent extras again, so a pull repeats the original query and
                // does not change the range.
                initView()
            }
        })
        mKaiZhiFenXiListAdapter.setOnItemClickListener(
            object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                  val bean = adapter.data[i] as KaiZhiFenXiBean.ListBean
                    // Opens the record list for the tapped row's id, within the range that loaded
                    // this list.
                    ProjectRecordListActivity.show(this@ShouYiFenXiActivity,startTime!!,endTime!!,bean.id)
                }

            })
    }

    private fun initRecyView() {
        val mKaizhifenxiRecyclerView = findViewById<RecyclerView>(R.id.mKaizhifenxiRecyclerView)
        mKaizhifenxiRecyclerView?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mKaizhifenxiRecyclerView).adapter =
            mKaiZhiFenXiListAdapter
    }

    private fun initView() {
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        // Falls back to -1 when the launching intent carries no isType.
        val isType = intent.getIntExtra("isType", -1)
        val apiService = RetrofitClient.getVehicleManager()
        apiService.getkaizhifenxiList(mApplication.token, endTime, startTime, isType)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<KaiZhiFenXiBean>>(this, true) {
                override fun onSuccess(value: List<KaiZhiFenXiBean>?) {
                    // On an empty list the toast shows, the refresh indicator stops, and the list
                    // and total keep their previous state.
                    if (value?.size == 0){
                        ToastUtils.show("服务器没有返回数据源")
                        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh(true)
                        return
                    }
                    // Only the first element is used: a two-element response shows the list and
                    // sum of element 0 and ignores element 1.
                    val mKaiZhiFenXiBean = value?.get(0)

                    mKaiZhiFenXiListAdapter.setNewData(mKaiZhiFenXiBean?.list)
                    findViewById<TextView>(R.id.tv_sums)?.text = mKaiZhiFenXiBean?.sum.toString()
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
                }
                override fun onFiles(value: Any?) {
                    ToastUtils.show("服务器没有返回数据源")
                    // Passing false marks the refresh as failed, unlike the true passed on both
                    // success paths.
                    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh(false)
                }
            })
    }
  override fun getToolbarTitle(): String {
      return "收益分析"
  }
}
