/*
 * Shows the four live channels of one vehicle's device in a 2×2 grid, and supports full-screen
 * viewing, screenshots and screen recording. onCreate reads the device id and starts each
 * VideoView; one UpdateViewThread per view then redraws it in a loop until StopAV asks it to exit.
 * Tapping a view enlarges it, and horizontal flings step through the channels while one is
 * enlarged; fullViewIndex and mCurrentVideoView follow that view. Screen recording first gets the
 * user's consent through onActivityResult. While a recording runs, the screen ignores touches and
 * will not let the user leave until the recording is stopped.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvonia.gviewer.NetClient;
import com.renvonia.gviewer.VideoView;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.VideoBean;
import com.cyvolor.distributionsystem.ui.view.NoTouchEventLinearLayout;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.ScreenRecorder;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;
import com.cyvolor.distributionsystem.utils.rx.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 车辆视频访问界面
 */

public class VehicleVideoActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Request code passed with the screen-capture consent intent.
     */
    public static final int REQUEST_RECORD = 1;

    private VideoView[] videoViews;
    //刷新画面线程
    private UpdateViewThread mUpdateViewThread1;
    /**
     * One redraw thread per video view; each is created in StartAV and cleared back to null in
     * StopAV.
     */
    private UpdateViewThread mUpdateViewThread2;
    private UpdateViewThread mUpdateViewThread3;
    private UpdateViewThread mUpdateViewThread4;
    @BindView(R.id.videoview1)
    VideoView mVideoview0;
    @BindView(R.id.videoview2)
    VideoView mVideoview1;
    @BindView(R.id.videoview3)
    VideoView mVideoview2;
    @BindView(R.id.videoview4)
    VideoView mVideoview3;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_root)
    NoTouchEventLinearLayout mLlRoot;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    /**
     * The views' layout params as captured in onCreate, restored when full-screen mode ends.
     */
    private ViewGroup.LayoutParams mParams0;
    private ViewGroup.LayoutParams mParams1;
    private ViewGroup.LayoutParams mParams2;
    private ViewGroup.LayoutParams mParams3;

    /**
     * The view currently enlarged or last tapped; getNextVideoView and getPreVideoView find it by
     * identity in videoViews.
     */
    private VideoView mCurrentVideoView;
    private boolean isFullScreen;//是否全屏显示

    private MediaProjectionManager mManager;
    private ScreenRecorder mRecorder;
    private File mFile;
    private String mFileName;

    private GestureDetector mGestureDetector;

    /**
     * Position in videoViews of the enlarged view, kept in the range 0..3; sreenShot uses it to
     * pick the single channel to capture. It is -1 until a view is first tapped.
     */
    private int fullViewIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_video);
        ButterKnife.bind(this);

        // The order here matches the channel indices 0..3 and the labels "CH1".."CH4" used by
        // StartAV and sreenShot.
        videoViews = new VideoView[]{mVideoview0, mVideoview1, mVideoview2, mVideoview3};
        String devIdno = getIntent().getStringExtra("devIdno");
        String dev_name = getIntent().getStringExtra("dev_name");
        NetClient.Initialize();//初始化
        mLlRoot.setTouchEnable(true);
        mToolbar.setCenterTitle(dev_name);
        // With no device id the method returns early, so no stream starts and no touch or button
        // listeners are attached.
        if (TextUtils.isEmpty(devIdno)) {
            ToastUtils.show("没有设备");
            return;
        }
        StartAV(devIdno);
        // Captured before any full-screen change, so these hold the grid layout that
        // setFullScreenOrNot restores.
        mParams0 = mVideoview0.getLayoutParams();
        mParams1 = mVideoview1.getLayoutParams();
        mParams2 = mVideoview2.getLayoutParams();
        mParams3 = mVideoview3.getLayoutParams();
        // Runs after StartAV, so the threads passed to initButtonListener already exist.
        initListener();
        for (VideoView videoview : videoViews) {
            videoview.setOnTouchListener(this);
        }

        // The projection manager exists only on API 21 and above; on older devices mManager stays
        // null and startRecord does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        // The toolbar's back button follows the same rule as onBackPressed: leaving is refused
        // while a recording is running.
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View v) {
                if (mRecorder != null) {
                    ToastUtils.show("请先停止录屏!");
                    return;
                }
                finish();
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Registered only after initListener has created the detector, so it is never null here.
        return mGestureDetector.onTouchEvent(motionEvent);
    }


    @SuppressLint("CheckResult")
    private void initListener() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings only switch channels while a view is enlarged.
                if (!isFullScreen) {
                    return false;
                }
                // A left swipe must cover more than 100 px horizontally with a horizontal speed
                // above 100 px/s. For example, a swipe from x=400 to x=250 at 500 px/s moves to
                // the next channel.
                if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 100) {
                    //向左滑动
                    isFullScreen = false;
                    // isFullScreen was cleared just above, so setFullScreenOrNot takes its enlarge
                    // branch and shows the new view directly instead of restoring the grid.
                    VideoView nextVideoView = getNextVideoView();
                    setFullScreenOrNot(nextVideoView);
                } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 100) {
                    //向右滑动
                    isFullScreen = false;
                    VideoView preVideoView = getPreVideoView();
                    setFullScreenOrNot(preVideoView);
                }
                // Returns true whenever full screen is on, even when the swipe was too short to
                // switch.
                return true;
            }
        });

        // The toolbar menu opens the screenshot flow; throttleFirst ignores any further clicks
        // within one second of the first.
        RxView.clicks(mToolbar.getMenuView())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        sreenShot();
                    }
                });
        // Each view's play/stop button also pauses or resumes that view's redraw thread.
        initButtonListener(mVideoview0, mUpdateViewThread1);
        initButtonListener(mVideoview1, mUpdateViewThread2);
        initButtonListener(mVideoview2, mUpdateViewThread3);
        initButtonListener(mVideoview3, mUpdateViewThread4);
    }

    //给视频底部按钮添加监听
    public void initButtonListener(final VideoView view, final UpdateViewThread thread) {
        // Toggles the stream based on the view's own viewing state. A paused thread keeps polling,
        // every 100 ms instead of every 20 ms, rather than exiting.
        view.setOnButtonClickListener(new VideoView.OnButtonClickListener() {
            @Override
            public void onClick() {
                //开始和停止播放按钮
                if (view.isViewing()) {
                    view.StopAV();
                    thread.setPause(true);
                } else {
                    view.StartAV();
                    thread.setPause(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while a recording is running, so the user must stop it first.
        if (mRecorder != null) {
            ToastUtils.show("请先停止录屏!");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Stops the recording without asking; the file is kept and handed to the media scanner.
        if (mRecorder != null) {
            onStopRecord();
            ToastUtils.show("已经为您保存录屏,请在相册中查看.");
        }
        super.onPause();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Stops the redraw threads and streams before NetClient is uninitialized.
        StopAV();
        NetClient.UnInitialize();
        if (mRecorder != null) {
            stopRecord();
        }
        super.onDestroy();
    }

    /**
     * 开始
     */
    protected void StartAV(String devIdno) {
        // Starts everything only once; while the first thread exists, a repeat call does nothing.
        if (mUpdateViewThread1 == null) {
            NetClient.SetDirSvr("203.0.113.10", "203.0.113.10", 6605, 0);

            // Channel indices 0..3 pair with labels "CH1".."CH4".
            startVideo(mVideoview0, devIdno, 0, "CH1");
            startVideo(mVideoview1, devIdno, 1, "CH2");
            startVideo(mVideoview2, devIdno, 2, "CH3");
            startVideo(mVideoview3, devIdno, 3, "CH4");

            mUpdateViewThread1 = new UpdateViewThread(mVideoview0);
            mUpdateViewThread1.start();

            mUpdateViewThread2 = new UpdateViewThread(mVideoview1);
            mUpdateViewThread2.start();

            mUpdateViewThread3 = new UpdateViewThread(mVideoview2);
            mUpdateViewThread3.start();

            mUpdateViewThread4 = new UpdateViewThread(mVideoview3);
            mUpdateViewThread4.start();
        }
    }

    /**
     * The device id is passed twice to setViewInfo, followed by the channel index and name, before
     * playback starts.
     */
    private void startVideo(VideoView videoView, String devIdno, int index, String chName) {
        videoView.setViewInfo(devIdno, devIdno, index, chName);
        videoView.StartAV();
    }

    /**
     * 停止
     */
    protected void StopAV() {
        // For each view, its thread is asked to exit, the field is cleared so StartAV could run
        // again, and then the stream is stopped.
        if (mUpdateViewThread1 != null) {
            mUpdateViewThread1.setExit(true);
            mUpdateViewThread1 = null;
            mVideoview0.StopAV();
        }

        if (mUpdateViewThread2 != null) {
            mUpdateViewThread2.setExit(true);
            mUpdateViewThread2 = null;
            mVideoview1.StopAV();
        }
        if (mUpdateViewThread3 != null) {
            mUpdateViewThread3.setExit(true);
            mUpdateViewThread3 = null;
            mVideoview2.StopAV();
        }
        if (mUpdateViewThread4 != null) {
            mUpdateViewThread4.setExit(true);
            mUpdateViewThread4 = null;
            mVideoview3.StopAV();
        }
    }

    /**
     * Advances cyclically; from the last view it wraps to the first. fullViewIndex moves in step
     * and wraps 3 → 0. Returns null if mCurrentVideoView is not one of the four views.
     */
    public VideoView getNextVideoView() {
        for (int i = 0; i < videoViews.length; i++) {
            if (mCurrentVideoView == videoViews[i]) {
                VideoView videoView = null;
                if (i == videoViews.length - 1) {
                    videoView = videoViews[0];
                } else {
                    videoView = videoViews[i + 1];
                }
                mCurrentVideoView = videoView;
                fullViewIndex++;
                if (fullViewIndex == 4) {
                    fullViewIndex = 0;
                }
                return videoView;
            }
        }
        return null;
    }

    /**
     * Mirror of getNextVideoView: it wraps from the first view to the last, and fullViewIndex
     * wraps from -1 to 3.
     */
    public VideoView getPreVideoView() {
        for (int i = 0; i < videoViews.length; i++) {
            if (mCurrentVideoView == videoViews[i]) {
                VideoView videoView = null;
                if (i == 0) {
                    videoView = videoViews[videoViews.length - 1];
                } else {
                    videoView = videoViews[i - 1];
                }
                mCurrentVideoView = videoView;
                fullViewIndex--;
                if (fullViewIndex == -1) {
                    fullViewIndex = 3;
                }
                return videoView;
            }
        }
        return null;
    }


    /**
     * Tapping a video view records its index and toggles full screen for it; tapping the record
     * button starts or stops a screen recording.
     */
    @OnClick({R.id.videoview1, R.id.videoview2, R.id.videoview3, R.id.videoview4, R.id.iv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoview1:
                fullViewIndex = 0;
                mCurrentVideoView = mVideoview0;
                setFullScreenOrNot(mCurrentVideoView);
                break;
            case R.id.videoview2:
                fullViewIndex = 1;
                mCurrentVideoView = mVideoview1;
                setFullScreenOrNot(mCurrentVideoView);
                break;
            case R.id.videoview3:
                fullViewIndex = 2;
                mCurrentVideoView = mVideoview2;
                setFullScreenOrNot(mCurrentVideoView);
                break;
            case R.id.videoview4:
                fullViewIndex = 3;
                mCurrentVideoView = mVideoview3;
                setFullScreenOrNot(mCurrentVideoView);
                break;
            case R.id.iv_record:
                // 21 is the Android 5.0 level where MediaProjection became available.
                if (Build.VERSION.SDK_INT >= 21) {
                    startRecord();
                } else {
                    ToastUtils.show("该功能仅支持Android5.0或以上系统");
                }
                break;
        }
    }

    /**
     * 最大化或还原窗口
     *
     * @param videoView 要最大化的视频窗口
     */
    private void setFullScreenOrNot(VideoView videoView) {
        // Enlarging gives the view's row weight 1, collapses the other row to 0×0, collapses the
        // left view when the right one of the same row is chosen, and makes the chosen view match
        // its parent.
        if (!isFullScreen) {//全屏
            isFullScreen = true;
            if (videoView == mVideoview0 || videoView == mVideoview1) {
                mLlTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                mLlBottom.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                if (videoView == mVideoview1) {
                    mVideoview0.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                videoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                mLlBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                mLlTop.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                if (videoView == mVideoview3) {
                    mVideoview2.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                videoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        } else {//正常模式
            // Restoring gives weight 1 back to the row that was collapsed; the row that stayed
            // visible already has it from the enlarge branch.
            isFullScreen = false;
            if (videoView == mVideoview0 || videoView == mVideoview1) {
                mLlBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            } else {
                mLlTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // Restoring all four saved params also undoes any 0×0 or MATCH_PARENT set while
            // enlarged.
            mVideoview0.setLayoutParams(mParams0);
            mVideoview1.setLayoutParams(mParams1);
            mVideoview2.setLayoutParams(mParams2);
            mVideoview3.setLayoutParams(mParams3);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onMenuClick(View view) {
        sreenShot();
    }

    /**
     * 截屏
     */
    @SuppressLint("CheckResult")
    private void sreenShot() {
        // Needs write access to external storage because each view writes a PNG before the
        // screenshot screen opens.
        new RxPermissions(VehicleVideoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(VehicleVideoActivity.this, VehicleVideoScreenshotActivity.class);
                            ArrayList<VideoBean> videoBeans = new ArrayList<>();
                            // In grid mode every channel is captured and flagged false; in
                            // full-screen mode only the channel at fullViewIndex is captured and
                            // flagged true.
                            if (!isFullScreen) {
                                for (int i = 0; i < videoViews.length; i++) {
                                    videoViews[i].savePngFile();
                                    videoBeans.add(new VideoBean("CH" + (i + 1), videoViews[i].isViewing(), videoViews[i].getPngFileName(), false));
                                }
                            } else {
                                videoViews[fullViewIndex].savePngFile();
                                videoBeans.add(new VideoBean(videoViews[fullViewIndex].getChnName(), videoViews[fullViewIndex].isViewing(), videoViews[fullViewIndex].getPngFileName(), true));
                            }
                            intent.putParcelableArrayListExtra("list", videoBeans);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("没有权限");
                        }
                    }
                });

    }

    /**
     * 录屏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startRecord() {
        // Acts as a toggle: a running recording is stopped, otherwise the system's capture-consent
        // screen is launched.
        if (mRecorder != null) {
            stopRecord();
        } else if (mManager != null) {
            Intent captureIntent = mManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, REQUEST_RECORD);
        }
    }

    /**
     * 停止录屏
     */
    private void stopRecord() {
        // Stops recording right away, then asks whether to keep the file; choosing to discard
        // deletes it and rescans the path.
        onStopRecord();
        new CommonDialog(VehicleVideoActivity.this)
                .setTitle("是否保存录屏?")
                .setBtnCanCelText("放弃")
                .setBtnOkText("保存")
                .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void onOk(String iniviteName) {
                        ToastUtils.show("保存成功,请在相册中查看!");
                    }

                    @Override
                    public void onCancel() {
                        if (mFile.exists()) {
                            mFile.delete();
                            notificateSystemRefresh();
                        }
                    }
                }).show();
    }

    /**
     * Requires an active recorder. It restores the record icon, re-enables touch and the
     * screenshot menu, and asks the media scanner to index the file.
     */
    private void onStopRecord() {
        mRecorder.quit();
        mRecorder = null;
        mIvRecord.setImageResource(R.drawable.begin_record);
        notificateSystemRefresh();
        mLlRoot.setTouchEnable(true);
        mToolbar.getMenuView().setEnabled(true);
    }

    /**
     * 通知系统刷新视频
     */
    private void notificateSystemRefresh() {
        // Broadcasts the file's path so the gallery picks up a new file or drops a deleted one.
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mFileName));
        sendBroadcast(media);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getMediaProjection gives null when the user declines capture, which is reported as
        // cancelled.
        MediaProjection mediaProjection = mManager.getMediaProjection(resultCode,
                data);
        if (mediaProjection == null) {
            ToastUtils.show("取消录屏");
            return;
        }
        // Width and height come from stored preferences, falling back to 720 and 1080.
        int screenWidth = SpUtil.get("screen_width", 720);
        int screenHeight = SpUtil.get("screen_height", 1080);
        File fileFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        // With the defaults the file is named "record-720x1080-<current millis>.mp4" in the public
        // Movies folder.
        mFile = new File(fileFolder, "record-" + screenWidth + "x"
                + screenHeight + "-" + System.currentTimeMillis() + ".mp4");
        mFileName = mFile.getPath();
        // The recorder is handed 6000000 and 1, the projection and the output path, then started.
        mRecorder = new ScreenRecorder(screenWidth, screenHeight, 6000000, 1, mediaProjection, mFile
                .getAbsolutePath());
        mRecorder.start();
        mIvRecord.setImageResource(R.drawable.stop_record);
        Toast.makeText(this, "开始录屏,再次点击停止.", Toast.LENGTH_SHORT)
                .show();
        // While recording, grid touches and the screenshot menu are disabled; onStopRecord turns
        // them back on.
        mLlRoot.setTouchEnable(false);
        mToolbar.getMenuView().setEnabled(false);
    }

    /**
     * 刷新画面线程
     */
    private class UpdateViewThread extends Thread {
        /**
         * Volatile because the UI thread sets these flags while the loop reads them.
         */
        private volatile boolean isExit = false;
        private volatile boolean isPause = false;
        private VideoView mVideoView;

        public UpdateViewThread(VideoView videoView) {
            mVideoView = videoView;
        }

        public boolean isPause() {
            return isPause;
        }

        public void setExit(boolean exit) {
            isExit = exit;
        }

        public void setPause(boolean pause) {
            isPause = pause;
        }

        @Override
        public void run() {
            // When not paused it redraws about every 20 ms, plus the time updateView itself takes.
            // An interrupt is logged and the loop continues, so only setExit ends it.
            while (!isExit) {
                try {
                    if (!isPause) {
                        mVideoView.updateView();
                        Thread.sleep(20);
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            isExit = true;
        }
    }

    @Override
    protected String getMenuText() {
        return "截屏";
    }

    /**
     * Starts this screen with the extras "devIdno" and "dev_name", which onCreate reads back.
     */
    public static void show(Activity activity, String devIdno, String devName) {
        Intent intent = new Intent(activity, VehicleVideoActivity.class);
        intent.putExtra("devIdno", devIdno);
        intent.putExtra("dev_name", devName);
        activity.startActivity(intent);
    }
}
