/*
 * Renders a snapshot of up to four video channels into one screen and saves it as a picture.
 * onCreate binds the views and fills each VideoLoadingView from the VideoBean list passed in the
 * intent extra "list". It then posts a task on the root layout. That task captures the layout as a
 * bitmap, writes it under the public Pictures/PGY folder, clears the VideoView snapshot cache and
 * closes the activity. The capture stays in the posted task so that it runs only after the views
 * have been filled.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvonia.gviewer.VideoView;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.VideoBean;
import com.cyvolor.distributionsystem.ui.view.VideoLoadingView;
import com.cyvolor.distributionsystem.utils.ConvertUtils;
import com.cyvolor.distributionsystem.utils.DataCleanUtil;

import java.io.File;
import java.util.ArrayList;

public class VehicleVideoScreenshotActivity extends BaseActivity {

    @BindView(R.id.videoview1)
    VideoLoadingView mVideoview1;
    @BindView(R.id.videoview2)
    VideoLoadingView mVideoview2;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.videoview3)
    VideoLoadingView mVideoview3;
    @BindView(R.id.videoview4)
    VideoLoadingView mVideoview4;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.btn_pre)
    Button mBtnPre;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ll_btn_group)
    LinearLayout mLlBtnGroup;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_video_screen_shot);
        ButterKnife.bind(this);
        ArrayList<VideoBean> mList = getIntent().getParcelableArrayListExtra("list");
        // With no list, the activity shows a failure toast and returns without finishing, so it
        // stays open with the unfilled layout.
        if (mList == null || mList.isEmpty()) {
            ToastUtils.show("截图失败!");
            return;

        }
        // The title comes from the first bean only. The check above guarantees that bean exists.
        mToolbar.setCenterTitle(mList.get(0).getChannelName());

        // Bean i is drawn in videoViews[i], so the order of this array decides which slot shows
        // each channel.
        VideoLoadingView[] videoViews = {mVideoview1, mVideoview2, mVideoview3, mVideoview4};
        for (int i = 0; i < mList.size(); i++) {
            VideoBean bean = mList.get(i);
            // This is checked for every bean, so any full-screen bean hides the second view and
            // the whole bottom row.
            if (bean.isFull()) {
                mVideoview2.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.GONE);
            }
            // A slot whose bean has no file name keeps its current image and only gets the channel
            // name and viewing state. If the file cannot be decoded, decodeFile returns null.
            if (!TextUtils.isEmpty(bean.getFileName())) {
                Bitmap bitmap = BitmapFactory.decodeFile(bean.getFileName());
                videoViews[i].setImageBitmap(bitmap);
            }
            // 设置通道号
            videoViews[i].setChnName(bean.getChannelName());
            // 设置播放状态
            videoViews[i].setViewing(bean.isViewing());
        }


        // Posting to the root view defers the capture until after onCreate returns and the view is
        // attached. This lets the root be laid out before its pixels are read.
        mLlRoot.post(new Runnable() {
            @Override
            public void run() {
                // The directory is created on demand, and the result of mkdirs is not checked.
                File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/PGY");
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // This captures the root as it now stands, including any views hidden above.
                Bitmap bitmap = ConvertUtils.getViewBitmap(mLlRoot);
                ConvertUtils.saveFile(bitmap, dirFile);

                // The cache is cleared only after the composite has been captured and saved.
                DataCleanUtil.cleanCustomCache(VideoView.SNAPSHOT_PATH);

                VehicleVideoScreenshotActivity.this.finish();
                ToastUtils.show("截屏成功,请打开相册查看!");


            }
        });


    }


}
