/*
 * A bottom sheet that lists expense categories in a vertical RecyclerView and reports the tapped
 * one to an OnDialogItemSelectListener. The caller fills the list through setData. The add icon
 * opens an editable CommonDialog, and a non-empty name is sent with getAddExpenditrue. When that
 * request succeeds, initRefest fetches the data again through getKaizhiDengJiData and replaces the
 * list in the adapter. The context must be a NewAddExpenseRegActivity, and the init block must
 * call setContentView before any of the synthetic view lookups run.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.kaizhidengji.KaiZhiLibeAdapter
import com.cyvolor.distributionsystem.ui.kaizhidengji.NewAddExpenseRegActivity
import kotlinx.android.synthetic.main.dialog_expenserg_bottom.*

/**
 * 支出登记-添加类别
 */
class ExpenseRegDialog(context: Context) : BottomSheetDialog(context) {

    // Any other Context makes this cast throw ClassCastException while the dialog is being built;
    // the activity is later handed to the BaseObserver of the add request.
    val mNewAddExpenseRegActivity=context as NewAddExpenseRegActivity
    //数据
    private var mValue: List<KaiZhiDengJiDataBean.ExpenditureTypeListBean>? = null

    private var listener: (() -> Unit)? = null
    // Stays null until setOnDialogItemSelectListener is called, and while it is null the safe call
    // drops item taps without any effect.
    private var onDialogItemSelectListener: OnDialogItemSelectListener? = null

    //创建 支出类别 适配器
    private val mKizhidengjiAdapter: KaiZhiLibeAdapter by lazy { KaiZhiLibeAdapter(R.layout.item_kaizhilibie) }

    // setContentView has to run first, because initRecyView and initView find mExpenseRecyclerView
    // and iv_addKizhiLiebie in that layout; the non-null adapter assignment in initRecyView would
    // throw without it.
    init {
        setContentView(R.layout.dialog_expenserg_bottom)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initRecyView()
        initLinister()
        initView()
    }

    private fun initView() {
        iv_addKizhiLiebie?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CommonDialog(context)
                        .setEditable(true)
                        .setTitle("添加类型")
                        .setEtHint("请输入您要添加的类型")
                        .setAllowEditTextNull(false)
                        .setOnBtnClickListener(object :
                                CommonDialog.SimpleOnClickListener() {
                            override fun onOk(name: String?) {
                                // isEmpty is true for both null and "", so neither value reaches
                                // the network call.
                                if (TextUtils.isEmpty(name)) {
                                    ToastUtils.show("请输入内容")
                                    return
                                }
                                initAddKaiZhiLeiBie(name)//添加类别
                            }
                        })
                        .show()
            }
        })
    }

    //添加类别
    internal fun initAddKaiZhiLeiBie(name: String?) {
        // Only the token and the entered name vary here; the other three arguments are fixed. On
        // success the user gets a toast and the list is refetched, so the new category appears
        // without calling setData again.
        RetrofitClient.getVehicleManager()
                .getAddExpenditrue(MyApplication.mApplication.token, 0, name, "", true)
                .compose(CustomSchedulers.judgeBaseResultReally())
                .subscribe(object : BaseObserver<Any>(mNewAddExpenseRegActivity,true) {
                    override fun onSuccess(value: Any?) {
                        ToastUtils.show("操作成功")
                        initRefest()
                    }
                    override fun onFiles(value: Any?) {
                    }
                })
    }

    //刷新类别
    private fun initRefest() {
        // Reloads the whole data set and passes its expenditureTypeList to the adapter. Only the
        // adapter changes, and mValue keeps the list last given to setData.
        RetrofitClient.getVehicleManager().getKaizhiDengJiData(MyApplication.mApplication.token, 1)
                .compose(CustomSchedulers.judgeBaseResult())
                .subscribe(object : BaseObserver<KaiZhiDengJiDataBean>() {
                    override fun onSuccess(value: KaiZhiDengJiDataBean?) {
                        val expenditureTypeList = value?.expenditureTypeList
                        mKizhidengjiAdapter.setNewData(expenditureTypeList)
                    }
                    override fun onFiles(value: Any?) {
                    }
                })
    }

    private fun initLinister() {
        mKizhidengjiAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast relies on the adapter holding only ExpenditureTypeListBean items, which
                // both setData and initRefest supply. For example, a tap at position 2 forwards
                // data[2].
                val mAllVehicleListBean = adapter!!.data[position] as KaiZhiDengJiDataBean.ExpenditureTypeListBean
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
        mExpenseRecyclerView?.layoutManager = layoutManager
        // Tells RecyclerView that changes to the list do not resize the view itself.
        mExpenseRecyclerView?.setHasFixedSize(true)
        mExpenseRecyclerView.adapter = mKizhidengjiAdapter
    }


    // Replaces the adapter's contents outright, so a second call discards the first list.
    fun setData(value: List<KaiZhiDengJiDataBean.ExpenditureTypeListBean>?) {
        mValue = value
        mKizhidengjiAdapter.setNewData(mValue)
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

    // Despite its name, onTimeSelect receives the tapped expense category.
    interface OnDialogItemSelectListener {
        fun onTimeSelect(mKaiZhiLeiBieBean: KaiZhiDengJiDataBean.ExpenditureTypeListBean)
    }

}
