/*
 * Searches dispatch orders page by page and shows them in the base class's list. A submitted query
 * resets to page 1 and replaces the list, while the load-more callback advances pageNumber and
 * appends the next page. Both paths go through searchOrderFromNet, which sends the session ids,
 * page, page size and state, and retries once. Tapping an order opens AssignOrderActivity for a
 * result, and any return reruns the last query from page 1. Child clicks and long clicks are
 * passed to DispatchOperator.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage

import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.AbstractSearchListActivity
import com.cyvolor.distributionsystem.bean.order.ListOrderBean
import com.cyvolor.distributionsystem.function.DispatchOperator
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.DispatchAdapter

class SearchOrderActivity : AbstractSearchListActivity<ListOrderBean>() {


    private var pageNumber = 1
    private var mCurrPosition = -1
    val pageSize: Int = 15
    private var searchContent: String? = ""

    private val orderType by lazy {
        intent.getIntExtra("orderType", -1)
    }

    private val isSearchStatus by lazy {
        intent.getBooleanExtra("isSearchStatus", false)
    }


    /**订单状态，随搜索请求一起发送*/
    private var state = -1

    /**
     * Returning true lets the base list call onLoadMore when the user reaches the end.
     */
    override fun getEnableLoadMore(): Boolean {
        return true
    }

    override fun initData() {
        // An orderType of 3 sends state 3; any other value, including -1 for a missing extra,
        // sends 0.
        state = if (orderType == 3) {
            3
        } else {
            0
        }
    }

    /**
     * 从网络获取订单数据
     */
    private fun searchOrderFromNet(content: String? = "", loadMore: Boolean = false, showLoading :Boolean =false) {
        // Only a fresh search resets the page; load more relies on onLoadMore having already
        // incremented pageNumber.
        if (!loadMore) pageNumber = 1
        RetrofitClient.getOrderManager_V2().getDispatchList(
                mApplication.token, mApplication.companyId, mApplication.id,
                pageNumber, pageSize, state,
                content, 0, false
        ).retry(1)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(object : BaseObserver<List<ListOrderBean>>(this,showLoading) {
                    override fun onSuccess(value: List<ListOrderBean>) {
                        hideSoftInput()
                        val size = value.size
                        if (loadMore) {
                            onLoadMoreCompeted(value)
                            getAdapter()?.addData(value)
                        } else {
                            getAdapter()?.setNewData(value)
                            // With pageSize 15, a first page of 10 orders ends loading at once,
                            // while exactly 15 leaves load more open.
                            if (size < pageSize) {
                                getAdapter()?.loadMoreEnd()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (loadMore) {
                            // Rolling back lets the next attempt request the same page: if page 3
                            // fails, pageNumber returns to 2, and onLoadMore raises it to 3 again.
                            pageNumber--
                            getAdapter()?.loadMoreFail()
                        }
                        super.onError(e)
                    }

                    override fun onFiles(value: Any?) {

                    }

                })
    }

    /**
     * A page shorter than pageSize marks the end of the results; a full page tells the adapter
     * more may follow.
     */
    fun <T> onLoadMoreCompeted(value: List<T>) {
        if (value.size < pageSize) {
            getAdapter()?.loadMoreEnd()
        } else {
            getAdapter()?.loadMoreComplete()
        }
    }

    override fun onTextSubmit(query: String?) {
        // The query is kept so that later pages and the refresh after returning use the same text.
        searchContent = query
        searchOrderFromNet(query, loadMore = false, showLoading = true)
    }

    override fun onTextChange(newText: String?) {

    }

    override fun onLoadMore() {
        pageNumber++
        searchOrderFromNet(searchContent, loadMore = true)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<ListOrderBean, BaseViewHolder>, view: View?, position: Int) {
        mCurrPosition= position
        val intent = Intent(this, AssignOrderActivity::class.java)
        // The order is taken from the clicked adapter's data at the tapped position.
        val listOrderBean = adapter.data[position]
        intent.putExtra("order_time", listOrderBean.orderTime)
        // The cast means ListOrderBean must implement Parcelable, or this line throws.
        intent.putExtra("order_bean", listOrderBean as Parcelable)
        startActivityForResult(intent, 1000)
    }

    override fun getRvAdapter(): BaseQuickAdapter<ListOrderBean, BaseViewHolder> {
        return DispatchAdapter(R.layout.item_order_list).apply {
            setOnItemChildClickListener { adapter, view, position ->
                DispatchOperator.onItemChildClick(this@SearchOrderActivity, this@SearchOrderActivity.getAdapter() as DispatchAdapter, position, view)
            }
            setOnItemLongClickListener { adapter, view, position ->
                DispatchOperator.onItemLongClick(this@SearchOrderActivity, this@SearchOrderActivity.getAdapter() as DispatchAdapter, position, view, isSearchStatus)
                // Returning true marks the long click as handled.
                true
            }
        }
    }


    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The list reloads from page 1 whatever the request or result code, including when the
        // user cancels.
        searchOrderFromNet(searchContent, loadMore = false, showLoading = true)
    }
}
