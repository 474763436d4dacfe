/*
 * Shows a bottom sheet listing payment types for the expense registration screen and reports the
 * one tapped. The constructor builds the layout, list and click handling at once, so setData can
 * be called any time after construction and replaces the whole list. A tap looks up the bean at
 * the clicked adapter position and forwards it to the listener set through
 * setOnDialogItemSelectListener. With no listener set, a tap does nothing and the sheet stays
 * open.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean
import com.cyvolor.distributionsystem.ui.kaizhidengji.NewAddExpenseRegActivity
import com.cyvolor.distributionsystem.ui.kaizhidengji.SettlementMethodAdapter

//结算方式选择弹窗
class SettlementMethodDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * The cast throws ClassCastException during construction unless the context passed in is a
     * NewAddExpenseRegActivity.
     */
    val mNewAddExpenseRegActivity: NewAddExpenseRegActivity=context as NewAddExpenseRegActivity

    private var mValue: MutableList<KaiZhiDengJiDataBean.PaymentTypeListBean>? = null


    /**
     * Although lazy, it is first touched by initRecyView in init, so it is created during
     * construction.
     */
    private val mSettlementMethodAdapter by lazy {
        SettlementMethodAdapter( R.layout.item_jiesuanfangshi)
    }

    private var onDialogItemSelectListener: OnDialogItemSelectListener? = null
    private var listener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_jiesuanfangshi_bottom)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initRecyView()
        initLinister()
    }

    private fun initLinister() {

        // The adapter hands back its data loosely typed, hence the cast back to
        // PaymentTypeListBean at the tapped position.
        mSettlementMethodAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val mSettlementMethodBean = adapter.data[position] as com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean.PaymentTypeListBean
            this.onDialogItemSelectListener?.onTimeSelect(mSettlementMethodBean)
        }

    }

    private fun initRecyView() {
        val mRecyclerLayManger = LinearLayoutManager(context)
        mRecyclerLayManger.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.mExpenseVehicleRecyclerView)?.layoutManager = mRecyclerLayManger
        findViewById<RecyclerView>(R.id.mExpenseVehicleRecyclerView)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mExpenseVehicleRecyclerView).adapter = mSettlementMethodAdapter
    }

    public  fun setData(value:MutableList<KaiZhiDengJiDataBean.PaymentTypeListBean>?){
        mValue=value
        mSettlementMethodAdapter.setNewData(mValue)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    fun setOnBtnCancelListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setOnDialogItemSelectListener(onDialogTimeSelectListener: OnDialogItemSelectListener) {
        this.onDialogItemSelectListener = onDialogTimeSelectListener
    }

    interface OnDialogItemSelectListener {
        fun onTimeSelect(mSettlementMethodBean: KaiZhiDengJiDataBean.PaymentTypeListBean)
    }

}
