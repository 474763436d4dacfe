/*
 * An image view that paints the overlay of a video tile. It draws a channel name near the top, a
 * green "loading" text in the centre while viewing, and a play or pause bitmap near the bottom
 * chosen by the viewing state. The image itself is drawn last, over these.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class VideoLoadingView extends AppCompatImageView {
    private Paint mPaint;
    private Paint mTextPaint;

    /**
     * Drawn by drawTitle. Setting it does not invalidate the view, so a new name appears only on
     * the next redraw.
     */
    private String mChnName = "";
    private boolean isViewing;

    public VideoLoadingView(Context context) {
        super(context);
        initPaint();
    }

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VideoLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setChnName(String chnName) {
        mChnName = chnName;
    }

    /**
     * Switches between the loading text with the pause icon and an empty centre with the play
     * icon, then redraws.
     */
    public void setViewing(boolean viewing) {
        isViewing = viewing;
        invalidate();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.rgb(0x71, 0xe3, 0x1c));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(24);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setTextSize(CommonUtil.dp2px(17.0F));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(isViewing ? "loading" : "", getWidth() / 2, getHeight() / 2, mPaint);
        drawTitle(canvas);
        drawButton(canvas);

        super.onDraw(canvas);
    }

    private void drawButton(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                isViewing
                        ? R.drawable.pause_video
                        : R.drawable.play_video);
        // The bitmap is centred horizontally, with its centre at seven-eighths of the height; a
        // view 800 px tall puts it at 800 - 100 = 700.
        canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, getHeight() - getHeight() / 8 - bitmap.getHeight() / 2, mTextPaint);
    }

    private void drawTitle(Canvas canvas) {
        // Centred horizontally, because mTextPaint aligns to CENTER, with its baseline at one
        // eighth of the height.
        canvas.drawText(mChnName, getWidth() / 2,
                getHeight() / 8, mTextPaint);
    }

}
