package com.cyvolor.distributionsystem.ui.activity.allCompany

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.AllCompanyBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

class AllCompanyActivity : BaseListWithRefreshActivity<AllCompanyBean>() {

    /**
     * The current page starts at 1; load-more increments it before each request, and a failed
     * load-more steps it back.
     */
    private var pageNumber = 1;
    private var key = ""

    override fun initData() {
        // The first load requests page 1 with 15 items in mode 1, so it replaces any adapter data.
        http(1, "15", key, 1)
    }

    /**
     * 网络请求
     */
    fun http(pageNumber: Int, pageSize: String, key: String, refOrLoadMord: Int) {
        // refOrLoadMord picks the outcome: 1 replaces the list, and 2 appends the page and passes
        // it to the adapter's load-more completion. The indicator is ended on success and on
        // failure.
        RetrofitClient.getProjectManager()
            .getAllCompany(mApplication!!.token,pageNumber,pageSize,key)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object : BaseObserver<List<AllCompanyBean>>(this) {
                override fun onSuccess(value: List<AllCompanyBean>?) {
                    if (refOrLoadMord == 1) {
                        mAdapter?.setNewData(value)
                    } else if (refOrLoadMord == 2) {
                        mAdapter?.addData(value!!)
                        mAdapter!!.onLoadMoreCompeted(value)
                    }
                    this@AllCompanyActivity.onLoadCompeted()
                }

                override fun onFiles(value: Any?) {
                    if (refOrLoadMord == 2) {
                        // This undoes the increment from onSubLoadMore: after a failed request for
                        // page 3, pageNumber is back at 2, so the next load-more asks for page 3
                        // again.
                        this@AllCompanyActivity.pageNumber -= 1
                        mAdapter?.loadMoreFail()
                    }
                    this@AllCompanyActivity.onLoadCompeted()
                }

            })
    }

    /** (子类重写) 当下拉刷新时调用此方法 */
    override fun onSubRefreshing() {
        super.onSubRefreshing()
        // A refresh restarts at page 1, so the next load-more continues from page 2.
        pageNumber = 1
        http(pageNumber, "15", key, 1)
    }

    /** (子类重写) 当上拉加载更多时调用此方法 */
    override fun onSubLoadMore() {
        super.onSubLoadMore()
        pageNumber += 1
        http(pageNumber, "15", key, 2)
    }

    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The clicked row's id goes out as the companyId extra, which CompanyCarInfoActivity reads
        // to load that company's vehicles.
        val data = adapter?.data?.get(position) as AllCompanyBean
        val intent = Intent(this, CompanyCarInfoActivity::class.java)
        intent.putExtra("companyId", data.id)
        startActivity(intent)
        super.onSubItemClick(adapter, view, position)
    }


    /**
     * (子类重写) 获取子类的Toolbar标题
     */
    override fun getToolbarTitle(): String {
        return "客户所有公司"
    }

    override fun getAdapter(): BaseAdapter<AllCompanyBean> {
        return AllCompanyAdapter()
    }

    override fun getLoadMoreEnable(): Boolean {
        return true
    }

}
