/*
 * Shows vehicle fuel statistics for a date range as summary totals plus a list whose rows open
 * OilStatisticsDetailsAct. onViewCreated sets the range, binds the adapter, attaches the
 * date-picker and search listeners and runs a first query. Every query reads its range from
 * tvStartTime and tvEndTime. A shared sequence counter lets only the newest response update the
 * screen.
 */
package com.cyvolor.distributionsystem.ui.fragment.statistic

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.interf.ILoadData
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.ui.adapter.VehicleOilAdapter
import com.cyvolor.distributionsystem.ui.view.dialog.DateStartEndTimePickerDialog
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.toSubscribe
import com.cyvolor.distributionsystem.utils.TimeUtils

import kotlinx.android.synthetic.main.fragment_vehicle_oil_statistics.*

import java.text.DecimalFormat
import java.util.Calendar

class VehicleOilStatisticsFragment : BaseFragment(), ILoadData {
    private val adapter = VehicleOilAdapter()
    /**
     * Starts empty and is never reassigned in this class, so loadData and the first query search
     * without a keyword.
     */
    private  var key: String? = ""
    private var requestSeq = 0
    /**
     * The startTime and endTime arguments are ignored; initData uses the range shown in
     * tvStartTime and tvEndTime instead.
     */
    override fun loadData(startTime: String, endTime: String) {
        initData(key!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vehicle_oil_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData(key!!)
        initSerch()

    }

    private fun initSerch(){
        // Every text change sends a new request; the requestSeq check stops a slower earlier reply
        // from overwriting a newer one.
        et_search?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                initData(s.toString().trim())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun initListener() {
        llTime.setOnClickListener {
            timePickerDialog.showDialog("开始日期", "结束日期", "确定",
                "取消", object : DateStartEndTimePickerDialog.DateCustomerTimeSelectListener {
                    override fun onDateTimeSelect(
                        isRight: Boolean, startTime: String?, endTime: String?,
                        startCal: Calendar?, endCal: Calendar?
                    ) {
                        // When isRight is false the dialog result is dropped and the range stays
                        // as it was.
                        if (!isRight) return
                        tvStartTime.text = startTime
                        tvEndTime.text = endTime
                        initData("");//不带关键字重新查询
                    }
                })
        }

    }
    /**
     * Built lazily on the first tap of llTime, so it starts from whatever range the TextViews show
     * then; later taps reuse the same dialog.
     */
    private val timePickerDialog by lazy {
        DateStartEndTimePickerDialog(
            1, mActivity, 5,
            "yyyy-MM-dd"
        )
            .apply {
                setStartTime(tvStartTime.text.toString())
                setEndTime(tvEndTime.text.toString())
            }
    }
    internal fun initData(key:String) {

        val startTime=tvStartTime.text.toString()
        val endTime=tvEndTime.text.toString()
        // For example, if keystrokes start requests 3 and 4 and reply 3 arrives last, its seq 3 no
        // longer equals requestSeq 4, so it is discarded.
        val seq = ++requestSeq

        val observable=RetrofitClient.getVehicleManager()
            .getVehicleOilStatistics(getToken(), getCompanyId(),startTime,endTime,key)
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
        observable.toSubscribe {
            if (seq != requestSeq) return@toSubscribe
            tvTaskCount.text=it!!.volumeSum.toString()
            tvMileage.text=it!!.timeSum.toString()
            // The pattern always prints two decimals and at least one integer digit, so 12.5 shows
            // as 12.50.
            val format=DecimalFormat("###############0.00")
            tvOilCount.text=format.format(it!!.fuelSum)
            tvOilRatio.text=it!!.fuelRatioSum
            adapter.setNewData(it.list)
        }
    }

    private fun initView() {
        // initData reads these TextViews, so they must hold the default range (first day of this
        // month to now) before the first query.
        tvStartTime.text=TimeUtils.getFirstDayInCurrentMonth()
        tvEndTime.text=TimeUtils.getNowDate()
        recyclerView.layoutManager=LinearLayoutManager(context)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val intent= Intent(activity,OilStatisticsDetailsAct::class.java)
            intent.putExtra("id",adapter.data[position].id)
            intent.putExtra("name",adapter.data[position].vehicleCode)
            startActivity(intent)
        }
    }
}
