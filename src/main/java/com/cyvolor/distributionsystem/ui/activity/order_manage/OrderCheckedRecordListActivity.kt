/*
 * Shows one project record passed in the launching intent: the customer name and amount go into
 * two text views, and the bean's detail list fills a vertical list through the adapter. onCreate
 * must read the extras before calling initRecyclerView, because that method reads detailList from
 * the bean.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean
import com.cyvolor.distributionsystem.ui.adapter.OrderCheckedRecordAdapter

/**
 * 项目记录
 */

class OrderCheckedRecordListActivity :BaseActivity(){

    private lateinit var projectRecordListBean : ProjectRecordListBean
    private lateinit var startTime : String ;
    private lateinit var endTime : String ;
    private val  adapter : OrderCheckedRecordAdapter = OrderCheckedRecordAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_checked_record_list)
        // The cast to a non-null type throws if the "project_bean" extra is absent or of another
        // type, so callers must always supply it.
        projectRecordListBean = intent.getSerializableExtra("project_bean") as ProjectRecordListBean
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        findViewById<TextView>(R.id.tvProjectName).text = projectRecordListBean.customerName
        findViewById<TextView>(R.id.tvLastPrice).text ="${projectRecordListBean.money}"
        initRecyclerView()
        // An id of 0 is taken to mean no record was found, but the screen still shows whatever
        // name, amount and details the bean carries.
        if(projectRecordListBean.id == 0){
            ToastUtils.show("没有找到对应的工程记录!")
        }

    }

    private fun initRecyclerView(){
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is bound to the view before data is set, so setNewData renders straight into
        // this list; an empty detail list simply shows no rows.
        adapter.bindToRecyclerView(recyclerView)
        adapter.setNewData(projectRecordListBean.detailList)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.check_order_record)
    }


}
