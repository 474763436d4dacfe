/*
 * Screen for creating or editing one expense registration: the intent extra "kaiZhidengjiListBean"
 * chooses edit mode, and the extra "KaiZhiDengJiDataBean" supplies the expense-type, vehicle and
 * payment-method lists that three picker dialogs show. In edit mode the stored record is fetched,
 * and its values fill the form and the id fields. Each pick in a dialog then overwrites the label
 * text and its matching id field. A TextWatcher limits the amount to two decimals and keeps
 * addPriceD in step with it. Saving checks four labels and posts the ids and amount, with id 0 for
 * a new record; saving, like a confirmed delete, returns RESULT_OK and closes.
 */
package com.cyvolor.distributionsystem.ui.kaizhidengji

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.BaseResult
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiMingXiBean
import com.cyvolor.distributionsystem.bean.KaiZhidengjiListBean
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.ui.view.dialog.ExpenseRegDialog
import com.cyvolor.distributionsystem.ui.view.dialog.ExpenseVehicleDialog
import com.cyvolor.distributionsystem.ui.view.dialog.SettlementMethodDialog

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener

import java.text.SimpleDateFormat
import java.util.Date

// 新增开支登记
class NewAddExpenseRegActivity : BaseActivity() {

    /**
     * Only getToolbarTitle and getMenuIconResId assign this private field, reading it from the
     * intent. When it is non-null the screen is in edit mode, and its id is what save and delete
     * send.
     */
    private var mKaiZhidengjiListBean: KaiZhidengjiListBean? = null
    /**
     * All three lazy dialogs are built during onCreate, because initLinister registers their
     * selection listeners straight away.
     */
    private val pickerDialog by lazy {
        ExpenseRegDialog(this)
    }
    private val mExpenseVehicleDialog by lazy {
        ExpenseVehicleDialog(this)
    }
    private val mSettlementMethodDialog by lazy {
        SettlementMethodDialog(this)
    }
    internal lateinit var startTime: String
    private var paymentTypeList: List<KaiZhiDengJiDataBean.PaymentTypeListBean>? =
        null//结算方式集合
    private var expenditureTypeList: List<KaiZhiDengJiDataBean.ExpenditureTypeListBean>? =
        null//开支类别集合
    private var vehicleList: List<KaiZhiDengJiDataBean.VehicleListBean>? = null//支出车辆集合
    private var ExpenditureTypeId: String = ""
    private var PaymentTypeId: String = ""
    private var VehicleId: Int = 0
    private var stateId: Int = 0
    /**
     * The amount sent on save. Only the amount watcher's onTextChanged updates it, so an empty
     * field saves 0.0.
     */
    private var addPriceD: Double = 0.0//输入的资金
    private var addOrderD: Double = 0.0
    private lateinit var expenstime: String//输入的开支日期
    private lateinit var price: String//输入的资金
    private lateinit var remark: String//情况说明
    /**
     * Stays null until a vehicle is picked in the dialog. Loading an existing record does not set
     * it, so an edit that keeps the vehicle sends null.
     */
    private var mIsOutSide: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_egistration)
        // Runs only if one of the two overrides has already read the bean from the intent;
        // otherwise the form starts empty.
        mKaiZhidengjiListBean?.let { initExpenditureRecord(it) }

        // If this extra is missing, all three lists stay null, and the dialogs receive null.
        val mKaiZhiDengJiDataBean =
            intent.getSerializableExtra("KaiZhiDengJiDataBean") as KaiZhiDengJiDataBean?


        //结算方式集合
        paymentTypeList = mKaiZhiDengJiDataBean?.paymentTypeList
        //开支类别集合
        expenditureTypeList = mKaiZhiDengJiDataBean?.expenditureTypeList
        //支出车辆集合
        vehicleList = mKaiZhiDengJiDataBean?.vehicleList


        initLinister()
    }

    //获取开支明细信息
    private fun initExpenditureRecord(mKaiZhidengjiListBean: KaiZhidengjiListBean) {
        // The composed stream hands the observer the unwrapped detail bean, as the observer's type
        // shows, and the request carries the session token.
        RetrofitClient.getVehicleManager()
            .getKaiZhiDengJiMingXi(mApplication.token, mKaiZhidengjiListBean!!.id)
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
            .subscribe(object : BaseObserver<KaiZhiDengJiMingXiBean>(this, true) {
                override fun onFiles(value: Any?) {

                }

                override fun onSuccess(value: KaiZhiDengJiMingXiBean?) {
                    findViewById<TextView>(R.id.tv_expenstime)?.text = value?.expenditureTime
                    findViewById<TextView>(R.id.tv_kaizhileibie)?.text = value?.expenditureType
                    findViewById<TextView>(R.id.tv_zhichuVehicle)?.text = value?.vehicelCode
                    findViewById<TextView>(R.id.tv_jiesuanfangshi)?.text = value?.paymentType
                    // Once initLinister has attached the amount TextWatcher, this setText passes
                    // through it, and its onTextChanged is what sets addPriceD for a later save.
                    findViewById<EditText>(R.id.et_prices)?.setText(value?.money)
                    findViewById<EditText>(R.id.et_remark)?.setText(value?.remark)

                    // A null response body throws here. After this line, value is smart-cast to
                    // non-null for the lines that follow.
                    stateId = value?.id!!
                    VehicleId = value.vehicleId
                    // The ids are turned into strings with toString, the same form the dialog
                    // callbacks store.
                    PaymentTypeId = value.paymentTypeId.toString()
                    ExpenditureTypeId = value.expenditureTypeId.toString()
                    price = value.money
                    remark = value.remark
                }
            })
    }

    private fun initLinister() {
        // 时间筛选
        findViewById<LinearLayout>(R.id.ll_expenstime)?.setOnClickListener {
            hideSoftInput(findViewById<LinearLayout>(R.id.ll_expenstime)!!)
            // The setType flags give the picker only year, month and day columns. A pick is
            // formatted by getTimes into the date label, which initSave later reads back.
            TimePickerBuilder(
                this@NewAddExpenseRegActivity,
                OnTimeSelectListener { date, v ->
                    startTime = getTimes(date)
                    findViewById<TextView>(R.id.tv_expenstime)?.text = startTime
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
                .show()
        }
        // 开支类别
        findViewById<RelativeLayout>(R.id.rl_expenType)?.setOnClickListener {
            pickerDialog.setData(expenditureTypeList)
            pickerDialog.show()
        }
        pickerDialog.setOnDialogItemSelectListener(object :
            ExpenseRegDialog.OnDialogItemSelectListener {
            // The chosen type's name goes to the label and its id to ExpenditureTypeId for saving,
            // then the dialog closes.
            override fun onTimeSelect(mKaiZhiLeiBieBean: KaiZhiDengJiDataBean.ExpenditureTypeListBean) {
                findViewById<TextView>(R.id.tv_kaizhileibie)?.text = mKaiZhiLeiBieBean.name
                ExpenditureTypeId = mKaiZhiLeiBieBean.id.toString()
                pickerDialog.dismiss()
            }
        })
        // 支出车辆
        findViewById<RelativeLayout>(R.id.rl_zhichuVehicle)?.setOnClickListener {
            mExpenseVehicleDialog.setData(vehicleList)
            mExpenseVehicleDialog.show()
        }
        mExpenseVehicleDialog.setOnDialogItemSelectListener(object :
            ExpenseVehicleDialog.OnDialogItemSelectListener {
            // Besides the code and id, the chosen vehicle's isIsOutSide flag is kept, because it
            // is sent with the save.
            override fun onTimeSelect(mAllVehicleListBean: KaiZhiDengJiDataBean.VehicleListBean) {
                findViewById<TextView>(R.id.tv_zhichuVehicle)?.text = mAllVehicleListBean.code
                VehicleId = mAllVehicleListBean.id
                mIsOutSide = mAllVehicleListBean.isIsOutSide
                mExpenseVehicleDialog.dismiss()
            }
        })
        // 结算方式
        findViewById<RelativeLayout>(R.id.rl_jiesuanfangshi)?.setOnClickListener {
            // The list is copied into a mutable one for this dialog's setData. A null list stays
            // null through the safe call.
            mSettlementMethodDialog.setData(paymentTypeList?.toMutableList())
            mSettlementMethodDialog.show()
        }
        mSettlementMethodDialog.setOnDialogItemSelectListener(object :
            SettlementMethodDialog.OnDialogItemSelectListener {
            override fun onTimeSelect(mSettlementMethodBean: KaiZhiDengJiDataBean.PaymentTypeListBean) {
                findViewById<TextView>(R.id.tv_jiesuanfangshi)?.text = mSettlementMethodBean.name
                PaymentTypeId = mSettlementMethodBean.id.toString()
                mSettlementMethodDialog.dismiss()
            }
        })
        // 保存
        findViewById<Button>(R.id.btn_save_kaizhi)?.setOnClickListener {
            //编辑
            if (mKaiZhidengjiListBean != null) {
                initSave(mKaiZhidengjiListBean!!.id)
            } else {//创建
                initSave(0)
            }
        }

        findViewById<EditText>(R.id.et_prices)?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // Reacts only while the field has focus, so text set by code while it is unfocused
                // is not reshaped.
                if (findViewById<EditText>(R.id.et_prices).hasFocus()) { //如果输入框被选中 执行下面
                    if (!TextUtils.isEmpty(editable)) { // 如果输入框不为空 执行下面

                        // Example: typing 12.345 gives the fraction part 345, of length 3. The
                        // text is cut at the dot index plus 3 to 12.34 and the cursor moves to the
                        // end. That setText fires this watcher again, which finds two decimals and
                        // stops.
                        if (editable.toString().contains(".")) {//包含小数点时最多保留两位小数
                            val id = editable.toString()
                                .substring(editable.toString().indexOf(".") + 1, editable.toString().length)
                            if (id.length >= 3) {
                                findViewById<EditText>(R.id.et_prices)?.setText(editable.toString().substring(0, editable.toString().indexOf(".") + 3))
                                findViewById<EditText>(R.id.et_prices)?.setSelection(findViewById<EditText>(R.id.et_prices)?.text.toString().length)
                            }
                        }

                        // substring(0) returns the whole trimmed string, so only a lone dot is
                        // cleared.
                        if (editable.toString().trim().substring(0).equals(".")) {
                            findViewById<EditText>(R.id.et_prices)?.setText("")
                        } else if (editable.toString().startsWith("0")//以0开头
                            && editable.toString().trim().length > 1//长度大于1
                            && !editable.toString().substring(1, 2).equals(".")//第二位不是小数点
                        ) {
                            // A leading zero followed by a digit, as in 05, is cut back to 0 with
                            // the cursor after it. 0.5 passes, because its second character is the
                            // dot.
                            findViewById<EditText>(R.id.et_prices)?.setText(editable!!.subSequence(0, 1))
                            findViewById<EditText>(R.id.et_prices)?.setSelection(1)
                            return
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This runs before afterTextChanged. For 12.345, addPriceD is briefly 12.345 until the
            // truncating setText runs this again with 12.34.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入框不为空时解析输入的金额
                if (TextUtils.isEmpty(s)) {
                    addPriceD = 0.0
                } else {
                    // A lone dot only shows a toast and leaves addPriceD at its previous value.
                    // Text such as 1. parses to 1.0.
                    if (s.toString().trim().substring(0).equals(".")) {
                        ToastUtils.show("请输入正确的金额")
                    } else {
                        addPriceD = s.toString().toDouble()
                    }
                }
            }
        })
    }

    //保存
    private fun initSave(stateId: Int) {
        // Validation reads the displayed labels rather than the id fields, so a label filled from
        // the loaded record counts as chosen.
        expenstime = findViewById<TextView>(R.id.tv_expenstime)?.text.toString().trim()
        val ExpenditureType: String = findViewById<TextView>(R.id.tv_kaizhileibie)?.text.toString().trim()
        val vehicleType: String = findViewById<TextView>(R.id.tv_zhichuVehicle)?.text.toString().trim()
        val PaymentType: String = findViewById<TextView>(R.id.tv_jiesuanfangshi)?.text.toString().trim()
        remark = findViewById<EditText>(R.id.et_remark)?.text.toString().trim()



        // The checks run in form order and stop at the first empty label with a toast. The amount
        // is not checked.
        if (TextUtils.isEmpty(expenstime)) {
            ToastUtils.show("请输入日期")
            return
        }
        if (TextUtils.isEmpty(ExpenditureType)) {
            ToastUtils.show("请选择开支类别")
            return
        }
        if (TextUtils.isEmpty(vehicleType)) {
            ToastUtils.show("请选择支出车辆")
            return
        }
        if (TextUtils.isEmpty(PaymentType)) {
            ToastUtils.show("请选择结算方式")
            return
        }

        // The parameter stateId, not the field, is the record id sent: 0 from the save button in
        // create mode, otherwise the edited record's id.
        RetrofitClient.getVehicleManager()
            .saveKaiZhiDengJi(
                mApplication.token, stateId, VehicleId.toString(),
                PaymentTypeId, ExpenditureTypeId, addPriceD, remark, expenstime, mIsOutSide
            )
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
            .subscribe(object : BaseObserver<Any>(this, true) {
                override fun onFiles(value: Any?) {


                }

                // RESULT_OK reports the change to the starting activity before this one closes.
                // The failure callback does nothing.
                override fun onSuccess(value: Any?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /**
     * The title reflects edit or create mode, based on whether the intent carries the record bean.
     */
    override fun getToolbarTitle(): String {
        mKaiZhidengjiListBean = intent.getSerializableExtra("kaiZhidengjiListBean") as KaiZhidengjiListBean?
        return if (mKaiZhidengjiListBean != null) {
            "编辑开支明细"
        } else {
            "新增开支登记"
        }
    }

    /**
     * The delete icon is offered only in edit mode. -1 is returned when there is no record to
     * delete.
     */
    override fun getMenuIconResId(): Int {
        mKaiZhidengjiListBean = intent.getSerializableExtra("kaiZhidengjiListBean") as KaiZhidengjiListBean?
        return if (mKaiZhidengjiListBean != null) {
            R.drawable.icon_delete
        } else {
            -1
        }
    }

    /**
     * Asks for confirmation first. Only onOk starts the delete, and the cancel callback is empty.
     */
    override fun onMenuClick(v: View?) {
        CommonDialog(this)
            .setTitle("提示")
            .setMessage("您确定要删除该笔开支吗？")
            .setOnBtnClickListener(object : CommonDialog.OnBtnClickListener {
                override fun onOk(editableMessage: String?) {
                    initDelete(mKaiZhidengjiListBean?.id)
                }

                override fun onCancel() {
                }
            }).show()
        super.onMenuClick(v)
    }

    /**
     * judgeOnlyBaseResultWithLife lets the observer receive the whole BaseResult. Its msg is shown
     * as a toast before RESULT_OK is set and the screen closes.
     */
    private fun initDelete(mCarCode: Int?) {
        RetrofitClient.getVehicleManager()
            .getDeteleKizhiMingxi(mApplication.token, mCarCode!!)
            .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
            .subscribe(object : BaseObserver<BaseResult<Any?>>(this, true) {
                override fun onFiles(value: Any?) {

                }

                override fun onSuccess(value: BaseResult<Any?>?) {
                    ToastUtils.show(value?.msg)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /*
      * 获取时间
      * */
    @SuppressLint("SimpleDateFormat")
    internal fun getTimes(date: Date): String {
        // Formats as a four-digit year, two-digit month and two-digit day joined by hyphens, in
        // the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

}
