/*
 * Draws a 24-hour clock string onto a SurfaceView's own surface rather than through onDraw. The
 * height is pinned to one text line from the paint's font metrics. Each drawCurrentTime call
 * locks, clears, draws and posts, so callers drive the redraw rate and use addHolderCallBack to
 * learn when the surface exists.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * SurfaceView 用于显示时间
 *
 */
public class TimeTextView extends SurfaceView {

    private SimpleDateFormat sdf;
    private Paint mPaint;
    /**
     * Reused on every draw; drawCurrentTime only moves its time before formatting.
     */
    private Calendar calendar = Calendar.getInstance();
    private final SurfaceHolder holder = getHolder();

    public TimeTextView(final Context context) {
        this(context, null);
    }

    public TimeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * 进行参数初始化
     */
    private void init() {
        // Default locale and time zone, so 3725 seconds after local midnight renders as 01:02:05.
        sdf = new SimpleDateFormat("HH:mm:ss");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(35);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Width follows the parent spec; height is forced, in EXACTLY mode, to bottom minus top of
        // the font metrics.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(fontMetricsInt.bottom - fontMetricsInt.top, MeasureSpec.EXACTLY));

    }

    /**
     * 添加Holder回调函数，用来监听Surface创建销毁
     *
     * @param c
     */
    public void addHolderCallBack(final SurfaceHolder.Callback c) {
        holder.addCallback(c);
    }

    /**
     * 绘制时间
     *
     * @param time 秒级时间戳
     */
    public void drawCurrentTime(final long time) {
        //获得时间信息
        calendar.setTimeInMillis(time * 1000);
        // The input is seconds, scaled by 1000 above, so 1700 becomes 1,700,000 ms. lockCanvas
        // returns null while no surface exists, and the frame is then skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            //先将holder中的canvas绘图区域清空
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            // The y argument is the text baseline, set to the same line height used in onMeasure.
            canvas.drawText(sdf.format(calendar.getTime()), 0, fontMetricsInt.bottom - fontMetricsInt.top, mPaint);
            //释放canvas并post
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
