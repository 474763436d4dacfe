/*
 * Lays out wheels for year, month, day, hour, minute and second, and keeps the selection in one
 * Calendar, mDate. Each wheel's listener writes its value into mDate and then passes mDate to the
 * date-time listener; year and month go through setYearOrMonth so the day stays valid. lever,
 * fixed at construction, picks which wheels show, switches the minute wheel to half hours, or
 * turns the second wheel into a plain number picker with its own listener. setData copies mDate
 * into the int fields, and refreshView pushes those onto the wheels.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

import java.util.Calendar;

public class DateTimePickerView extends LinearLayout {

    private NumberPicker mYearSpinner, mMonthSpinner, mDaySpinner, mHourSpinner, mMinuteSpinner, mSecondSpinner;
    private TextView tv_one,tv_two;

    /**
     * Wheel-facing copies of mDate filled by setData. mMonth is 1-based to match the month wheel,
     * while mDate keeps Calendar's 0-based month.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;

    // 时钟是24制
    public static final int LEVER_MONTH = 1;
    public static final int LEVER_HOUR = 2;
    public static final int LEVER_MINUTE = 3;
    public static final int LEVER_SECOND = 4;
    public static final int LEVER_HALF_HOUR = 5;
    public static final int LEVER_NUMBER = 6;
    /**
     * Unlike the other values, this one names a layout that hides the date wheels but keeps the
     * hour, minute and second wheels.
     */
    public static final int TIME_DIVISION = 7;

    private int lever;
    private Calendar mDate;

    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            setYearOrMonth(Calendar.YEAR, picker.getValue());
            onDateTimeChange();
        }
    };
    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The month wheel runs from 1 to 12 and Calendar months run from 0, so wheel value 3
            // sets MONTH 2 (March).
            int value = picker.getValue() - 1;
            setYearOrMonth(Calendar.MONTH, value);
            mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            onDateTimeChange();
        }
    };
    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.DAY_OF_MONTH, picker.getValue());
            onDateTimeChange();
        }
    };
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.HOUR_OF_DAY, picker.getValue());
            onDateTimeChange();
        }
    };
    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            int value = picker.getValue();
            if (lever == LEVER_HALF_HOUR) {
                // The half-hour wheel holds only index 0 or 1, which stands for minute 0 or 30.
                int minute = value == 1 ? 30 : 0;
                mDate.set(Calendar.MINUTE, minute);
            } else {
                mDate.set(Calendar.MINUTE, value);
            }
            onDateTimeChange();
        }
    };
    private NumberPicker.OnValueChangeListener mOnSecondChangedListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // In LEVER_NUMBER mode this wheel is the number wheel. Its value is still written to
            // SECOND and sent to the date-time listener before the number listener is called.
            mDate.set(Calendar.SECOND, picker.getValue());
            onDateTimeChange();
            if (mOnNumberChangeListener != null) {
                mOnNumberChangeListener.onNumberChange(picker.getValue());
            }
        }
    };

    /**
     * These bounds are read in initView, during construction. setMinNumber and setMaxNumber
     * called later also apply them to the wheel in LEVER_NUMBER mode.
     */
    private int minNumber = 1, maxNumber = 99;

    public DateTimePickerView(Context context, int lever) {
        super(context);
        this.lever = lever;
        initView();
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are not read, so a view built from XML always uses LEVER_MINUTE.
        this.lever = LEVER_MINUTE;
        initView();
    }

    public DateTimePickerView(Context context) {
        this(context, LEVER_MINUTE);
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        mDate = Calendar.getInstance();
        // Must run before the wheels are set up, since refreshView below reads the fields it
        // fills.
        setData();
        // 时间控件
        View v = LayoutInflater.from(getContext()).inflate(R.layout.date_time_picker, this);
        tv_one = v.findViewById(R.id.tv_one);
        tv_two = v.findViewById(R.id.tv_two);
        // 年
        mYearSpinner = v.findViewById(R.id.np_date_year);
        // 月
        mMonthSpinner = v.findViewById(R.id.np_date_month);
        // 日
        mDaySpinner = v.findViewById(R.id.np_date_day);
        // 时
        mHourSpinner = v.findViewById(R.id.np_hour);
        // 分
        mMinuteSpinner = v.findViewById(R.id.np_minute);
        // 秒
        mSecondSpinner = v.findViewById(R.id.np_second);
        
        TextView tv_time_split = v.findViewById(R.id.np_time_split);
        TextView tv_time_split2 = v.findViewById(R.id.tv_time_split2);

        LinearLayout layout = v.findViewById(R.id.ll_time_content);

        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
        mSecondSpinner.setOnValueChangedListener(mOnSecondChangedListener);

        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mSecondSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mYearSpinner.setMaxValue(2099);
        mYearSpinner.setMinValue(1901);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        // The day range follows the current month, for example 29 for a leap-year February.
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setMinValue(1);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);

        // During construction the setters cannot have run yet, so the number wheel starts at 1 to
        // 99.
        if (lever == LEVER_NUMBER) {
            mSecondSpinner.setMaxValue(maxNumber);
            mSecondSpinner.setMinValue(minNumber);
        } else {
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setMinValue(0);
        }

        // Values are set only after every range is in place, since NumberPicker clamps a value to
        // its current range.
        refreshView();

        // Runs after refreshView, so the minute wheel drops the current minute and starts at index
        // 0, shown as 0; the minute in mDate is not changed here.
        if (lever == LEVER_HALF_HOUR) {
            mMinuteSpinner.setMaxValue(1);
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setValue(0);
            mMinuteSpinner.setDisplayedValues(new String[]{"0", "30"});
        }

        // Coarser levels hide the later wheels together with their separators; LEVER_SECOND and
        // any unlisted value leave every wheel visible.
        if (lever == LEVER_MONTH) {
            mHourSpinner.setVisibility(GONE);
            mMinuteSpinner.setVisibility(GONE);
            tv_time_split.setVisibility(GONE);
            mSecondSpinner.setVisibility(GONE);
            tv_time_split2.setVisibility(GONE);
        } else if (lever == LEVER_HOUR) {
            mMinuteSpinner.setVisibility(GONE);
            tv_time_split.setVisibility(GONE);
            mSecondSpinner.setVisibility(GONE);
            tv_time_split2.setVisibility(GONE);
        } else if (lever == LEVER_MINUTE || lever == LEVER_HALF_HOUR) {
            mSecondSpinner.setVisibility(GONE);
            tv_time_split2.setVisibility(GONE);
        } else if (lever == LEVER_NUMBER) {
            layout.setVisibility(View.GONE);
        } else if (lever == TIME_DIVISION) {
            mYearSpinner.setVisibility(View.GONE);
            mMonthSpinner.setVisibility(View.GONE);
            mDaySpinner.setVisibility(View.GONE);
            tv_one.setVisibility(GONE);
            tv_two.setVisibility(GONE);
        }
    }

    private void refreshView() {
        mYearSpinner.setValue(mYear);
        mMonthSpinner.setValue(mMonth);
        mDaySpinner.setValue(mDay);
        mHourSpinner.setValue(mHour);
        mMinuteSpinner.setValue(mMinute);
        mSecondSpinner.setValue(mSecond);
    }

    private void setData() {
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH) + 1;
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);
        mSecond = mDate.get(Calendar.SECOND);
    }

    private void setYearOrMonth(int field, int value) {
        // The day is moved to 1 before the year or month changes, so a lenient Calendar cannot
        // roll a too-large day into the next month. The day is then clamped to the new month's
        // length: January 31 moved to February 2023 gives a maximum of 28 and day 28.
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(field, value);
        int max = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the day wheel from offering days that the new month lacks.
        mDaySpinner.setMaxValue(max);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
    }

    public void setMinNumber(int min) {
        // The value is stored even outside LEVER_NUMBER, but only that mode applies it to the
        // wheel.
        this.minNumber = min;
        if (lever == LEVER_NUMBER) {
            mSecondSpinner.setMinValue(min);
        }
    }

    public void setMaxNumber(int max) {
        this.maxNumber = max;
        if (lever == LEVER_NUMBER) {
            mSecondSpinner.setMaxValue(max);
        }
    }

    public void setCurrentNumber(int number) {
        // NumberPicker clamps the number to the wheel's range, and setValue fires no listener, so
        // neither mDate nor any callback changes.
        mSecondSpinner.setValue(number);
    }

    /**
     * 默认当前时间
     */
    public void setCurrentDate(Calendar time) {
        // Keeps the caller's Calendar object itself, so later wheel changes modify it and
        // callbacks pass that same object back.
        this.mDate = time;
        setData();
        // The day bound is set for the new month first, so refreshView does not clamp the 31st
        // against a 30-day maximum; refreshView fires no listener.
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        refreshView();
    }

    private void onDateTimeChange() {
        if (mOnDateTimeChangeListener != null) {
            // Passes the live mDate rather than a copy, so a listener that changes it changes the
            // picker's state.
            mOnDateTimeChangeListener.onDateTimeChange(mDate);
        }
    }

    public interface OnDateTimeChangeListener {
        void onDateTimeChange(Calendar time);
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }

    private OnDateTimeChangeListener mOnDateTimeChangeListener;
    /**
     * Called only from the second wheel's listener, which doubles as the number wheel.
     */
    private OnNumberChangeListener mOnNumberChangeListener;

    public void setOnDateTimeChangeListener(OnDateTimeChangeListener callback) {
        mOnDateTimeChangeListener = callback;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener callback) {
        mOnNumberChangeListener = callback;
    }
}
