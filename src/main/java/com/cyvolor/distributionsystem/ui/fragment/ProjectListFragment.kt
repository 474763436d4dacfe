/*
 * Shows a list of client records from the server, filtered by the host ProjectListActivity's
 * current tab, with pull-to-refresh, a letter side bar, a phone picker dialog and row selection.
 * loadData requests a page from getClientList, filters it by tab, passes it through the adapter's
 * sort step and writes it to the greenDAO table once loadload has set dao; onSuccess then gives
 * the list to the adapter and closes the refresh spinner and loading dialog. The first load waits
 * until the view exists and the page is visible to the user. A row click does one of three things:
 * returns the bean to the caller in choose mode, opens the editor, or, when mType is 1, posts a
 * conversion request using the values given to isResult. The host must be a ProjectListActivity,
 * because filter, load, loadMore and onActivityResult cast to it.
 */
package com.cyvolor.distributionsystem.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.baidu.mapapi.model.LatLng
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.ListBaseResult
import com.cyvolor.distributionsystem.bean.BaseResult
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean
import com.cyvolor.distributionsystem.greendao.ClientManagementBeanDao
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.SchedulersTransformer
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.project_manage.EditProjectActivity
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectListActivity
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectSearchActivity
import com.cyvolor.distributionsystem.ui.adapter.ClientManagementAdapter
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration
import com.cyvolor.distributionsystem.ui.view.WaveSideBar
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog
import com.cyvolor.distributionsystem.utils.bindView
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class ProjectListFragment : BaseFragment() {
    private val mRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val mRefreshLayout: SmartRefreshLayout by bindView(R.id.refreshLayout)
    private val mSideBar: WaveSideBar by bindView(R.id.side_bar)
    /**
     * Created with the fragment and kept across view recreation, so its rows stay when
     * onCreateView hands back the cached rootView.
     */
    private var mAdapter = ClientManagementAdapter(context)
    /**
     * Rebuilt on every phone-area click as "name - number" or bare number entries for
     * CallPhoneDialog.
     */
    internal var phones: ArrayList<String> = ArrayList()
    private var usingList: ArrayList<ClientManagementBean> = ArrayList()
    private var noUsingList: ArrayList<ClientManagementBean> = ArrayList()
    /**
     * Holds the local database rows read by loadload, ordered by name.
     */
    private var allList: ArrayList<ClientManagementBean> = ArrayList()

    /**
     * Read from the "agr_page" argument.
     */
    private var pageIndex: Int = 0
    /**
     * From the "is_choose_type" argument; when true, clicking a usable row returns it to the
     * caller instead of opening it.
     */
    private var mIsChooseContact: Boolean = false
    /**
     * Page sent to getClientList; reset to 0 on refresh and raised on load-more.
     */
    private var pageNumber: Int = 0
    private var dialog: LoadingDialog? = null
    private var rootView: View? = null

    private var isViewCreated: Boolean = false
    private var isUIVisible: Boolean = false
    /**
     * Guards against adding the decorations again when onViewCreated runs a second time on the
     * same cached RecyclerView, which would stack extra dividers.
     */
    private var isDecorated: Boolean = false
    /**
     * Stays null until loadload runs, and loadData skips the database write while it is null.
     */
    private var dao: ClientManagementBeanDao? = null
    /**
     * A value of 1 makes row clicks call initDistinguish instead of opening the editor.
     */
    private var mType: Int? = 0
    private var mAddress: String = ""
    /**
     * Baidu coordinates, converted in initDistinguish and passed on to the search screen.
     */
    private var mlat: Double? = 0.0
    private var mlont: Double? = 0.0

    /**
     * Sets the conversion-mode values that initDistinguish and toSearch read; call it before a row
     * is clicked.
     */
    fun isResult(isType: Int, address:String, lat: Double, lont: Double) {
        mType = isType
        mAddress = address
        mlat = lat
        mlont = lont
    }

    /**
     * Sets only the type, so the address and coordinates keep their earlier values or their
     * defaults (an empty string and 0.0).
     */
    fun isResult(isType: Int) {
        mType = isType
    }

    /**
     * Inflates once and returns the same view on later calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //防止多次加载布局时报错(2.重复利用视图)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_client, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments.
        mIsChooseContact = this.arguments!!.getBoolean("is_choose_type", false)
        pageIndex = this.arguments!!.getInt("agr_page")
        initView()
        // Load-more is switched off here, so only pull-to-refresh starts requests from the layout.
        mRefreshLayout.setEnableLoadMore(false)
        if (!isDecorated) {
            addItemDecoration()
            isDecorated = true
        }
        initListener()
        isViewCreated = true
        // Covers the case where the page was already visible before its view existed.
        lazyLoadData()
    }

    /**
     * The visibility hint can arrive before or after onViewCreated; lazyLoadData loads only once
     * both have happened.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoadData()
        } else
            isUIVisible = false
    }


    /**
     * Loads once per view creation: it clears both flags afterwards, so later visibility changes
     * do not reload. For example, a hint of true before the view exists only sets isUIVisible;
     * onViewCreated then finds both flags true, loads, and resets them.
     */
    private fun lazyLoadData() {
        if (isViewCreated && isUIVisible) {
            loadData(-1)
            isViewCreated = false
            isUIVisible = false
        }
    }



    @SuppressLint("CheckResult")
    fun loadload() {
        Observable.create(ObservableOnSubscribe<List<ClientManagementBean>> {
            // Setting dao here lets later server results be cached.
            dao = mApplication.daosession.clientManagementBeanDao
            allList = dao!!.queryBuilder()
                    .orderAsc(ClientManagementBeanDao.Properties.Name)
                    .list() as ArrayList<ClientManagementBean>

            if (allList.isEmpty()) {
                // Runs on the io thread here, which is why load posts the dialog through
                // runOnUiThread.
                load()
            } else {
                it.onNext(allList)
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map {
                    var list = filter(it)
                    try {
                        // The return value is not used and any failure is ignored, so the filtered
                        // list is passed on either way.
                        mAdapter.getSortList(list, ClientManagementBean::class.java)
                    } catch (e: Exception) {
                    }
                    list
                }.subscribe {
                    mAdapter.setNewData(it)
                    loadData(-1)
                }

    }

    private fun addItemDecoration() {
        // Light-gray rectangle under each row; setWithoutLast(false) applies it to the last row as
        // well.
        val decoration = RectDecoration.Builder(context)
                .setMarginBottom(1, 1)
                .setBackground(Color.LTGRAY)
                .setWithoutLast(false)
                .build()
        mRecyclerView.addItemDecoration(decoration)
    }


    fun loadData(state: Int) {
        loadData(state, "")
    }

    /**
     * state is sent to getClientList; callers map tab 0 to 1, tab 1 to 0 and other tabs to -1, and
     * the argument after pageNumber is always 0.
     */
    fun loadData(state: Int, key: String) {
        Log.e("loadData", "companyId:" + mApplication.companyId + ",pageNumber:" + pageNumber + ",state:" + state + ",key:" + key)
        RetrofitClient.getProjectManager().getClientList(mApplication.token, mApplication.companyId, pageNumber, 0, state, key)
                .compose(SchedulersTransformer.thread_getBean_Exception<ListBaseResult<ClientManagementBean>, List<ClientManagementBean>>(this))
                .map {
                    var list = filter(it)
                    try {
                        mAdapter.getSortList(list, ClientManagementBean::class.java)
                    } catch (e: Exception) {
                    }
                    // insertOrReplace overwrites rows that have the same key instead of adding
                    // duplicates.
                    dao?.insertOrReplaceInTx(list)
                    list
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<ClientManagementBean>>(mActivity, true) {
                    override fun onSuccess(value: List<ClientManagementBean>) {
                        mAdapter.setNewData(value)
                        mAdapter.notifyDataSetChanged()
                        mRefreshLayout.finishRefresh()
                        // The dialog exists only if load() has run at least once.
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mRefreshLayout.finishRefresh()
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }

                    override fun onFiles(value: Any?) {}
                })
    }

    /**
     * On tab 0 keeps rows whose state is true, on tab 1 rows whose state is false, and on any
     * other tab returns the input unchanged. For example, states true, false, true give one row on
     * tab 1 and two on tab 0.
     */
    fun filter(list: List<ClientManagementBean>): List<ClientManagementBean> {
        var list1: List<ClientManagementBean> = list
        when ((activity as ProjectListActivity).getCurrentPosition()) {
            0 -> {
                list1 = list.filter { it.state == true }
            }
            1 -> {
                list1 = list.filter { it.state == false }
            }
            else -> {
            }
        }
        return list1
    }

    /**
     * Requests the current pageNumber with the state that matches the tab.
     */
    private fun loadMore() {
        when ((activity as ProjectListActivity).getCurrentPosition()) {
            0 -> {
                loadData(1, "")
            }
            1 -> {
                loadData(0, "")
            }
            else -> {
                loadData(-1, "")
            }
        }
    }

    fun load() {
        // activity!! throws if the fragment is detached. The dialog is built once, then reused.
        activity!!.runOnUiThread {
            if (dialog == null) {
                dialog = LoadingDialog.Builder(context)
                        .build()
            }
            dialog!!.show()
        }
        when ((activity as ProjectListActivity).getCurrentPosition()) {
            0 -> {
                loadData(1)
            }
            1 -> {
                loadData(0)
            }
            else -> {
                loadData(-1)
            }
        }
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always goes back to the first page.
                pageNumber = 0
                load()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++pageNumber
                loadMore()
            }
        })


        // Rows of type 0 ignore clicks in every mode; in choose mode, rows whose state is false
        // are ignored too.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = mAdapter.getData()!![i] as ClientManagementBean
            if (bean.type == 0)
                return@setOnItemClickListener
            if (mIsChooseContact) {
                val intent = Intent()
                if (!bean.state)
                    return@setOnItemClickListener
                intent.putExtra("bean", bean)
                // The selected bean goes back under "bean" with RESULT_OK, and the host closes.
                mActivity.setResult(Activity.RESULT_OK, intent)
                mActivity.finish()
            } else {
                if (mType == null || mType != 1) {
                    val intent = Intent(context, EditProjectActivity::class.java)
                    // Throws if the row has no id.
                    intent.putExtra("customer_id", bean.id!!)
                    intent.putExtra("edit_position", i)
                    startActivityForResult(intent, REQUEST_CODE_EDIT)
                } else {
                    initDistinguish(bean)
                }
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
            //phone call
                R.id.lly_phone_call -> {
                    val contactPhone = (mAdapter.getData()!![i] as ClientManagementBean).contactPhone
                    // Numbers and names are comma lists paired by index. For example, "111,222"
                    // with "A," gives "A - 111" and "222", while numbers without a matching name
                    // slot are dropped: "1,2" with "A" gives only "A - 1".
                    val phone = contactPhone.split(",")
                    val contactPerson = (mAdapter.getData()!![i] as ClientManagementBean).contactPerson
                    val name = contactPerson.split(",")
                    phones.clear()
                    // split always returns at least one element. An empty contactPhone gives one
                    // empty string, which the inner check skips, so that case ends at the "no
                    // contact number" toast.
                    if (phone.isEmpty()) {
                        ToastUtils.show("手机号码为空号")
                    } else {
                        var sp = 0
                        for (s in phone) {
                            var sn = 0
                            for (n in name) {
                                if (sp == sn) {
                                    if (!s.isEmpty()) {
                                        if (!n.isEmpty()) {
                                            phones.add(n + " - " + s)
                                        } else {
                                            phones.add(s)
                                        }
                                    }
                                }
                                sn++
                            }
                            sp++
                        }
                    }
                    if (phones.isNotEmpty()){
                        CallPhoneDialog(mActivity)
                                .setDatas(phones)
                                .setTitle("请选择要拨打的电话")
                                .show()
                    }else{
                        ToastUtils.show("没有联系人号码")
                    }
                }

                else -> {
                }
            }

        }


        // Scrolls the first row whose sortLetter begins, after upper-casing, with the chosen index
        // entry to the top. It relies on rows being grouped by letter, and does nothing when no
        // row matches.
        mSideBar.setOnSelectIndexItemListener { str ->
            //scroll to listView tag
            val list = mAdapter.getData()
            for (i in 0 until list!!.size) {
                val mObj = list[i] as ClientManagementBean
                val sortStr = mObj.sortLetter
                if (!TextUtils.isEmpty(sortStr)) {
                    val firstLetter = sortStr.toUpperCase().substring(0, 1)
                    if (str == firstLetter) {
                        //scroll
                        (mRecyclerView.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                        return@setOnSelectIndexItemListener
                    }
                }
            }
        }

        // view is set here because initListener runs from onViewCreated.
        view!!.findViewById<ImageView>(R.id.iv_float_action_button).setOnClickListener {
            toSearch()
        }
    }

    private fun initDistinguish(clientManagementBean: ClientManagementBean) {
        // Converts the stored Baidu coordinates to Gaode before sending them with the row id and
        // address. On success it shows a toast and closes the host.
        val latLng = TransBaiduGaodePoint.baidu_to_gaode(LatLng(mlat!!, mlont!!))
        RetrofitClient.getVehicleManager().getDistinguish(mApplication.token,clientManagementBean.id,mAddress,latLng.latitude,latLng.longitude)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<BaseResult<Any>>(activity,true){
                    override fun onSuccess(value: BaseResult<Any>?) {
                        ToastUtils.show("转换成功")
                        activity?.finish()
                    }

                    override fun onFiles(value: Any?) {
                    }


                })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only these fragment lists are cleared; the adapter keeps its own data.
        allList.clear()
        noUsingList.clear()
        usingList.clear()
    }

    private fun toSearch() {
        // The choose flag is always passed on; the conversion values are added only when mType is
        // 1.
        val intent = Intent(context, ProjectSearchActivity::class.java)
        intent.putExtra("is_choose_type", mIsChooseContact)
        if (mType != null && mType==1){
            intent.putExtra("mType",mType!!)
            intent.putExtra("mlat",mlat!!)
            intent.putExtra("mlont",mlont!!)
            intent.putExtra("mAddress",mAddress)
        }
        startActivityForResult(intent, REQUEST_CODE_SEARCH)
    }

    /**
     * Any RESULT_OK that carries data reloads the tab's state from page pageNumber, whichever
     * request it answers. A null data returns early even on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        if (resultCode == Activity.RESULT_OK) {
            when ((activity as ProjectListActivity).getCurrentPosition()) {
                0 -> {
                    loadData(1, "")
                }
                1 -> {
                    loadData(0, "")
                }
                else -> {
                    loadData(-1, "")
                }
            }
        }
    }

    /**
     * Expects the adapter list to already be ordered by its pinyin comparator. The computed index
     * is clamped to 0..size before the insert, and the list then scrolls to it.
     */
    private fun addNewItem(bean: ClientManagementBean) {
        val mList = mAdapter.getData()
        var index = -Collections.binarySearch(mList, bean, mAdapter.getPinyinComparator())
        //如果没找到，则binarySearch()方法返回(-(insertion point) - 1)
        if (index < 0) {
            index = 0
        } else if (index > mList!!.size) {
            index = mList.size
        }
        mAdapter.addData(index, bean)
        mRecyclerView.scrollToPosition(index)
    }


    /**
     * The side bar entries are the adapter's otherChars followed by the letter_list resource, in
     * that order.
     */
    private fun initView() {

        //添加分割线
        val itemDecoration = LineDecoration.Builder(context).build()
        mRecyclerView.adapter = mAdapter
        if (!isDecorated) mRecyclerView.addItemDecoration(itemDecoration)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        val otherString = mAdapter.otherChars
        val strings = resources.getStringArray(R.array.letter_list)
        val list = ArrayList<String>()
        list.addAll(otherString.toList())
        list.addAll(strings.toList())
        mSideBar.setIndexItems(*list.toTypedArray())

    }


    companion object {
        /**
         * onActivityResult does not tell these codes apart, so the search and edit screens both
         * trigger the same reload.
         */
        private const val REQUEST_ADD_CUSTOMER = 1
        private var REQUEST_CODE_SEARCH = 2
        private var REQUEST_CODE_EDIT = 3
    }
}
