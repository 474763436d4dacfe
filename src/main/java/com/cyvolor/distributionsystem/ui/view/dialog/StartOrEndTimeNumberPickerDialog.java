/*
 * Shows a dialog with two pickers from a layout, one for a start and one for an end. Each picker
 * has a label above it that shows the picked moment, formatted with a pattern chosen from the
 * level given at construction. When a picker changes, its callback replaces the shared mCalendar
 * and refreshes only that picker's label. The start view's number callback records a count in
 * mNumber. Callers set the level in a constructor, may seed values with the setters, then open the
 * dialog with showDialog; either button passes both label texts to the listener and closes the
 * dialog.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.time.DateTimePickerView;
import com.cyvolor.distributionsystem.ui.view.time.StartOrEndTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StartOrEndTimeNumberPickerDialog extends Dialog {
    /**
     * Level codes passed to the constructors. init maps each one to a SimpleDateFormat pattern and
     * hands it to both pickers through initStartOrEnd; any other value falls back to the
     * hour-and-minute pattern.
     */
    public static final int LEVER_MONTH = 1;
    public static final int LEVER_SECOND = 4;
    public static final int LEVER_HOUR = 2;
    public static final int LEVER_MINUTE = 3;
    public static final int LEVER_NUMBER = 6;
    public static final int LEVER_HALF_HOUR = 5;
    public static final int TIME_DIVISION = 7;
    /**
     * Starts at the current time and is shared by both pickers. A picker change swaps in the
     * calendar object that picker reports, while the setters change whichever instance is held at
     * that moment.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private OnDateTimeSelectListener mOnDateTimeSelectListener;
    public StartOrEndTimePickerView dateTimeView, endDate;
    private DateTimePickerView startDate;
    private LinearLayout buttons_container;
    private TextView tvTitle, btnConfirm, btnCancel, tvTimeText, tv_time_cur_end;
    private SimpleDateFormat sdf;
    /**
     * Default used by the one-argument constructor; the other constructors overwrite it before
     * init reads it.
     */
    private int lever = LEVER_MINUTE;
    private int minNumber = 1;
    private int maxNumber = 99;
    private int mNumber;
    private Context mContext;

    public StartOrEndTimeNumberPickerDialog(Context context) {
        super(context, R.style.DateTimePickDialog);
        // Must run before setContentView in init, because a window rejects feature requests once
        // content has been added.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        init();
    }

    public StartOrEndTimeNumberPickerDialog(Context context, int lever) {
        super(context, R.style.DateTimePickDialog);
        // Assigned before init so that the formatter and both pickers are built for this level.
        this.lever = lever;
        mContext = context;
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        init();
    }

    public StartOrEndTimeNumberPickerDialog(Context context, int lever, String noCrew) {
        super(context, R.style.DateTimePickDialog);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        this.lever = lever;
        init();
    }

    /**
     * Stores the bound and forwards it to the start picker only; the end picker gets no number
     * bounds here.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        dateTimeView.setMinNumber(minNumber);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        dateTimeView.setMaxNumber(maxNumber);
    }

    /**
     * Returns this so calls can be chained before showDialog. The start picker's number callback
     * also updates mNumber later.
     */
    public StartOrEndTimeNumberPickerDialog setCurrentNumber(int number) {
        mNumber = number;
        dateTimeView.setCurrentNumber(number);
        return this;
    }

    private void init() {
        setContentView(R.layout.start_end_time_picker_dialog_layout);
        // Touches outside do not dismiss the dialog, so a button press with its listener call is
        // the way to close it.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tvTitle);
        LinearLayout ly_content = findViewById(R.id.content_container);
        dateTimeView =  findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        // Runs from the constructor before any setter, so these are the defaults 1 and 99.
        dateTimeView.setMaxNumber(maxNumber);
        dateTimeView.setMinNumber(minNumber);
        tvTimeText = findViewById(R.id.tv_time_cur);
        tv_time_cur_end = findViewById(R.id.tv_time_cur_end);
        buttons_container = findViewById(R.id.ly_btn_group);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
        // Both pickers get the same level, so they offer the same fields.
        dateTimeView.initStartOrEnd(lever);
        endDate.initStartOrEnd(lever);
        dateTimeView.setOnDateTimeChangeListener(new StartOrEndTimePickerView.OnDateTimeChangeListener() {
            @Override
            public void onDateTimeChange(Calendar calendar) {
                // Replaces the shared calendar. The end picker's callback does the same, so after
                // both have moved, mCalendar holds the one that changed last.
                mCalendar = calendar;
                updateCurTime(calendar.getTime());
            }
        });
        endDate.setOnDateTimeChangeListener(new StartOrEndTimePickerView.OnDateTimeChangeListener() {
            @Override
            public void onDateTimeChange(Calendar calendar) {
                mCalendar = calendar;
                updateCurEndTime(calendar.getTime());
            }
        });
        dateTimeView.setOnNumberChangeListener(new StartOrEndTimePickerView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                mNumber = number;
            }
        });
        // Clears the minutes of the initial time, so a dialog opened at 14:47 first shows 14:00.
        // Seconds are left as they are but are not displayed at this level.
        if (lever == LEVER_HALF_HOUR) {
            mCalendar.set(Calendar.MINUTE, 0);
        }
        switch (lever) {
            case LEVER_MONTH:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case LEVER_HOUR:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
            case LEVER_MINUTE:
            case LEVER_HALF_HOUR:
                // Both labels show the hour and minute the pickers offer at these levels.
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case LEVER_SECOND:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case LEVER_NUMBER:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Only the start label is hidden; it still receives text, and the end label stays
                // visible.
                tvTimeText.setVisibility(View.GONE);
                break;
            case TIME_DIVISION:
                sdf = new SimpleDateFormat("HH:mm");
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }
        // Both labels begin with the same moment until a picker or setter changes one of them.
        updateCurTime(mCalendar.getTime());
        updateCurEndTime(mCalendar.getTime());
    }

    /**
     * Parses with the level's pattern and moves the start label and picker. A string that does not
     * match, such as "08:30" at the minute level, prints a ParseException and changes nothing.
     * Trailing text after a match is ignored, so at the hour level any minutes are dropped.
     */
    public StartOrEndTimeNumberPickerDialog setCurrentDate(String dateStr) {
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
    /**
     * Same as setCurrentDate, but it moves the end label and picker, and it writes into the same
     * shared calendar.
     */
    public StartOrEndTimeNumberPickerDialog setEndCurrentDate(String dateStr) {
        try {
            Date date = sdf.parse(dateStr);
            mCalendar.setTime(date);
            updateCurEndTime(mCalendar.getTime());
            endDate.setCurrentDate(mCalendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this;
    }

    public StartOrEndTimeNumberPickerDialog setCurTime(long time) {
        // A zero or negative time is ignored. Otherwise only the start label is refreshed; neither
        // picker is moved.
        if (time <= 0) {
            return this;
        }
        mCalendar.setTimeInMillis(time);
        updateCurTime(mCalendar.getTime());
        return this;
    }

    @SuppressLint("SetTextI18n")
    private void updateCurTime(Date date) {
        // The button handler reports this prefixed label text, so listeners receive the prefix
        // along with the formatted time.
        tvTimeText.setText("开始:" + sdf.format(date));
    }

    @SuppressLint("SetTextI18n")
    private void updateCurEndTime(Date date) {
        tv_time_cur_end.setText("结束:" + sdf.format(date));
    }

    public void showDialog(OnDateTimeSelectListener l) {
        showDialog("请选择时间", "确定", "取消", l);
    }

    public void showDialog(final String title, OnDateTimeSelectListener l) {
        showDialog(title, "确定", "取消", l);
    }

    /**
     * An empty confirm or cancel text leaves the layout's existing button text. The given listener
     * replaces any set earlier.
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

    public StartOrEndTimeNumberPickerDialog setOnDateTimeSelectListener(OnDateTimeSelectListener l) {
        mOnDateTimeSelectListener = l;
        return this;
    }

    /**
     * Both methods receive the trimmed start and end label texts, prefixes included, not the
     * calendar itself.
     */
    public interface OnDateTimeSelectListener {
        void onDateTimeSelect(String startTime, String endTime);

        void onDateTimeConcanl(String startTime, String endTime);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancel still reports the current label texts before closing. With no listener set,
            // it only closes.
            if (v == btnCancel) {
                if (mOnDateTimeSelectListener != null) {
                    mOnDateTimeSelectListener.onDateTimeConcanl(tvTimeText.getText().toString().trim(), tv_time_cur_end.getText().toString().trim());
                }
                dismiss();
                return;
            }
            //确定
            Calendar.getInstance().setTime(mCalendar.getTime());
            if (mOnDateTimeSelectListener != null) {
                // Confirm reports the label texts rather than mCalendar, so the values match what
                // the user last saw on screen.
                mOnDateTimeSelectListener.onDateTimeSelect(tvTimeText.getText().toString().trim(), tv_time_cur_end.getText().toString().trim());
            }
            dismiss();
        }
    };
}
