/*
 * Screen for entering a new fuel record, or for editing or deleting an existing one. onCreate
 * picks the mode from the oil_record_id extra. It also attaches text watchers that keep price and
 * volume to two decimals and recompute the total into et_sum, and in edit mode it fills the form
 * from getOilRecordDetail. The vehicle is either loaded automatically for the vehicle-person role
 * or picked in VehicleCodeListActivity and returned through onActivityResult, with mVehicleId and
 * mVehicleCodes holding the choice. Saving runs checkInput, then addOilRecord or editOilRecord;
 * deletion follows a CommonDialog confirmation, and each successful request sets RESULT_OK and
 * finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.base.BaseActivity
import com.cyvolor.distributionsystem.bean.car_management.OilBean
import com.cyvolor.distributionsystem.bean.car_management.OilDetailBean
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.net.CustomSchedulers
import com.cyvolor.distributionsystem.net.RetrofitClient
import com.cyvolor.distributionsystem.net.observer.BaseObserver
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog
import com.cyvolor.distributionsystem.utils.AppBigDecimal
import com.cyvolor.distributionsystem.utils.EditInputFilter
import com.cyvolor.distributionsystem.utils.getCompanyId
import com.cyvolor.distributionsystem.utils.getToken
import com.cyvolor.distributionsystem.utils.TimeUtils

import kotlinx.android.synthetic.main.activity_add_gasoline_record.*

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddOrEditGasolineRecordActivity : BaseActivity(), View.OnClickListener {

    /**
     * True when no record id was passed; btnSave reads it to choose between the add and edit
     * requests.
     */
    private var isAdd = true

    /**
     * Id of the record being edited; -1 is the sentinel meaning add mode and is also the
     * getIntExtra default.
     */
    private var oilRecordId = -1

    /**
     * Display code of the chosen vehicle; checkInput treats null or empty here as "no vehicle
     * selected", so every path that sets mVehicleId also sets this.
     */
    private var mVehicleCodes :String ?= null

    private var mVehicleId = -1

    private var roleId = -1

    /**
     * Latest parsed volume, written by the volume watcher's onTextChanged and read by the price
     * watcher when it recomputes the total.
     */
    var addOrderD : Double = 0.00

    /**
     * Latest parsed unit price, written by the price watcher's onTextChanged and read by the
     * volume watcher when it recomputes the total.
     */
    var addPriceD : Double = 0.00

    var price : Double = 0.00

    /**
     * Calendar reused by the date picker; it is reset from the date text on each open so the
     * picker starts on the shown day.
     */
    var addyou: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gasoline_record)

        val myself = mApplication.myself
        val company = myself.company
        // Without a company there is no role to check, so the rest of setup is skipped; no
        // watchers, listeners or record loading are attached.
        if (company == null) {
            ToastUtils.show(getString(R.string.plz_regist_company_first))
            return
        }

        roleId = company.roleId

        oilRecordId = intent.getIntExtra("oil_record_id", -1)

        // Default date is today in yyyy-MM-dd, the same pattern getTimes writes after a picker
        // selection.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        tvOilRecordDate.text = sdf.format(System.currentTimeMillis())

        // A vehicle-person user gets their own vehicle filled in automatically and cannot pick
        // another; see the llVehicleCode branch in onClick.
        if (roleId == CustomEnum.Role.VEHICLE_PERSON){
            //司机的权限
            RetrofitClient.getVehicleManager()
                .getPersonVechie(mApplication.getToken(), mApplication.id.toInt(),mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<VehiceleBeans>(this) {

                    // Setting both id and code here lets checkInput pass without a manual pick;
                    // the chevron is hidden because tapping the row does nothing for this role.
                    override fun onSuccess(v: VehiceleBeans) {
                        mVehicleId = v.id
                        tvVehicleCode.text = v.code
                        tvVehicleMoreIcon.visibility = View.GONE
                        mVehicleCodes = v.code
                    }

                    override fun onFiles(e: Any?) {

                    }
                })
        }

//        监听价格变化
        et_price.addTextChangedListener(object :TextWatcher{
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The focus check limits recomputation to user typing; programmatic setText calls,
                // such as loading a saved record while the field is unfocused, leave et_sum as the
                // server sent it.
                if (et_price.hasFocus()) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s.toString().contains(".")) {
                            // More than two digits after the dot are cut off, e.g. "12.345"
                            // becomes "12.34"; setText re-enters this watcher, which then finds
                            // two decimals and moves on.
                            if (s.toString().substring(s.toString().indexOf(".") + 1, s.toString().length).length >= 3) {
                                s.toString().substring(0, s.toString().indexOf(".") + 3).also { et_price.setText(it) }
                                et_price.setSelection(et_price.text.toString().length)
                            }
                        }
                        // A lone "." is cleared instead of being parsed, and the total resets to
                        // 0.00.
                        if (s.toString().trim().substring(0) == ".") {
                            et_price.setText("")
                            et_sum.text = "0.00"
                        } else {
                            // A leading zero followed by a digit is collapsed to "0", e.g. "05"
                            // becomes "0"; "0.5" passes. The return skips the total because
                            // setText re-enters the watcher with the corrected text.
                            if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) == ".") {
                                } else {
                                    et_price.setText(s!!.subSequence(0, 1))
                                    et_price.setSelection(1)
                                    return
                                }
                            }
                            // Total is price times the stored volume, rounded half-up to two
                            // places with toPlainString, e.g. a product of 60.0 shows as "60.00".
                            // onTextChanged runs before afterTextChanged, so addPriceD is already
                            // current when the volume watcher uses it.
                            et_sum.text = BigDecimal(AppBigDecimal.multiply(s.toString().toDouble(),addOrderD.toString().toDouble())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                        }
                    } else {
                        et_sum.text = "0.00"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs regardless of focus, so addPriceD follows programmatic changes too, including
            // the "0" set before an edit save.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().trim().substring(0) == ".") {
                        ToastUtils.show("请输入正确的数据")
                    } else {
                        addPriceD = s.toString().toDouble()

                    }
                }else{
                    addPriceD = 0.00
                }
            }

        })

//        加油量
        etOilVolume.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Applies the same two-decimal, lone-dot and leading-zero handling as the price
                // watcher, but here the total multiplies the stored price by this field's text.
                if (etOilVolume.hasFocus()) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s.toString().contains(".")) {
                            if (s.toString().substring(s.toString().indexOf(".") + 1, s.toString().length).length >= 3) {
                                s.toString().substring(0, s.toString().indexOf(".") + 3).also { etOilVolume.setText(it) }
                                etOilVolume.setSelection(etOilVolume.text.toString().length)
                            }
                        }
                        if (s.toString().trim().substring(0) == ".") {
                            etOilVolume.setText("")
                        } else {
                            if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                                if (s.toString().substring(1, 2) == ".") {
                                } else {
                                    etOilVolume.setText(s!!.subSequence(0, 1))
                                    etOilVolume.setSelection(1)
                                    return
                                }
                            }
                            // E.g. price 7.50 and volume 8 give 60.00; an empty price field leaves
                            // addPriceD at 0.0, so the total shows 0.00.
                            et_sum.text = BigDecimal(AppBigDecimal.multiply(addPriceD.toString().toDouble(),s.toString().toDouble())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                        }
                    } else {
                        et_sum.text = "0.00"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Keeps addOrderD in step with every change to the volume text, typed or set in code.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().trim().substring(0) == ".") {
                        ToastUtils.show("请输入正确的数据")
                    } else {
                        addOrderD = s.toString().toDouble()

                    }
                }else{
                    addOrderD = 0.00
                }
            }

        })

//      限制小数位数

        etOilVolume.filters =
            arrayOf<InputFilter>(
                object : EditInputFilter() {
                    // Both numeric fields get an EditInputFilter subclass returning 2 here; the
                    // watchers' truncation to two decimals works alongside this filter.
                    override fun getPointLength(): Int {
                        return  2
                    }
                })

        et_price.filters =
            arrayOf<InputFilter>(
                object : EditInputFilter() {
                    override fun getPointLength(): Int {
                        return  2
                    }
                })

        // The toolbar menu text "删除" appears only when editing; onMenuClick opens the delete
        // confirmation.
        if (oilRecordId == -1) {
            mToolbar.setMenuText("")
            isAdd = true
        } else {
            isAdd = false
            mToolbar.setMenuText("删除")
        }

        if (!isAdd) {
            RetrofitClient.getVehicleManager()
                .getOilRecordDetail(getToken(this), oilRecordId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(object : BaseObserver<OilDetailBean>(this) {
                    override fun onFiles(e: Any?) {
                    }

                    // Filling mVehicleId and mVehicleCodes lets an unchanged vehicle pass
                    // checkInput on save. et_sum is set last, so the server's totalFee is what is
                    // shown.
                    override fun onSuccess(value: OilDetailBean) {
                        tvOilRecordDate.text = TimeUtils.getShortDateTime(value.payTime)
                        tvVehicleCode.text = value.vehicleCode
                        etOilOrderCode.setText(value.oilCode)
                        etOilVolume.setText(value.volume.toString())

                        mVehicleId = value.vehicleId
                        mVehicleCodes = value.vehicleCode

                        et_price.setText(value.unitPrice.toString())
                        et_sum.text = value.totalFee.toString()
                    }
                })
        }

        llDate.setOnClickListener(this)
        llVehicleCode.setOnClickListener(this)
        btnSave.setOnClickListener(this)
    }

    companion object {
        private const val REQUEST_VEHICLE_CODE = 1
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.order_add_oil)
    }

    /**
     * Reads the form, returns early when checkInput reports a problem, and otherwise sends the
     * values as displayed, with the date as its yyyy-MM-dd text and price and total as raw
     * strings.
     */
    private fun addOilRecord() {
        val oilCode = etOilOrderCode.text.toString().trim()
        val oilVolume = etOilVolume.text.toString().trim()
        val time = tvOilRecordDate.text.toString()
        var oilPrice = et_price.text.toString()
        var oilSum = et_sum.text.toString()

        if (checkInput(oilCode, oilVolume, time)) {
            return
        }

        RetrofitClient.getVehicleManager()
            .addOilRecord(
                getToken(this),
                getCompanyId(this),
                mVehicleId,
                oilCode,
                oilVolume,
                time,
                0.00,
                0.00,
                oilPrice,
                oilSum
            )
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
            .subscribe(object : BaseObserver<Any>() {
                override fun onFiles(e: Any?) {
                }

                // RESULT_OK lets the calling screen know a record was created before this screen
                // closes.
                override fun onSuccess(value: Any?) {
                    ToastUtils.show("新增成功!")
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
            })
    }

    /**
     * Sends only the record id, so it applies in edit mode, where oilRecordId is not -1.
     */
    private fun deleteOilRecord() {
        RetrofitClient.getVehicleManager().deleteOilRecord(getToken(this), oilRecordId)
            .compose(CustomSchedulers.io_main_and_exception(this))
            .subscribe(object : BaseObserver<Any>() {
                override fun onFiles(e: Any?) {
                }

                override fun onSuccess(value: Any?) {
                    ToastUtils.show("删除成功!")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    /**
     * Returns true when saving must stop, after showing a toast for the first missing value;
     * checks run in order: date, vehicle, then volume.
     */
    private fun checkInput(oilCode: String?, oilVolume: String?, time: String?): Boolean {
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择时间")
            return true
        }
        // The vehicle check tests the stored code, not mVehicleId.
        if (mVehicleCodes.isNullOrEmpty()) {
            ToastUtils.show("请选择车辆编号")
            return true
        }
        if (TextUtils.isEmpty(oilVolume)) {
            ToastUtils.show("请填写加油量()")
            return true
        }
        return false
    }

    /**
     * Same flow as addOilRecord, but sends oilRecordId so the existing record is updated; price
     * and total go as the text currently shown.
     */
    private fun editOilRecord() {
        val oilCode = etOilOrderCode.text.toString()
        val oilVolume = etOilVolume.text.toString()
        val atTime = tvOilRecordDate.text.toString()
        val oilPrice = et_price.text.toString()
        val oilSum = et_sum.text.toString()

        if (checkInput(oilCode, oilVolume, atTime)) {
            return
        }
        RetrofitClient.getVehicleManager().editOilRecord(
            getToken(this),
            getCompanyId(this),
            oilRecordId,
            mVehicleId,
            oilCode,
            oilVolume,
            atTime,
            0.00,
            0.00,
            oilPrice, oilSum
        )
            .compose(CustomSchedulers.judgeBaseResultWithLife(this))
            .subscribe(object : BaseObserver<OilBean>(this) {
                override fun onFiles(e: Any?) {
                }

                override fun onSuccess(value: OilBean?) {
                    ToastUtils.show("编辑成功!")
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
            })
    }

    /**
     * Handles the date row, the vehicle row and the save button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llDate -> {
                hideSoftInput(v)
                val time = tvOilRecordDate.text.toString()
                // Parses the current date text into the shared calendar so the picker opens on the
                // date already shown.
                addyou.time =  TimeUtils.getDate_not_yy_mm_dd(time)
                // The type array enables only year, month and day; the picked date is written back
                // through getTimes as yyyy-MM-dd.
                val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                    tvOilRecordDate.text = getTimes(date)
                })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setDate(addyou)
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(mContext.getResources().getColor(R.color.blue_vertical_line))
                    .setCancelColor(mContext.getResources().getColor(R.color.gray_vertical_line))
                    .setTitleBgColor(mContext.getResources().getColor(R.color.white))
                    .setBgColor(mContext.getResources().getColor(R.color.white))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false) //是否显示为对话框样式
                    .build()
                pvTime.show()
            }

            // Only roles other than vehicle person may pick a vehicle; the result arrives in
            // onActivityResult under REQUEST_VEHICLE_CODE.
            R.id.llVehicleCode -> {
                if (roleId != CustomEnum.Role.VEHICLE_PERSON) {
                    startActivityForResult(
                        Intent(
                            this,
                            VehicleCodeListActivity::class.java
                        ), REQUEST_VEHICLE_CODE
                    )
                }
            }
            R.id.btnSave -> {
                if (isAdd) {
                    addOilRecord()
                }
                else{
                    // An empty price in edit mode is replaced by "0" and the total by "0" before
                    // sending. Setting the price text also resets addPriceD through onTextChanged.
                    if (et_price.text.toString() == ""){
                        et_price .text = Editable.Factory.getInstance().newEditable("0")
                        et_sum.text = "0"
                        editOilRecord()
                    }else{
                        editOilRecord()
                    }
                }
            }
        }
    }

    /**
     * Uses the same pattern as the initial date in onCreate, so the date text stays in one format
     * whichever way it was set.
     */
    private fun getTimes(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(date)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_VEHICLE_CODE -> {
                    // A missing vehicleId extra yields 0; the code string is shown and kept for
                    // checkInput.
                    mVehicleId = data.getIntExtra("vehicleId", 0)
                    mVehicleCodes = data.getStringExtra("vehicle_code")
                    Log.d("zz", "mVehicleId = $mVehicleId --- mVehicleCodes = $mVehicleCodes")
                    tvVehicleCode.text = mVehicleCodes
                }
            }
        }
    }

    /**
     * Deletion happens only after the dialog's OK; cancel leaves the record untouched.
     */
    override fun onMenuClick(v: View?) {
        super.onMenuClick(v)
        CommonDialog(this)
            .setTitle("即将删除加油记录")
            .setOnBtnClickListener(object : CommonDialog.OnBtnClickListener {
                override fun onOk(editableMessage: String?) {
                    deleteOilRecord()
                }

                override fun onCancel() {
                }

            }).show()
    }
}
