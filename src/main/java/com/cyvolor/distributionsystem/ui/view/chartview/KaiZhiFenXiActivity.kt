/*
 * Lists expense totals per vehicle over a time range and type passed in the intent, and opens the
 * detail screen for a tapped row. initView reads the range and type, requests the summary, fills
 * the adapter from the first result element and shows that element's sum, and pulling down calls
 * initView again. The range is kept in fields so the click listener can forward it with the row's
 * id and name, and the detail screen then repeats the query for that one vehicle.
 */
package com.cyvolor.distributionsystem.ui.view.chartview

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import kotlinx.android.synthetic.main.activity_kaizhifenxi.*

//开支分析
class KaiZhiFenXiActivity : BaseActivity() {
    private val mKaiZhiFenXiListAdapter by lazy {
        KaiZhiFenXiListAdapter(R.layout.item_kaizhifenxi)
    }
    // Reassigned from the intent on every initView call, so it may be null if the extra is absent,
    // and it is forwarded unchanged to the detail screen.
    private var startTime: String? = ""
    private var endTime: String? = ""

    override fun getToolbarTitle(): String {
        return "开支分析"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kaizhifenxi)
        initRecyView()
        initView()
        initRerf()
    }

    private fun initRerf() {
        this.mSmartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initView()
            }
        })
        mKaiZhiFenXiListAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast holds because the adapter is typed on ListBean, so every element of its
                // data is that type.
                val item = adapter.data[position] as KaiZhiFenXiBean.ListBean
                val intent = Intent(this@KaiZhiFenXiActivity, KaiZhiFenMingXiActivity::class.java)
                // Both branches send the same four extras, and only outside rows also send
                // isOutSide; the detail screen reads a missing flag as false, so for such a row it
                // titles itself with the vehicle name and uses the 开支类别 header.
                if (item.isIsOutSide) {
                    intent.putExtra("startTime", this@KaiZhiFenXiActivity.startTime)
                    intent.putExtra("endTime", this@KaiZhiFenXiActivity.endTime)
                    intent.putExtra("VehicleId", item.id)
                    intent.putExtra("name", item.name)
                    //是否是外租
                    intent.putExtra("isOutSide", item.isIsOutSide)
                } else {
                    intent.putExtra("startTime", this@KaiZhiFenXiActivity.startTime)
                    intent.putExtra("endTime", this@KaiZhiFenXiActivity.endTime)
                    intent.putExtra("VehicleId", item.id)
                    intent.putExtra("name", item.name)
                }
                startActivity(intent)
            }
        }
    }

    private fun initRecyView() {
        this.mKaizhifenxiRecyclerView?.layoutManager = LinearLayoutManager(this)
        this.mKaizhifenxiRecyclerView.adapter = this.mKaiZhiFenXiListAdapter
    }


    private fun initView() {
        startTime = this.intent.getStringExtra("startTime")
        endTime = this.intent.getStringExtra("endTime")
        // A missing "isType" extra sends -1 to the server.
        val intType = this.intent.getIntExtra("isType", -1)
        RetrofitClient.getVehicleManager().getkaizhifenxiList(
            mApplication.getToken(), endTime, startTime, intType
        )
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<KaiZhiFenXiBean>>(this, true) {
                override fun onSuccess(baseResultBean: List<KaiZhiFenXiBean>?) {
                    val bean = baseResultBean?.get(0)
                    mKaiZhiFenXiListAdapter.setNewData(bean?.list)
                    // If the response or its first element is null, calling toString on the null
                    // sum gives the text "null".
                    tv_sums?.text = bean?.sum.toString()
                    mSmartRefreshLayout.finishRefresh(true)
                }

                // On failure the list and total keep their previous contents and only the refresh
                // animation stops, marked as failed.
                override fun onFiles(baseResultBean: Any?) {
                    mSmartRefreshLayout?.finishRefresh(false)
                }
            })
    }
}
