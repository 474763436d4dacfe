/*
 * Declares the driver task screen's MVP contract. The View reports three task counts, a successful
 * task acceptance, load errors and each page of results. The abstract Presenter exposes loading,
 * refresh, paging, task acceptance, event handling and navigation. DriverTasksModel fetches one
 * page of tasks as an Observable. The companion constants are the task-state values passed when a
 * list is requested.
 */
package com.cyvolor.distributionsystem.ui.contract

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.cyvolor.distributionsystem.base.BasePresenter
import com.cyvolor.distributionsystem.base.BaseView
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskBean
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskDetailBean
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean

import io.reactivex.Observable

interface DriverTaskContract {
	interface View : BaseView {
		
		// 更新新任务数量
		fun updateNewTaskCount(size: Int)
		// 更新待竞标任务数量
		fun updateNoCompeteTaskCount(size: Int)
		// 更新全部任务数量
		fun updateAllTaskCount(size: Int)
		// 接单成功
		fun onAcceptNewTaskSuccess(bean: HomeTaskDetailBean, position: Int)
		
		/**
		 * loadMore tells the view whether the failed request was a paging load or a first or
		 * refresh load.
		 */
		fun onLoadError(throwable: Throwable?, loadMore: Boolean)
		
		/**
		 * noMoreData lets the view stop further paging after this page.
		 */
		fun setNewData(value: HomeMyTaskBean, loadMore: Boolean, noMoreData: Boolean)
	}
	
	/**
	 * T is bound only to BaseView, so a subclass may pair with any view type, not just View.
	 */
	abstract class Presenter<T : BaseView> : BasePresenter<T>() {

		// 获取任务列表
		abstract fun getTaskList(state: Int = STATE_GET_ALL_DATA, showDialog: Boolean = false)
		// 刷新
		abstract fun onRefresh(refreshLayout: RefreshLayout)
		// 加载更多
		abstract fun onLoadMore(refreshLayout: RefreshLayout)
		// 接受新任务
		abstract fun acceptNewTask(item: HomeMyTaskDetailBean, position: Int)
		// 有新的任务推送
		abstract fun onHasNewTaskEvent()
		// 登录信息更新
		abstract fun onLoginEvent()
		// 切换公司
		abstract fun onCompanyChange()
		// 开始导航
		abstract fun beginNavigate(homeTaskBean: HomeMyTaskDetailBean)
	}
	
	interface DriverTasksModel {
		fun getTaskList(pageNumber: Int, pageSize: Int, taskState: Int, keyword: String): Observable<HomeMyTaskBean>
	}
	
	companion object {
		val STATE_NEW_TASK = 1
		val STATE_NO_COMPETED = 2
		/**
		 * This is the default state for getTaskList.
		 */
		val STATE_GET_ALL_DATA = -1
	}
	
	
}
