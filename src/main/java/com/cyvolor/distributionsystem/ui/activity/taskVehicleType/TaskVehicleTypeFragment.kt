/*
 * Shows one page of task vehicle types in a pull-to-refresh list and reloads it from the server on
 * creation, on pull and on return from another screen. The page argument picks the state sent to
 * the server: page 0 asks for state 1, page 1 for state 0, and any other page for -1. Tapping a
 * row opens the edit screen with that row's bean, and the floating button opens search; both start
 * for result, so the list reloads afterwards.
 */
package com.cyvolor.distributionsystem.ui.activity.taskVehicleType

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.fragment.EmployeeListFragment

import kotlinx.android.synthetic.main.activity_task_vehicle_type.*

/**
 * 任务车型列表
 */
class TaskVehicleTypeFragment : BaseFragment() {
    private val mTaskVehicleTypeAdapter: TaskVehicleTypeAdapter by lazy { TaskVehicleTypeAdapter(R.layout.item_task_vehicle_type) }
    //判断跳转过来的页面是否是选择类型的
    private var mIsChooseType = false

    //fragment标识
    private var pageIndex = 0

    //是否创建视图
    private var isViewCreated = false

    //是否用户可见
    private var isUIVisible = false

    private var state = -1

    private var rootView: View? = null

    // Inflates the layout only once and returns the same root view on later calls.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_task_vehicle_type, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are read with !!, so the fragment must be given an arguments bundle or
        // this throws. Missing keys fall back to false and 0.
        mIsChooseType = arguments!!.getBoolean("is_choose_type")
        pageIndex = arguments!!.getInt("agr_page")
        initView()
        initListener()
        // Runs after initView, which enables load more, so load more ends up disabled; its
        // callback is empty anyway.
        refresh_layouts?.setEnableLoadMore(false)
        isViewCreated = true
        when (pageIndex) {
            0 -> loadData(1)
            1 -> loadData(0)
            else -> {
                loadData(-1)
            }
        }
    }

    private fun initListener() {
        refresh_layouts?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                when (pageIndex) {
                    0 -> loadData(1)
                    1 -> loadData(0)
                    else -> {
                        loadData(-1)
                    }
                }
            }

        })
        mTaskVehicleTypeAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val mTaskVehicleTypeBean = adapter.data[position] as TaskVehicleTypeBean
                    // The tapped bean is passed as an extra, so TaskVehicleTypeBean must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    val mIntent = Intent(activity, NewAddTaskVehicleTypeActivity::class.java)
                    mIntent.putExtra("mTaskVehicleTypeBean", mTaskVehicleTypeBean)
                    startActivityForResult(mIntent, 2185)

                }
        iv_float_action_buttons?.setOnClickListener {
            val intent = Intent(context, TaskVehicleTypeSearchActivity::class.java)
            intent.putExtra("is_choose_type", mIsChooseType)
            startActivityForResult(intent, EmployeeListFragment.REQUEST_CODE_SEARCH)
        }

    }

    // Reloads the current page on every result, whatever the request or result code, so returning
    // from either the edit or the search screen refreshes the list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (pageIndex) {
            0 -> loadData(1)
            1 -> loadData(0)
            else -> {
                loadData(-1)
            }
        }
    }

    /**
     * 加载数据
     */
    fun loadData(mstate: Int) {
        // Sends the application's token, id and company id with the given state and an empty
        // string. companyId is forced with !!, so a null application or a null company id throws
        // before any request is made.
        RetrofitClient.getVehicleManager()
                .taskVehicleTypeList(mApplication?.token, mApplication?.id,mApplication?.companyId!!,
                        mstate, "")
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(object : BaseObserver<List<TaskVehicleTypeBean>>(activity!!, true) {
                    // On failure only the refresh spinner stops, marked unsuccessful; the list
                    // keeps its old rows.
                    override fun onFiles(value: Any?) {
                        refresh_layouts?.finishRefresh(false)
                    }

                    override fun onSuccess(value: List<TaskVehicleTypeBean>?) {
                        // Replaces the whole list with the result instead of appending to it.
                        mTaskVehicleTypeAdapter.setNewData(value)
                        refresh_layouts?.finishRefresh(true)
                    }
                })
    }


    /**
     * 初始化UI
     */
    private fun initView() {
        recyclerViews?.adapter = mTaskVehicleTypeAdapter
        recyclerViews?.layoutManager = LinearLayoutManager(context)
        refresh_layouts?.setEnableLoadMore(true)
    }
}
