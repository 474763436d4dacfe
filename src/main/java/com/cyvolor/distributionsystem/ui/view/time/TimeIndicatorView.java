/*
 * Draws a circular playback indicator on a fixed-height SurfaceView and lets the user drag it
 * along a time range. The owner sets the range with setStamp and sets the axis text offset and
 * interval, then moves the indicator with drawIndicator as time advances. Drawing locks the
 * surface canvas, so it needs a created surface, which addHolderCallBack lets the owner learn
 * about. Touches that start on the circle become drags, and press, move and release are reported
 * through IndicatorOperateCallback with the timestamp under the finger.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TimeIndicatorView extends SurfaceView{

    /**
     * Radius of the red disc; the white disc is 10 px smaller, leaving a 10 px red ring.
     */
    private final float outerCircleRadius = 25;
    private float circleCenterX;

    private Paint innerPaint;
    private Paint outerPaint;
    private final SurfaceHolder holder;
    /**
     * Half of this offset is left as padding at each end of the track, so the usable width is
     * getWidth() minus the full offset.
     */
    private float shaftTextOffset;
    private float intervalSpace;

    private IndicatorOperateCallback callback;
    private long startStamp,endStamp;
    private boolean isDraggingIndicator;

    public TimeIndicatorView(Context context) {
        this(context,null);
    }

    public TimeIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder = getHolder();
        init();
    }

    private void init() {
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(Color.parseColor("#e22d2d"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //进度View高度固定为80
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY);
        // Replaces the parent's height with exactly 80 px; the width is measured as usual.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStamp(long startStamp,long endStamp){
        this.startStamp = startStamp;
        this.endStamp = endStamp;
    }

    /** 设置间隔距离*/
    public void setIntervalSpace(float intervalSpace){
        this.intervalSpace = intervalSpace;
    }

    public void setShaftTextOffset(float shaftTextOffset) {
        this.shaftTextOffset = shaftTextOffset;
    }

    /**代理surfaceView的callBack，以便获取创建和变化的事件*/
    public void addHolderCallBack(SurfaceHolder.Callback callBack){
        this.holder.addCallback(callBack);
    }

    public void setIndicatorCallback(IndicatorOperateCallback callback){
        this.callback = callback;
    }

    public void drawIndicator(float currentPosition) {
        // Shifts by half the text offset because the track starts at shaftTextOffset/2.
        this.circleCenterX = currentPosition + shaftTextOffset/2;
        drawIndicatorByCurrentPosition(circleCenterX);
    }

    private float getValueWidth(){
        return this.getWidth()-shaftTextOffset;
    }

    private void drawIndicatorByCurrentPosition(float position){
        Canvas canvas = holder.lockCanvas();
        // Clears to transparent so the previous circle does not remain.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawIndicatorCircle(canvas, position);
        holder.unlockCanvasAndPost(canvas);
    }

    private void drawIndicatorCircle(Canvas canvas, float circleCenterX) {
        canvas.drawCircle(circleCenterX, getHeight()/2f, outerCircleRadius, outerPaint);
        canvas.drawCircle(circleCenterX, getHeight()/2f, outerCircleRadius-10, innerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a callback no drag handling happens and touches fall through to the default.
        if(callback == null){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A press counts only within 5 px beyond the 25 px radius around the last drawn
                // centre, 30 px either side; DOWN reports 0 rather than a time.
                isDraggingIndicator = isIntoIndicatorZone(event.getX());
                if(isDraggingIndicator){
                    callback.onIndicatorOperate(OperateMode.DOWN,0L);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(isDraggingIndicator){
                    refreshIndicatorPosition(event.getX(), OperateMode.RELEASE);
                    isDraggingIndicator = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until setIntervalSpace has set a positive value, but release
                // still reports a position.
                if(isDraggingIndicator && intervalSpace>0){
                    refreshIndicatorPosition(event.getX(), OperateMode.MOVE);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    //刷新Indicator位置同时回调进度
    private void refreshIndicatorPosition(float positionX, final OperateMode mode){
        float leftMargin = shaftTextOffset/2;
        // Positions at or past either end snap there and report the exact start or end stamp.
        if(positionX <=leftMargin){
            positionX =leftMargin;
            callback.onIndicatorOperate(mode,startStamp);
        }else if(positionX >=getWidth()-leftMargin){
            positionX =getWidth()-leftMargin;
            callback.onIndicatorOperate(mode,endStamp);
        }else{
            this.circleCenterX = positionX;
            // Linear map of x over the track: width 1000, offset 100, start 0, end 9000 and x 500
            // give (500-50)/900*9000 = 4500.
            long timeStamp =(long)((positionX - leftMargin)/getValueWidth() * (endStamp-startStamp)+startStamp);
            callback.onIndicatorOperate(mode,timeStamp);
        }
        this.circleCenterX = positionX;
        drawIndicatorByCurrentPosition(positionX);
    }

    private boolean isIntoIndicatorZone(float positionX){
        return positionX >=circleCenterX-outerCircleRadius-5 && positionX <=circleCenterX+outerCircleRadius+5;
    }

    public interface IndicatorOperateCallback{
        /**
         * @param operateMode 0-按下，1-平移，2-松开
         * */
        void onIndicatorOperate(OperateMode operateMode,long timeStamp);
    }

    public enum OperateMode{
        DOWN,MOVE,RELEASE;
    }
}
