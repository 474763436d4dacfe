/*
 * Shows a list of employees that are filtered by the page argument: valid only, not valid only, or
 * all. Rows come either from the server through loadData or from the local ListEmployeeBeanDao
 * table through loadload, and both paths pass through filter before they reach the shared adapter.
 * In choose mode, tapping a valid employee returns its id and name to the host activity. Otherwise
 * the tap opens the detail screen. Long-pressing a row deletes it on the server and from the local
 * table. The REQUEST_* codes tie each launched activity back to onActivityResult, which reloads
 * the list or forwards a search selection.
 */
package com.cyvolor.distributionsystem.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.ListBaseResult
import com.cyvolor.distributionsystem.bean.BaseResult
import com.cyvolor.distributionsystem.bean.employee_management.ListEmployeeBean
import com.cyvolor.distributionsystem.greendao.ListEmployeeBeanDao
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.SchedulersTransformer
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.empleyee_manage.EmployeeDetailActivity
import com.cyvolor.distributionsystem.ui.activity.empleyee_manage.EmployeeManagerSearchActivity
import com.cyvolor.distributionsystem.ui.adapter.EmployeeManagerAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog
import com.cyvolor.distributionsystem.utils.bindView
import com.cyvolor.distributionsystem.utils.SpUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmployeeListFragment: BaseFragment() {
    /**
     * When true, item taps and search results return a selection to the host activity instead of
     * opening details or reloading.
     */
    private var mIsChooseType = false
    /**
     * Read from the "agr_page" argument: 0 keeps valid employees, 1 keeps the others, and any
     * other value keeps every row.
     */
    private var pageIndex = 0

    private val mRecyclerView: RecyclerView by bindView(R.id.mRecyclerView)
    private val mRefreshLayout: SmartRefreshLayout by bindView(R.id.mRefreshLayout)
    private val mIvFloatActionButton: ImageView by bindView(R.id.mIvFloatActionButton)
    private var dialog: LoadingDialog? = null
    /**
     * Both load paths share this adapter, and initListener attaches all of its click handlers.
     */
    internal var mAdapter = EmployeeManagerAdapter(activity, R.layout.item_employee_manager)

    private var usingList = ArrayList<ListEmployeeBean>()
    private var noUsingList = ArrayList<ListEmployeeBean>()
    /**
     * Holds the latest local query result from loadload.
     */
    private var allList = ArrayList<ListEmployeeBean>()
    /**
     * This flag and isViewCreated together gate lazyLoadData, and both are reset after it runs, so
     * the local load fires once per view creation.
     */
    private var isUIVisible = false
    private var isViewCreated = false//run only once
    private var dao: ListEmployeeBeanDao? = null
    private var rootView:View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is cached, so a recreated view reuses the same root and its bound
        // children.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.activity_car_manager, container, false)
        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible always triggers a server fetch, whether or not the lazy local load has
        // run.
        if (isVisibleToUser) {
            isUIVisible = true
            loadData()
        } else {
            isUIVisible = false
        }
    }

    /**
     * 设置懒加载数据
     */
    private fun lazyLoadData() {
            // This is only called from onViewCreated. If the visibility hint arrived first,
            // isUIVisible is already true and the local load runs now.
            if (isViewCreated && isUIVisible) {
                loadload()
                isViewCreated = false
                isUIVisible = false
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without an arguments bundle.
        mIsChooseType = arguments!!.getBoolean("is_choose_type", false)
        pageIndex = arguments!!.getInt("agr_page")

        initView();
        initListener()

        // initView enabled load-more, so this later call leaves it disabled.
        mRefreshLayout.setEnableLoadMore(false)
        isViewCreated = true
        lazyLoadData();
    }

    private fun initView() {
        mRecyclerView?.adapter = mAdapter
        mRefreshLayout.visibility = View.VISIBLE
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRefreshLayout?.setEnableLoadMore(true);
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Requests the company's employee list, then maps it through filter on the main thread. On
        // success it replaces the adapter data, ends the refresh animation and closes the loading
        // dialog if it is open.
        RetrofitClient.getEmployeeManager()
                .getEmployeeList(MyApplication.mApplication.token, MyApplication.mApplication.companyId
                        , 0,0,"")
                .compose(SchedulersTransformer.thread_getBean_Exception<ListBaseResult<ListEmployeeBean>, List<ListEmployeeBean>>(this))
                .observeOn(AndroidSchedulers.mainThread())
                .map { filter(it) }
                .subscribe(object : BaseObserver<List<ListEmployeeBean>>(){
                    override fun onSuccess(value: List<ListEmployeeBean>) {
                        mAdapter.setNewData(value)
                        mRefreshLayout.finishRefresh(true)
                        dialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                    override fun onFiles(value: Any?) {
                    }
                    // Ends the refresh as failed and closes the dialog before the base observer
                    // handles the error.
                    override fun onError(e: Throwable) {
                        mRefreshLayout.finishRefresh(false)
                        dialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        super.onError(e)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadload() {
        // On the io thread, reads every stored employee with the newest Id first.
        Observable.create<List<ListEmployeeBean>> { emitter ->
            dao = mApplication.daosession.listEmployeeBeanDao
            // 根据某一条件从表中查询出来
            val list = dao!!.queryBuilder().orderDesc(ListEmployeeBeanDao.Properties.Id).list()

            allList = list as ArrayList<ListEmployeeBean>
            // With an empty table, nothing is emitted, so refreshUI is skipped and the server
            // fetch fills the list instead.
            if (allList.isEmpty()) {
                loadData()
            } else {
                emitter.onNext(allList)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { filter(it) }
                .subscribe { refreshUI(it) }
    }

    fun refreshUI(list: List<ListEmployeeBean>) {
        mAdapter.setNewData(list)
    }

    /**
     * Example: for three rows with two valid, pageIndex 0 gives 2 rows, 1 gives 1 row, and 2 gives
     * all 3.
     */
    private fun filter(list: List<ListEmployeeBean>): List<ListEmployeeBean> {
        return when (pageIndex) {
            0 -> list.filter { it.isValid}        // 在役
            1 -> list.filter { !it.isValid }  // 不在役
            else -> list
        }
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh always refetches from the server. The load-more callback does
            // nothing.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
            val bean = mAdapter.getData()[i] as ListEmployeeBean
            val id = bean.id
            // In choose mode, only a valid employee can be picked. Its id and name are returned
            // under the "pump_employee_id" and "pump_employee_name" keys.
            if(mIsChooseType) {
                if(bean.isValid) {
                    var intent = Intent();
                    intent.putExtra("pump_employee_id", id);
                    intent.putExtra("pump_employee_name", bean.name);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else {
                    ToastUtils.show("该业务人员已停用!");
                }
            } else {
                // Stores "state" 0 before opening the detail screen with newAdd set to 2. An OK
                // result from that screen reloads the list.
                SpUtil.put("state", 0)
                val intent = Intent(context, EmployeeDetailActivity::class.java).apply {
                    this.putExtra("pump_employee_id", id)
                    this.putExtra("newAdd", 2)
                }
                startActivityForResult(intent, REQUEST_EDIT)
            }
        }

        // Returns true so the long press is consumed and does not also count as a click.
        mAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int ->
            //长按删除
            val bean = mAdapter.getData()[i] as ListEmployeeBean
            val dialog = CommonDialog(mActivity)
            dialog.setTitle("确定删除人员:" + bean.name).setBtnOkText("删除")
                    .setOnBtnClickListener(object : CommonDialog.OnBtnClickListener {
                        override fun onOk(editableMessage: String) {
                            val id = bean.id
                            // Throws if the bean has no id.
                            deleteEmployee(id!!, i)
                        }

                        override fun onCancel() {}
                    })
                    .show()

            true
        }

        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
            val bean = mAdapter.getData()[i] as ListEmployeeBean
            // Collects the employee's non-empty numbers, so the dialog offers zero, one or two
            // choices.
            val list = ArrayList<String>()
            if(!bean.tel.isNullOrEmpty())
                list.add(bean.tel)
            if(!bean.otherTel.isNullOrEmpty())
                list.add(bean.otherTel)
            when(view.id) {
                // Only the call icon is handled. With no numbers, a toast is shown instead of the
                // picker.
                R.id.iv_call_phone -> if(!list.isEmpty())
                    CallPhoneDialog(mActivity).setDatas(list).setTitle("请选择要拨打的电话").show()
                else
                    ToastUtils.show("号码有误")
            }
        })

        // Passes the choose flag on, so the search screen can return a selection that
        // onActivityResult forwards.
        mIvFloatActionButton.setOnClickListener {
            val intent = Intent(context, EmployeeManagerSearchActivity::class.java).apply {
                putExtra("is_choose_type", mIsChooseType)
            }
            startActivityForResult(intent, REQUEST_CODE_SEARCH)
        }
    }

    /**
     * Deletes on the server first. Only on success is the local row removed by key and the list
     * refetched.
     */
    internal fun deleteEmployee(id: Long, position: Int) {
        RetrofitClient.getEmployeeManager()
                .deleteEmployee(mApplication.token, id.toInt())
                .compose(CustomSchedulers.io_main_and_exception(this))
                .subscribe(object: BaseObserver<BaseResult<*>>(){
                    override fun onSuccess(value: BaseResult<*>) {
                        ToastUtils.show("删除成功!")
                        (dao ?: mApplication.daosession.listEmployeeBeanDao).deleteByKey(id)
                        loadData()
                    }
                    override fun onFiles(value: Any?) {
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an intent is ignored, even when it is RESULT_OK.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_EDIT -> {
                    loadData()
                }
                REQUEST_ADD -> {
                    loadData()
                }
                // In choose mode, the search screen's data is passed straight to the host and this
                // screen finishes. Otherwise the list is reloaded.
                REQUEST_CODE_SEARCH -> {
                    if(mIsChooseType) {
                        mActivity.setResult(Activity.RESULT_OK, data)
                        mActivity.finish()
                    }
                    else loadData()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the cached lists when the fragment is destroyed.
        noUsingList.clear()
        usingList.clear()
        allList.clear()
    }

    companion object {

        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult.
         */
        var REQUEST_EDIT = 1
        var REQUEST_CODE_SEARCH = 2
        var REQUEST_ADD = 3
    }

}
