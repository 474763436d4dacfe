/*
 * Shows a dialog with one DateTimeMinutePicker and a label that echoes the chosen moment. The
 * picker's change callback writes into mDate and refreshes the label through sdf, whose pattern
 * depends on lever. Callers may chain setDialogTitle, setCurTime and autoDismiss, then open the
 * dialog through a showDialog overload that installs either a Calendar listener or a string
 * listener. Either button passes the current value to any listener that is set; cancel always
 * closes the dialog, while confirm closes it only when autoDismiss is on.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.time.DateTimeMinutePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends Dialog {

    private LinearLayout buttons_container;

    private TextView tvTitle;
    private TextView tvTimeText;

    /**
     * Public so callers can reach the picker directly.
     */
    public DateTimeMinutePicker dateTimeView;

    private SimpleDateFormat sdf;
    private TextView btnCancel;
    private TextView btnConfirm;

    public static final int YEAR = Calendar.YEAR;
    public static final int MONTH = Calendar.MONTH;
    public static final int DAY_OF_YEAR = Calendar.DAY_OF_YEAR;
    public static final int DATE = Calendar.DATE;
    public static final int DAY_OF_MONTH = Calendar.DAY_OF_MONTH;
    public static final int DAY_OF_WEEK = Calendar.DAY_OF_WEEK;
    public static final int DAY_OF_WEEK_IN_MONTH = Calendar.DAY_OF_WEEK_IN_MONTH;
    public static final int WEEK_OF_YEAR = Calendar.WEEK_OF_YEAR;
    public static final int WEEK_OF_MONTH = Calendar.WEEK_OF_MONTH;
    public static final int AM_PM = Calendar.AM_PM;
    public static final int HOUR = Calendar.HOUR;
    public static final int HOUR_OF_DAY = Calendar.HOUR_OF_DAY;
    public static final int MINUTE = Calendar.MINUTE;
    public static final int SECOND = Calendar.SECOND;
    public static final int MILLISECOND = Calendar.MILLISECOND;

    public static final int LEVER_MINUTE = 15;
    /**
     * field and format are set only by the four-argument constructor and are passed unchanged to
     * the picker; the other constructors pass 0 and null.
     */
    private int field;
    private String format;

    /**
     * The constructors without a lever argument keep 3, which shows HH:mm.
     */
    private int lever = 3;
    /**
     * Starts at the current moment; init() then clears its minutes.
     */
    private Calendar mDate = Calendar.getInstance();
    private DateTimeSelectListener mDialogBtnClickListener;

    private DateCustomerTimeSelectListener mDateCustomerTimeSelectListener;

    /**
     * When false, confirm leaves the dialog open; cancel still dismisses.
     */
    private boolean mAutoDismiss = true;

    /**
     * lever must be set before init(), which builds the picker and pattern from it.
     * requestWindowFeature must precede the setContentView inside init(). clickListener is a field
     * initializer, so it exists by then.
     */
    public DateTimePickerDialog(int lever, Context context, int field, String format) {
        super(context, R.style.DateTimePickDialog);
        this.lever = lever;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.field = field;
        this.format = format;
        init();
    }

    public DateTimePickerDialog(Context context) {
        super(context, R.style.DateTimePickDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }


    public DateTimePickerDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /**
     * Inflates the layout and wires both buttons. It inserts the picker at index 0 of the content
     * container with 10 dp side margins, chooses sdf from lever, then resets the minutes and fills
     * the label.
     */
    private void init() {
        setContentView(R.layout.date_time_picker_dialog_layout);
        setCanceledOnTouchOutside(true);

        LinearLayout title_container = findViewById(R.id.title_container);
        tvTitle = findViewById(R.id.tv_title);

        LinearLayout content_container = findViewById(R.id.content_container);
        tvTimeText = findViewById(R.id.tv_time_cur);

        buttons_container = findViewById(R.id.ly_btn_group);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);


        dateTimeView = new DateTimeMinutePicker(getContext(), lever, field, format);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        params.setMargins(padding, 0, padding, 0);
        content_container.addView(dateTimeView, 0, params);
        // Each wheel change rebuilds mDate from the picker's fields, clears seconds, and rewrites
        // the label.
        dateTimeView.setOnDateTimeChangedListener(new DateTimeMinutePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimeMinutePicker view, int year, int month, int day_of_month, int hour_of_day, int minute) {

                mDate.set(DateTimePickerDialog.YEAR, year);
                mDate.set(DateTimePickerDialog.MONTH, month);
                mDate.set(DateTimePickerDialog.DAY_OF_MONTH, day_of_month);
                mDate.set(DateTimePickerDialog.HOUR_OF_DAY, hour_of_day);
                mDate.set(DateTimePickerDialog.MINUTE, minute);
                mDate.set(DateTimePickerDialog.SECOND, 0);

                updateCurTime(mDate.getTime());

            }
        });

        // Unlike the start-end dialog, lever 1 here shows a written year-month-day pattern, and no
        // width is forced for any lever.
        switch (lever) {
            case 0:
                sdf = new SimpleDateFormat("yyyy年MM月");
                break;
            case 1:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH");
                break;
            case 3:
                sdf = new SimpleDateFormat("HH:mm");
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }
        // 保留小时, 分钟归零
        mDate.set(Calendar.MINUTE, 0);

        // The label is filled after the minute reset, e.g. 14:37 at creation shows as 14:00 with
        // lever 3.
        updateCurTime(mDate.getTime());
    }

    /**
     * Returns this so it can be chained with setCurTime and autoDismiss before showing.
     */
    public DateTimePickerDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Non-positive values are ignored. Otherwise the picker and label both move to the given time,
     * and because mDate is overwritten, its minutes are kept rather than zeroed.
     */
    public DateTimePickerDialog setCurTime(long defaultTime) {
        if (defaultTime <= 0) {
            return this;
        }
        mDate.setTimeInMillis(defaultTime);
        dateTimeView.setCurrentTime(mDate.getTime());
        updateCurTime(mDate.getTime());
        return this;
    }

    private void updateCurTime(Date date) {
        tvTimeText.setText(sdf.format(date));
    }

    /**
     * Copies mDate so the Calendar listener can change its argument without touching the dialog's
     * state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Calendar tmp = Calendar.getInstance();
            tmp.setTime(mDate.getTime());
            // Both listeners may be set; they are called in this order.
            if (v == btnConfirm) {
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.onDateTimeSelect(true, tmp);
                }
                if (mDateCustomerTimeSelectListener != null) {
                    mDateCustomerTimeSelectListener.onDateTimeSelect(true, sdf.format(mDate.getTime()));
                }

            } else if (v == btnCancel) {
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.onDateTimeSelect(false, tmp);
                }

                if (mDateCustomerTimeSelectListener != null) {
                    mDateCustomerTimeSelectListener.onDateTimeSelect(false, sdf.format(mDate.getTime()));
                }

                // Cancel dismisses here, so isShowing() is false afterwards and the block below
                // does nothing for it.
                dismiss();
            }
            // Only confirm relies on this; after autoDismiss(false), the caller must close the
            // dialog.
            if (mAutoDismiss) {
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    };

    /**
     * Chainable; affects only the confirm button.
     */
    public DateTimePickerDialog autoDismiss(boolean dismiss) {
        mAutoDismiss = dismiss;
        return this;
    }

    /**
     * Installs the Calendar listener, replacing any earlier one. Empty button texts keep the
     * layout's labels.
     */
    public void showDialog(String title, String confirmTxt, String cancelTxt, DateTimeSelectListener listener) {
        tvTitle.setText(title);
        buttons_container.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(confirmTxt))
            btnConfirm.setText(confirmTxt);
        if (!TextUtils.isEmpty(cancelTxt))
            btnCancel.setText(cancelTxt);
        mDialogBtnClickListener = listener;
        show();
    }

    /**
     * Installs the string listener, replacing any earlier one; a Calendar listener set before
     * stays active.
     */
    public void showDialog(String title, String confirmTxt, String cancelTxt, DateCustomerTimeSelectListener listener) {
        tvTitle.setText(title);
        buttons_container.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(confirmTxt))
            btnConfirm.setText(confirmTxt);
        if (!TextUtils.isEmpty(cancelTxt))
            btnCancel.setText(cancelTxt);
        mDateCustomerTimeSelectListener = listener;
        show();
    }


    /**
     * Receives a copy of mDate; isConfirm tells which button was pressed.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelect(boolean isConfirm, Calendar selectTime);
    }

    /**
     * Receives mDate formatted with the lever-dependent pattern.
     */
    public interface DateCustomerTimeSelectListener {
        void onDateTimeSelect(boolean isConfirm, String selectTime);
    }

    /**
     * Chainable way to install the string listener without showing the dialog.
     */
    public DateTimePickerDialog setDateCustomerTimeSelectListener(DateCustomerTimeSelectListener listener) {
        mDateCustomerTimeSelectListener = listener;
        return this;
    }


}
