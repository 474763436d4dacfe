/*
 * Shows customer task statistics for the current company as a list plus summary totals, loaded
 * once for today's date when the view is created. onViewCreated applies the universal-company
 * visibility rules, binds the adapter to recyclerView, then calls loadData. loadData sends the
 * application's token and company id with the date range. A non-null result replaces the list rows
 * and fills the summary TextViews.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.SingleStatistics
import com.cyvolor.distributionsystem.bean.StatisticsBean
import com.cyvolor.distributionsystem.interf.ILoadData
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.adapter.ProjectStatisticsAdapter
import com.cyvolor.distributionsystem.utils.TimeUtils

import kotlinx.android.synthetic.main.fragment_project_statistics.*

class ProjectStatisticsFragment : BaseFragment(), ILoadData {

    // Set in onViewCreated before the first loadData call, so the success callback can replace its
    // rows; touching it before then throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseAdapter<SingleStatistics>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_project_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        mAdapter = ProjectStatisticsAdapter()
        mAdapter.bindToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Both bounds are today, so the initial query covers only the current day.
        val startDate = TimeUtils.getTodayDate()
        val endDate = TimeUtils.getTodayDate()
        loadData(startDate, endDate)
    }

    private fun initView() {
        val company = mApplication.myself.company
        // For universal companies the amount and unpaid views are hidden; the safe calls skip any
        // of these views that are absent from the inflated layout.
        if (company.isIsUniversal) {
            tv_item_vehicle_statistics_concrete_amount?.visibility = View.GONE
            tv_uncalled?.visibility = View.GONE
            tvSumAmount?.visibility = View.GONE
            tvSumUncalled?.visibility = View.GONE
        }
    }

    // Also the ILoadData entry point, so callers can re-query with other dates; each successful
    // result overwrites the earlier list and totals.
    override fun loadData(startTime: String, endTime: String) {
        RetrofitClient.getProjectManager()
            .customerTaskStatistics(
                mApplication.token,
                mApplication.companyId, startTime, endTime
            )
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
            .subscribe(object : BaseObserver<StatisticsBean>() {
                override fun onSuccess(value: StatisticsBean?) {
                    // A null result leaves the previous list and totals on screen.
                    if (value != null) {
                        mAdapter.setNewData(value.dyList)
                        tvSumCompetedOrder.text = value.checkedSumOrders.toString()
                        tvSumVolume.text = value.checkedSumVolume
                        // These totals are still written when their views are hidden for universal
                        // companies.
                        tvSumAmount.text = value.checkedSumAmount
                        tvSumUncalled.text = value.sumUnPayAmount
                        tvSumWorkTime.text = value.checkedSumWorkTime.toString()
                    }
                }

                override fun onFiles(value: Any?) {
                }
            })
    }
}
