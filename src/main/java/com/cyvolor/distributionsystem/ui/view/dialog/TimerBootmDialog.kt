/*
 * Shows a bottom sheet with start and end time pickers in 24-hour mode, both starting at 00:30.
 * Each picker reports every change by toasting the chosen time of day as milliseconds since
 * midnight. After both pickers are configured, init removes the selection divider lines from the
 * hour and minute spinners using reflection.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.BottomSheetDialog
import android.widget.NumberPicker
import android.widget.TimePicker
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.bean.SettlementMethodBean

//周期选择弹窗
class TimerBootmDialog(context: Context) : BottomSheetDialog(context) {

    private var onDialogItemSelectListener: OnDialogItemSelectListener? = null
    private var listener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_timer)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initLinister()
    }


    private fun initLinister() {

        // 24-hour mode is set first, so the hour set next shows as 00 rather than 12 AM.
        findViewById<TimePicker>(R.id.tp_startTime)?.setIs24HourView(true)
        findViewById<TimePicker>(R.id.tp_startTime)?.setCurrentHour(0)
        findViewById<TimePicker>(R.id.tp_startTime)?.setCurrentMinute(30)
        //禁止子控件获取焦点（禁用键盘输入）
        findViewById<TimePicker>(R.id.tp_startTime)?.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        //设置picker事件监听
        findViewById<TimePicker>(R.id.tp_startTime)?.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
                // Example: 1:30 gives (1*60+30)*60*1000 = 5,400,000. The largest value, 23:59, is
                // 86,340,000, well within Int range.
                ToastUtils.show((hourOfDay * 60 + minute) * 60 * 1000)
            }
        })


        findViewById<TimePicker>(R.id.tp_endTime)?.setIs24HourView(true)
        findViewById<TimePicker>(R.id.tp_endTime)?.setCurrentHour(0)
        findViewById<TimePicker>(R.id.tp_endTime)?.setCurrentMinute(30)
        // Blocking descendant focus keeps the spinners' text fields from taking keyboard input,
        // the same as for the start picker.
        findViewById<TimePicker>(R.id.tp_endTime)?.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        findViewById<TimePicker>(R.id.tp_endTime)?.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
                ToastUtils.show((hourOfDay * 60 + minute) * 60 * 1000)
            }
        })

        changeTimePickerColor()
    }

    fun changeTimePickerColor() {
        val system = Resources.getSystem()
        // getIdentifier resolves the framework's internal ids for the spinners inside a
        // TimePicker. findViewById then searches the dialog's views and returns the first view
        // carrying each id.
        val hourNumberPickerId: Int = system.getIdentifier("hour", "id", "android")
        val minuteNumberPickerId: Int = system.getIdentifier("minute", "id", "android")
        val hourNumberPicker = findViewById<NumberPicker>(hourNumberPickerId)
        val minuteNumberPicker = findViewById<NumberPicker>(minuteNumberPickerId)
        setNumberPickerDivider(hourNumberPicker!!, 0)
        setNumberPickerDivider(minuteNumberPicker!!, 0)
    }

    /**
     * Replaces NumberPicker's private mSelectionDivider drawable using reflection. With color 0,
     * the ColorDrawable is fully transparent, which hides the divider lines. Any exception, such
     * as the field not existing, is swallowed and the picker keeps its default divider.
     */
    fun setNumberPickerDivider(numberPicker: NumberPicker, color: Int) {
        try {
            val clazz = NumberPicker::class.java
            val selectionDivider = clazz.getDeclaredField("mSelectionDivider")
            selectionDivider.isAccessible = true
            val colorDrawable = ColorDrawable(color)
            selectionDivider.set(numberPicker, colorDrawable)
        } catch (e: Exception) {
        }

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
        fun onTimeSelect(mSettlementMethodBean: SettlementMethodBean)
    }

}
