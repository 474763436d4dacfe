/*
 * Shows the dispatch order list in two tabs: the stv_order_no_compete tab loads orders in state 3
 * and is selected first, and the stv_order_no_assign tab loads state 0. Each tab is paged 15 rows
 * at a time from getDispatchList and filtered by a type id and a sort flag. Every list load goes
 * through the private loadData, whose success callback refills the adapter and a per-tab cache
 * list. status1 and status2 record whether switching to a tab must refetch (1) or may redraw from
 * its cache (0). initView and initListener need the inflated view, so they run from onViewCreated,
 * while EventBus registration spans onCreateView to onDestroy.
 */
package com.cyvolor.distributionsystem.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow

import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.MessageBeans
import com.cyvolor.distributionsystem.bean.OrderTypeBean
import com.cyvolor.distributionsystem.bean.PushNotificationBean
import com.cyvolor.distributionsystem.bean.login.CompanyBean
import com.cyvolor.distributionsystem.bean.order.ListOrderBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.factory.FragmentFactory
import com.cyvolor.distributionsystem.function.DispatchOperator
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.order_manage.SearchOrderActivity
import com.cyvolor.distributionsystem.ui.activity.order_manage.WaitAcceptOrderListActivity
import com.cyvolor.distributionsystem.ui.adapter.DispatchAdapter
import com.cyvolor.distributionsystem.ui.view.ShapeTextView
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.ToastWindow
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.rx.RxBus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DispatchFragment : BaseFragment() {
    @SuppressLint("CheckResult")
    private fun onCompanyChange() {
        // Each CompanyBean delivered here reloads page 1 of the current tab and empties both
        // cached lists.
        RxBus.getDefault().toObservableStickyOnMain(CompanyBean::class.java).compose(bindToLifecycle())
            .subscribe { companyBean: CompanyBean->
                loadData()
                noAssignList.clear()
                noCompletList.clear()

            }
        RxBus.getDefault().toObservableOnMain(String::class.java).compose(bindToLifecycle())
            .subscribe {
                // Only the string "10008" acts: it marks both tabs for refetch and reloads the
                // current tab from page 1, and any other string is ignored.
                if (it.equals("10008")){
                    status1 = 1
                    status2 = 1
                    pageNumber =1
                    loadData()
                }
            }
    }

    private fun initView() {
        initSearchView()
        initRecyclerView()

        // The state-3 tab starts selected, which matches mCurrState = 3 set in onViewCreated.
        val stvWaitAccept = requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete)
        stvWaitAccept.isSelected = true


        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshStateButton()
    }

    /**
     * Paints each tab with the checked or unchecked colour according to its isSelected flag, so it
     * must be called after every change of selection.
     */
    private fun refreshStateButton() {
        val colorChecked = CommonUtil.getColor(R.color.btn_dispatch_checked)
        val colorUnChecked = CommonUtil.getColor(R.color.btn_dispatch_unchecked)
        requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).setSolidColor(
            if (requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected) colorChecked else colorUnChecked
        )
        requireView().findViewById<ShapeTextView>(R.id.stv_order_no_assign).setSolidColor(
            if (requireView().findViewById<ShapeTextView>(R.id.stv_order_no_assign).isSelected) colorChecked else colorUnChecked
        )

    }

    /**
     * 点击的是未完结
     */
    private var noCompletType = 0
    /**
     * 点击的是已完结
     */
    private var noAssignType = 0


    /**
     * 设置搜索框
     */
    private fun initSearchView() {
        // Passes the current state and whether the state-3 tab is selected, so the search screen
        // can query the same list the user is looking at.
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            val intent = Intent(mActivity, SearchOrderActivity::class.java)
            intent.putExtra("orderType", mCurrState)
            intent.putExtra("isSearchStatus",requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected)
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.ivClock).setOnClickListener {
            startActivity(Intent(mActivity, WaitAcceptOrderListActivity::class.java))
        }
    }


    /**
     * 0为刷新全部，1为单个刷新
     */
    var operating = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens in onCreateView but unregistration in onDestroy. A view recreated
        // on the same instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_dispatch, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()
        // Restores state 3 after onDestroyView has set it to 0; loadData below also writes it.
        mCurrState = 3
        loadData(mCurrState, true, 1, false,"",typeId,isStatus)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 刷新fragment
     */
    fun Relf() {
        // Refetches page 1 of whichever tab is selected after clearing its cache and resetting the
        // no-more-data footer. It then sets the other tab's flag to 1, so that tab's next click
        // refetches instead of redrawing a cache that may be out of date.
        if(requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected){
            noCompletList.clear()
            mCurrState=3
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
            pageNumber=1
            loadData(mCurrState, true, 1, false,"",typeId,isStatus)
            status2= 1
        }else{
            noAssignList.clear()
            mCurrState=0
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
            pageNumber=1
            loadData(mCurrState, true, 1, false,"",typeId,isStatus)
            status1= 1
        }
    }

    /**
     * 接收事件后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageBeans) {
        // Either code 2008 or that status string triggers Relf; any other event does nothing.
        if (event.codes == 2008) {
            Relf()
        } else if (event.status == "shanchuchenggong") {
            Relf()
        }

    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        /**
         * 车型下拉框点击事件
         */
        requireView().findViewById<Button>(R.id.btn_type).setOnClickListener{
            // A new PopupWindow and list are built on every click. The list first shows mList, and
            // initSelectionData then replaces it with the server's types.
            val view = LayoutInflater.from(MyApplication.mContext)
                .inflate(R.layout.item_selection, null)

            pop = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false)
            pop.setBackgroundDrawable(BitmapDrawable())
            pop.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white)))
            pop.isFocusable = true
            pop.softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            val location = IntArray(2)
            requireView().findViewById<Button>(R.id.btn_type).getLocationOnScreen(location)
            pop.showAsDropDown(requireView().findViewById<Button>(R.id.btn_type),-5,20)
            val mRecyclerViews = view.findViewById<RecyclerView>(R.id.mRecyclerViews)
            val mLinearLayoutManager = LinearLayoutManager(MyApplication.mContext)
            mRecyclerViews.layoutManager = mLinearLayoutManager
            selectionAdapter.setNewData(mList)
            mRecyclerViews.adapter = selectionAdapter
            initSelectionData()
        }


        onCompanyChange()
        // When operating is 1, this reloads the current tab and empties both caches. When it is 0,
        // Relf runs, which also marks the other tab for refetch. Any other value does nothing.
        RxBus.getDefault().toObservableStickyOnMain(ListOrderBean::class.java).compose(bindToLifecycle()).subscribe{
                    if (operating == 1) {
                        loadData()
                        noAssignList.clear()
                        noCompletList.clear()
                    } else if (operating == 0) {
                        Relf()
                    }

        }
        RxBus.getDefault().toObservableOnMain(PushNotificationBean::class.java)
            .compose(bindToLifecycle())
            .subscribe { pushNotificationBean: PushNotificationBean ->
                when (pushNotificationBean.pushType) {
                    // Push types 1 to 4 all reload page 1 of the current tab, and other push types
                    // are ignored.
                    1 -> loadData()
                    2, 3, 4 -> loadData()
                }
            }

        requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).setOnClickListener{
            requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected = true
            requireView().findViewById<ShapeTextView>(R.id.stv_order_no_assign).isSelected = false
            mCurrState = 3
            // status1 stays 1 until a state-3 load succeeds, so the first visit and any visit
            // after the tab was marked stale refetch; otherwise the cached rows are shown again.
            if(status1==1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
                pageNumber=1
                loadData(mCurrState, true, 1, false, "", typeId, isStatus)
            }else{
                // The page count is rounded up so the next load-more asks for the page after the
                // cached rows. For example, 30 cached rows give (30 + 14) / 15 = 2, and the
                // load-more listener then requests page 3. An empty cache gives 0.
                pageNumber = (noCompletList.size + pageSize - 1) / pageSize
                // A copy is handed to the adapter, so rows it later adds through addData are not
                // also added to the cache list, which onSuccess fills itself.
                mAdapter.setNewData(ArrayList(noCompletList))
            }
            refreshStateButton()
        }


        requireView().findViewById<ShapeTextView>(R.id.stv_order_no_assign).setOnClickListener{
            mCurrState = 0
            // This is the same refetch-or-redraw choice as the other tab, driven by status2 and
            // the state-0 cache.
            if(status2 ==1){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
                pageNumber=1
                loadData(mCurrState, true, 1, false,"",typeId,isStatus)
            }else{
                pageNumber = (noAssignList.size + pageSize - 1) / pageSize
                mAdapter.setNewData(ArrayList(noAssignList)) }

            requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected = false
            requireView().findViewById<ShapeTextView>(R.id.stv_order_no_assign).isSelected = true
            refreshStateButton()
        }
        val btnSort = requireView().findViewById<Button>(R.id.btn_Sort)
        if (btnSort != null) {
            requireView().findViewById<Button>(R.id.btn_Sort).setOnClickListener{
                // isStatus is sent to the server as the sort flag. Each click flips it, relabels
                // the button for the new value, and reloads page 1 of the current tab with the
                // same type filter.
                if (isStatus==true){
                    val btnSort = requireView().findViewById<Button>(R.id.btn_Sort)
                    if (btnSort != null) {
                        requireView().findViewById<Button>(R.id.btn_Sort).text = "升序"
                    }

                    isStatus = false
                    loadData(mCurrState,true,1,false,"",typeId,isStatus)

                } else {
                    val btnSort2 = requireView().findViewById<Button>(R.id.btn_Sort)
                    if (btnSort2 != null) {
                        requireView().findViewById<Button>(R.id.btn_Sort).text = "降序"
                    }
                    isStatus = true
                    loadData(mCurrState,true,1,false,"",typeId,isStatus)
                }
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun initSelectionData() {
        // Fetches the type list for the popup. On success an entry with id 0 is put first, the
        // same id typeId holds by default, and duplicates by equals are dropped before the
        // server's entries are appended.
        RetrofitClient.getOrderManager().getOrderType(getToken(), getCompanyId())
            .compose(CustomSchedulers.judgeListBaseResultReally())
            .subscribe(object : BaseObserver<List<OrderTypeBean>?>() {
                override fun onSuccess(value: List<OrderTypeBean>?) {
                    val mList = ArrayList<OrderTypeBean>();
                    val all = OrderTypeBean(0, "全部车型")
                    mList.add(all)
                    if (value != null) {
                        for (bean in value.distinct())
                            mList.add(bean)
                    }
                    selectionAdapter.setNewData(mList)
                    selectionAdapter.notifyDataSetChanged()
                }

                // On this callback the popup keeps whatever list it already shows.
                override fun onFiles(value: Any?) {

                }
            })
        // Runs right after subscribing rather than after the reply, so the item listener is in
        // place even if the request fails; each popup opening sets it again.
        initSelectionItemOnclick();
    }
    private fun initSelectionItemOnclick() {
        selectionAdapter.setOnItemClickListener { adapter, view, position ->
            status1= 1
            status2= 1
            pageNumber =1
            try {
                orderTypeBean = adapter.data[position] as OrderTypeBean

                if (orderTypeBean != null) {
                    val btnTypes = requireView().findViewById<Button>(R.id.btn_type)
                    btnTypes.text = orderTypeBean.Name
                    typeId = orderTypeBean.getId()



                }
            }catch (e: Exception){

            }
            // Filters by orderTypeBean.Id here, while later loads pass typeId, which was set from
            // getId() above.
            loadData(mCurrState,true,pageNumber,false,"",orderTypeBean.Id,isStatus)
            if (pop.isShowing) {
                pop.dismiss()
            }


        }
    }


    override fun onDetach() {
        super.onDetach()
        // Both caches are emptied when the fragment leaves its activity.
        noCompletList.clear()
        noAssignList.clear()
    }

    fun loadData() {
        // Reloads page 1 of the current tab with the current type filter and sort flag and shows
        // the loading indicator; pull-to-refresh and the bus events use it.
        loadData(mCurrState,true,1,false,"",typeId,isStatus)
    }

    /**
     * 3 stands for the stv_order_no_compete tab and 0 for stv_order_no_assign; loadData overwrites
     * it with each requested state.
     */
    internal var mCurrState = 3
    /**
     * Set to -1 after each successful load and to the tapped row on item click.
     */
    internal var mCurrPosition = -1

    internal val pageSize = 15
    /**
     * 当前刷新页码
     */
    private var pageNumber = 1
    /**
     * Cached state-3 rows, built up page by page and redrawn when that tab is clicked while
     * status1 is 0; the state-0 list below works the same way with status2.
     */
    internal var noCompletList=ArrayList<ListOrderBean>()
    internal var noAssignList=ArrayList<ListOrderBean>()
    /**
     * Row count of the most recent page received for each tab.
     */
    internal var noCompletSize = 1
    internal var noAssignSize = 1
    private fun loadData(
        state: Int,
        showLoading: Boolean = true,
        pageNumber: Int = 1,
        loadMore: Boolean = false,
        key: String = "",
        typeId:Int,
        isStatus:Boolean
    ) {
        // Any call that is not a load-more restarts the field counter at 1, whatever page it
        // requests.
        if (!loadMore) this.pageNumber = 1
        mCurrState = state
        RetrofitClient.getOrderManager_V2()
            .getDispatchList(
                mApplication.token, mApplication.companyId,
                mApplication.id,
                pageNumber,
                pageSize,
                state,
                key,
                typeId,
                isStatus
            )
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<ListOrderBean>>(mActivity, showLoading) {
                override fun onError(e: Throwable) {
                    // Undoes the increment made by the load-more listener, so the next attempt
                    // asks for the same page again; the indicator is still finished so the layout
                    // stops spinning.
                    if (loadMore) this@DispatchFragment.pageNumber--
                    if (loadMore) requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(true) else requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh(
                        true
                    )
                    super.onError(e)
                }

                override fun onFiles(value: Any?) {
                    ToastUtils.show("当前没有网络")
                }

                override fun onSuccess(data: List<ListOrderBean>) {
                    // A page-1 reply first empties that tab's cache so a refresh never duplicates
                    // rows, and the flag set to 0 lets the tab redraw from the cache until
                    // something marks it stale.
                    if (state==0){
                        status2= 0
                        if(pageNumber == 1){
                            noAssignList.clear()
                        }
                    }else{
                        status1= 0
                        if(pageNumber == 1){
                            noCompletList.clear()
                        }
                    }
                    mCurrPosition = -1
                    val pageSize = data.size
                    // Fewer rows than the 15 requested marks the last page: 7 rows give true,
                    // while 15 give false even when the server has nothing further, which the next
                    // load-more then shows by returning fewer rows.
                    val isLastPage = pageSize < this@DispatchFragment.pageSize
                    // The target list follows the requested state, as the clear above does.
                    if (state != 0){
                        noCompletList.addAll(data)
                        noCompletSize = pageSize
                    }else{
                        noAssignList.addAll(data)
                        noAssignSize = pageSize
                    }

                    // Load-more appends and closes the footer, marking it as exhausted on the last
                    // page; otherwise the adapter's rows are replaced and the refresh indicator
                    // ends.
                    if (loadMore) {
                        mAdapter.addData(data as MutableList<ListOrderBean>)
                        if (isLastPage) requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData() else requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(
                            0,
                            true,
                            isLastPage
                        )
                    } else {
                        mAdapter.setNewData(data as MutableList<ListOrderBean>?)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh(true)
                    }
                    // Keeps the footer's no-more-data state in line with isLastPage in both
                    // branches.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(isLastPage)
                }
            })

    }

    private lateinit var manager: LinearLayoutManager
    private fun initRecyclerView() {
        mAdapter = DispatchAdapter(R.layout.item_order_list)
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.recycler_view))
        // The adapter's own load-more is off, and paging is driven by the SmartRefreshLayout
        // listeners below.
        mAdapter.setEnableLoadMore(false)
        manager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager

        //列表点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position >= mAdapter.data.size) return@setOnItemClickListener
            mCurrPosition = position

            // A salesman cannot open orders from the state-3 tab and gets a notice instead; any
            // other role, or the state-0 tab, opens the assign screen for that row.
            if (mApplication.roleId== CustomEnum.Role.SALESMAN&&requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected){
                ToastWindow.showWindow(mActivity,"业务员不可以编辑已指派的订单")
            }else {
                DispatchOperator.toAssignOrderActivity(mActivity, mAdapter, position)
            }
        }

        //Item子控件的点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (position >= mAdapter.data.size) return@setOnItemChildClickListener
            DispatchOperator.onItemChildClick(mActivity, mAdapter, position, view)
        }

        //长按事件
        mAdapter.setOnItemLongClickListener { _, view, position ->
            DispatchOperator.onItemLongClick(
                mActivity,
                mAdapter,
                position,
                view,requireView().findViewById<ShapeTextView>(R.id.stv_order_no_compete).isSelected
            )
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // Pull-to-refresh reloads page 1; loadData resets the page field again itself.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener{refreshLayout: RefreshLayout ->this@DispatchFragment.pageNumber = 1
                loadData()
            }

        // Advances the field first and passes it, so the request and the counter agree, and
        // onError rolls the field back if the request fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {refreshLayout: RefreshLayout -> this@DispatchFragment.pageNumber++
            loadData(mCurrState, true, pageNumber, true, "",typeId,isStatus)
        }

    }
    override fun onDestroyView() {
        // Stays 0 until onViewCreated sets 3 again.
        mCurrState = 0
        super.onDestroyView()
    }



    var typeid:Int =0
    private lateinit var orderTypeBean:OrderTypeBean
    private lateinit var pop:PopupWindow
    private lateinit var mAdapter:DispatchAdapter
    /**
     * Created on first use, so one adapter and its rows outlive each popup window.
     */
    val selectionAdapter by lazy { SelectionAdapter(R.layout.item_selections) }
    var mList:List<OrderTypeBean> = arrayListOf()
    /**
     * Order type id sent with each load; it is 0 until a type is picked, the same id
     * initSelectionData gives its first entry.
     */
    var typeId:Int = 0
    /**
     * Sort flag sent as the last argument of getDispatchList; it starts false and flips on each
     * sort button click.
     */
    private var isStatus: Boolean = false
    /**
     * 当前选择的索引
     */
    private var currentTypePosition = 0
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onCreateView, and also calls FragmentFactory.remove
        // with the key "dispatch".
        EventBus.getDefault().unregister(this)
        FragmentFactory.remove("dispatch")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object {
        private const val TAG = "DispatchFragment"
    }

    var varEnd: Int = 1
    /**
     * 1 means the state-3 tab (status1) or the state-0 tab (status2) must refetch on its next
     * click. A successful load of that state sets it to 0, while Relf, the type popup and the
     * "10008" event set it back to 1.
     */
    var status1 = 1
    var status2 = 1
    var states1 = 1
    var states2 = 1
    var varStart: Int = 0
}
