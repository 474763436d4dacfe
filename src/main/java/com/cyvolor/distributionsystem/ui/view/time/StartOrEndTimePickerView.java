/*
 * Shows a horizontal row of NumberPickers for choosing a date and time, or at one level a single
 * number, and keeps them in step with one Calendar. initStartOrEnd stores the display level,
 * inflates the layout, sets each picker's range, loads the Calendar's fields into the pickers and
 * hides the pickers that level does not use. It must run before setCurrentDate or
 * setCurrentNumber, which touch the pickers. Each picker's change listener writes its value back
 * into the Calendar and then hands that same Calendar object to the date-time listener. Year and
 * month changes go through setKeepingDay so the day stays valid for the new month.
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

public class StartOrEndTimePickerView extends LinearLayout{
    /**年月日时分秒级别设置*/
    //只显示年月日
    public static final int LEVER_MONTH = 1;
    //显示年月日时
    public static final int LEVER_HOUR =2;
    //显示年月日时分
    public static final int LEVER_MINUTE =3;
    //显示年月日时分秒
    public static final int LEVER_SECOND =4;
    //显示年月日时&半小时
    public static final int LEVER_HALF_HOUR =5;
    //不显示时间只显示数字分割线
    public static final int LEVER_NUMBER =6;
    //只显示时分
    public static final int TIME_DIVISION = 7;

    /**
     * At LEVER_NUMBER the second picker doubles as a plain number picker, with range
     * minNumber..maxNumber instead of 0..59.
     */
    private NumberPicker mYearSpinner,mMonthSpinner,mDaySpinner;
    private NumberPicker mHourSpinner,mMinuteSpinner,mSecondSpinner;

    private TextView tv_one,tv_two;

    /**
     * Holds the selected moment and is changed in place by the listeners; after setCurrentDate it
     * is the caller's own Calendar object, so the caller sees those changes too.
     */
    private Calendar mDate;
    /**
     * Snapshot of mDate taken by setData for refreshView; mMonth is 1-based to match the month
     * picker, unlike Calendar.MONTH.
     */
    private int mYear,mMonth,mDay;
    private int mHour,mMinute,mSecond;

    private OnDateTimeChangeListener onDateTimeListener;
    private OnNumberChangeListener onNumberListener;

    /**
     * Read only in initView and the minute listener; it stays 0 with the AttributeSet constructor
     * until initStartOrEnd sets it.
     */
    private int lever;

    //数字开始结尾
    private int minNumber=1;
    /**
     * These bounds are applied only when initView runs, so set them before initStartOrEnd.
     */
    private int maxNumber=99;


    private NumberPicker.OnValueChangeListener onYearChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Goes through setKeepingDay so that 29 February 2024 becomes 28 February when the
            // year changes to 2023, instead of rolling into March.
            setKeepingDay(Calendar.YEAR, picker.getValue());
            onDateTimeChange();
        }
    };

    private NumberPicker.OnValueChangeListener onMonthChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The picker shows months 1..12 while Calendar.MONTH counts from 0, so picking 3
            // stores 2 (March).
            int month =picker.getValue()-1;
            setKeepingDay(Calendar.MONTH, month);
            onDateTimeChange();
        }
    };

    private NumberPicker.OnValueChangeListener onDayChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.DAY_OF_MONTH, picker.getValue());
            onDateTimeChange();
        }
    };

    private NumberPicker.OnValueChangeListener onHourChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.HOUR_OF_DAY, picker.getValue());
            onDateTimeChange();
        }
    };

    private NumberPicker.OnValueChangeListener onMinuteChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            int value =picker.getValue();
            //如果是半小时级别
            if (lever ==LEVER_HALF_HOUR){
                // At the half-hour level the picker holds an index, 0 or 1, shown as "0" and "30",
                // so index 1 becomes minute 30.
                mDate.set(Calendar.MINUTE, value == 0 ? 0 : 30);
            }else{
                mDate.set(Calendar.MINUTE, value);
            }
            onDateTimeChange();
        }
    };

    private NumberPicker.OnValueChangeListener onSecondChangedListener =new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.SECOND, picker.getValue());
            onDateTimeChange();

            // The number listener is only fed from this picker, so at LEVER_NUMBER it reports the
            // chosen number, and at other levels it receives the seconds.
            if(onNumberListener!=null){
                onNumberListener.onNumberChange(picker.getValue());
            }
        }
    };

    public StartOrEndTimePickerView(Context context) {
        // The level given here is replaced when initStartOrEnd runs, which is still needed to
        // build the pickers.
        this(context, LEVER_MINUTE);
    }

    public StartOrEndTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartOrEndTimePickerView(Context context, int lever) {
        super(context);
        this.lever = lever;
    }

    public void initStartOrEnd(int lever){
        this.lever = lever;
        initView();
    }



    /**
     * Reads the current time into mDate before inflating, so the pickers start at now.
     */
    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        mDate = Calendar.getInstance();
        // Runs before the pickers exist; refreshView copies these values into them once every
        // range is set.
        setData();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.start_end_time_picker, this);

        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);


        mYearSpinner = view.findViewById(R.id.np_date_year);
        mMonthSpinner = view.findViewById(R.id.np_date_month);
        mDaySpinner = view.findViewById(R.id.np_date_day);
        mHourSpinner = view.findViewById(R.id.np_hour);
        mMinuteSpinner = view.findViewById(R.id.np_minute);
        mSecondSpinner = view.findViewById(R.id.np_second);

        TextView npTimeSplit = view.findViewById(R.id.np_time_split);

        TextView tvTimeSplit2 = view.findViewById(R.id.tv_time_split2);

        LinearLayout llTimeContent = view.findViewById(R.id.ll_time_content);

        mYearSpinner.setOnValueChangedListener(onYearChangedListener);
        mMonthSpinner.setOnValueChangedListener(onMonthChangedListener);
        mDaySpinner.setOnValueChangedListener(onDayChangedListener);
        mHourSpinner.setOnValueChangedListener(onHourChangedListener);
        mMinuteSpinner.setOnValueChangedListener(onMinuteChangedListener);
        mSecondSpinner.setOnValueChangedListener(onSecondChangedListener);

        //设置NumberPicker的字体无法编辑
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

        // The day range starts at the current month's length, e.g. 30 in April; setKeepingDay and
        // setCurrentDate adjust it later.
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDaySpinner.setMinValue(1);

        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);

        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(0);

        //数字级别时使用数字范围
        if (lever == LEVER_NUMBER){
            mSecondSpinner.setMaxValue(maxNumber);
            mSecondSpinner.setMinValue(minNumber);
        }else{
            mSecondSpinner.setMaxValue(59);
            mSecondSpinner.setMinValue(0);
        }



        // Called after all ranges are set so each setValue falls inside its picker's bounds.
        refreshView();

        //如果是半小时级别
        if (lever ==LEVER_HALF_HOUR){
            // The minute picker is cut to two entries after refreshView, so the minute loaded
            // there is replaced by index 0.
            mMinuteSpinner.setMaxValue(1);
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setValue(0);
            String[] strings = new String[2];
            strings[0]="0";
            strings[1]="30";
            mMinuteSpinner.setDisplayedValues(strings);


        }

        // Month level keeps only year, month and day; hour level adds hours; minute and half-hour
        // levels add minutes; number level hides the whole date-time block; time division keeps
        // only hour and minute.
        if (lever ==LEVER_MONTH){
            mHourSpinner.setVisibility(GONE);
            mMinuteSpinner.setVisibility(GONE);
            npTimeSplit.setVisibility(GONE);
            mSecondSpinner.setVisibility(GONE);
            tvTimeSplit2.setVisibility(GONE);
        }else if(lever ==LEVER_HOUR){
            mMinuteSpinner.setVisibility(GONE);
            npTimeSplit.setVisibility(GONE);
            mSecondSpinner.setVisibility(GONE);
            tvTimeSplit2.setVisibility(GONE);
        }else if (lever ==LEVER_MINUTE || lever ==LEVER_HALF_HOUR){
            mSecondSpinner.setVisibility(GONE);
            tvTimeSplit2.setVisibility(GONE);
        }else if(lever == LEVER_NUMBER){
            llTimeContent.setVisibility(GONE);
        }else if(lever == TIME_DIVISION){
            mYearSpinner.setVisibility(GONE);
            mMonthSpinner.setVisibility(GONE);
            mDaySpinner.setVisibility(GONE);

            tv_one.setVisibility(GONE);
            tv_two.setVisibility(GONE);

            mSecondSpinner.setVisibility(GONE);
            tvTimeSplit2.setVisibility(GONE);
        }
    }


    private void refreshView(){
        mYearSpinner.setValue(mYear);
        mMonthSpinner.setValue(mMonth);
        mDaySpinner.setValue(mDay);
        mHourSpinner.setValue(mHour);
        mMinuteSpinner.setValue(mMinute);
        mSecondSpinner.setValue(mSecond);
    }

    private void setData(){
        mYear = mDate.get(Calendar.YEAR);
        mMonth =mDate.get(Calendar.MONTH)+1;
        mDay =mDate.get(Calendar.DAY_OF_MONTH);

        mHour =mDate.get(Calendar.HOUR_OF_DAY);
        mMinute =mDate.get(Calendar.MINUTE);
        mSecond =mDate.get(Calendar.SECOND);
    }

    /**
     * Setting the day to 1 before changing the year or month keeps a lenient Calendar from rolling
     * over: with day 31, moving to February would otherwise land in March. The old day is then
     * clamped to the new month's length, so 31 becomes 28 for February 2023, and the day picker's
     * maximum and value follow.
     */
    private void setKeepingDay(int field, int value){
        int day =mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(field, value);
        int max =mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
        mDaySpinner.setMaxValue(max);
        mDaySpinner.setValue(Math.min(day, max));
    }

    public void setMinNumber(int minNumber){
        this.minNumber = minNumber;
    }

    public void setMaxNumber(int maxNumber){
        this.maxNumber=maxNumber;
    }

    public void setCurrentNumber(int number){
        // Only the picker moves; NumberPicker.setValue does not fire the change listener, so
        // neither mDate nor the number listener learns of it.
        mSecondSpinner.setValue(number);
    }

    public void setCurrentDate(Calendar calendar) {
        // Keeps the given object rather than a copy, so later picker changes write into the
        // caller's Calendar.
        mDate =calendar;
        setData();
        // The day maximum is updated before refreshView; otherwise a day like 31 could be clamped
        // by the previous month's shorter range.
        mDaySpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        refreshView();
    }

    /**
     * Passes mDate itself, not a copy, so a listener holding it sees later changes.
     */
    private void onDateTimeChange() {
        if (onDateTimeListener != null) {
            onDateTimeListener.onDateTimeChange(mDate);
        }
    }

    public void setOnDateTimeChangeListener(OnDateTimeChangeListener listener) {
        this.onDateTimeListener = listener;
    }

    public interface OnDateTimeChangeListener {
        void onDateTimeChange(Calendar mDate);
    }


    public void setOnNumberChangeListener(OnNumberChangeListener l) {
        this.onNumberListener = l;
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }


}
