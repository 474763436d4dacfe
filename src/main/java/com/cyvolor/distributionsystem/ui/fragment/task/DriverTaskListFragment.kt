/*
 * Shows a driver's task list with three bottom filters (all, not completed, new) and keeps their
 * counters and colors in step with each server response, using an MVP presenter built in
 * createPresenter. initView wires the recycler, the pull-to-refresh layout and the tab and row
 * click handlers, and initData subscribes to presenter events and requests the full list. The
 * presenter answers through setNewData, onLoadError and onAcceptNewTaskSuccess, which fill the
 * adapter, copy newOrder/noDone into the fields and the application's myself, and post a
 * NewOrderCount event. Row taps expand one row at a time, tracked by olderItemView and
 * currentItemView. Action buttons accept tasks, confirm orders, or open detail and upload screens
 * for a result, and onActivityResult then reloads the list for the current tab.
 */
package com.cyvolor.distributionsystem.ui.fragment.task

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseMvpFragment
import com.cyvolor.distributionsystem.bean.NewOrderCount
import com.cyvolor.distributionsystem.bean.PopupWindowContent
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskBean
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskDetailBean
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.function.OrderHelper
import com.cyvolor.distributionsystem.interf.IMenuClickListener
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.presenter.DriverTasksPresenterImpl
import com.cyvolor.distributionsystem.ui.activity.MainActivity
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity
import com.cyvolor.distributionsystem.ui.activity.task.ExecutePicActivity
import com.cyvolor.distributionsystem.ui.activity.task.HistoryTaskActivity
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity1
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskStatisticsActivity
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineRecordListActivity
import com.cyvolor.distributionsystem.ui.adapter.MyTaskAdapter
import com.cyvolor.distributionsystem.ui.adapter.PopupWindowAdapter
import com.cyvolor.distributionsystem.ui.contract.DriverTaskContract
import com.cyvolor.distributionsystem.ui.model.DriverTasksModelImpl
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.ui.view.dialog.GuideDialogFragment
import com.cyvolor.distributionsystem.ui.view.popupwindow.ListPopupWindow
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar
import com.cyvolor.distributionsystem.utils.CommonUtil
import com.cyvolor.distributionsystem.utils.SpUtil
import com.cyvolor.distributionsystem.utils.rx.RxBus

import kotlinx.android.synthetic.main.activity_my_task.*

class DriverTaskListFragment : BaseMvpFragment<DriverTaskContract.View, DriverTaskContract.Presenter<DriverTaskContract.View>>(), DriverTaskContract.View, IMenuClickListener {
    // Created in initView; being lateinit, any listener or callback that touches it before
    // initView runs throws.
    lateinit var adapter: MyTaskAdapter
    // View of the row last tapped, written by both the item and the child click listeners.
    lateinit var currentItemView: View
    // Refreshed on every setNewData; decides whether the stv_go button first sends a task through
    // ExecutePicActivity for image upload.
    var driverExecution = false
    // Tab selection indexes for setBottomRadioGroupSelectedIndex (all 0, not completed 1, new 2).
    // These differ from the mCurrentIndex values (-1, 2, 1) that are passed to the presenter.
    private var indexAll: Int = 0
    private lateinit var manager: LinearLayoutManager
    // Anchor for the drop-down menu; it stays null if the toolbar lookup fails.
    private var menuView: View? = null
    // Counts from the latest server response; newOrder and noDone decide whether unselected
    // counters are drawn red (above zero) or gray.
    private var newOrder: Int = 0
    private var noDone: Int = 0
    // Row that was expanded before the current tap; compared with currentItemView to decide
    // whether an older row must collapse.
    var olderItemView: View? = null
    // Starts as the all-data sentinel and is replaced by the tapped task's state the first time a
    // row is tapped.
    var currentState: Int = DriverTaskContract.STATE_GET_ALL_DATA
    // Request codes matched in onActivityResult; the execution-picture screen uses the literal
    // 1001 instead.
    private val TASK_REQUEST_CODE: Int = 1
    private val HISTORY_TASK_REQUEST_CODE: Int = 2
    private val SEARCH_TASK__REQUEST_CODE: Int = 3
    private val indexNoCompeted: Int = 1
    private val indexNewTask: Int = 2
    // Makes the first successful load reselect the All tab once; later loads keep whatever tab the
    // user picked.
    private var isFirst: Boolean = true

    // Runs after presenter.acceptNewTask succeeds. It reloads the current tab, stores the returned
    // counts locally and in myself, then updates the new and not-completed numbers and all three
    // colors. The all-tasks number is only recolored here.
    override fun onAcceptNewTaskSuccess(value: HomeTaskDetailBean, position: Int) {
        ToastUtils.show("接单成功")
        // mCurrentIndex is -1, 1 or 2 depending on the selected tab, so the reload keeps the
        // user's filter.
        presenter.getTaskList(mCurrentIndex)
        newOrder = value.newOrder
        noDone = value.noDone
        val myself = mApplication.myself
        myself.noDone = noDone
        myself.newOrder = newOrder
        // Posted only after myself has been written, so any subscriber that reads the counts from
        // myself sees the new values.
        RxBus.getDefault().post(NewOrderCount())
        updateNoCompeteTaskCount(noDone)
        updateNewTaskCount(newOrder)
        // Colors are recomputed after the fields change because each color method reads
        // newOrder/noDone.
        updateAllTaskCountTextColor()
        updateNewTaskCountTextColor()
        updateNoCompetedCountTextColor()
    }

    // Stops whichever spinner the failed request belongs to, passing false to mark failure.
    // requireView throws IllegalStateException once the view is gone, and the try/catch drops the
    // result in that case.
    override fun onLoadError(throwable: Throwable?, loadMore: Boolean) {
        if (loadMore) {
            try {
                requireView().findViewById<SmartRefreshLayout>(R.id.recycler_refresh_layout)?.finishLoadMore(false)
            } catch (e: Exception) {
            }
        } else {
            try {
                requireView().findViewById<SmartRefreshLayout>(R.id.recycler_refresh_layout)?.finishRefresh(false)
            } catch (e: Exception) {
            }
        }
    }

    // Applies one page from the presenter. loadMore appends to the adapter; otherwise the list is
    // replaced. The counters are always rewritten, for example noDone 3 and newOrder 2 show 3, 2
    // and an all-tasks total of 5.
    override fun setNewData(value: HomeMyTaskBean, loadMore: Boolean, noMoreData: Boolean) {
        driverExecution = value.IsDriverExecution
        // Any exception, including requireView failing on a detached fragment, skips every
        // remaining step of this update without a message.
        try {
            // Set before finishing, so the footer already knows whether more pages exist.
            requireView().findViewById<SmartRefreshLayout>(R.id.recycler_refresh_layout).setNoMoreData(noMoreData)
            if (loadMore) {
                // Arguments are no delay, success, and the no-more-data flag, so the footer can
                // switch to its end state in one call.
                requireView().findViewById<SmartRefreshLayout>(R.id.recycler_refresh_layout).finishLoadMore(0, true, noMoreData)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.recycler_refresh_layout).finishRefresh(true)
            }
            if (loadMore) {
                adapter.addData(value.orderList)
            } else {
                // The flag is given to the adapter before the new rows are bound, so each row is
                // drawn with the current execution mode.
                adapter.setIsDriverExecution(driverExecution)
                adapter.setNewData(value.orderList)
            }

            newOrder = value.newOrder
            noDone = value.noDone
            val myself = mApplication.myself
            myself.noDone = noDone
            myself.newOrder = newOrder
            RxBus.getDefault().post(NewOrderCount())
            updateNewTaskCount(newOrder)
            updateNoCompeteTaskCount(noDone)
            // The all-tasks number is the sum of not-completed and new tasks.
            updateAllTaskCount(noDone + newOrder)
            if (isFirst) {
                isFirst = false
                setBottomRadioGroupSelectedIndex(indexAll)
            }
        } catch (e: Exception) {
        }
    }


    // Rebuilt from the current company by every initMenus call, so the menu follows company
    // changes.
    var menus: ArrayList<PopupWindowContent> = arrayListOf()
    // Registers the presenter's event handlers and builds the menus before the first full-list
    // request, so events arriving during that load are handled.
    override fun initData() {
        super.initData()
        presenter.onCompanyChange()
        presenter.onLoginEvent()
        initMenus()
        presenter.onHasNewTaskEvent()
        presenter.getTaskList(DriverTaskContract.STATE_GET_ALL_DATA, true)
    }

    // Universal companies get only the history entry; other companies get statistics then history.
    // A MANAGER role appends the new-goods entry as well. With no company, a toast is shown and
    // the method returns before subscribing to RxBus.
    @SuppressLint("CheckResult")
    fun initMenus() {
        menus.clear()
        val company = MyApplication.mApplication.myself.company
        if (company != null && company.isIsUniversal) {//通用公司
            menus.add(PopupWindowContent(R.drawable.ic_task_record, CommonUtil.getString(R.string.task_history)))
        } else {//特定公司
            menus.add(PopupWindowContent(R.drawable.ic_statistics, CommonUtil.getString(R.string.task_statistics)))
            menus.add(PopupWindowContent(R.drawable.ic_task_record, CommonUtil.getString(R.string.task_history)))
        }
        if (company != null) {
           val roleId = company.roleId
            // VEHICLE_PERSON never reaches the MANAGER check; only MANAGER adds an entry.
            if (roleId != CustomEnum.Role.VEHICLE_PERSON) {
                if (roleId == CustomEnum.Role.MANAGER) {
                    menus.add(PopupWindowContent(R.drawable.ic_task_record, CommonUtil.getString(R.string.task_newGood)))
                }
            }
        } else {
            ToastUtils.show(MyApplication.mApplication.getString(R.string.plz_regist_company_first))
            return
        }
        // Listens for String events on the main thread until the fragment's lifecycle ends. That
        // one exact value triggers a full-list reload.
        RxBus.getDefault().toObservableOnMain(String::class.java)
                .compose(bindToLifecycle())
                .subscribe {
                    if (it == "10008") {
                        presenter.getTaskList(DriverTaskContract.STATE_GET_ALL_DATA, true)
                    }
                }
    }

    // initToolbar runs before super.initView, so the toolbar is configured before the base class
    // sets up its views.
    override fun initView() {
        initToolbar()
        super.initView()
        manager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = manager
        adapter = MyTaskAdapter(context)
        recyclerView.adapter = adapter
        // Marks the All tab selected before any data arrives, matching mCurrentIndex's default of
        // -1.
        setBottomRadioGroupSelectedIndex(indexAll)
        // The stored flag is set to false before the dialog is shown, so the guide appears only on
        // the first run.
        if (SpUtil.get("showGuide", true)) {
            SpUtil.put("showGuide", false)
            val guideFragment = GuideDialogFragment()
            guideFragment.show(childFragmentManager, "guide")
        }
        // Pull-to-refresh reloads the tab chosen by mCurrentIndex. Load-more hands the layout to
        // the presenter, which ends with setNewData or onLoadError.
        recycler_refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.onLoadMore(refreshLayout)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.getTaskList(mCurrentIndex)
            }
        })
        // findViewByPosition returns null for a row that is not laid out, and the !! then throws.
        // The bean is read from the adapter's data at the same index i.
        adapter.setOnItemChildClickListener { adapter, view, i ->
            currentItemView = recyclerView?.layoutManager?.findViewByPosition(i)!!
            val bean = this@DriverTaskListFragment.adapter.data[i] as HomeMyTaskDetailBean
            // Tapping a different row resets currentState to that row's task state.
            if (olderItemView != currentItemView) {
                olderItemView = currentItemView
                currentState = bean.state
            }
            if (currentState == DriverTaskContract.STATE_GET_ALL_DATA) {
                currentState = bean.state
            }
            when (view.id) {
                R.id.ll_call -> {
                    CommonUtil.playPhone(activity as Activity, bean.contactPhone)
                }
                R.id.ll_navigate -> {
                    presenter.beginNavigate(bean)
                }
                // For main tasks, state 1 opens the accept dialog. Other states go to
                // ExecutePicActivity when execution mode is on and no image is uploaded yet;
                // otherwise they open the detail screen chosen by company type. Non-main tasks are
                // confirmed directly over the network.
                R.id.stv_go -> {
                    if (bean.isMain) {
                        if (bean.state == 1) {
                            requestAcceptNewTask(bean, i)
                        } else {
                            if (driverExecution) {
                                if (bean.IsUploadExecutionImg) {
                                    val company = mApplication.myself.company
                                    if (company.isIsUniversal) {
                                        goTaskDetailNew(i, bean)
                                    } else {
                                        goTaskDetail(i, bean)
                                    }
                                } else {
                                    //跳到执行图片上库
                                    val intent = Intent(mActivity, ExecutePicActivity::class.java)
                                            .apply {
                                                putExtra("position", i)
                                                putExtra("id", bean.id)
                                            }
                                    startActivityForResult(intent, 1001)
                                }
                            } else {
                                val company = mApplication.myself.company
                                if (company.isIsUniversal) {
                                    goTaskDetailNew(i, bean)
                                } else {
                                    goTaskDetail(i, bean)
                                }
                            }
                        }
                    } else {
                        // The confirm request is bound to this fragment's lifecycle. On success it
                        // shows a toast and reloads the current tab.
                        var retrofitClient = RetrofitClient.getCustomerManager()
                        retrofitClient
                                .getConfirmOrder(mApplication.getToken(), bean.id)
                                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                                .subscribe(object : BaseObserver<Any>(activity, true) {
                                    override fun onSuccess(value: Any?) {
                                        ToastUtils.show("确认成功")
                                        presenter.getTaskList(mCurrentIndex)
                                    }

                                    override fun onFiles(value: Any?) {
                                        ToastUtils.show("泵手确认失败")
                                    }

                                })
                    }
                }
            }
        }
        // getChildAt takes an index among attached children, so the adapter position is offset by
        // the first visible position; for example, position 7 with first visible 5 gives child 2.
        // On the first tap, olderItemView defaults to the view at position 0.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            currentItemView = recyclerView.getChildAt(i - manager.findFirstVisibleItemPosition())
            if (olderItemView == null) {
                olderItemView = manager.findViewByPosition(0)
            }
            if (currentState == DriverTaskContract.STATE_GET_ALL_DATA) {
                currentState = (adapter.data[i] as HomeMyTaskDetailBean).state
            }
            // Accordion behavior for a different row: if it is already open it closes. Otherwise
            // it opens with its position recorded and the previous row collapses. The list then
            // scrolls to it and it becomes olderItemView.
            if (olderItemView != currentItemView) {
                val view = currentItemView.findViewById<View>(R.id.wsv_working_state)
                if (view.visibility == View.VISIBLE) {
                    openOrCloseTaskDetail(currentItemView, false)
                } else {
                    openOrCloseTaskDetail(currentItemView, true, i)
                    openOrCloseTaskDetail(olderItemView, false)
                }
                recyclerView.scrollToPosition(i)
                olderItemView = currentItemView
                if (i <= adapter.data.size) {
                    currentState = (adapter.data[i] as HomeMyTaskDetailBean).state
                }
            } else {
                val workingStateView = currentItemView.findViewById<View>(R.id.wsv_working_state)
                if (workingStateView.visibility == View.VISIBLE) {
                    //关闭working State
                    openOrCloseTaskDetail(currentItemView, false)
                } else {
                    openOrCloseTaskDetail(currentItemView, true, i)
                }
            }

        }
        // Clearing no-more-data only when switching from another tab lets load-more work again on
        // the new list. Each tab also sets mCurrentIndex so later refreshes reuse the same filter
        // (not completed 2, new 1, all -1).
        rl_non_finish.setOnClickListener(View.OnClickListener {
            if (!tv_non_execution_count.isSelected) {//点击下方开始刷新
                recycler_refresh_layout.setNoMoreData(false)
            }
            presenter.getTaskList(DriverTaskContract.STATE_NO_COMPETED)
            setBottomRadioGroupSelectedIndex(indexNoCompeted)
            mCurrentIndex = 2
        })
        rl_new_task.setOnClickListener(View.OnClickListener {
            //点击下方开始刷新
            if (!tv_new_task_count.isSelected) {
                recycler_refresh_layout.setNoMoreData(false)
            }
            presenter.getTaskList(DriverTaskContract.STATE_NEW_TASK)
            setBottomRadioGroupSelectedIndex(indexNewTask)
            mCurrentIndex = 1
        })
        rl_all_task.setOnClickListener(View.OnClickListener {
            if (!tv_all_task_count.isSelected) {//点击下方开始刷新
                recycler_refresh_layout.setNoMoreData(false)
            }
            presenter.getTaskList(DriverTaskContract.STATE_GET_ALL_DATA)
            setBottomRadioGroupSelectedIndex(indexAll)
            mCurrentIndex = -1
        })


    }

    // Used only for closing; the -1 position is never recorded because setOpenItemPosition runs
    // only when opening.
    private fun openOrCloseTaskDetail(itemView: View?, isOpen: Boolean) {
        openOrCloseTaskDetail(itemView, isOpen, -1)
    }

    /**
     * 打开或者关闭当前订单条目
     * @param itemView
     * @param isOpen true 打开
     * @param position 订单条目位置
     */
    private fun openOrCloseTaskDetail(itemView: View?, isOpen: Boolean, position: Int) {
        // Shows or hides the row's detail sections together. A null view, such as olderItemView
        // before any tap, is ignored.
        if (itemView == null) return
        itemView.findViewById<View>(R.id.llOrderPerson).visibility = if (isOpen) View.VISIBLE else View.GONE
        val company = mApplication.myself.company
        // For universal companies the construction-parts and square sections stay hidden even when
        // the row opens.
        if (company.isIsUniversal) {//通用公司
            itemView.findViewById<View>(R.id.ll_construction_parts).visibility = View.GONE
            itemView.findViewById<View>(R.id.ll_task_Square).visibility = View.GONE
        } else {//特定公司
            itemView.findViewById<View>(R.id.ll_construction_parts).visibility = if (isOpen) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.ll_task_Square).visibility = if (isOpen) View.VISIBLE else View.GONE
        }
        itemView.findViewById<View>(R.id.ll_task_type).visibility = if (isOpen) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.ll_work_hours).visibility = if (isOpen) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.ll_remarks).visibility = if (isOpen) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.llSalePersonInfo).visibility = if (isOpen) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.view_line).visibility = if (isOpen) View.VISIBLE else View.GONE
        //改变订单操作按钮
        itemView.findViewById<View>(R.id.wsv_working_state).visibility = if (isOpen) View.VISIBLE else View.GONE
        // The adapter remembers the open row's position so it can be restored when rows are
        // rebound.
        if (isOpen) {
            //记录当前展开的订单的位置
            adapter.setOpenItemPosition(position)
        }
    }
    /**
     * 进入任务详情
     * @param position 任务的位置
     * @param homeTaskBean 任务详情
     */
    fun goTaskDetail(position: Int, homeTaskBean: HomeMyTaskDetailBean) {
        // Opens the detail screen used for non-universal companies, passing the task id, main
        // flag, list position, connectPipeStr and fixed taskState/taskFinish extras. The result
        // comes back in onActivityResult under TASK_REQUEST_CODE.
        val intent = Intent(context, MyTaskDetailActivity::class.java).apply {
            putExtra("taskState", 7)
            putExtra("taskId", homeTaskBean.id)
            putExtra("isMain", homeTaskBean.isMain)
            putExtra("position", position)
            putExtra("PackageOver", homeTaskBean.connectPipeStr)
            putExtra("taskFinish", true)
        }
        startActivityForResult(intent, TASK_REQUEST_CODE)
    }

    // Same extras as goTaskDetail minus taskFinish, sent to MyTaskDetailActivity1, which is used
    // for universal companies.
    fun goTaskDetailNew(position: Int, homeTaskBean: HomeMyTaskDetailBean) {
        val intent = Intent(context, MyTaskDetailActivity1::class.java).apply {
            putExtra("taskState", 7)
            putExtra("taskId", homeTaskBean.id)
            putExtra("isMain", homeTaskBean.isMain)
            putExtra("position", position)
            putExtra("PackageOver", homeTaskBean.connectPipeStr)
        }
        startActivityForResult(intent, TASK_REQUEST_CODE)
    }
    // The dialog title is built from the next state's text for the task's current state.
    // Confirming calls presenter.acceptNewTask, whose success returns through
    // onAcceptNewTaskSuccess; cancel does nothing.
    fun requestAcceptNewTask(bean: HomeMyTaskDetailBean, position: Int) {
        CommonDialog(this@DriverTaskListFragment.activity as Context)
                .setTitle("确定" + OrderHelper.getNextStateStrFromState(bean.state) + "?")
                .setOnBtnClickListener(object : CommonDialog.OnBtnClickListener {
                    override fun onOk(editableMessage: String) {
                        if (bean != null && position >= 0) {
                            presenter.acceptNewTask(bean, position)
                        } else {
                            ToastUtils.show("该订单已经被撤销")
                        }
                    }

                    override fun onCancel() {

                    }

                }).show()
    }

    // Exactly one tab group ends up selected for indexes 0 to 2; any other value leaves the tabs
    // unchanged.
    private fun setBottomRadioGroupSelectedIndex(index: Int) {
        if (index == indexAll) {
            setAllTaskViewSelected(true)
            setNewTaskViewSelected(false)
            setNoCompeteViewSelected(false)
        } else if (index == indexNoCompeted) {
            setAllTaskViewSelected(false)
            setNewTaskViewSelected(false)
            setNoCompeteViewSelected(true)
        } else if (index == indexNewTask) {
            setAllTaskViewSelected(false)
            setNewTaskViewSelected(true)
            setNoCompeteViewSelected(false)
        }
    }

    // The selected flag is set before recoloring, because updateNoCompetedCountTextColor reads
    // isSelected.
    private fun setNoCompeteViewSelected(selected: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_non_execution).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_non_execution_text_left).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_non_execution_text_right).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_non_execution_count).isSelected = selected
        updateNoCompetedCountTextColor()
    }

    // A selected counter is blue; an unselected one is red when noDone is above zero, gray
    // otherwise.
    private fun updateNoCompetedCountTextColor() {
        if (requireView().findViewById<TextView>(R.id.tv_non_execution_count).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_non_execution_count).setTextColor(CommonUtil.getColor(R.color.btn_blue))
        } else {
            requireView().findViewById<TextView>(R.id.tv_non_execution_count).setTextColor(CommonUtil.getColor(if (noDone > 0) R.color.btn_red else R.color.gray_text_color))
        }
    }

    private fun setAllTaskViewSelected(selected: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_all_task).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_all_task_text_left).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_all_task_text_right).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_all_task_count).isSelected = selected
        updateAllTaskCountTextColor()
    }

    private fun updateAllTaskCountTextColor() {
        if (requireView().findViewById<TextView>(R.id.tv_all_task_count).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_all_task_count).setTextColor(CommonUtil.getColor(R.color.btn_blue))
        } else {
            // Uses the sum: for example, 0 not-completed and 2 new still give red.
            requireView().findViewById<TextView>(R.id.tv_all_task_count).setTextColor(CommonUtil.getColor(if (noDone + newOrder > 0) R.color.btn_red else R.color.gray_text_color))
        }
    }

    private fun setNewTaskViewSelected(selected: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_new_task).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_new_task_text_left).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_new_task_text_right).isSelected = selected
        requireView().findViewById<TextView>(R.id.tv_new_task_count).isSelected = selected
        updateNewTaskCountTextColor()
    }

    private fun updateNewTaskCountTextColor() {
        if (requireView().findViewById<TextView>(R.id.tv_new_task_count).isSelected) {
            requireView().findViewById<TextView>(R.id.tv_new_task_count).setTextColor(CommonUtil.getColor(R.color.btn_blue))
        } else {
            requireView().findViewById<TextView>(R.id.tv_new_task_count).setTextColor(CommonUtil.getColor(if (newOrder > 0) R.color.btn_red else R.color.gray_text_color))
        }
    }

    // Writes the number only; the color is set separately by updateAllTaskCountTextColor.
    override fun updateAllTaskCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_all_task_count).text = count.toString()
    }

    override fun updateNoCompeteTaskCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_non_execution_count).text = count.toString()
    }

    override fun updateNewTaskCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tv_new_task_count).text = count.toString()
    }

    // Each step looks the toolbar up again with safe calls, so a layout without cmt_toolbar skips
    // the setup silently. The left title casts the host to MainActivity to toggle its drawer, so
    // another host activity would throw.
    override fun initToolbar() {
        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.visibility = View.VISIBLE
        menuView = requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.menuView
        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.revertCenterViewToTextView(getString(R.string.my_task))
        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.setMenuDrawable(R.drawable.ic_more_gray)
        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.setLeftTitleDrawable(R.drawable.home_personage_normal)
        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.setLittleMenuShow(false)

        requireView().findViewById<CustomCommonToolbar>(R.id.cmt_toolbar)?.setOnCustomToolBarClickListener(object : CustomCommonToolbar.OnCustomToolBarClickListener {
            override fun onLittleMenuClick() {
            }

            override fun onLeftTitleClick() {
                (mActivity as MainActivity).drawerToggle()
            }

            override fun onCenterTitleClick() {
            }

            override fun onMenuClick() {
                this@DriverTaskListFragment.onMenuClick()
            }

        })
    }

    // The model receives this fragment, and the presenter is cast to the contract's generic type.
    override fun createPresenter(): DriverTaskContract.Presenter<DriverTaskContract.View> {
        return DriverTasksPresenterImpl(DriverTasksModelImpl(this)) as DriverTaskContract.Presenter<DriverTaskContract.View>
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_task
    }

    // Reloads the current tab in four cases: the detail screen returns OK with state 4, history
    // returns 3, search returns 4, or the execution-picture screen returns OK. Each case casts the
    // presenter to DriverTasksPresenterImpl.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TASK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            var state = data.getIntExtra("state", -1)
            if (state == 4) {
                (presenter as DriverTasksPresenterImpl).getCurrentStateNewestTaskList()
            }
        } else if (requestCode == HISTORY_TASK_REQUEST_CODE && resultCode == 3) {
            (presenter as DriverTasksPresenterImpl).getCurrentStateNewestTaskList()
        } else if (requestCode == SEARCH_TASK__REQUEST_CODE && resultCode == 4) {
            (presenter as DriverTasksPresenterImpl).getCurrentStateNewestTaskList()
        }
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            (presenter as DriverTasksPresenterImpl).getCurrentStateNewestTaskList()
        }
    }

    // Reused buffer holding the entries shown in the popup; it is cleared on each showPopupWindow
    // call.
    private val arrayList = arrayListOf<PopupWindowContent>()
    // Filter passed to getTaskList on refresh and reload: -1 for all, 1 for new, 2 for not
    // completed.
    var mCurrentIndex: Int = -1
    // Rebuilds the menus first, so the popup reflects the company and role at the moment of the
    // click.
    override fun onMenuClick() {
        initMenus()
        showPopupWindow()
    }

    // Builds a new popup each time, leaving out entries titled as new goods. Clicks are dispatched
    // by comparing the tapped title with the string resources. Statistics requires login and
    // otherwise opens the login screen; history opens for a result. The popup is dismissed after
    // any click.
    private fun showPopupWindow() {
        arrayList.clear()
        val popupWindow = ListPopupWindow(mActivity)
        for (content in menus) {//排除新商品
            if (content.title != getString(R.string.task_newGood)) {
                arrayList.add(content)
            }
        }
        popupWindow.setDatas(arrayList)
        popupWindow.showAsDropDown(menuView, 0, 0)
        popupWindow.adapter.setOnItemClickListener { adapter, view, i ->
            val title = (adapter as PopupWindowAdapter).data[i].title
            val company = MyApplication.mApplication.myself.company
            val roleId = company?.roleId
            if (getString(R.string.task_statistics) == title) {
                if (LoginActivity.isLogined()) {
                    startActivity(Intent(context, MyTaskStatisticsActivity::class.java))
                } else {
                    LoginActivity.show()
                }
            } else if (getString(R.string.task_history) == title) {
                startActivityForResult(Intent(context, HistoryTaskActivity::class.java), HISTORY_TASK_REQUEST_CODE)
            } else if (getString(R.string.task_newGood) == title) {
                mActivity.startActivity(Intent(context, GasolineRecordListActivity::class.java))
            }
            popupWindow.dismiss()
        }
    }

    // Drops the reference to the last expanded row view when the fragment is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        olderItemView = null
    }
}
