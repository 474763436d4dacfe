/*
 * A bottom sheet for choosing the start and end time of a vehicle track query. Four preset radio
 * buttons fill two TextViews: the last hour, today, yesterday and the day before yesterday. Only
 * the last preset also lets the user edit both times through a wheel picker. The two TextViews are
 * the only record of the chosen range, kept as text in timeFormat, and OK hands that text to the
 * select listener. Neither OK nor Cancel dismisses the sheet in this code; each only calls the
 * callback the caller has set.
 */
package com.cyvolor.distributionsystem.ui.view.dialog

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.hjq.toast.ToastUtils
import com.cyvolor.distributionsystem.R
import com.cyvolor.distributionsystem.utils.TimeUtils
import com.cyvolor.distributionsystem.utils.bindView
import java.util.Calendar
import java.util.Date

/**
 * The constructor context is kept in dialogContext because the time picker builder needs it later,
 * outside the constructor.
 */
class VehicleTrackTimePickerDialog(context: Context) : BottomSheetDialog(context) {
    private val mRootView: FrameLayout by bindView(R.id.rootView)
    private var dialogContext = context
    private val mBtnPreOneHour: RadioButton by bindView(R.id.btnPreOneHour)
    private val mBtnToday: RadioButton by bindView(R.id.btnToday)
    private val mBtnYesterday: RadioButton by bindView(R.id.btnYesterday)
    private val mBtnTheDayBeforeYesterday: RadioButton by bindView(R.id.btnTheDayBeforeYesterday)
    private val mTvStartTime: TextView by bindView(R.id.tvStartTime)
    private val mLlStartTime: LinearLayout by bindView(R.id.llStartTime)
    private val mTvEndTime: TextView by bindView(R.id.tvEndTime)
    private val mLlEndTime: LinearLayout by bindView(R.id.llEndTime)
    private val mBtnCancel: Button by bindView(R.id.btnCancel)
    private val mBtnOk: Button by bindView(R.id.btnOk)
    /**
     * Cancel callback, null until setOnBtnCancelListener is called; while it is null, Cancel does
     * nothing.
     */
    private var listener: (() -> Unit)? = null
    /**
     * OK callback, null until setOnDialogTimeSelectListener is called; while it is null, OK does
     * nothing.
     */
    private var onDialogTimeSelectListener: OnDialogTimeSelectListener? = null

    init {
        // The layout must be set before initView and initListener so the bound views exist when
        // they are first used.
        setContentView(R.layout.dialog_vehicle_track_bottom)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
        // Together with setCanceledOnTouchOutside(false), this stops the sheet from closing by
        // touching outside it or by back. The sheet closes only through onBackPressed or the
        // caller's callbacks.
        setCancelable(false) //dialog不会被取消
    }

    /**
     * Starts with the same range as the today preset, from the start of today to now. No picker
     * listeners are attached yet, so the times cannot be edited at first.
     */
    private fun initView() {
        val todayBeginTimes = TimeUtils.getTodayBeginTimes()
        mTvStartTime.text = todayBeginTimes
        mTvEndTime.text = TimeUtils.getNowDateTime()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // With setCancelable(false), the framework back handling does not cancel the sheet, so
        // this explicit dismiss is what closes it on back.
        dismiss()
    }

    private fun initListener() {
        //近1小时
        mBtnPreOneHour.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current time is read once so the start and the end are both derived from the
                // same instant.
                val nowDateTime = TimeUtils.getNowDateTime()
                mTvStartTime.text = TimeUtils.getPreOneHour(nowDateTime)
                mTvEndTime.text = nowDateTime
                // A disabled TextView ignores clicks, so any picker listener attached earlier by
                // the day-before-yesterday preset stops opening.
                findViewById<TextView>(R.id.tvStartTime).isEnabled = false
                findViewById<TextView>(R.id.tvEndTime).isEnabled = false
            }
        })
        //今日
        mBtnToday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val todayBeginTimes = TimeUtils.getTodayBeginTimes()
                mTvStartTime.text = todayBeginTimes
                mTvEndTime.text = TimeUtils.getNowDateTime()
                findViewById<TextView>(R.id.tvStartTime).isEnabled = false
                findViewById<TextView>(R.id.tvEndTime).isEnabled = false
            }
        })
        //昨日
        mBtnYesterday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unlike the today preset, the yesterday bounds are formatted with timeFormat, the
                // same pattern the pickers parse and write.
                mTvStartTime.text = TimeUtils.getTimesYesterdayZero(timeFormat)
                mTvEndTime.text = TimeUtils.getTimesYesterdayMidnight(timeFormat)
                findViewById<TextView>(R.id.tvStartTime).isEnabled = false
                findViewById<TextView>(R.id.tvEndTime).isEnabled = false
            }
        })
        //前日
        mBtnTheDayBeforeYesterday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both TextViews are enabled again here, because an earlier preset may have
                // disabled them.
                findViewById<TextView>(R.id.tvStartTime).isEnabled = true
                findViewById<TextView>(R.id.tvEndTime).isEnabled = true
                mTvStartTime.text = TimeUtils.getTimesBeforeYesterdayZero(timeFormat)
                mTvEndTime.text = TimeUtils.getTimesBeforeYesterdayMidnight(timeFormat)
                // Only this preset attaches the start and end pickers. The other presets
                // disable both TextViews, so the pickers stop opening once another preset
                // is picked.
                initLinster()
            }
        })
        // Only forwards the click; closing the sheet is left to the callback.
        mBtnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.invoke()
                }
            }
        })
        // Passes the displayed text as it is, so the caller has to parse the start and end strings
        // itself.
        mBtnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onDialogTimeSelectListener != null) {
                    onDialogTimeSelectListener!!.onTimeSelect(
                            mTvStartTime.text.toString(), mTvEndTime.text.toString()
                    )
                }
            }
        })
    }

    /**
     * 开始时间 结束时间监听
     */
    private fun initLinster() {
        // Listeners are replaced on each call, so choosing this preset again does not stack
        // handlers.
        val tvStartTime = findViewById<TextView>(R.id.tvStartTime)
        if (tvStartTime != null) {
            //开始时间
            tvStartTime.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The picker opens on the time currently shown. startDate is reused and
                    // overwritten on every opening.
                    startDate.time = TimeUtils.getDate(findViewById<TextView>(R.id.tvStartTime).text.toString())
                    showPickerView(startDate, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {
                            // The hour difference is truncated to Int. For example, a new start of
                            // 08:00 against an end of 10:00 the next day gives 26, which is over
                            // 24, so the end is moved.
                            val diffHours = TimeUtils.getDiffHours(
                                    TimeUtils.getFormatTime(timeFormat, date!!.time),
                                    mTvEndTime.text.toString(), timeFormat
                            ).toInt()
                            // The new start is compared with the current end before the text
                            // changes. A span of up to 24 hours is kept as it is. Anything longer,
                            // or a new start after the end, moves the end to the day after the new
                            // start, so the query never covers more than one day.
                            if (diffHours > 24 || date.after(TimeUtils.getDate(mTvEndTime.text.toString()))) {
                                ToastUtils.show("最多只能查询一天的轨迹!")
                                mTvEndTime.text = TimeUtils.getSpecifiedDayAfter(
                                        TimeUtils.getFormatTime(timeFormat, date.time)
                                )
                            }
                            // The start text is written only after the check, so the comparison
                            // uses the old end and not the new start.
                            mTvStartTime.text = TimeUtils.getFormatTime(timeFormat, date.time)
                        }

                    })
                }

            })
        }
        val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
        if (tvEndTime != null) {
            //结束时间
            tvEndTime.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Seeds the picker from the shown end text, in the same way as the start
                    // picker does with startDate.
                    endDate.time = TimeUtils.getDate(findViewById<TextView>(R.id.tvEndTime).text.toString())
                    showPickerView(endDate, object : OnTimeSelectListener {
                        override fun onTimeSelect(date: Date?, v: View?) {
                            val diffHours = TimeUtils.getDiffHours(
                                    mTvStartTime.text.toString(),
                                    TimeUtils.getFormatTime(timeFormat, date!!.time), timeFormat
                            ).toInt()
                            // This mirrors the start picker. If the span is over 24 hours or the
                            // new end is before the start, the start is rewritten from the new end
                            // so the range stays within one day.
                            if (diffHours > 24 || date.before(TimeUtils.getDate(mTvStartTime.text.toString()))) {
                                ToastUtils.show("最多只能查询一天的轨迹!")
                                // The new start is derived from the new end, so the rewritten
                                // range ends exactly at the time just picked.
                                mTvStartTime.text = TimeUtils.getSpecifiedDayBefore(
                                        TimeUtils.getFormatTime(timeFormat, date.time)
                                )
                            }
                            // Written after the check, so the span test above compares the new end
                            // with the old start.
                            mTvEndTime.text = TimeUtils.getFormatTime(timeFormat, date.time)
                        }
                    })
                }
            });
        }
    }

    /**
     * Replaces any earlier cancel callback; only one is held at a time.
     */
    fun setOnBtnCancelListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Receives the displayed start and end strings when OK is tapped.
     */
    interface OnDialogTimeSelectListener {
        /**
         *
         * @param startTime 开始时间
         * @param endTime 结束时间
         */
        fun onTimeSelect(startTime: String, endTime: String)
    }

    /**
     * Replaces any earlier select callback; only one is held at a time.
     */
    fun setOnDialogTimeSelectListener(onDialogTimeSelectListener: OnDialogTimeSelectListener) {
        this.onDialogTimeSelectListener = onDialogTimeSelectListener
    }

    //EndDate  startDate
    private var startDate: Calendar = Calendar.getInstance()
    /**
     * Both calendars only seed the picker's initial position; the selected range itself lives in
     * the TextViews.
     */
    private var endDate: Calendar = Calendar.getInstance()
    /**
     * Minute precision. Every picker result is formatted with this pattern and parsed back through
     * TimeUtils.getDate.
     */
    val timeFormat = "yyyy-MM-dd HH:mm"
    /**
     * 显示自定义时间选择器
     * setType 分别对应年月日时分秒，为true则显示此项，false则隐藏此项
     * @param date 所选时间
     */
    private fun showPickerView(date: Calendar?, listener: OnTimeSelectListener) {
        // The picker is drawn inside mRootView rather than as a separate dialog. The seconds
        // column is hidden because timeFormat has no seconds field. setOutSideCancelable(false)
        // keeps the picker open on outside touches.
        TimePickerBuilder(dialogContext, listener).setOutSideCancelable(false)
                .setDecorView(mRootView)
                .setDate(date)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .isDialog(false)
                .build()
                .show()
    }
}
