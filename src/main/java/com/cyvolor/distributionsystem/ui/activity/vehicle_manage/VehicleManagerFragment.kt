/*
 * Shows the company's vehicles in a pull-to-refresh RecyclerView and lets the user open a
 * vehicle's detail, a search screen, its video feed or a phone-number picker. The "agr_page"
 * argument picks a filter value. onViewCreated, the refresh listener and onActivityResult all map
 * it the same way before calling loadData. loadData replaces the adapter's data in one request and
 * ends the refresh animation. Screens opened for a result trigger a reload when they return
 * RESULT_OK with an Intent.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseFragment
import com.cyvolor.distributionsystem.bean.car_management.CarBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog
import java.util.ArrayList

class VehicleManagerFragment:BaseFragment() {
    @Suppress("DEPRECATION")
    private var mIsChooseContact:Boolean = false
    /**
     * Page argument: 0 loads with filter 1, 1 loads with filter 0, and any other value loads with
     * -1.
     */
    private var pageIndex:Int = 0
    private var rootView:View?=null
    private val mAdapter :VehicleManagerAdapter by lazy{ VehicleManagerAdapter(R.layout.item_car_manager)}
    private var isViewCreated:Boolean = false
    private var isUIVisible:Boolean = false
    /**
     * Reuses the view inflated on the first call, so a later onCreateView returns the same
     * hierarchy instead of inflating a new one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.vehicle_manager_fragment, container, false)
        }
        return rootView
    }
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without an arguments Bundle.
        mIsChooseContact = arguments!!.getBoolean("is_choose_type", false)
        pageIndex=arguments!!.getInt("agr_page")
        initView()
        // Load-more is off, so only pull-to-refresh reloads, and each load replaces the whole
        // list.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.refresh_layouts)?.setEnableLoadMore(false)
        isViewCreated=true
        // Uses the same index-to-filter mapping as the refresh listener and onActivityResult, so
        // pageIndex 1 sends 0.
        loadData(when(pageIndex){ 0-> 1; 1-> 0; else-> -1 })
        lazyLoadData()
        initListener()
    }

    private fun initListener(){
        getView()!!.findViewById<SmartRefreshLayout>(R.id.refresh_layouts)?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                when(pageIndex){
                    0-> loadData(1)
                    1-> loadData(0)
                    else-> loadData(-1)
                }
            }
        })
        getView()!!.findViewById<ImageView>(R.id.iv_float_action_button)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The search screen's result also goes to onActivityResult.
                startActivityForResult(Intent(activity,VehicleManagerSearchActivity::class.java), REQUEST_CODE_SEARCH)
            }
        })
        mAdapter.onItemClickListener=object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                startActivityForResult(
                    Intent(activity,VehicleDetailActivity::class.java).apply {
                        putExtra("needResult",true)
                        // The detail screen receives the tapped row's id, and on return
                        // onActivityResult reloads the list.
                        putExtra("pump_car_id",(mAdapter.data[i] as CarBean).id)
                    } ,REQUEST_EDIT)
            }

        }
        mAdapter.onItemChildClickListener = object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when(view.id){
                    R.id.iv_call_phone -> {
                        // phones is a field shared across taps, so it is cleared before building
                        // this row's list.
                        phones.clear()
                        val bean = (adapter.data[i]as CarBean)
                        val toUser = bean.contactPhone
                        // The three comma-separated fields are paired by position, and trailing
                        // empty pieces are dropped. Example: phones "111,222", persons "A" and
                        // others ",333" give "A - 111", then " - 222" and " - 333", since index 1
                        // has no person.
                        var toUsers = toUser.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val contact_person = bean.contactPerson
                        var contact_persons = contact_person.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val others = bean.contactOtherTel
                        var other = others.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (j in toUsers.indices) {
                            if (toUsers[j].isNotEmpty()) {
                                phones.add(contact_persons.getOrElse(j) { "" } + " - " + toUsers[j])
                            }
                            // Only the other number at the same index j is added, so other numbers
                            // beyond the count of main phones are never shown.
                            for (k in other.indices) {
                                if (j == k && other[k].isNotEmpty()) {
                                    phones.add(contact_persons.getOrElse(j) { "" } + " - " + other[k])
                                }
                            }
                        }
                        // An empty list means no paired number was non-empty, and a toast is shown
                        // instead of the dialog.
                        if (!phones.isEmpty()) {
                            CallPhoneDialog(activity)
                                .setDatas(phones)
                                .setTitle("请选择要拨打的电话")
                                .show()
                        } else {
                            ToastUtils.show("没有联系号码")
                        }
                    }
                    R.id.video_car -> VehicleVideoActivity.show(activity,(adapter.data[i]as CarBean).deviceCode,(adapter.data[i]as CarBean).name)
                }
            }

        }
    }

    private fun lazyLoadData() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false
            isUIVisible = false
        }
    }
    /**
     * Requests the vehicle list for the stored token and company, with id as the final argument
     * chosen from pageIndex.
     */
    fun loadData(id:Int){
        RetrofitClient.getVehicleManager().getVehicleList(mApplication.token,mApplication.companyId,0,0,"",id)
            .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
            .subscribe(object:BaseObserver<List<CarBean>>(activity,true) {
                override fun onSuccess(value: List<CarBean>?) {
                    // Replaces the adapter data rather than appending to it, then ends the refresh
                    // as successful. onFiles ends it as failed, so the spinner stops either way.
                    mAdapter.setNewData(value)
                    getView()!!.findViewById<SmartRefreshLayout>(R.id.refresh_layouts)?.finishRefresh(true)
                }

                override fun onFiles(value: Any?) {
                    getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layouts)?.finishRefresh(false)
                }
            })
    }
    private  fun initView(){
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViews)?.adapter = mAdapter
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViews)?.layoutManager = LinearLayoutManager(context)
    }
    val REQUEST_EDIT=1
    /**
     * requestCode is not checked. Any screen returning RESULT_OK with a non-null Intent reloads
     * the list, while a null Intent returns early even on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            when(pageIndex){
                0-> loadData(1)
                1-> loadData(0)
                else-> loadData(-1)
            }
        }
    }
    var phones: MutableList<String> = ArrayList()

    companion object {
        private const val REQUEST_ADD_CUSTOMER = 1
        private var REQUEST_CODE_SEARCH = 2
        private const val REQUEST_CODE_EDIT = 3
    }
}
