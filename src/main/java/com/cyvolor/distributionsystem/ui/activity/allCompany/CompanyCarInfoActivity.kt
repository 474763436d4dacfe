/*
 * Lists the vehicles of one company. The company id arrives as an intent extra, a single request
 * fetches that company's list using the session token, and the result replaces the adapter data.
 */
package com.cyvolor.distributionsystem.ui.activity.allCompany

import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.CompanyCarInfoBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver

class CompanyCarInfoActivity : BaseListWithRefreshActivity<CompanyCarInfoBean>() {

    private var companyId : Int? = 0

    override fun initData() {
        // If the extra is missing, the id becomes -1, and -1 is still sent in the request.
        companyId = intent.getIntExtra("companyId",-1)

        getHttpCompanyCarInfo(companyId!!)
    }

    private fun getHttpCompanyCarInfo(id: Int) {
        RetrofitClient.getProjectManager()
            .getCompanyCarInfo(mApplication!!.token,id)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object :BaseObserver<List<CompanyCarInfoBean>>(this){
                override fun onSuccess(value: List<CompanyCarInfoBean>?) {
                    // The whole list is replaced, because this screen makes one request and does
                    // not page.
                    mAdapter?.setNewData(value)
                }

                override fun onFiles(value: Any?) {
                }

            })
    }

    override fun getAdapter(): BaseAdapter<CompanyCarInfoBean> {
        return CompanyCarInfoAdapter()
    }


}
