/*
 * Shows a dialog for picking either a date-time or, at the number level, a count, using one
 * DateTimePickerView created in code. The level given at construction sets the picker's fields and
 * the pattern used both for the label and for the string reported on confirm. Picker callbacks
 * replace mCalendar and refresh the label, or store the count in mNumber; setters can seed these
 * first. showDialog sets the texts and listener, then shows the dialog. Confirm reports one string
 * and closes; cancel and outside touches close without calling the listener.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.time.DateTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeOrNumberPickerDialog extends Dialog {
    public static final int LEVER_MONTH = 1;
    public static final int LEVER_SECOND = 4;
    public static final int LEVER_HOUR = 2;
    public static final int LEVER_MINUTE = 3;
    public static final int LEVER_NUMBER = 6;
    public static final int LEVER_HALF_HOUR = 5;
    /**
     * Starts at the current time; a picker change replaces it with the calendar object the picker
     * reports.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private OnDateTimeSelectListener mOnDateTimeSelectListener;
    public DateTimePickerView dateTimeView;
    private LinearLayout buttons_container;
    private TextView tvTitle, btnConfirm, btnCancel, tvTimeText;
    private SimpleDateFormat sdf;
    private int lever = LEVER_MINUTE;
    private int minNumber = 1;
    private int maxNumber = 99;
    private int mNumber;

    public TimeOrNumberPickerDialog(Context context) {
        super(context, R.style.DateTimePickDialog);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        init();
    }

    public TimeOrNumberPickerDialog(Context context, int lever) {
        super(context, R.style.DateTimePickDialog);
        // Set before init, because init passes the level to the picker's constructor.
        this.lever = lever;
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        init();
    }

    public TimeOrNumberPickerDialog(Context context, int lever, String noCrew) {
        super(context, R.style.DateTimePickDialog);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        this.lever = lever;
        init();
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        dateTimeView.setMinNumber(minNumber);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        dateTimeView.setMaxNumber(maxNumber);
    }

    public TimeOrNumberPickerDialog setCurrentNumber(int number) {
        mNumber = number;
        dateTimeView.setCurrentNumber(number);
        return this;
    }

    private void init() {
        setContentView(R.layout.date_time_picker_dialog_layout);
        // Touching outside dismisses the dialog without going through the click handler, so the
        // listener is not called.
        setCanceledOnTouchOutside(true);
        LinearLayout ly_title = findViewById(R.id.title_container);
        tvTitle = findViewById(R.id.tvTitle);
        LinearLayout ly_content = findViewById(R.id.content_container);
        tvTimeText = findViewById(R.id.tv_time_cur);
        buttons_container = findViewById(R.id.ly_btn_group);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        // The picker is built here with the level, so the level cannot change after construction.
        dateTimeView = new DateTimePickerView(getContext(), lever);
        dateTimeView.setMaxNumber(maxNumber);
        dateTimeView.setMinNumber(minNumber);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 10dp to pixels for the side margins, truncated to int; at a density of 2.0 this
        // gives 20.
        int a = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        lp.setMargins(a, 0, a, 0);
        // Index 0 places the picker before the content container's other children.
        ly_content.addView(dateTimeView, 0, lp);
        dateTimeView.setOnDateTimeChangeListener(new DateTimePickerView.OnDateTimeChangeListener() {
            @Override
            public void onDateTimeChange(Calendar calendar) {
                mCalendar = calendar;
                updateCurTime(calendar.getTime());
            }
        });
        dateTimeView.setOnNumberChangeListener(new DateTimePickerView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                mNumber = number;
            }
        });
        // Clears the minutes of the starting time, so 09:40 first shows as 09:00.
        if (lever == LEVER_HALF_HOUR) {
            mCalendar.set(Calendar.MINUTE, 0);
        }
        switch (lever) {
            case LEVER_SECOND:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case LEVER_HOUR:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
            case LEVER_MONTH:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case LEVER_NUMBER:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // At this level the label is hidden, and confirm reports mNumber instead of a
                // time.
                tvTimeText.setVisibility(View.GONE);
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }
        updateCurTime(mCalendar.getTime());
    }

    /**
     * Parses with the level's pattern, then updates the label and the picker. A string that does
     * not match prints a ParseException and leaves everything unchanged; trailing text after a
     * match is ignored.
     */
    public TimeOrNumberPickerDialog setCurrentDate(String dateStr) {
        try {
            Date date = sdf.parse(dateStr);
            mCalendar.setTime(date);
            updateCurTime(mCalendar.getTime());
            dateTimeView.setCurrentDate(mCalendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this;
    }


    public TimeOrNumberPickerDialog setCurTime(long time) {
        // A zero or negative time is ignored. Otherwise both the label and the picker move to the
        // given instant.
        if (time <= 0) {
            return this;
        }
        mCalendar.setTimeInMillis(time);
        updateCurTime(mCalendar.getTime());
        dateTimeView.setCurrentDate(mCalendar);
        return this;
    }

    private void updateCurTime(Date date) {
        // Shows the bare formatted time with no prefix, in the same pattern that confirm reports.
        tvTimeText.setText(sdf.format(date));
    }

    public void showDialog(OnDateTimeSelectListener l) {
        showDialog("请选择时间", "确定", "取消", l);
    }

    public void showDialog(final String title, OnDateTimeSelectListener l) {
        showDialog(title, "确定", "取消", l);
    }

    /**
     * An empty confirm or cancel text keeps the layout's button text; the listener replaces any
     * set earlier.
     */
    public void showDialog(final String title, final String confirm, final String cancel, OnDateTimeSelectListener l) {
        tvTitle.setText(title);
        buttons_container.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        mOnDateTimeSelectListener = l;
        show();
    }

    public TimeOrNumberPickerDialog setOnDateTimeSelectListener(OnDateTimeSelectListener l) {
        mOnDateTimeSelectListener = l;
        return this;
    }

    /**
     * Receives either a time formatted with the level's pattern or, at the number level, the count
     * as decimal text.
     */
    public interface OnDateTimeSelectListener {
        void onDateTimeSelect(String time);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancel closes the dialog without notifying the listener.
            if (v == btnCancel) {
                dismiss();
                return;
            }
            //确定
            Calendar.getInstance().setTime(mCalendar.getTime());
            if (mOnDateTimeSelectListener != null) {
                if (lever == LEVER_NUMBER) {
                    // The count is sent as text, so 5 arrives as "5". It is 0 if neither
                    // setCurrentNumber nor the picker has set it.
                    mOnDateTimeSelectListener.onDateTimeSelect(mNumber + "");
                } else {
                    // Formats the last calendar from a picker or setter; at the hour level, for
                    // example, only the date and a two-digit hour are sent.
                    mOnDateTimeSelectListener.onDateTimeSelect(sdf.format(mCalendar.getTime()));
                }

            }
            dismiss();
        }
    };
}
