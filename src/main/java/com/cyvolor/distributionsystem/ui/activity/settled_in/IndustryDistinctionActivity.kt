/*
 * Lets the user pick one industry from a two-level list and hands it back to the calling screen.
 * initData fetches the groups, marks the first group and its first industry as selected, and fills
 * both lists. The left click listener swaps the right list to the tapped group's industries, and
 * the right click listener highlights one industry. Selection is held as status flags on groups,
 * stateColor flags on industries, and rigthDataIntent, which the menu button returns with result
 * code 20019 before closing.
 */
package com.cyvolor.distributionsystem.ui.activity.settled_in

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.LeftIndustryBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

class IndustryDistinctionActivity : BaseActivity() {
    /**
     * Both adapters are created once and shared by the network callback and the click listeners,
     * so every path updates the same lists.
     */
    private val left_myAdapter by lazy { Left_myAdapter() }
    private val rig_myAdapter by lazy { Rigth_myAdapter() }
    /**
     * Last list the right adapter showed when an industry was tapped; only the right click
     * listener writes it.
     */
    private var rigthData: ArrayList<LeftIndustryBean.IndustryBean>? = null
    /**
     * Industry returned by onMenuClick; it stays null until the load or a tap sets one.
     */
    private var rigthDataIntent:LeftIndustryBean.IndustryBean ?= null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_industrydistinction)
        // Layout managers are set here, before any adapter is attached to the lists.
        initView()
        initData()
        initLiniset()
    }

    private fun initLiniset() {
        left_myAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as List<LeftIndustryBean>
            // Only the tapped group ends with status true; for example, tapping position 2 of 4
            // leaves the flags false, false, true, false.
            for (i in data.indices) {
                if (position == i) {
                    data[position].status = true
                } else {
                    data[i].status = false
                }
            }
            left_myAdapter.setNewData(data)
            left_myAdapter.notifyDataSetChanged()
            
            try {
                // The group's own industry list is shown, so stateColor flags set by earlier taps
                // in this group stay in place. rigthDataIntent follows the item highlighted in
                // this group, if there is one.
                val data_rigth = data[position].industry
                rigthDataIntent = data_rigth.firstOrNull { it.stateColor } ?: rigthDataIntent
                rig_myAdapter.setNewData(data_rigth)
                val rigth_mRecyclerView = findViewById<RecyclerView>(R.id.rigth_mRecyclerView)
                rigth_mRecyclerView.adapter = rig_myAdapter
                rig_myAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        rig_myAdapter.setOnItemClickListener { adapter, view, position ->
            rigthData = adapter.data as ArrayList<LeftIndustryBean.IndustryBean>
            // Same single-selection rule as the left list, applied to stateColor within the shown
            // group only.
            for (i in rigthData!!.indices){
                if (i == position){
                    rigthData!![position].stateColor = true
                }else{
                    rigthData!![i].stateColor = false
                }
            }
            rig_myAdapter?.setNewData(rigthData)
            val rigth_mRecyclerView = findViewById<RecyclerView>(R.id.rigth_mRecyclerView)
            rigth_mRecyclerView?.adapter = rig_myAdapter
            rig_myAdapter?.notifyDataSetChanged()
            // The tapped item becomes the result even if another group's item was highlighted
            // earlier.
            rigthDataIntent = adapter.data[position] as LeftIndustryBean.IndustryBean
        }
    }
    
    private fun initView() {
        //设置左边
        findViewById<RecyclerView>(R.id.left_mRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.left_mRecyclerView).layoutManager = LinearLayoutManager(mApplication)
        //设置右边
        findViewById<RecyclerView>(R.id.rigth_mRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rigth_mRecyclerView).layoutManager = LinearLayoutManager(mApplication)
    }
    
    private fun initData() {
        RetrofitClient.getProjectManager().getIndustryList(mApplication.token)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(object : BaseObserver<List<LeftIndustryBean>>(this) {
                    // This callback has an empty body, so it leaves both lists as they were.
                    override fun onFiles(value: Any?) {

                    }

                    override fun onSuccess(value: List<LeftIndustryBean>?) {
                        // A null list makes value!! throw; the catch prints it and the left list
                        // stays without an adapter.
                        try {
                            for (i in value!!.indices) {
                                // The first group starts selected. Its first industry item starts
                                // highlighted and becomes the default result. An empty industry
                                // list there leaves no default result.
                                if (i == 0) {
                                    value[i].status = true
                                    //右侧出现赋值并 设置第一个位置点蓝
                                    val data_rigth = value[i].industry
                                    data_rigth.firstOrNull()?.stateColor = true
                                    rig_myAdapter.setNewData(data_rigth)
                                    val rigth_mRecyclerView = findViewById<RecyclerView>(R.id.rigth_mRecyclerView)
                                    rigth_mRecyclerView.adapter = rig_myAdapter
                                    rig_myAdapter.notifyDataSetChanged()
                                    
                                    //用于返回数据的
                                    rigthDataIntent = data_rigth.firstOrNull()
                                } else {
                                    value[i].status = false
                                }
                            }

                            // The left adapter is filled only after the loop, so groups are first
                            // drawn with their flags already set.
                            left_myAdapter.setNewData(value)
                            val left_mRecyclerView = findViewById<RecyclerView>(R.id.left_mRecyclerView)
                            left_mRecyclerView.adapter = left_myAdapter
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })
    }
    
    override fun getToolbarTitle(): String {
        return "选择行业"
    }

    override fun getMenuText(): String = "确认"


    /**
     * Closes with result code 20019 and the current rigthDataIntent under the key industry; the
     * caller has to check for that same code and key.
     */
    override fun onMenuClick(v: View?) {
        val intent = Intent()
        intent.putExtra("industry",rigthDataIntent)
        setResult(20019,intent)
        finish()
    }
}
