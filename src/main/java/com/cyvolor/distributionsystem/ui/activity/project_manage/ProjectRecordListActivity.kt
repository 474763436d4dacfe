/*
 * Shows a paged, pull-to-refresh list of project records fetched from the order manager service
 * for a date range and the vehicle index received at launch. initData reads the launch extras and
 * requests page one. Refresh resets pageNumber to 1 and replaces the adapter data, while load-more
 * increments it and appends. The last requested startTime and endTime are kept in fields so that
 * refresh, load-more and the settings screen reuse them. The toolbar menu opens the settings
 * screen, and its OK result resets paging and reloads with the chosen range and sort flag.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.ProjectRecordAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.TimeUtils

/**
 * 项目记录列表
 */
class ProjectRecordListActivity : BaseListWithRefreshActivity<ProjectRecordListBean>() {

    /**
     * Assigned on every loadData call and read by refresh, load-more and the menu, so loadData
     * must run before any of those; initData does this.
     */
    private lateinit var startTime: String

    private lateinit var endTime: String

    /**
     * Sort direction passed to the settings screen and read back from it; true there means the
     * ascending radio button.
     */
    private var searchSort = DEFAULT_SORT

    /**
     * Comes from the "search_index" extra, -1 when absent, and is sent as the last request
     * parameter.
     */
    private var vehicleId = 0

    companion object {
        private const val REQUEST_RECORD_SETTING = 1

        private const val DEFAULT_SORT = false

        const val SORT_BY_PROJECT_NAME = 1

        const val SORT_BY_VEHICLE_CODE = 2

        const val SORT_BY_ORDER_TIME = 3

        /**
         * Starts this screen; endTime is shortened with TimeUtils.getShortDay before it is stored,
         * while startTime is passed unchanged.
         */
        fun show(mActivity: Activity, startTime: String, endTime: String, searchIndex: Int) {
            val intent = Intent(mActivity, ProjectRecordListActivity::class.java)
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", TimeUtils.getShortDay(endTime))
            intent.putExtra("search_index", searchIndex)
            mActivity.startActivity(intent)
        }
    }

    /**
     * 1-based page index sent with each request, each page holding up to pageSize (15) rows.
     */
    private var pageNumber = 1
    private val pageSize = 15
    var loadingDialog: LoadingDialog? = null
    private var projectName = ""
    private var car = ""

    override fun getToolbarTitle(): String {
        return getString(R.string.project_record)
    }

    override fun getLoadMoreEnable(): Boolean {
        return true
    }

    override fun getAdapter(): BaseAdapter<ProjectRecordListBean> {
        return ProjectRecordAdapter()
    }

    override fun initData() {
        vehicleId = intent.getIntExtra("search_index", -1)
        val startTime = intent.getStringExtra("start_time")
        val endTime = intent.getStringExtra("end_time")
        intent.getBooleanExtra("isOutSide", false)
        projectName = intent.getStringExtra("key") ?: ""
        car = intent.getStringExtra("code") ?: ""
        loadData(startTime, endTime)
    }

    /**
     * 获取数据
     */
    private fun loadData(startTime: String, endTime: String, loadMore: Boolean = false) {
        // The dialog is created once and reused across every later load.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        this.searchSort = searchSort
        this.startTime = startTime
        this.endTime = endTime
        RetrofitClient.getOrderManager()
            .getProjectRecordList(
                this.getToken(),
                this.getCompanyId(),
                startTime,
                endTime,
                this.pageNumber,
                this.pageSize,
                vehicleId
            )
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<ProjectRecordListBean?>?>(this, true) {
                override fun onSuccess(projectRecordList: List<ProjectRecordListBean?>?) {
                    // A null list leaves the adapter contents as they are but still ends the
                    // loading state below.
                    if (null != projectRecordList) {
                        // Load-more appends to the rows already shown; otherwise the list is
                        // replaced, so a refresh after page 3 shows only page 1.
                        if (loadMore) {
                            mAdapter.addData(projectRecordList)
                        } else {
                            mAdapter.setNewData(projectRecordList)
                        }
                    }
                    // Runs on success and on error so the refresh or load-more indicator always
                    // stops.
                    onLoadCompeted()
                    if (null != loadingDialog) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Undoes the increment from onSubLoadMore so the next load-more asks for the
                    // same page again, e.g. a failed page 3 rolls back to 2 and the retry requests
                    // 3.
                    if (loadMore) {
                        pageNumber--
                    }
                    onLoadCompeted()
                    if (null != loadingDialog) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    }
                }

                override fun onFiles(e: Any?) {

                }

            })
    }

    override fun onSubRefreshing() {
        super.onSubRefreshing()
        // Reset before loading so the request fetches the first page, which then replaces the
        // list.
        pageNumber = 1
        loadData(startTime, endTime)
    }

    override fun onSubLoadMore() {
        super.onSubLoadMore()
        // Advanced before the request; onError rolls it back when that request fails.
        pageNumber++
        loadData(startTime, endTime, true)
    }

    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onSubItemClick(adapter, view, position)
    }

    override fun onMenuClick(v: View?) {
        super.onMenuClick(v)
        var intent = Intent(this, ProjectRecordSettingActivity::class.java)
        // Both dates are shortened with getShortDay, and the settings screen shows them as label
        // text.
        intent.putExtra("start_time", TimeUtils.getShortDay(startTime))
        intent.putExtra("end_time", TimeUtils.getShortDay(endTime))
        intent.putExtra("is_asc", searchSort)
        startActivityForResult(intent, REQUEST_RECORD_SETTING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as the user leaving with back, keeps the current list and
        // filter.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_RECORD_SETTING -> {
                    if (null != data) {
                        val startTime = data.getStringExtra("start_time")
                        val endTime = data.getStringExtra("end_time")
                        val isAsc = data.getBooleanExtra("is_asc", DEFAULT_SORT)
                        // 项目名称
                        projectName = data.getStringExtra("key") ?: ""
                        // 车牌
                        car = data.getStringExtra("code") ?: ""
                        // A new filter starts again from the first page, and because loadMore
                        // defaults to false the list is replaced, not appended.
                        pageNumber = 1
                        searchSort = isAsc
                        loadData(startTime, endTime)
                    }
                }
            }
        }
    }
}
