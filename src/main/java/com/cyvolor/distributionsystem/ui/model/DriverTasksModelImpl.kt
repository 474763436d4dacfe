/*
 * Fetches one page of the signed-in driver's tasks as an Observable tied to the hosting fragment,
 * for the driver task contract's presenter side.
 */
package com.cyvolor.distributionsystem.ui.model

import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.ui.contract.DriverTaskContract
import io.reactivex.Observable

class DriverTasksModelImpl(private val baseFragment: BaseFragment) : DriverTaskContract.DriverTasksModel {

    override fun getTaskList(pageNumber: Int, pageSize: Int, taskState: Int, keyword: String): Observable<HomeMyTaskBean> {
        // Token, user id and company id come from the application object and the last argument is
        // sent empty; on error the request is resubscribed up to three times before the shared
        // result check and lifecycle binding apply.
        return RetrofitClient.getTaskManager().GetOrderOfDriver(MyApplication.mApplication.token, MyApplication.mApplication.id,
                MyApplication.mApplication.myself.companyId, pageNumber, pageSize, taskState, keyword, "")
                .retry(3)
                .compose(CustomSchedulers.judgeBaseResultWithLife(baseFragment))
    }
}
