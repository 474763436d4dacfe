/*
 * Shows a dialog with two DateTimeMinutePicker wheels, one for a start moment and one for an end
 * moment, each echoed as text above it. Each picker's change callback writes into its own Calendar
 * (mDate or mEndDate) and refreshes the matching label through sdf, whose pattern comes from
 * lever; lever also sets the dialog width. Callers may preset either side by epoch millis or by a
 * year-month-day string, then open the dialog through a showDialog overload that installs one of
 * two listener types. Confirm or cancel passes copies of both Calendars to whichever listeners are
 * set and then dismisses, unless the string listener's end-before-start check stops a confirm.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.time.DateTimeMinutePicker;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateStartEndTimePickerDialog extends Dialog {
    private LinearLayout rootView;
    private TextView tvTitle;
    private TextView tvTimeText;
    private LinearLayout buttons_container;
    private TextView btnConfirm;
    private TextView btnCancel;

    private TextView tvEndTitle;
    private TextView tvEndTimeText;

    /**
     * Public so callers can reach the start picker directly; the end picker stays private.
     */
    public DateTimeMinutePicker dateTimeView;
    private DateTimeMinutePicker dateEndTimeView;

    /**
     * Pattern chosen by lever in init(). It formats both labels and the strings given to
     * DateCustomerTimeSelectListener, so it also fixes how precise the end-before-start check is.
     */
    private SimpleDateFormat sdf;

    /**
     * Aliases of the Calendar field constants, used by the picker callbacks when setting mDate and
     * mEndDate.
     */
    public static final int DAY_OF_MONTH = Calendar.DAY_OF_MONTH;
    public static final int YEAR = Calendar.YEAR;
    public static final int MONTH = Calendar.MONTH;
    public static final int DAY_OF_YEAR = Calendar.DAY_OF_YEAR;
    public static final int DATE = Calendar.DATE;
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

    /**
     * field and format are set only by the four-argument constructor and are passed unchanged to
     * both pickers; the other constructors pass 0 and null.
     */
    private int field;
    private String format;

    /**
     * Sets picker depth and label pattern; the constructors without a lever argument keep 3, which
     * shows HH:mm.
     */
    private int lever = 3;
    /**
     * Both ends start at the current moment, so if the user touches nothing the labels and
     * callbacks report the same time for start and end.
     */
    private Calendar mDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();

    private DateTimeSelectListener mDialogBtnClickListener;

    private DateCustomerTimeSelectListener mDateCustomerTimeSelectListener;

    /**
     * lever must be assigned before init(), because init() builds the pickers and the pattern from
     * it. requestWindowFeature has to run before the setContentView call inside init().
     * clickListener is a field initializer, so it already exists when init() attaches it.
     */
    public DateStartEndTimePickerDialog(int lever, Context context, int field, String format) {
        super(context, R.style.DateTimePickDialog);
        this.lever = lever;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.field = field;
        this.format = format;
        init();
    }

    public DateStartEndTimePickerDialog(Context context) {
        super(context, R.style.DateTimePickDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }


    public DateStartEndTimePickerDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /**
     * Inflates the layout and wires both buttons. It inserts a start and an end picker at index 0
     * of their containers with 10 dp side margins, then chooses sdf and the dialog width from
     * lever and fills both labels with the initial times.
     */
    private void init() {
        setContentView(R.layout.date_start_end_time_picker_dialog_layout);
        setCanceledOnTouchOutside(true);
        rootView = findViewById(R.id.ll_root_view);
        LinearLayout title_container = findViewById(R.id.title_container);
        tvTitle = findViewById(R.id.tv_title);

        LinearLayout content_container = findViewById(R.id.content_container);
        tvTimeText = findViewById(R.id.tv_time_cur);

        LinearLayout title_end_container = findViewById(R.id.title_end_container);
        tvEndTitle = findViewById(R.id.tv_end_title);

        LinearLayout content_end_container = findViewById(R.id.content_end_container);
        tvEndTimeText = findViewById(R.id.tv_end_time_cur);


        buttons_container = findViewById(R.id.ly_btn_group);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);

        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);


        dateTimeView = new DateTimeMinutePicker(getContext(), lever, field, format);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp converted to pixels for the current screen density, e.g. 20 px at a density of
        // 2.0; used as left and right margin for both pickers.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        params.setMargins(padding, 0, padding, 0);
        content_container.addView(dateTimeView, 0, params);
        // Each wheel change rebuilds mDate from the picker's fields and clears seconds so the
        // value matches the wheels, then rewrites the start label.
        dateTimeView.setOnDateTimeChangedListener(new DateTimeMinutePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimeMinutePicker view, int year, int month, int day_of_month, int hour_of_day, int minute) {

                mDate.set(DateStartEndTimePickerDialog.YEAR, year);
                mDate.set(DateStartEndTimePickerDialog.MONTH, month);
                mDate.set(DateStartEndTimePickerDialog.DAY_OF_MONTH, day_of_month);
                mDate.set(DateStartEndTimePickerDialog.HOUR_OF_DAY, hour_of_day);
                mDate.set(DateStartEndTimePickerDialog.MINUTE, minute);
                mDate.set(DateStartEndTimePickerDialog.SECOND, 0);

                updateStartTime(mDate.getTime());

            }
        });

        dateEndTimeView = new DateTimeMinutePicker(getContext(), lever, field, format);

        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        endParams.setMargins(padding, 0, padding, 0);
        content_end_container.addView(dateEndTimeView, 0, endParams);
        // Same as the start callback but writes only mEndDate and the end label, so the two ends
        // never share state.
        dateEndTimeView.setOnDateTimeChangedListener(new DateTimeMinutePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimeMinutePicker view, int year, int month, int day_of_month, int hour_of_day, int minute) {

                mEndDate.set(DateStartEndTimePickerDialog.YEAR, year);
                mEndDate.set(DateStartEndTimePickerDialog.MONTH, month);
                mEndDate.set(DateStartEndTimePickerDialog.DAY_OF_MONTH, day_of_month);
                mEndDate.set(DateStartEndTimePickerDialog.HOUR_OF_DAY, hour_of_day);
                mEndDate.set(DateStartEndTimePickerDialog.MINUTE, minute);
                mEndDate.set(DateStartEndTimePickerDialog.SECOND, 0);


                updateEndTime(mEndDate.getTime());
            }
        });
        // Width per lever: 300 for lever 0, 350 for 1, and 450 for 2 and 3. Any other lever keeps
        // the layout's own width and uses a full date-and-minute pattern.
        switch (lever) {
            case 0:
                sdf = new SimpleDateFormat("yyyy年MM月");
                setDialogWidth(300);
                break;
            case 1:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                setDialogWidth(350);
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH");
                setDialogWidth(450);
                break;
            case 3:
                sdf = new SimpleDateFormat("HH:mm");
                setDialogWidth(450);
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }

        // sdf is known only after the switch, so the labels are filled last.
        updateStartTime(mDate.getTime());
        updateEndTime(mEndDate.getTime());
    }


    /**
     * 设置弹窗的宽度
     *
     * @param width 单位:dp
     */
    private void setDialogWidth(int width) {
        // Replaces the root view's layout params with a fixed width from CommonUtil.dp2pxInt and
        // wrapped height. requestLayout makes the end picker measure again against the new width.
        width = CommonUtil.dp2pxInt(width);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        dateEndTimeView.requestLayout();
    }


    /**
     * Presets the start from epoch milliseconds; zero or negative values are ignored, so a missing
     * default leaves the current time. Both the picker and the label are moved so the wheels and
     * mDate agree.
     */
    public void setStartCurTime(long defaultTime) {
        if (defaultTime <= 0) {
            return;
        }
        mDate.setTimeInMillis(defaultTime);
        dateTimeView.setCurrentTime(mDate.getTime());
        updateStartTime(mDate.getTime());
    }

    /**
     * Accepts year-month-day text split on '-' with a 1-based month. Input that does not give
     * exactly three parts is ignored, and a non-numeric part makes Integer.parseInt throw
     * NumberFormatException. Only the date fields change, so the hour and minute already in mDate
     * are kept.
     */
    public void setStartTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        String[] array = time.split("-");
        if (array.length != 3) {
            return;
        }

        int year = Integer.parseInt(array[0]);
        int month = Integer.parseInt(array[1]);
        int day = Integer.parseInt(array[2]);

        mDate.set(YEAR, year);
        // Calendar months start at 0, so a text month of 5 is stored as 4.
        mDate.set(MONTH, month - 1);
        mDate.set(DAY_OF_MONTH, day);

        dateTimeView.setCurrentTime(mDate.getTime());
        updateStartTime(mDate.getTime());
    }

    /**
     * Mirror of setStartTime for mEndDate and the end picker, with the same three-part rule and
     * month shift.
     */
    public void setEndTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        String[] array = time.split("-");
        if (array.length != 3) {
            return;
        }

        int year = Integer.parseInt(array[0]);
        int month = Integer.parseInt(array[1]);
        int day = Integer.parseInt(array[2]);

        mEndDate.set(YEAR, year);
        mEndDate.set(MONTH, month - 1);
        mEndDate.set(DAY_OF_MONTH, day);


        dateEndTimeView.setCurrentTime(mEndDate.getTime());
        updateEndTime(mEndDate.getTime());
    }


    /**
     * Mirror of setStartCurTime for the end side; non-positive millis leave mEndDate unchanged.
     */
    public void setEndCurTime(long defaultTime) {
        if (defaultTime <= 0) {
            return;
        }
        mEndDate.setTimeInMillis(defaultTime);
        dateEndTimeView.setCurrentTime(mEndDate.getTime());
        updateEndTime(mEndDate.getTime());
    }

    private void updateStartTime(Date date) {
        tvTimeText.setText(sdf.format(date));
    }

    private void updateEndTime(Date date) {
        tvEndTimeText.setText(sdf.format(date));
    }

    /**
     * Shared by both buttons. It copies both Calendars first, so listeners can change what they
     * receive without touching mDate or mEndDate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            Calendar tmp = Calendar.getInstance();
            Calendar tmpEnd = Calendar.getInstance();
            tmp.setTime(mDate.getTime());
            tmpEnd.setTime(mEndDate.getTime());
            // The Calendar listener is notified before the order check, so it receives a confirm
            // even when the end is earlier than the start.
            if (v == btnConfirm) {
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.onDateTimeSelect(true, tmp, tmpEnd);
                }
                if (mDateCustomerTimeSelectListener != null) {
                    String start = sdf.format(mDate.getTime());
                    String end = sdf.format(mEndDate.getTime());


                    // Formatting and then parsing back cuts both times to sdf's precision, so only
                    // what the labels show is compared. With lever 3 (HH:mm), start 09:30 and end
                    // 08:15 parse onto the same base day, the end is earlier, a toast appears, and
                    // the return keeps the dialog open. If parsing fails, both stay null and the
                    // check is skipped.
                    Date startData = null;
                    Date endData = null;
                    try {
                        startData = sdf.parse(start);
                        endData = sdf.parse(end);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // before() is strict, so an end equal to the start is accepted.
                    if (startData != null && endData != null && endData.before(startData)) {
                        ToastUtils.show("结束日期不能比开始日期早,请重新选择!");
                        return;
                    }

                    mDateCustomerTimeSelectListener.onDateTimeSelect(true, start, end,
                            tmp, tmpEnd);
                }

            } else if (v == btnCancel) {
                // Cancel reports false with the current values and skips the order check.
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.onDateTimeSelect(false, tmp, tmpEnd);
                }

                if (mDateCustomerTimeSelectListener != null) {
                    String start = sdf.format(mDate.getTime());
                    String end = sdf.format(mEndDate.getTime());
                    mDateCustomerTimeSelectListener.onDateTimeSelect(false, start, end,
                            tmp, tmpEnd);
                }

            }

            // Reached after either button unless the order check returned early.
            dismiss();
        }
    };


    /**
     * Single-title form: sets only the start title and installs only the Calendar listener,
     * replacing any earlier one. Empty button texts keep the layout's own labels.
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
     * Sets both titles and installs the string listener, replacing any earlier one. A Calendar
     * listener set before stays active, so both are called on a click.
     */
    public void showDialog(String title, String endTitle, String confirmTxt, String cancelTxt, DateCustomerTimeSelectListener listener) {

        tvTitle.setText(title);
        tvEndTitle.setText(endTitle);
        buttons_container.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(confirmTxt))
            btnConfirm.setText(confirmTxt);
        if (!TextUtils.isEmpty(cancelTxt))
            btnCancel.setText(cancelTxt);
        mDateCustomerTimeSelectListener = listener;

        show();

    }


    /**
     * Receives copies of start and end; isConfirm tells which button was pressed.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelect(boolean isConfirm, Calendar startSelectTime, Calendar endSelectTime);
    }

    /**
     * Receives both ends as sdf text plus Calendar copies. On confirm it is called only when the
     * end is not earlier than the start at sdf's precision.
     */
    public interface DateCustomerTimeSelectListener {
        void onDateTimeSelect(boolean isConfirm, String startSelectTime, String endSelectTime, Calendar startSelectCalender, Calendar endSelectCalender);
    }

    /**
     * Installs the string listener without showing the dialog, so it can be combined with the
     * Calendar-listener showDialog overload.
     */
    public void setDateCustomerTimeSelectListener(DateCustomerTimeSelectListener listener) {
        mDateCustomerTimeSelectListener = listener;
    }


}
