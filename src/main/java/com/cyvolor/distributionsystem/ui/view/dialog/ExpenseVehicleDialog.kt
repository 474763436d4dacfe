/*
 * A bottom sheet that shows vehicles in a vertical RecyclerView. The caller fills it through
 * setData, and a tap passes the chosen VehicleListBean to the registered
 * OnDialogItemSelectListener. The dialog makes no network calls, so the list changes only when
 * setData is called. The context must be a NewAddExpenseRegActivity, or construction fails.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean
import com.cyvolor.distributionsystem.ui.kaizhidengji.NewAddExpenseRegActivity
import com.cyvolor.distributionsystem.ui.kaizhidengji.ZhiChuVehicleAdapter
import kotlinx.android.synthetic.main.dialog_expenserg_vehicle_bottom.*

/**
 * 支出登记-选择车辆
 */
class ExpenseVehicleDialog(context: Context) : BottomSheetDialog(context) {
    //数据
    private var mValue: List<KaiZhiDengJiDataBean.VehicleListBean>? = null

    private var listener: (() -> Unit)? = null
    // Stays null until setOnDialogItemSelectListener is called, and while it is null the safe call
    // ignores taps.
    private var onDialogItemSelectListener: OnDialogItemSelectListener? = null

    // A context that is not a NewAddExpenseRegActivity makes this cast throw ClassCastException.
    val mNewAddExpenseRegActivity=context as NewAddExpenseRegActivity

    //创建 车辆类型 适配器
    private val mZhiChuVehicleAdapter: ZhiChuVehicleAdapter by lazy { ZhiChuVehicleAdapter(R.layout.item_zhichu_vehicle) }

    // setContentView comes first because initRecyView looks up mExpenseVehicleRecyclerView in that
    // layout, and the non-null adapter assignment would throw otherwise.
    init {
        setContentView(R.layout.dialog_expenserg_vehicle_bottom)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initRecyView()
        initLinister()
    }

    private fun initLinister() {
        mZhiChuVehicleAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast assumes the adapter holds only VehicleListBean items, which is what
                // setData loads; a tap at position 0 forwards data[0].
                val mAllVehicleListBean = adapter!!.data[position] as KaiZhiDengJiDataBean.VehicleListBean
                onDialogItemSelectListener?.onTimeSelect(mAllVehicleListBean)
            }
        })
    }

    /**
     * 用来滚动的内容
     */
    private fun initRecyView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mExpenseVehicleRecyclerView?.layoutManager = layoutManager
        mExpenseVehicleRecyclerView?.setHasFixedSize(true)
        mExpenseVehicleRecyclerView.adapter = mZhiChuVehicleAdapter
    }


    // Replaces the whole list shown in the adapter with the given one.
    fun setData(value: List<KaiZhiDengJiDataBean.VehicleListBean>?) {
        mValue = value
        mZhiChuVehicleAdapter.setNewData(mValue)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    /**
     * 设置取消的点击事件
     */
    fun setOnBtnCancelListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnDialogItemSelectListener(onDialogTimeSelectListener: OnDialogItemSelectListener) {
        this.onDialogItemSelectListener = onDialogTimeSelectListener

    }

    // Despite its name, onTimeSelect receives the tapped vehicle.
    interface OnDialogItemSelectListener {
        fun onTimeSelect(mAllVehicleListBean: KaiZhiDengJiDataBean.VehicleListBean)
    }

}
