/*
 * Shows the paged list of orders waiting to be accepted. Each page is fetched from the order
 * manager API using the token, company id, application id, page number and page size. A refresh
 * resets to page 1 and replaces the adapter data. Loading more moves to the next page and appends
 * it. A failed load-more moves the page back. Tapping a row's call button builds a list of phone
 * numbers, asks for CALL_PHONE permission and lets the user pick a number in a dialog.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage

import android.Manifest
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.WaitAcceptOrderBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.WaitAcceptOrderAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.rx.RxPermissions

//待接单
class WaitAcceptOrderListActivity : BaseListWithRefreshActivity<WaitAcceptOrderBean>() {

    /**
     * Pages start at 1. Load-more raises this before the request and lowers it again on failure.
     * For example, if page 2 fails the value goes back to 1, so the next load-more asks for page 2
     * again.
     */
    private var pageNumber = 1
    private var pageSize = 15

    override fun initData() {
        getWaitAcceptOrderList()
    }

    /**
     * isLoadMore decides whether the result is appended or replaces the list. The trailing
     * arguments 1 and "" are sent as they stand.
     */
    private fun getWaitAcceptOrderList(isLoadMore: Boolean = false) {
        RetrofitClient.getOrderManager()
                .getWaitAcceptOrderList(getToken(this), getCompanyId(this), mApplication.id, pageNumber, pageSize, 1, "")
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(object : BaseObserver<List<WaitAcceptOrderBean>>() {
                    override fun onSuccess(value: List<WaitAcceptOrderBean>?) {
                        // A null result leaves the adapter untouched, but the loading state is
                        // still ended below.
                        if (value != null) {
                            if (isLoadMore) {
                                mAdapter.addData(value)
                                // onLoadMoreCompeted receives only the newly fetched page, not the
                                // whole list.
                                mAdapter.onLoadMoreCompeted(value)
                            } else {
                                mAdapter.setNewData(value)
                            }
                        }
                        onLoadCompeted()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Only load-more failures roll the page back; a failed refresh keeps
                        // pageNumber at 1.
                        if (isLoadMore) {
                            pageNumber--
                            mAdapter.loadMoreFail()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // The load-more footer is closed here only for load-more requests;
                        // onLoadCompeted runs in both cases.
                        if (isLoadMore)
                            mAdapter.loadMoreComplete()
                        onLoadCompeted()
                    }

                    override fun onFiles(value: Any?) {
                    }
                })
    }

    override fun onSubRefreshing() {
        super.onSubRefreshing()
        pageNumber = 1
        getWaitAcceptOrderList()
    }

    override fun onSubLoadMore() {
        super.onSubLoadMore()
        // The page is raised before the request, so after page 1 the next call asks for page 2.
        pageNumber++
        getWaitAcceptOrderList(true)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.wait_accept_order)
    }

    override fun getAdapter(): BaseAdapter<WaitAcceptOrderBean> {
        val adapter = WaitAcceptOrderAdapter()
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivCallPhone -> {
                    var phones = mutableListOf<String>()
                    phones.clear()
                    // driverTel always comes first. otherTel is added only when it is non-empty,
                    // so the dialog offers one or two numbers.
                    phones.add(mAdapter.getItem(position)!!.driverTel)
                    if (!mAdapter.getItem(position)!!.otherTel.isNullOrEmpty()) {
                        phones.add(mAdapter.getItem(position)!!.otherTel)
                    }
                    // Permission is requested on every tap; if it is denied, a toast is shown and
                    // no dialog opens.
                    RxPermissions(this)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe { aBoolean ->
                                if (!aBoolean) {
                                    ToastUtils.show(getString(R.string.permission_denied))
                                    return@subscribe
                                }
                                if (phones.isNotEmpty()) {
                                    CallPhoneDialog(this)
                                            .setDatas(phones)
                                            .setTitle("请选择要拨打的电话")
                                            .show()
                                } else {
                                    ToastUtils.show("号码有误")
                                }
                            }
                }
            }
        }
        return adapter
    }

    override fun getLoadMoreEnable(): Boolean {
        return true
    }

}
