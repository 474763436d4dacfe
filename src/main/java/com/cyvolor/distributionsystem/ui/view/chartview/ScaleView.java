/*
 * Draws one row of a 48-cell day timeline in one of two modes, chosen by the title attribute. One
 * mode draws hour labels with an optional underline that highlights a window of cells. The other
 * draws a strip of colored bars, one for each character of the status array. onMeasure sets the
 * cell width xSpan to the measured width divided by 48, and both draw paths place cells by it, so
 * drawing relies on a prior measure. setStatus and setBottomLineData store data and invalidate,
 * while setChartHeight replaces the font-derived height and requests layout.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class ScaleView extends View {
    public static final String TAG = "ScaleView";
    /**
     * Cell width in pixels. This start value only feeds the AT_MOST width in getViewWidth, because
     * every onMeasure replaces it with the measured width / 48.
     */
    private float xSpan = CommonUtil.dp2px(18.2f)/2;
    private Paint mScalePaint;
    private Paint mChartPaint;
    private int scaleSpan;
    private int mTitleTextSize;
    /**
     * When true, onDraw draws the hour scale; when false, it draws the status bars.
     */
    private boolean mIsTitle;
    /**
     * Height used for the AT_MOST measure, the label baseline and the bottom of the status bars.
     * It comes from the font unless setChartHeight has set it.
     */
    private int mTextHeight;
    private boolean showTitleBottomLine = true;
    private int mViewHeight;
    /**
     * Once set by setChartHeight, later measures keep that height instead of recomputing it from
     * the font.
     */
    private boolean isResetHeight;
    private char[] status;
    public static final int xCount = 48;
    /**
     * Length and first cell of the highlighted underline run; the defaults mark cells 0 to 15.
     */
    private int mHalfHourNumber = 16;
    private int mHalfIndex = 0;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load(context, attrs, defStyleAttr);
    }

    private void load(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null){
            // Indexes 0 to 3 are read as the title flag, scale span, bottom-line flag and text
            // size. Without attrs the fields keep their initializers, so showTitleBottomLine stays
            // true and scaleSpan and the text size stay 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
            mIsTitle = typedArray.getBoolean(0,false);
            showTitleBottomLine = typedArray.getBoolean(2,false);
            scaleSpan = typedArray.getInteger(1,4);
            mTitleTextSize = typedArray.getDimensionPixelSize(3, (int) CommonUtil.sp2px(16));
            typedArray.recycle();
        }

        mScalePaint = new Paint();
        mScalePaint.setAntiAlias(true);
        mScalePaint.setDither(true);
        mScalePaint.setTextSize(mTitleTextSize);
        mScalePaint.setColor(Color.parseColor("#666666"));

        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setDither(true);
        // MULTIPLY blends each bar with what is already drawn beneath it instead of covering it.
        mChartPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        mChartPaint.setTextSize(CommonUtil.sp2px(17));
        mChartPaint.setColor(Color.GRAY);

        // Reads the font metrics of mScalePaint, so it must run after the text size is set.
        setTextHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsTitle) {
            drawScale(canvas);
        }else {
            drawStatusChart(canvas);
        }
    }

    /**
     * Only shapes the width of the next AT_MOST measure, and that same onMeasure then overwrites
     * it.
     */
    public void setxSpan(int xSpan) {
        this.xSpan = xSpan;
    }

    public void setShowTitleBottomLine(boolean showTitleBottomLine) {
        this.showTitleBottomLine = showTitleBottomLine;
    }

    /**
     * One character is read per cell, so the array needs at least 48 entries.
     */
    public void setStatus(char[] status) {
        this.status = status;
        invalidate();
    }

    public void setBottomLineData(String time,int HalfHourNumber) {
        mHalfHourNumber = HalfHourNumber;
        mHalfIndex = TimeUtils.getHalfIndex(time);
        invalidate();
    }

    private void drawStatusChart(Canvas canvas) {
        if (status == null) return;

        // Starts one cell left of the padding so the first loop step lands on getPaddingLeft().
        // Cell i then spans paddingLeft + i*xSpan plus one xSpan; with xSpan 10 and no padding,
        // cell 3 covers x 30 to 40.
        float startX = -xSpan+getPaddingLeft();
        LogUtil.d(TAG, "绘制：" + "间距=" + xSpan+"    个数="+xCount);
        for (int index = 0; index < xCount; index++) {
            startX += xSpan;
            String flag = String.valueOf(status[index]);
            // Only 0–5 and 8 pick a color. Any other character leaves the paint's last color, so
            // that bar repeats the color of the bar before it.
            if ("0".equals(flag)) {
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_empty));
            }else if ("1".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_no_accept));
            }else if ("2".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.text_order_accepted));
            }else if ("8".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_waiting_task));
            }else if ("3".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_working));
            }else if ("4".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_competed_on_time));
            }else if ("5".equals(flag)){
                mChartPaint.setColor(CommonUtil.getColor(R.color.color_time_out));
            }

            // l and r are both the cell's right edge, so the bar runs from startX to startX +
            // xSpan and from the top padding to mTextHeight minus the bottom padding.
            float l = startX + xSpan;
            float t = getPaddingTop();
            float r = l;
            float b = mTextHeight - getPaddingBottom();
            canvas.drawRect(startX, t, r, b, mChartPaint);
        }
    }

    /**
     * height is in dp, and isResetHeight keeps it through later measures.
     */
    public void setChartHeight(int height) {
        isResetHeight = true;
        mTextHeight = CommonUtil.dp2pxInt(height);
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Under AT_MOST the view fixes its own exact size: getViewWidth by mTextHeight. Any other
        // mode uses the default measure.
        if (heightMode == MeasureSpec.AT_MOST) {
            int viewWidth = getViewWidth();
            if (!isResetHeight) {
                setTextHeight();
            }
            measureSize(viewWidth, mTextHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Recomputed on every measure from the final width; for example, 480 px gives an xSpan of
        // 10.
        int widthSize = getMeasuredWidth();
        xSpan = (float) (widthSize * 1.0/ xCount);
    }

    private void setTextHeight() {
        Paint.FontMetrics fontMetrics = mScalePaint.getFontMetrics();
        mTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    private int getViewWidth() {
        // The cast truncates xSpan before the multiply, and the rounded width of "24" is then
        // added. With xSpan 10.6 and a text width of 18.3, the result is 470 + 18 = 488.
        int viewWidth = (int) xSpan * (xCount-1);
        viewWidth += (int) (getTextWidth("24") + 0.5);
        return viewWidth;
    }

    private float getTextWidth(String text) {
        return mScalePaint.measureText(text);
    }

    private void measureSize(int w, int h) {
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    private void drawScale(Canvas canvas) {
        int baseLine = mViewHeight/2 + mTextHeight/2;
        float startX = getPaddingLeft();
        int currentColor = Color.parseColor("#424242");
        int defaultColor = Color.parseColor("#e7e7e7");

        int hour = 0;
        for (int index = 0; index <= xCount; index++) {
            String h = String.valueOf(hour);
            startX += xSpan;
            // Tick i sits at i*xSpan, because index 0 is reset to 0 and the scale ignores the left
            // padding.
            if (index == 0) {
                startX = 0;
            }
            // Labels every scaleSpan-th tick and adds scaleSpan/2 hours each time. With scaleSpan
            // 4, ticks 0, 4, …, 48 read 0, 2, …, 24.
            if (index % scaleSpan== 0) {
                float startText;
                // The first label starts at its tick, and the middle ones are centred on theirs.
                // The label at tick 48 moves a further half width left, so it ends at the tick.
                if (index == 0) {
                    startText = startX;
                }else {
                    startText = startX - getTextWidth(h)/2;
                }

                if (index == xCount) startText -= getTextWidth(h)/2;
                canvas.drawText(h, startText, baseLine, mScalePaint);
                hour += scaleSpan / 2;
            }

            // Draws 48 segments, each 3 px tall, starting half a text height below getHeight().
            // Cells in [mHalfIndex, mHalfIndex + mHalfHourNumber) are dark and the others light.
            if (index != xCount && showTitleBottomLine) {
                if (index >= mHalfIndex && index < mHalfIndex + mHalfHourNumber) {
                    mChartPaint.setColor(currentColor);
                }else {
                    mChartPaint.setColor(defaultColor);
                }
                canvas.drawRect(startX, getHeight() + mTextHeight / 2, startX + xSpan, getHeight() + mTextHeight / 2 + 3, mChartPaint);
            }
        }
    }

}
