/*
 * Paints a state badge image in the top-right corner of a LinearLayout. The image is chosen one of
 * three ways: by a task state used as an index into stateImgs, by an order state mapped through
 * getShowPicRes when setOrderState(true) is set, or by a fixed drawable when setIsCheckBox(true,
 * resId) is set. onDraw decodes the chosen resource on every pass, draws it right-aligned and
 * shifted up, then recycles it. The state and mode setters do not request a redraw, so a caller
 * that changes them on a visible view must invalidate it.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class ItemTaskView extends LinearLayout {
    /**
     * In task mode currState indexes stateImgs directly, so only 0 to 4 are valid there.
     */
    public static final int STATE_NEW = 0;
    public static final int STATE_PERFORMING = 1;
    public static final int STATE_RECEIVED = 2;
    public static final int STATE_COMPETED = 3;
    public static final int STATE_CANCELED = 4;
    /**
     * In order mode getShowPicRes maps these values to images; ORDER_STATE_HAS_START_OFF and the
     * raw values 6 and 7 share one image.
     */
    public static final int ORDER_STATE_NO_ASSIGN = 0;
    public static final int ORDER_STATE_HAS_ASSIGN = 1;
    public static final int ORDER_STATE_HAS_RECEIVE = 2;
    public static final int ORDER_STATE_HAS_START_OFF = 3;
    public static final int ORDER_STATE_HAS_COMPETED =4;
    public static final int ORDER_STATE_HAS_CANCELED = 5;
    private Paint mPaint, mTextPaint;
    private Path mPath;
    private int width;
    private Rect mRect;
    private int mBgColor;
    private int mOffset;
    private String mSlantedText;
    private Paint mTransparentPaint;
    private int resId;

    //获取中间图片的值
    private int currState;
    /**
     * Ordered to match the STATE_* values; index 2 reuses the order "received" drawable.
     */
    private int[] stateImgs = new int[]{R.drawable.task_new, R.drawable.task_performing, R.drawable.order_state_has_receive, R.drawable.task_competed, R.drawable.task_canceled};
    private float mBitmapOffset;
    /**
     * Ordered to match the ORDER_STATE_* values 0 to 5.
     */
    private int[] orderStateImageRes = new int[]{R.drawable.order_state_no_assign, R.drawable.order_state_has_assign, R.drawable.order_state_has_receive, R.drawable.order_state_has_work, R.drawable.order_state_complete, R.drawable.task_canceled};

    private boolean isCheckBox;

    public ItemTaskView(Context context) {
        this(context, null);
    }

    public ItemTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }


    private void load() {
        mTransparentPaint = new Paint();

        // Rounds 10dp to the nearest pixel, e.g. 27.5 becomes 28; only drawBackground reads it.
        mOffset = (int) (CommonUtil.dp2px(10) + 0.5);
        // Distance the badge is shifted upward, and the right and top inset of the transparent
        // rectangle.
        mBitmapOffset = CommonUtil.dp2px(1.15f);
        // LinearLayout skips onDraw by default, so without this the badge would never be painted.
        setWillNotDraw(false);
    }

    public void setBgColor(int color) {
        mBgColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag picks which table turns currState into a drawable.
        drawBitmap(canvas,isOrderState);

    }

    /**
     * Read only in onDraw; false means task mode.
     */
    private boolean isOrderState = false;

    public void setOrderState(boolean isOrderState) {
        this.isOrderState = isOrderState;
    }

    public void setCurrState(int currState) {
        this.currState = currState;
    }

    public int getCurrState() {
        return currState;
    }

    /**
     * 根据不同的状态显示图片
     */
    private int getShowPicRes(int state) {
        // Unknown states return -1, which is not a drawable id; 6 and 7 fall through to the
        // started-off image, e.g. currState 7 gives orderStateImageRes[3].
        switch (state) {
            default:
                return -1;
            case ORDER_STATE_NO_ASSIGN:
                return orderStateImageRes[0];
            case ORDER_STATE_HAS_ASSIGN:
                return orderStateImageRes[1];
            case ORDER_STATE_HAS_RECEIVE:
                return orderStateImageRes[2];
            case ORDER_STATE_HAS_START_OFF:
            case 6:
            case 7:
                return orderStateImageRes[3];
            case ORDER_STATE_HAS_COMPETED:
                return orderStateImageRes[4];
            case ORDER_STATE_HAS_CANCELED:
                return orderStateImageRes[5];
        }
    }

    private void drawBitmap(Canvas canvas) {
        mTransparentPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0 + mBitmapOffset, getWidth() - mBitmapOffset, getHeight(), mTransparentPaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), isCheckBox ? resId : stateImgs[currState]);
        int w = bitmap.getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        canvas.drawBitmap(bitmap, getWidth() - w, 0 - mBitmapOffset, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A new Bitmap is decoded on every draw and recycled once drawn; the width field keeps the
     * pixel width of the last badge drawn. Check-box mode takes precedence over both state tables.
     */
    private void drawBitmap(Canvas canvas, boolean isOrderState) {
        mTransparentPaint.setColor(Color.TRANSPARENT);
        // Drawing in Color.TRANSPARENT with default blending leaves the pixels as they were.
        canvas.drawRect(0, 0 + mBitmapOffset, getWidth() - mBitmapOffset, getHeight(), mTransparentPaint);
        Bitmap bitmap;
        if (isOrderState) {
            bitmap = BitmapFactory.decodeResource(getResources(), isCheckBox ? resId : getShowPicRes(currState));
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), isCheckBox ? resId : stateImgs[currState]);
        }
        // decodeResource returns null when the resource cannot be decoded, and then nothing is
        // drawn.
        if (bitmap != null) {
            width = bitmap.getWidth();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            // Right-aligns the badge: with a view 300px wide and a 60px bitmap, x is 240; the
            // negative y shifts it up by mBitmapOffset.
            canvas.drawBitmap(bitmap, getWidth() - width, 0 - mBitmapOffset, paint);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        // Moves the origin to width minus half the height plus 2dp on the top edge, then rotates
        // 45 degrees so the text runs diagonally down-right.
        canvas.translate(getWidth() - getHeight() / 2 + CommonUtil.dp2px(2), 0);
        canvas.rotate(45f);
        canvas.drawText(mSlantedText, 30, 0, mTextPaint);
        canvas.restore();
    }

    @Deprecated
    private void drawBackground(Canvas canvas) {
        mPaint.setColor(mBgColor);
        // Corner points come from width and height; with width 200, height 80 and mOffset 20 the
        // path runs (140,0), (190,0), (200,10), (200,60).
        int halfWidth = getWidth() - getHeight() / 2;
        int halfHeight = getWidth() - getHeight() / 4;
        int height1 = getHeight() / 4;
        int height2 = getHeight() / 2;
        mPath.moveTo(halfWidth - mOffset, 0);
        mPath.lineTo(halfHeight + mOffset / 2, 0);
        mPath.lineTo(getWidth(), height1 - mOffset / 2);
        mPath.lineTo(getWidth(), height2 + mOffset);
        canvas.drawPath(mPath, mPaint);
    }

    @Deprecated
    public void setSlantedText(String text) {
        this.mSlantedText = text;
        postInvalidate();
    }

    /**
     * While isCheckBox is true, resId is drawn instead of any state image; no redraw is requested.
     */
    public void setIsCheckBox(boolean isCheckBox, int resId) {
        this.isCheckBox = isCheckBox;
        this.resId = resId;
    }
}
