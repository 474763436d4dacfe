/*
 * A circular button that runs a repeating timed cycle. Each tick posts mRunnable again after
 * progressStep milliseconds, and each tick adds progressStep to the progress, so progress roughly
 * tracks elapsed milliseconds. setProgress redraws and re-enables the view once count reaches
 * enableCount. When count reaches autoRefreshCount, it restarts the cycle and then fires
 * OnAutoRefreshListener. onDraw layers an outer disc, a fill disc whose pie sector grows up to
 * enableProgress, and a stroke arc that grows up to autoRefreshProgress, then draws centred text.
 * When dragging is enabled, finger moves scroll the parent so the button follows the touch.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * 刷新按钮
 */
public class AutoRefreshProgressButton extends View {

    private final String TAG = "AutoRefreshProgressView";

    /**
     * Alpha out of 255 that the fill and stroke paints use while a drag is in progress, so the
     * button fades as it moves.
     */
    private final int DRAGGING_ALPHA = 40;

    /**
     * 画笔 画扇形
     */
    private Paint mPaint;
    /**
     * Draws both the hint ring and the progress arc on it, with the colour switched before each.
     */
    private Paint mStrokePaint;
    /**
     * 当前进度
     */
    private int mProgress;
    /**
     * 完成最大进度
     */
    private int enableProgress;
    /**
     * 刷新最大进度
     */
    private int autoRefreshProgress;
    /**
     * 当前完成数
     */
    private int count;
    /**
     * 进度完成总数
     */
    private int enableCount;
    /**
     * 刷新总数
     */
    private int autoRefreshCount;
    /**
     * 最大进度到完成最大进度
     */
    private int mEnableFillColor;
    /**
     * 完成最大进度到刷新最大进度
     */
    private int mDisableFillColor;
    /**
     * Colour of the stroke arc that tracks progress toward autoRefreshProgress.
     */
    private int mStrokeColor;
    /**
     * 未到最大进度提示色
     */
    private int mStrokeHintColor;
    /**
     * 最内部 圆形 圆圈 宽度
     */
    private float mStrokeWidth;
    /**
     * 最大区域 圆形 圆圈
     */
    private Paint outRingPaint;
    /**
     * Width of the band of the outer disc left visible around the inner ring.
     */
    private final int OUT_RING_SIZE = CommonUtil.dp2pxInt(1);// 最大圆圈的尺寸
    /**
     * 步进
     */
    private int progressStep;
    /**
     * Restarts the cycle before forwarding the click; it is installed only by
     * setViewClickListener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            start();
            if (viewClickListener != null) {
                viewClickListener.OnViewClick(v);
            }
        }
    };
    private OnViewClickListener viewClickListener;
    private OnAutoRefreshListener autoRefreshListener;
    /**
     * setProgress posts this runnable again after every tick, so one chain of ticks keeps running
     * until pause, stop or reset removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            count++;
            setProgress(count * progressStep);
        }
    };
    /**
     * 是否可拖动
     */
    private boolean isDraggable;
    /**
     * 拖动
     */
    private boolean isDragging;
    /**
     * 拖动移动 x坐标
     */
    private float lastRefreshBtnX;
    /**
     * 拖动移动 y坐标
     */
    private float lastRefreshBtnY;

    /**
     * Attributes are read before initVariable because the stroke paint needs mStrokeWidth.
     */
    public AutoRefreshProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The getX indexes below are positions in the R.styleable.AutoRefreshProgressButton array,
        // so reordering the declared attributes changes which value each line reads.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoRefreshProgressButton,
                0, 0);
        mStrokeWidth = attributes.getDimension(7, 2.0f);
        mStrokeColor = attributes.getColor(5, 0xffffffff);
        mStrokeHintColor = attributes.getColor(6, 0xffffffff);
        mDisableFillColor = attributes.getColor(1, 0xffffffff);
        mEnableFillColor = attributes.getColor(2, 0xffffffff);
        // With the defaults of 30000, 120000 and step 100, reset gives enableCount 300 and
        // autoRefreshCount 1200 ticks, about 30 s and 2 min.
        enableProgress = attributes.getInteger(3, 30 * 1000);
        autoRefreshProgress = attributes.getInteger(0, 2 * 60 * 1000);
        progressStep = attributes.getInteger(4, 100);
        mProgress = 0;
        mText = attributes.getString(8) != null ? attributes.getString(8) : "";
        mTextColor = attributes.getColor(9, 0xff333333);
        // Falls back to the app's middle text size dimension when no size is set.
        mTextSize = attributes.getDimension(10, getResources().getDimension(R.dimen.txt_size_middle));
        attributes.recycle();
    }

    private void initVariable() {
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        outRingPaint = new Paint();
        outRingPaint.setAntiAlias(true);
        outRingPaint.setColor(0xffffffff);
        outRingPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the colour of the outer disc and repaints.
     */
    public void setOutRingColor(int color) {
        outRingPaint.setColor(color);
        mPaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre and radius come from the width alone, so the drawing is centred vertically only
        // when the height equals the width; integer division makes width 101 give radius 50.
        float radius = getWidth() / 2;
        // Example: width 100, stroke 2 and OUT_RING_SIZE 3 px give radius 50, innerCircleRadius 45
        // and arcRadius 44.
        float innerCircleRadius = radius - mStrokeWidth - OUT_RING_SIZE;
        // The stroke is centred on innerCircleRadius, so half its width lies inside; the fill disc
        // stops where the stroke begins.
        float arcRadius = innerCircleRadius - mStrokeWidth / 2;
        // The full-size disc goes first and everything else is painted over it, leaving only its
        // rim exposed.
        canvas.drawCircle(radius, radius, getWidth() / 2, outRingPaint);
        mPaint.setColor(mDisableFillColor);
        mPaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
        canvas.drawCircle(radius, radius, arcRadius, mPaint);
        mStrokePaint.setColor(mStrokeHintColor);
        mStrokePaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
        canvas.drawCircle(radius, radius, innerCircleRadius, mStrokePaint);
        if (mProgress > 0) {
            int progress;
            // The wedge starts at 12 o'clock (-90) with sweep progress/enableProgress*360, so
            // 15000 of 30000 gives 180 degrees.
            if (mProgress <= enableProgress) {
                progress = mProgress;
                rect.left = rect.top = radius - arcRadius;
                rect.right = rect.bottom = radius + arcRadius;
                mPaint.setColor(mEnableFillColor);
                mPaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
                canvas.drawArc(rect, -90, (float) progress / enableProgress * 360, true, mPaint);
            }
            // The ring arc uses the same sweep formula against autoRefreshProgress, so 60000 of
            // 120000 gives 180 degrees.
            if (mProgress <= autoRefreshProgress) {
                rect.left = rect.top = radius - innerCircleRadius;
                rect.right = rect.bottom = radius + innerCircleRadius;
                mStrokePaint.setColor(mStrokeColor);
                mStrokePaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
                canvas.drawArc(rect, -90, (float) mProgress / autoRefreshProgress * 360, false, mStrokePaint);

                // Past enableProgress the wedge is no longer drawn, so the whole fill disc is
                // painted in the enable colour instead.
                if (mProgress >= enableProgress) {
                    mPaint.setColor(mEnableFillColor);
                    mPaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
                    canvas.drawCircle(radius, radius, arcRadius, mPaint);
                }
            }
        }
        // The text is centred within the width minus the ring size.
        drawText(canvas, getWidth() - OUT_RING_SIZE);
    }

    /**
     * 文字颜色
     */
    private int mTextColor;
    /**
     * 文字大小
     */
    private float mTextSize;
    private String mText = "";

    Rect bounds;
    /**
     * Reused on every draw so onDraw allocates no rectangles.
     */
    RectF rect = new RectF();
    Paint mTextPaint;

    {
        // Instance initializers run before the constructor body, so the text paint exists before
        // initAttrs and the first draw.
        bounds = new Rect();
        mTextPaint = new Paint();
    }

    private void drawText(Canvas canvas, int mWidth) {
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(5);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mPaint.setAlpha(isDragging ? DRAGGING_ALPHA : 255);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // mText is never null because initAttrs replaces a missing attribute with an empty string.
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);

        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box in mWidth; top is negative, so mWidth 97, top -20
        // and bottom 5 give (97-25)/2+20 = 56.
        int baseline = (mWidth - fontMetrics.bottom+fontMetrics.top ) / 2 - fontMetrics.top;
        canvas.drawText(mText, (mWidth / 2) - (bounds.width() / 2), baseline, mTextPaint);
    }

    /**
     * Clicks restart the cycle only after this has been called, since it is what attaches
     * clickListener.
     */
    public void setViewClickListener(OnViewClickListener mOnClickListener) {
        viewClickListener = mOnClickListener;
        setOnClickListener(clickListener);
    }

    public void setAutoRefreshListener(OnAutoRefreshListener autoRefreshListener) {
        this.autoRefreshListener = autoRefreshListener;
    }

    /**
     * Tick flow: at enableCount the view becomes clickable again. Below autoRefreshCount the next
     * tick is posted. Otherwise pending ticks are removed and start restarts at count 1, posting
     * the next tick before the listener fires.
     */
    private void setProgress(int progress) {
        mProgress = progress;
        if (count == enableCount) {
            setEnabled(true);
        }
        invalidate();
        if (count < autoRefreshCount) {
            postDelayed(mRunnable, progressStep);
        } else {
            pause();
            start();
            if (autoRefreshListener != null)
                autoRefreshListener.OnAutoRefresh();
        }
    }

    /**
     * Disables the view so clicks are ignored until enableCount is reached; count starts at 1, so
     * the first draw already shows one step.
     */
    public void start() {
        setEnabled(false);
        reset();
        // progressStep must be positive, because reset divides by it.
        setProgress(count * progressStep);
    }

    /**
     * Keeps count, so resume continues from the same point.
     */
    public void pause() {
        removeCallbacks(mRunnable);
    }

    public void resume() {
        // Redraws at the saved count and posts the next tick.
        setProgress(count * progressStep);
    }

    /**
     * Stops ticking and re-enables the view but keeps mProgress, so the last drawing stays.
     */
    public void stop() {
        removeCallbacks(mRunnable);
        setEnabled(true);
    }

    private void reset() {
        // Integer division truncates: a step of 7000 against 30000 gives enableCount 4.
        count = 1;
        enableCount = enableProgress / progressStep;
        autoRefreshCount = autoRefreshProgress / progressStep;
        removeCallbacks(mRunnable);
    }

    public void setIsDraggable(boolean isDraggable) {
        this.isDraggable = isDraggable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without dragging, touches follow the normal click handling.
        if (!isDraggable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                lastRefreshBtnX = x;
                lastRefreshBtnY = y;
                // Passing DOWN to super lets a press still become a click if no drag follows.
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Consuming UP after a drag keeps the gesture from counting as a click.
                if (isDragging) {
                    isDragging = false;
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                float dx = lastRefreshBtnX - x;
                float dy = lastRefreshBtnY - y;
                // Dragging starts once the finger moves more than 20 px, measured as |dx|+|dy|
                // from the press point; after that every move scrolls.
                if (isDragging || Math.abs(dx) + Math.abs(dy) > 20) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // get original left top of movable view.
                    float orgMovableViewLeft = getX() - parent.getScrollX();
                    // The view's current on-screen position is its position minus the parent's
                    // scroll.
                    float orgMovableViewTop = getY() - parent.getScrollY();
                    float desMovableViewLeft = orgMovableViewLeft - dx;
                    float desMovableViewTop = orgMovableViewTop - dy;
                    // Clamping keeps the view inside the parent: with parent width 1000, view
                    // width 100, left 880 and dx -50, the target 930 passes 900, so dx becomes -20
                    // and the view stops at 900.
                    if (desMovableViewLeft <= 0) {
                        dx = orgMovableViewLeft;
                    } else if (desMovableViewLeft >= parent.getWidth() - getWidth()) {
                        dx = (orgMovableViewLeft - parent.getWidth()) + getWidth();
                    }
                    if (desMovableViewTop <= 0) {
                        dy = orgMovableViewTop;
                    } else if (desMovableViewTop >= parent.getHeight() - getHeight()) {
                        dy = (orgMovableViewTop - parent.getHeight()) + getHeight();
                    }
                    // Scrolling the parent moves all of its content, this view included; the int
                    // casts drop fractions.
                    parent.scrollBy((int) dx, (int) dy);
                    isDragging = true;
                    return true;
                }
                // Small moves under the threshold fall through to super, so a slight jitter still
                // counts as a tap.
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives clicks after the cycle has been restarted.
     */
    public interface OnViewClickListener {
        void OnViewClick(View v);
    }

    /**
     * Called each time a full cycle completes, after the next cycle has already started.
     */
    public interface OnAutoRefreshListener {
        void OnAutoRefresh();
    }
}
