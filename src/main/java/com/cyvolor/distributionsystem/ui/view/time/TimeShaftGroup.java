/*
 * Plays a vehicle track along a time shaft. A ticker advances a time value, and each value moves
 * the indicator, redraws the time text and asks the TrackerAnimCallback to place or animate the
 * vehicle between two track points. initWithTimeStamp must run first so the scale and the start
 * and end times exist. Playback starts by itself once both the indicator and time text surfaces
 * are created. Buttons, speed choices and indicator drags all go through startAnim and stopAnim,
 * which share pauseTime as the resume position, while trackIndex, track and nextTracker hold the
 * pair of points that doAnimCallback walks forward.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.VehicleTrack;
import com.cyvolor.distributionsystem.utils.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 时间轴相关View的组合
 */
public class TimeShaftGroup extends FrameLayout implements View.OnClickListener, TimeIndicatorView.IndicatorOperateCallback {

    private static final String TAG = "TimeShaftGroup";

    private TimeShaftView shaftView;
    private TimeIndicatorView indicatorView;
    private TimeTextView timeText;
    private ImageView btnPause;
    private RadioButton mRbSpeedX1;
    private RadioButton mRbSpeedX2;
    private RadioButton mRbSpeedX4;

    /**
     * Receives every vehicle placement; while it is null the ticker's filter drops all ticks, so
     * nothing is drawn.
     */
    private TrackerAnimCallback animCallback;
    //时间轴上的轨迹数据
    private List<VehicleTrack> tracks;
    //对应的轨迹下标
    private int trackIndex;
    //当前的轨迹数据
    private VehicleTrack track;
    //下条数据
    private VehicleTrack nextTracker;
    //轨迹数据任务
    private Disposable mSubscribe;
    //暂停时间
    private long pauseTime;
    //拖动指针前动画是否在播放
    private boolean isRunningBeforeOperation;
    //开始时间戳
    private long startTimeStamp;
    //结束时间戳
    private long endTimeStamp;
    /**
     * Auto-start needs this flag and timeTextSurfaceCreated both true, because each surface
     * callback only starts playback when the other surface already exists.
     */
    private boolean indicatorSurfaceCreated;
    private boolean timeTextSurfaceCreated;
    /**
     * Time units added per 10 ms tick; the radio buttons set it to 1, 2 or 4, and the ticker reads
     * it on every tick, so a change applies at once.
     */
    private int speedRate = 1;

    public TimeShaftGroup(Context context) {
        this(context, null);
    }

    public TimeShaftGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShaftGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21.
     */
    @TargetApi(21)
    public TimeShaftGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates with attachToRoot false and adds the whole layout at the end, after every child has
     * been looked up and wired.
     */
    private void init() {
        //inflate布局
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.time_shaft_group_layout, this, false);
        btnPause = inflate.findViewById(R.id.btnPause);
        btnPause.setOnClickListener(this);
        ImageView btnStop = inflate.findViewById(R.id.btnStop);
        RadioGroup radioGroup = inflate.findViewById(R.id.radio_group);
        mRbSpeedX1 = inflate.findViewById(R.id.btn_speed_x1);
        mRbSpeedX2 = inflate.findViewById(R.id.btn_speed_x2);
        mRbSpeedX4 = inflate.findViewById(R.id.btn_speed_x4);
        btnStop.setOnClickListener(this);
        //绘制有信号区域背景的View
        shaftView = inflate.findViewById(R.id.time_shaft_view);
        timeText = inflate.findViewById(R.id.time_text);
        // Each speed choice calls startAnim, which disposes the old ticker and resumes from
        // pauseTime, so changing speed continues from the current position.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_speed_x1:
                        speedRate = 1;
                        startAnim();
                        break;
                    case R.id.btn_speed_x2:
                        speedRate = 2;
                        startAnim();
                        break;
                    case R.id.btn_speed_x4:
                        speedRate = 4;
                        startAnim();
                        break;
                }
            }
        });
        timeText.addHolderCallBack(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                timeTextSurfaceCreated = true;
                long pause = pauseTime;
                // Starts only if nothing is paused; a paused position is redrawn but not resumed.
                if (indicatorSurfaceCreated && pause <= 0) {
                    startAnim();
                }
                // Shows the paused time if there is one, otherwise the start time.
                timeText.drawCurrentTime(pauseTime > 0 ? pauseTime : startTimeStamp);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                timeTextSurfaceCreated = false;
                dispose();
            }
        });
        // Both surfaces sit above the window and use a translucent format, so the shaft view under
        // them stays visible.
        timeText.setZOrderOnTop(true);
        timeText.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        indicatorView = inflate.findViewById(R.id.time_indicator_view);
        indicatorView.addHolderCallBack(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                indicatorSurfaceCreated = true;
                if (pauseTime > 0) {
                    // Maps the paused time to pixels. Example: start 0, end 2700, value width 540
                    // px and pause 1350 give 1350 × 540 / 2700 = 270 px.
                    float path = (pauseTime - startTimeStamp) * shaftView.getValueWidth() / (endTimeStamp - startTimeStamp);
                    indicatorView.drawIndicator(path);
                } else {
                    if (timeTextSurfaceCreated) {
                        startAnim();
                    }
                    indicatorView.drawIndicator(0);
                    // Gives the indicator the pixel width of one time unit, e.g. 540 / 2700 = 0.2
                    // px.
                    indicatorView.setIntervalSpace(shaftView.getValueWidth() / (endTimeStamp - startTimeStamp));
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                indicatorSurfaceCreated = false;
                dispose();
            }
        });
        indicatorView.setZOrderOnTop(true);
        indicatorView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Shifts the indicator by the shaft's label width so that its zero lines up with the
        // shaft's first tick.
        indicatorView.setShaftTextOffset(shaftView.getTextLength());
        indicatorView.setIndicatorCallback(this);
        addView(inflate);
    }

    /**
     * Stops the ticker if one is live; calling it again or with no ticker does nothing.
     */
    private void dispose() {
        if (mSubscribe != null && !mSubscribe.isDisposed())
            mSubscribe.dispose();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so that none reaches views beneath this group.
        return true;
    }

    /**
     * Can only turn dragging off, by detaching the indicator callback; passing true changes
     * nothing.
     */
    public void setIndicatorTouchEnable(boolean enable){
        if(!enable){
            indicatorView.setIndicatorCallback(null);
        }
    }


    public interface TrackerAnimCallback {

        /**
         * differTime is the time elapsed since currentTracker during a normal step; doAnimCallback
         * also passes the flags 1 and 2, and isContinuous is false in those cases.
         */
        void onAnim(VehicleTrack currentTracker, VehicleTrack nextTracker, long differTime, boolean isContinuous);

        void onAnimEnd();

        void onAnimPreStart();

    }

    /**
     * 初始化时间戳
     *
     * @param startTimeStamp 开始时间戳
     * @param endTimeStamp   结束时间戳
     * @param noSignZones    无信号区域集合
     * @param speedZones     超速区域集合
     */
    public void initWithTimeStamp(long startTimeStamp, long endTimeStamp, List<TimeShaftView.NoSignZone> noSignZones,
                                  List<TimeShaftView.NoSignZone> speedZones) {
        // Pads the end so the range is a whole number of TIME_SPAN segments. Example: start 0, end
        // 2000: 2000 % 900 = 200, size 3, modSpace 2700 − 2000 = 700, end becomes 2700.
        long timeDiffValue = endTimeStamp - startTimeStamp;
        long modSpace = 0;
        if (timeDiffValue % TimeShaftView.TIME_SPAN != 0) {
            int size = (int) (timeDiffValue / TimeShaftView.TIME_SPAN) + 1;
            modSpace = size * TimeShaftView.TIME_SPAN - timeDiffValue;
            endTimeStamp += modSpace;
        }
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        // modSpace tells the shaft how much padded time to clear from the right end of its band.
        shaftView.setShaftViewData(startTimeStamp, endTimeStamp, modSpace, noSignZones, speedZones);
        indicatorView.setStamp(startTimeStamp, endTimeStamp);
    }


    /**
     * The indicator and time text are shown or hidden along with the group; INVISIBLE is not
     * passed on to them.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            indicatorView.setVisibility(GONE);
            timeText.setVisibility(GONE);
        } else if (visibility == VISIBLE) {
            indicatorView.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
        }
    }

    public void setTracks(List<VehicleTrack> tracks) {
        this.tracks = tracks;
    }

    public void setAnimCallback(TrackerAnimCallback animCallback) {
        this.animCallback = animCallback;
    }

    /**
     * 停止播放轨迹
     *
     * @param isPause     是否是暂停，非暂停需要还原初始数据
     * @param isCallBack  是否需要回调
     */
    public void stopAnim(boolean isPause, boolean isCallBack) {
        //停止轨迹数据
        btnPause.setSelected(false);
        // Both branches behave the same apart from disposing a live ticker; a pause keeps
        // pauseTime so startAnim can resume from it.
        if (mSubscribe == null){
            if (!isPause) {
                resetAnimData(isCallBack);
            }
            return;
        }
        dispose();
        if (!isPause) {
            resetAnimData(isCallBack);
        }
    }

    /**
     * 重置播放轨迹的数据
     *
     * @param isCallBack 是否需要回调
     */
    private void resetAnimData(boolean isCallBack) {
        // Only with a callback are the indicator, time text and vehicle moved back to the start.
        if (isCallBack) {
            indicatorView.drawIndicator(0);
            timeText.drawCurrentTime(startTimeStamp);
            // Needs more than two points; the vehicle is placed on the first point, facing the
            // second.
            if (animCallback != null && tracks != null && tracks.size() > 2) {
                LogUtil.d(TAG, "开始动画-->重置地图车辆图标-->有方向");
                animCallback.onAnim(tracks.get(0), tracks.get(1), 0, true);
            }
        }
        // Clearing the pair makes the next doAnimCallback search for it again, and zero pauseTime
        // makes startAnim begin at startTimeStamp.
        trackIndex = 0;
        track = null;
        nextTracker = null;
        this.pauseTime = 0;
    }

    /**
     * Checking a different button fires the group listener in init, which also starts playback.
     */
    public void setSpeedRate(int speedRate) {
        this.speedRate = speedRate;
        switch (speedRate) {
            case 1:
                mRbSpeedX1.setChecked(true);
                break;
            case 2:
                mRbSpeedX2.setChecked(true);
                break;
            case 4:
                mRbSpeedX4.setChecked(true);
                break;
        }
    }

    /**
     * 开始播放轨迹
     */
    public void startAnim() {
        // Replaces any running ticker. It resumes from pauseTime, or from the start if nothing was
        // paused or playback already ran past the end.
        dispose();
        // A pauseTime beyond the end means the last run finished, so it restarts from the
        // beginning.
        if (pauseTime > endTimeStamp) {
            resetAnimData(false);
        }
        long tempPause = pauseTime;
        // Resumes at the later of pauseTime and startTimeStamp.
        final long currentTime = tempPause <= startTimeStamp ? startTimeStamp : tempPause;
        int span = 10;
        // Tick period is 10 ms at every rate. Each tick advances speedRate time units, so x1
        // covers 100 units per second.
        int timeRate = span;
        btnPause.setSelected(true);
        // Flowable.interval emits 0, 1, 2, … on RxJava's computation scheduler, so drawing and
        // callbacks run off the main thread.
        mSubscribe = Flowable.interval(timeRate, TimeUnit.MILLISECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        if (animCallback == null) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Example: resume at 1000 with speed 2 gives 1000, 1002, 1004…; the tick
                        // count keeps running even while the filter drops ticks.
                        return currentTime + aLong * speedRate;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pauseTime = aLong;
                        // pauseTime already holds the overshoot, so the next startAnim resets to
                        // the start.
                        if (aLong > endTimeStamp) {
                            dispose();
                            // A tick that steps past the end still shows the end once.
                            if (aLong - speedRate < endTimeStamp) {
                                // Example: end 2700, speed 4: the tick 2702 follows 2698, and 2702
                                // − 4 = 2698 < 2700, so 2700 is drawn.
                                onValueUpdate(endTimeStamp, startTimeStamp, endTimeStamp);
                            }
                            return;
                        }
                        onValueUpdate(aLong, startTimeStamp, endTimeStamp);
                    }
                });
    }

    public boolean isRunningAnim() {
        return mSubscribe != null && !mSubscribe.isDisposed();
    }

    /**
     * Each tick's value turns into an indicator position, a time label and a vehicle update, in
     * that order.
     */
    public void onValueUpdate(long value, long start, long end) {
        // Example: value 1350, start 0, 0.2 px per unit gives 270 px.
        float path = (value - start) * shaftView.getIntervalSpace();
        //画指针
        indicatorView.drawIndicator(path);
        //画时间
        timeText.drawCurrentTime(value);
        //画车辆
        doAnimCallback(value, false);
    }

    /***
     * 车辆移动动画回调
     *
     * @param currentTime
     *            当前动画时间戳
     * @param remainInertia
     *            是否是拖动指针触发
     */
    private void doAnimCallback(final long currentTime,
                                boolean remainInertia) {
        long currentTimeStamp = currentTime;
        // 动画组和回调为空等条件判定，不满足不执行
        if (tracks == null || tracks.size() <= 1 || animCallback == null) {
            return;
        }
        // 动画即将结束，设置车辆的移动到最后节点
        if (currentTimeStamp >= endTimeStamp) {
            // Posted because ticks run on a background thread; the button state and end callback
            // go to the UI thread, while the snap to the last point below is called directly.
            post(new Runnable() {
                @Override
                public void run() {
                    btnPause.setSelected(false);
                    animCallback.onAnimEnd();
                }
            });
            VehicleTrack track = tracks.get(tracks.size() - 1);
            LogUtil.d(TAG, "开始动画-->结束的时候，把位置移动到终点-->有方向");
            animCallback.onAnim(track, track, 0, true);
            return;
        }
        // 拖动进度条后，已无动画
        if (trackIndex >= tracks.size()) {
            // Reached once trackIndex has passed the list end.
            return;
        }
        // 是否是刚开始，或者拖动进度条后
        if (track == null || remainInertia) {
            // getTrackIndex finds a pair only when the time equals some point's creation time
            // exactly; until then normal ticks draw no vehicle.
            if (!getTrackIndex(currentTimeStamp)) {
                // 如果是拖动得到无动画播放区域，则需获得相关最近的坐标点
                if (remainInertia) {
                    VehicleTrack nearTrackLatLng = getPreTrackLatLng(currentTimeStamp);
                    LogUtil.d(TAG, "开始动画-->获取当前时间戳的位置点失败-->没动画");
                    // When dragging into a place without a pair, the vehicle goes to the point
                    // just before the time; track is whatever pair was kept last, and may be null.
                    animCallback.onAnim(track, nearTrackLatLng, 2, false);
                }
                return;
            }else {
                if (remainInertia){
                    LogUtil.d(TAG, "开始动画-->有动画");
                    animCallback.onAnim(track, nextTracker, 0, true);
                    return;
                }
            }
        }
        long firstTimeStamp = track.getCreationTime();
        // This local endTimeStamp is the next point's time and hides the field for the rest of the
        // method.
        long endTimeStamp = nextTracker.getCreationTime();
        // 两个维护帧的间隔不小于 300，直接判定无动画
        if (endTimeStamp - firstTimeStamp >= 300) {
            setNextFrameAnim();
            return;
        }
        // 去掉部分相关时间戳可直接判定无动画的情况
        if (currentTimeStamp <= firstTimeStamp) {
            return;
        }
        // 时间戳等于当前终帧，动画完成该帧并获取相关维护帧，没有则回调无动画
        if (currentTimeStamp == endTimeStamp) {
            // After setNextFrameAnim, track and nextTracker already hold the following pair, so
            // the callback below receives that new pair with flag 1.
            boolean nextFrame = setNextFrameAnim();
            if (nextFrame) {
                LogUtil.d(TAG, "播放完成该帧动画");
            }
            animCallback.onAnim(track, nextTracker, 1, false);
        } else if (currentTimeStamp > endTimeStamp) {
            // Overshot the segment; move on to the next one.
            setNextFrameAnim();
        } else {
            // 当前帧动画播放
            LogUtil.d(TAG, "继续播放该帧动画");
            // Example: points at 1000 and 1060, time 1030: onAnim gets elapsed 30 and continuous
            // true.
            animCallback.onAnim(track, nextTracker, currentTimeStamp
                    - firstTimeStamp, true);
        }

    }

    /**
     * 当前动画时间戳是否有动画，并维护信息集合内当前遍历到的index、 当前帧和终帧数据信息
     *
     * @param currentTimeStamp 动画时间戳
     * @return 是否有动画
     */
    private boolean getTrackIndex(long currentTimeStamp) {
        // Binary search; it assumes tracks are sorted by creation time, ascending.
        if (tracks == null || tracks.size() == 0) {
            return false;
        }
        int length = tracks.size();
        int last = length - 1;
        int startIndex = 0;
        int endIndex = last;
        while (startIndex <= endIndex) {
            int middleIndex = (startIndex + endIndex) / 2;
            long timeStamp = tracks.get(middleIndex).getCreationTime();
            // An exact match at the last index does not count, since it has no next point.
            if (currentTimeStamp == timeStamp && middleIndex < last) {
                track = tracks.get(middleIndex);
                trackIndex = middleIndex;
                nextTracker = tracks.get(middleIndex + 1);
                return true;
            } else if (currentTimeStamp > timeStamp) {
                startIndex = middleIndex + 1;
            } else {
                endIndex = middleIndex - 1;
            }
        }
        return false;
    }

    /***
     * 根据时间戳从信息集合获得有效的坐标值
     *
     * @param currentTimeStamp
     *            动画时间戳
     * @return 获得对应正常保存的坐标位置
     */
    private VehicleTrack getPreTrackLatLng(long currentTimeStamp) {
        // Finds an index i with time(i) ≤ current ≤ time(i+1) and returns point i, or null if none
        // is found.
        if (tracks == null || tracks.size() == 0) {
            return null;
        }
        int length = tracks.size();
        int last = length - 1;
        int startIndex = 0;
        int endIndex = last;
        while (startIndex <= endIndex) {
            int middleIndex = (startIndex + endIndex) / 2;
            long timeStamp0 = tracks.get(middleIndex).getCreationTime();
            int mindex = middleIndex == last ? last : middleIndex + 1;
            // Landing on the last index ends the search with null.
            if (middleIndex == last) {
                return null;
            }
            long timeStamp1 = tracks.get(mindex).getCreationTime();
            // Example: times 100, 200, 300 and current 250 make the search settle on index 1,
            // returning the point at 200.
            if (currentTimeStamp >= timeStamp0 && currentTimeStamp <= timeStamp1
                    && middleIndex < last) {
                return tracks.get(middleIndex);
            } else if (currentTimeStamp > timeStamp0
                    && currentTimeStamp > timeStamp1) {
                startIndex = middleIndex + 1;
            } else {
                endIndex = middleIndex - 1;
            }
        }
        return null;
    }

    /**
     * 更新维护数据为下一帧和下下帧
     *
     * @return 如果该下帧数据不存在，则返回false
     */
    private boolean setNextFrameAnim() {
        // On reaching the last index, track, nextTracker and trackIndex stay on the final pair.
        if (trackIndex + 1 >= tracks.size() - 1) {
            return false;
        }
        // Example: five points and trackIndex 2 give trackIndex 3 with nextTracker tracks[4]; at
        // trackIndex 3 the check above returns false.
        trackIndex += 1;
        track = nextTracker;
        nextTracker = tracks.get(trackIndex + 1);
        return true;
    }

    @Override
    public void onIndicatorOperate(TimeIndicatorView.OperateMode operateMode, long timeValue) {
        // On press, remembers whether playback was running, then pauses with position kept.
        if (operateMode == TimeIndicatorView.OperateMode.DOWN) {
            isRunningBeforeOperation = mSubscribe != null && !mSubscribe.isDisposed();
            stopAnim(true, true);
        } else {
            // The dragged time becomes the resume position for startAnim.
            pauseTime = timeValue;
            if (operateMode == TimeIndicatorView.OperateMode.MOVE) {
                timeText.drawCurrentTime(pauseTime);
                doAnimCallback(pauseTime, true);
            } else {
                // Clearing the pair makes the next tick search afresh from the dropped time.
                track = null;
                nextTracker = null;
                if (isRunningBeforeOperation) {
                    startAnim();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The pause button toggles between pausing and resuming from pauseTime.
        if (v.getId() == R.id.btnPause) {
            if (isRunningAnim()) {
                btnPause.setSelected(false);
                stopAnim(true, true);
            } else {
                btnPause.setSelected(true);
                startAnim();
            }
        } else {
            // Any other clicked view is the stop button: it stops and resets to the start.
            btnPause.setSelected(false);
            stopAnim(false, true);
        }
    }

}
