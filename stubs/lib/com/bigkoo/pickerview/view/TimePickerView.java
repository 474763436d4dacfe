// Stand-in for Android-PickerView 4.x (not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Wheels for the year, month, day, hour, minute and second chosen by the builder's type. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            final String label = options.labels[i];
            // Each wheel is an Android NumberPicker here rather than the library's own WheelView.
            NumberPicker picker = addWheel(options.centerLabel ? label : null);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            if (!options.centerLabel && label != null) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            picker.setWrapSelectorWheel(options.cyclic);
            mPickers[i] = picker;
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        if (mPickers[0] != null) mPickers[0].setOnValueChangedListener(monthLength);
        if (mPickers[1] != null) mPickers[1].setOnValueChangedListener(monthLength);
        setDate(options.date);
    }

    /** Turns the wheels to this time (null: now). */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] == null) continue;
            int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            mPickers[i].setValue(Math.max(MIN[i], Math.min(MAX[i], value)));
        }
        fitDays();
    }

    /** The day wheel ends at the length of the picked month. */
    private void fitDays() {
        if (mPickers[2] == null) return;
        Calendar month = picked(false);
        mPickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        mPickers[2].setWrapSelectorWheel(mOptions.cyclic);
    }

    /** The time on the wheels; fields without a wheel keep the date's value. */
    private Calendar picked(boolean withDay) {
        Calendar c = (Calendar) mDate.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i == 2 && !withDay) continue;
            int value = mPickers[i] != null ? mPickers[i].getValue() - (i == 1 ? 1 : 0) : mDate.get(FIELDS[i]);
            if (i == 2) value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(FIELDS[i], value);
        }
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) mOptions.timeSelectListener.onTimeSelect(picked(true).getTime(), v);
    }
}
