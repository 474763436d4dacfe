/*
 * Shows a paged, pull-to-refresh list of expense records for a date range picked in the header and
 * a typed text filter, and opens an add or edit screen for them. Every reload goes through
 * initHttp, which requests one page for the range held in CurMonthFirstDate and TodayDate. The
 * shared isRefresh flag, set before each request, decides whether the page replaces the list or is
 * appended to it. Add and edit first fetch form data in initHttps, with isType recording which
 * screen to open, and a RESULT_OK return reloads page one.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseAdapter
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean
import com.cyvolor.distributionsystem.bean.KaiZhidengjiListBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.utils.SpUtil
import com.cyvolor.distributionsystem.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date

/**支出登记
 * @isRefresh 刷新状态0代表是下拉类型的刷新，1代表是上拉加载类型。刷新
 * */
class ExpenseRegistrationActivity : BaseListWithRefreshActivity<KaiZhidengjiListBean>() {
    var mStartTime: TextView? = null
    var mEntTime: TextView? = null
lateinit var mStartSelectTime:String
    /**
     * End of the current query range; starts as today in initData and is replaced by each end-date
     * pick.
     */
    var TodayDate:String?=""
    /**
     * Start of the current query range; starts as the first day of the month and is replaced by
     * each start-date pick.
     */
    var CurMonthFirstDate:String?=""
    var mEndSelectTime:String?=""
    /**
     * 0 makes the next successful page replace the list and 1 appends it; it is read when the
     * response arrives, not when the request is sent.
     */
    var isRefresh=0
    /**
     * Last requested page; load-more advances it before requesting and a failed load-more moves it
     * back.
     */
    private var pageNumber = 1
    private var pageSize = 15
    /**
     * Trimmed filter text, sent with list requests except the initial load and the reload after
     * returning from add or edit.
     */
    private var mFilter = ""
    private var mValue: KaiZhiDengJiDataBean? = null
    private var kaiZhidengjiListBean: KaiZhidengjiListBean? = null
    /**
     * 1 after an item click (edit), 2 after the menu click (add); the initHttps callback uses it
     * to choose the screen.
     */
    private var isType:Int?=0
    override fun getHeaderView(): View {//头布局
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.headel_expenreg, null, false)
            mStartTime = contentView.findViewById(R.id.tv_startTime)
            mEntTime = contentView.findViewById(R.id.tv_endTime)
            mStartTime?.setOnClickListener {
                // The picker shows only year, month and day columns; a pick restarts at page one
                // and queries from the picked start to the current end date.
                TimePickerBuilder(this, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                      mStartSelectTime=  getTimes(date)
                        mStartTime?.text = mStartSelectTime
                        CurMonthFirstDate=mStartSelectTime
                        pageNumber = 1
                        isRefresh=0
                        initHttp(mStartSelectTime,TodayDate!!,1,15,mFilter,true)
                    }
                }) .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build().show()                    }
            mEntTime?.setOnClickListener {
                    // The picked date becomes the range end, and the list restarts at page one
                    // with the current start date.
                    TimePickerBuilder(this, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                           mEndSelectTime= getTimes(date)
                            mEntTime?.text = mEndSelectTime
                            TodayDate=mEndSelectTime
                            pageNumber = 1
                            isRefresh=0
                            initHttp(CurMonthFirstDate!!,mEndSelectTime!!,1,15,mFilter,true)

                        }
                    }) .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build().show()                    }
        // Each edit of the filter text reloads page one at once, without the loading indicator,
        // over the current date range.
        contentView.findViewById<EditText>(R.id.tv_city).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {                    }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {                    }
                override fun afterTextChanged(p0: Editable?) {
                    pageNumber = 1
                    isRefresh=0
                    mFilter = p0.toString().trim()
                    initHttp(CurMonthFirstDate!!,TodayDate!!,1,15,mFilter,false)
                }
            })
                        return contentView
    }
    /**日期选取格式为:yyyy-MM-dd*/
    @SuppressLint("SimpleDateFormat")
    fun getTimes(date: Date): String {
        // The pattern drops the time of day and zero-pads month and day, so the fifth of March
        // gives the year followed by -03-05.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return   format.format(date)
    }

       override fun initData() {
        // Default range runs from the first day of the current month to today; the first load
        // sends an empty filter and shows the loading indicator.
        CurMonthFirstDate= TimeUtils.getCurMonthFirstDate()//当月月初
        TodayDate=TimeUtils.getTodayDate()
        mStartTime?.text=CurMonthFirstDate
        mEntTime?.text=TodayDate
      initHttp(CurMonthFirstDate!!,TodayDate!!,1,15,"",true)
    }

    override fun getToolbarTitle(): String {
        return "开支登记"
    }

    override fun getAdapter(): BaseAdapter<KaiZhidengjiListBean> {
        return ExpenseRegAdapter(R.layout.item_expenreg)
    }

    override fun getMenuIconResId(): Int {//menu图标
        return R.drawable.ic_order_add_gray
    }

    override fun getLoadMoreEnable(): Boolean {
        return true
    }

    override fun onSubRefreshing() {//下拉刷新
        pageNumber = 1
        isRefresh=0
        initHttp(CurMonthFirstDate!!,TodayDate!!,pageNumber,15,mFilter,false)
        super.onSubRefreshing()
    }

    override fun onSubLoadMore() {//上拉刷新
        super.onSubLoadMore()
        // Example: with page 2 shown, this requests page 3 and appends it; if that fails, onFiles
        // moves the counter back to 2 so the next pull-up retries page 3.
        pageNumber++
        isRefresh=1
        initHttp(CurMonthFirstDate!!,TodayDate!!,pageNumber,15,mFilter,false)
    }

    //list列表的请求方式
    fun initHttp(startTimes:String,entTimes:String,pageNumber:Int,pageSize:Int,s:String,isLoading:Boolean){
        // The pageNumber parameter shadows the field, which is why onFiles reaches the field
        // through this@ExpenseRegistrationActivity.
        val vehicleManager = RetrofitClient.getVehicleManager()
         vehicleManager.getKaiZhiDengJiList(mApplication.getToken(),startTimes,entTimes,pageNumber,pageSize,s)
            .compose(CustomSchedulers.judgeListBaseResultWithLife<KaiZhidengjiListBean>(this))
            .subscribe(object : BaseObserver<List<KaiZhidengjiListBean>>(this,isLoading) {
                override fun onSuccess(value: List<KaiZhidengjiListBean>?) {
                    if (isRefresh==0){//0代表下拉刷新。
                        mAdapter.setNewData(value!!)
                        onLoadCompeted()
                    }else{//1代表上拉加载。
                        mAdapter.addData(value!!)
                        onLoadCompeted()
                    }
                }
                override fun onFiles(value: Any?) {
                    // Only a failed load-more rolls the page back; onLoadCompeted runs on both
                    // success and failure.
                    if (isRefresh==1) this@ExpenseRegistrationActivity.pageNumber--
                    onLoadCompeted()
                }
            })
    }

    override fun onSubItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        isType=1
        // Keeps the tapped row so initIntentEdit can pass it on once the form data arrives.
        kaiZhidengjiListBean=  mAdapter.data.get(position) as KaiZhidengjiListBean
        initHttps()
        super.onSubItemClick(adapter, view, position)
    }

    override fun onMenuClick(v: View) {//点击menu跳转
       isType=2
        initHttps()
    }
    private fun initHttps(){
        val vehicleManager = RetrofitClient.getVehicleManager()
        // Fetches the form data both screens need, with the argument fixed at 1; nothing opens
        // until this succeeds, and a failure only shows a toast.
        vehicleManager.getKaizhiDengJiData(mApplication.getToken(),1)
            .compose(CustomSchedulers.judgeBaseResultWithLife<KaiZhiDengJiDataBean>(this))
            .subscribe(object : BaseObserver<KaiZhiDengJiDataBean>(this,true) {
                override fun onSuccess(value: KaiZhiDengJiDataBean?) {
                    if (isType==1){
                        initIntentEdit(value!!)
                      }else if (isType==2){
                          initIntent(value!!)
                    }
                }
                override fun onFiles(value: Any?) {
                    ToastUtils.show("接口请求挂了，没法跳转到新增或者编辑界面")
                }
            })
    }
//跳转编辑界面  KaiZhidengjiListBean
private fun initIntentEdit(value: KaiZhiDengJiDataBean) {
    val intent = Intent(this,NewAddExpenseRegActivity::class.java)
    // Edit receives the tapped row plus the form data, under request code 1078.
    intent.putExtra("kaiZhidengjiListBean", kaiZhidengjiListBean)
    intent.putExtra("KaiZhiDengJiDataBean", value)
    startActivityForResult(intent,1078)
}
//跳转到新增界面
    private fun initIntent(value: KaiZhiDengJiDataBean) {
        // Stores state 1 in SpUtil before opening; the add screen gets only the form data, under
        // request code 1635.
        SpUtil.put("state",1)//状态是新增
                val intent = Intent(this,NewAddExpenseRegActivity::class.java)
                intent.putExtra("KaiZhiDengJiDataBean", value)
               startActivityForResult(intent,1635)
            }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not checked, so RESULT_OK from either screen reloads page one with an
        // empty filter; other results change nothing.
        when (resultCode) {
            RESULT_OK -> {
                pageNumber = 1
                isRefresh=0
                initHttp(CurMonthFirstDate!!,TodayDate!!,1,15,"",true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
