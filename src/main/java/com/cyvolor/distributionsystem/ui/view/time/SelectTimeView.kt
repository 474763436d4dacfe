/*
 * A date bar with a text between previous and next arrows: it shows today's date when created,
 * steps one day back or forward on an arrow tap, and opens a wheel picker when the text is tapped.
 * The current user's company role decides the format. VEHICLE_PERSON shows the date cut short and
 * steps with getPreDay/getNextDay, while other roles use the full date and getPreDays/getNextDays.
 * Each change writes the text first and then passes the same string to the registered listener.
 */
package com.cyvolor.distributionsystem.ui.view.time

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.MyApplication
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.constant.CustomEnum
import com.cyvolor.distributionsystem.utils.TimeUtils
import kotlinx.android.synthetic.main.view_selete_time.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SelectTimeView : LinearLayout {

    /**
     * Start date for the picker, reset from the shown text on every tap before the picker is
     * built.
     */
    var addyou: Calendar = Calendar.getInstance()

    constructor(context: Context) : super(context){
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init(context)
    }

    /**
     * Shared by all three constructors.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_selete_time, this, true)
        val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.y12)
        setPadding(0, dimensionPixelSize, 0, dimensionPixelSize)

        // Read once here; the click lambdas capture this value, so a later role change takes
        // effect only in a new view.
        var roleId = MyApplication.mApplication!!.myself.company?.roleId
        if (roleId == null) {
            ToastUtils.show(MyApplication.mApplication!!.getString(R.string.plz_regist_company_first))
            // Returning here skips every listener below, so the arrows and the text stay inert and
            // the text keeps its inflated value.
            return
        }

        // Role 2 shows the date without its last three characters
        if (roleId == CustomEnum.Role.VEHICLE_PERSON) {
            tvTime.text = TimeUtils.getNowDate().substring(0, TimeUtils.getNowDate().length - 3)
        }else{
            tvTime.text = TimeUtils.getNowDate()
        }
        ivPreDate.setOnClickListener {
            if (roleId == CustomEnum.Role.VEHICLE_PERSON) {
                // Each step parses the text currently shown, so that text must stay in the format
                // this role uses.
                val preDay = TimeUtils.getPreDay(tvTime.text.toString())
                tvTime.text = preDay
                onTimeSelectedListener?.onTimeSelected(preDay)
            }else{
                val preDays = TimeUtils.getPreDays(tvTime.text.toString())
                tvTime.text = preDays
                onTimeSelectedListener?.onTimeSelected(preDays)
            }
        }
        ivNextDate.setOnClickListener {
            if (roleId == CustomEnum.Role.VEHICLE_PERSON) {
                val nextDay = TimeUtils.getNextDay(tvTime.text.toString())
                tvTime.text = nextDay
                onTimeSelectedListener?.onTimeSelected(nextDay)
            }else{
                val nextDays = TimeUtils.getNextDays(tvTime.text.toString())
                tvTime.text = nextDays
                onTimeSelectedListener?.onTimeSelected(nextDays)
            }
        }
        tvTime.setOnClickListener {
            val currentTime = tvTime.text.toString()
            // Seeds the picker with the shown date, so it opens on the day already displayed
            // rather than on today.
            addyou.time = TimeUtils.getDate_not_yy_mm_dd(currentTime)
            val build = TimePickerBuilder(
                context,
                OnTimeSelectListener { date, v ->
                    val picked = getTime(date)
                    // The picker writes yyyy-MM-dd; role 2 drops the last three characters to
                    // match its starting text.
                    val shown = if (roleId == CustomEnum.Role.VEHICLE_PERSON) picked.substring(0, picked.length - 3) else picked
                    tvTime.text = shown
                    onTimeSelectedListener?.onTimeSelected(shown)
                }
            )
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(addyou)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(context.resources.getColor(R.color.blue_vertical_line))
                .setCancelColor(context.resources.getColor(R.color.gray_vertical_line))
                .setTitleBgColor(context.resources.getColor(R.color.white))
                .setBgColor(context.resources.getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()

            // A new picker is built on every tap.
            build.show()

        }
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(time: String)
    }

    /**
     * Stays null until set; the safe calls drop every change made before a listener is registered.
     */
    private var onTimeSelectedListener: OnTimeSelectedListener? = null

    fun setOnTimeSelectedListener(onTimeSelectedListener: OnTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener
    }

    /**
     * Writes the text without notifying the listener, and the arrows later step from whatever
     * string is written here.
     */
    fun setCurrentTime(time: String) {
        tvTime.text = time
    }

    fun getTime(): String {
        return tvTime.text.toString()
    }

    /**
     * The yyyy-MM-dd pattern gives 10 characters, so the role-2 cut keeps the first 7, which is
     * the yyyy-MM part.
     */
    fun getTime(date: Date) : String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
