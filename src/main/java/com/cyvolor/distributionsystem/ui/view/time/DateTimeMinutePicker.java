/*
 * Shows a date wheel plus optional hour and minute wheels, and reports the chosen moment to a
 * listener. The date wheel always holds seven labels centered on mDate, stepping by the Calendar
 * field given at construction, and it is rebuilt and recentered after every change. Hour and
 * minute are kept in mHour and mMinute rather than in mDate, and onDateTimeChanged combines both
 * when notifying. lever decides which wheels appear and which pattern setCurrentTime(String)
 * parses.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.cyvolor.distributionsystem.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeMinutePicker extends FrameLayout {

    private NumberPicker mDateSpinner, mHourSpinner, mMinuteSpinner;
    /**
     * Labels for the seven date-wheel positions, filled by updateDateControl with mDate at index
     * 3.
     */
    private String[] mDateDisplayValues = new String[7];

    private int mHour;
    private int mMinute;

    // 时钟是24制
    public static final int LEVER_MONTH = 0;
    public static final int LEVER_DATE = 1;
    public static final int LEVER_HOUR = 2;
    public static final int LEVER_MINUTE = 3;
    public static final int LEVER_HALF_HOURS = 4;

    /**
     * Unit by which one step of the date wheel moves mDate. The XML constructors keep this
     * default, and they also leave lever at 0, which hides both time wheels.
     */
    private int field = Calendar.DAY_OF_MONTH;// calendar增长的单位
    private int lever;
    private Calendar mDate;
    private String format = "yyyy-MM-dd";
    private SimpleDateFormat sdf;

    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Because the wheel is recentered at index 3 after each change, the difference is the
            // step count: moving from 3 to 5 adds two units of field, and then the labels are
            // rebuilt around the new date.
            mDate.add(field, newVal - oldVal);
            updateDateControl();
            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mHour = mHourSpinner.getValue();
            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (lever == LEVER_HALF_HOURS) {
                // The half-hour wheel has only two entries, so any change flips the minute between
                // 0 and 30 regardless of direction.
                mMinute = (mMinute == 0 ? 30 : 0);
            } else {
                mMinute = mMinuteSpinner.getValue();
            }
            onDateTimeChanged();
        }
    };

    public DateTimeMinutePicker(Context context, int lever, int field, String format) {
        super(context);
        this.lever = lever;
        this.field = field;
        this.format = format;
        initView();
    }

    public DateTimeMinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimeMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DateTimeMinutePicker(Context context) {
        this(context, LEVER_MINUTE, Calendar.DAY_OF_MONTH, "yyyy-MM-dd");
    }

    private void initView() {
        // Starts from the current time; in half-hour mode the minute is then forced to 0 below.
        mDate = Calendar.getInstance();
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        // 日
        View v = LayoutInflater.from(getContext()).inflate(R.layout.date_time_minute_picker, this);
        mDateSpinner = v.findViewById(R.id.np_date);
        mDateSpinner.setMinValue(0);
        mDateSpinner.setMaxValue(6);
        updateDateControl();
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // 小时
        mHourSpinner = v.findViewById(R.id.np_hour);
        // Lever values are ordered, so each finer level keeps the wheels of the coarser ones: the
        // hour wheel shows from LEVER_HOUR up and the minute wheel from LEVER_MINUTE up.
        if (lever >= LEVER_HOUR) {
            mHourSpinner.setMaxValue(23);
            mHourSpinner.setMinValue(0);
            mHourSpinner.setValue(mHour);
            mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
            mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        } else {
            mHourSpinner.setVisibility(GONE);
        }

        // 分钟
        mMinuteSpinner = v.findViewById(R.id.np_minute);
        if (lever >= LEVER_MINUTE) {
            if (lever == LEVER_HALF_HOURS) {
                mMinuteSpinner.setMaxValue(1);
                mMinuteSpinner.setMinValue(0);
                mMinute = 0;
                mDate.set(Calendar.MINUTE, 0);
                // Wheel values 0 and 1 are shown as 0 and 30; mMinute is 0 here, so setValue below
                // selects index 0.
                mMinuteSpinner.setDisplayedValues(new String[]{"0", "30"});
            } else {
                mMinuteSpinner.setMaxValue(59);
                mMinuteSpinner.setMinValue(0);
            }
            mMinuteSpinner.setValue(mMinute);
            mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
            mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        } else {
            mMinuteSpinner.setVisibility(GONE);
            v.findViewById(R.id.np_time_split).setVisibility(GONE);
        }

        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // This pattern is used only by setCurrentTime(String); LEVER_HALF_HOURS falls to the
        // default and parses hours and minutes.
        switch (lever) {
            case LEVER_MONTH:
                sdf = new SimpleDateFormat("yyyy年MM月");
                break;
            case LEVER_DATE:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                break;
            case LEVER_HOUR:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH");
                break;
            case LEVER_MINUTE:
            default:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                break;
        }
    }

    public void setCurrentTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        try {
            Date temp = sdf.parse(time);
            mDate.setTime(temp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        updateDateControl();
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        // NumberPicker.setValue does not call the value-change listeners, so setting the time from
        // code sends no callback.
        mHourSpinner.setValue(mHour);
        mMinuteSpinner.setValue(mMinute);
    }

    public void setCurrentTime(Date date) {
        mDate.setTime(date);
        updateDateControl();
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        mHourSpinner.setValue(mHour);
        mMinuteSpinner.setValue(mMinute);
    }

    private void updateDateControl() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mDate.getTimeInMillis());
        // Starts four units back because the loop adds one before formatting. With mDate on the
        // 10th and field DAY_OF_MONTH, the labels run from the 7th to the 13th, with the 10th at
        // index 3.
        cal.add(field, -4);
        mDateSpinner.setDisplayedValues(null);
        for (int i = 0; i < 7; ++i) {
            cal.add(field, 1);
            mDateDisplayValues[i] = (String) DateFormat.format(format, cal);
        }
        mDateSpinner.setDisplayedValues(mDateDisplayValues);
        mDateSpinner.setValue(3);
        mDateSpinner.invalidate();
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimeMinutePicker view, int year, int month, int day, int hour, int minute);
    }

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            // Year, month and day come from mDate, with the month zero-based as Calendar stores
            // it; hour and minute come from the separate fields.
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH), mHour, mMinute);
        }
    }
}
