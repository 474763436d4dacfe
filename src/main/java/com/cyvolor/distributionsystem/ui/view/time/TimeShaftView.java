/*
 * Draws the static time shaft under the indicator: a translucent signal band with speed zones
 * tinted and no-signal zones and end padding cut out, a line with one tick per TIME_SPAN segment,
 * and start, middle and end date labels. Times are in seconds, since each is multiplied by 1000
 * for the Calendar. setShaftViewData supplies the range and zones, and getValueWidth and
 * getIntervalSpace give the pixel scale that TimeShaftGroup uses to place its indicator.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class TimeShaftView extends View {

    private List<NoSignZone> zones;
    private List<NoSignZone> speedZones; //超速的时间区间
    private Paint textPaint;
    private Paint signPaint;
    private Paint speedPaint;
    private Paint linePaint;
    private Paint noSignPaint;
    private long totalTimes;
    private Calendar calendar;
    /**
     * Padded time at the right end, cleared from the band by clearSupplementTime.
     */
    private long supplementTime;
    /**
     * Width of "00:00" in the label font; half of it is left as a margin on each side of the
     * shaft.
     */
    private float textLength;
    private long startTime;
    private long endTime;
    //时间间隔
    public static int TIME_SPAN = 60 * 15;
    /**
     * Height in pixels of the band; the line, the ticks and the label baseline are all placed
     * relative to it.
     */
    public static final int SIGN_ZONE_HEIGHT = 80;

    public TimeShaftView(Context context) {
        this(context, null);
    }

    public TimeShaftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShaftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        calendar = Calendar.getInstance();
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(CommonUtil.dp2px(10.0F));
        textLength = textPaint.measureText("00:00");
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#0099cc"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        signPaint = new Paint();
        signPaint.setColor(Color.parseColor("#7F2de242"));
        signPaint.setAntiAlias(true);
        signPaint.setStyle(Paint.Style.FILL);
        speedPaint = new Paint();
        speedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        speedPaint.setColor(Color.parseColor("#1ee22d2d"));
        speedPaint.setAntiAlias(true);
        speedPaint.setStyle(Paint.Style.FILL);
        noSignPaint = new Paint();
        noSignPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        noSignPaint.setAntiAlias(true);
        noSignPaint.setColor(Color.TRANSPARENT);
        noSignPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shaft length in pixels, i.e. the view width minus both label margins.
     */
    public float getValueWidth() {
        return getWidth() - getTextLength();
    }

    public float getTextLength() {
        return textLength;
    }

    /**
     * Pixels per time unit. Example: width 600, text length 60 and 2700 units give 540 / 2700 =
     * 0.2.
     */
    public float getIntervalSpace() {
        return getValueWidth() / totalTimes;
    }

    public void setShaftViewData(long startTime, long endTime, long supplementTime, List<NoSignZone> zones,
                                 List<NoSignZone> speedZones) {
        // An empty or reversed range is ignored and the previous data stays.
        if (endTime <= startTime) {
            return;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        totalTimes = endTime - startTime;
        this.supplementTime = supplementTime;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(startTime * 1000);
        this.zones = zones;
        this.speedZones = speedZones;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Everything below is drawn from half a label width in, matching the indicator's offset.
        canvas.translate(textLength / 2, 0);
        int length = (int) (getWidth() - textLength);
        // Number of segments, rounded up; TimeShaftGroup pads the range so that this division is
        // exact. Example: 2700 / 900 = 3.
        int divide = (int) (totalTimes / TIME_SPAN) + (totalTimes % TIME_SPAN == 0 ? 0 : 1);
        float itemLength = length / (float) divide;
        float lineLength = itemLength * divide;
        canvas.drawLine(0, SIGN_ZONE_HEIGHT / 2f, lineLength, SIGN_ZONE_HEIGHT / 2f, linePaint);
        drawSignBg(canvas);
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(calendar.getTime());
        for (int i = 0; i <= divide; i++) {
            // A 20 px tick centred on the line at y = 40; the loop draws divide + 1 ticks, moving
            // one segment each time.
            canvas.drawLine(0, (SIGN_ZONE_HEIGHT - 20) / 2f, 0, (SIGN_ZONE_HEIGHT + 20) / 2f, linePaint);
            if (i == 0) {
                tempCalendar.setTimeInMillis(startTime * 1000);
                drawText(canvas, tempCalendar, 0);
            } else if (i == divide / 2) {
                long middleStamp = startTime * 1000 + (endTime - startTime) * 1000 / 2;
                tempCalendar.setTimeInMillis(middleStamp);
                // With an odd count the middle label moves half a segment so it sits at the exact
                // centre; for divide 3 that is 1.5 segments in.
                float centreShift = (divide % 2) * itemLength / 2;
                canvas.translate(centreShift, 0);
                drawText(canvas, tempCalendar, 1);
                canvas.translate(-centreShift, 0);
            } else if (i == divide) {
                tempCalendar.setTimeInMillis(endTime * 1000);
                drawText(canvas, tempCalendar, 2);
            }
            canvas.translate(itemLength, 0);
        }
        canvas.restore();
    }

    /***
     * 绘制带状态或者无信号的区域
     *
     * @param canvas
     */
    private void drawSignBg(Canvas canvas) {
        // An offscreen layer keeps the CLEAR and SRC_IN paints acting only on the band, not on
        // whatever is under the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //有信号的背景矩形
        canvas.drawRect(0, 0, getValueWidth(), SIGN_ZONE_HEIGHT, signPaint);
        //超速的区间
        if (speedZones != null && speedZones.size() != 0) {
            // SRC_IN keeps the red only where the band is already drawn, so speed tints never
            // spill outside it.
            for (NoSignZone zone : speedZones) {
                canvas.drawRect(
                        (zone.noSignStartOffset - startTime) * getIntervalSpace(),
                        0,
                        (zone.noSignEndOffset - startTime) * getIntervalSpace(),
                        SIGN_ZONE_HEIGHT,
                        speedPaint);
            }
        }
        //画无信号的背景矩形
        if (zones != null && zones.size() != 0) {
            // Drawn after the speed zones, so no-signal gaps win where the two overlap.
            for (NoSignZone zone : zones) {
                canvas.drawRect(
                        (zone.noSignStartOffset - startTime) * getIntervalSpace(),
                        0,
                        (zone.noSignEndOffset - startTime) * getIntervalSpace(),
                        SIGN_ZONE_HEIGHT,
                        noSignPaint);
            }
        }
        //补齐时间
        clearSupplementTime(canvas);
        canvas.restoreToCount(save);
    }


    private void clearSupplementTime(Canvas canvas) {
        if (supplementTime > 0) {
            float width = getValueWidth();
            // Example: width 540, 700 padded units at 0.2 px per unit clears the last 140 px.
            canvas.drawRect(width - supplementTime * getIntervalSpace(), 0f, width, SIGN_ZONE_HEIGHT, noSignPaint);
        }
    }

    /***
     * 绘制时间刻度
     *
     * @param canvas
     * @param calendar
     */
    private void drawText(Canvas canvas, Calendar calendar) {
        // Places the label 80 px right of the current origin, below the band.
        canvas.drawText(TimeUtils.getFormatTime("yyyy-MM-dd HH:mm", calendar.getTimeInMillis()), SIGN_ZONE_HEIGHT,
                -textPaint.getFontMetricsInt().top + SIGN_ZONE_HEIGHT, textPaint);
    }

    private void drawText(Canvas canvas, Calendar calendar, int index) {
        // Centre-aligned text: the start label moves 80 px right and the end label 80 px left to
        // stay inside the view, and the middle label stays centred.
        float offset = index == 0 ? SIGN_ZONE_HEIGHT : index == 2 ? -SIGN_ZONE_HEIGHT : 0;
        canvas.drawText(TimeUtils.getFormatTime("yyyy-MM-dd HH:mm", calendar.getTimeInMillis()), offset,
                -textPaint.getFontMetricsInt().top + SIGN_ZONE_HEIGHT, textPaint);
    }

    /**
     * Start and end times for one zone, in the same units as startTime; it is used both for
     * no-signal and for speed zones.
     */
    public static class NoSignZone {
        public long noSignStartOffset;
        public long noSignEndOffset;

        public NoSignZone(long noSignStartOffset, long noSignEndOffset) {
            this.noSignStartOffset = noSignStartOffset;
            this.noSignEndOffset = noSignEndOffset;
        }

        public NoSignZone() {
        }
    }

}
