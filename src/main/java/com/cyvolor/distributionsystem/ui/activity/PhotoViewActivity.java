/*
 * Full-screen image pager: it reads a list of ImageInfo and a start index from the intent and
 * shows one zoomable PhotoView per image. ImagePagerAdapter creates each page on demand, loading
 * it with Glide from a server URL, a local path or a resource id, in that order of preference. The
 * pager is a ViewPager whose touch interception swallows two exception types instead of crashing.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 相片浏览
 */
public class PhotoViewActivity extends BaseActivity {

    private List<ImageInfo> mImageInfos;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so mTitle is already set if getToolbarTitle is called during
        // the base class's setup.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        ViewPager contentView = new ViewPager(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // IllegalArgumentException and ArrayIndexOutOfBoundsException raised while
                // intercepting a touch are logged and reported as not intercepted, so the event
                // goes on to the child view instead of ending the activity.
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        contentView.setBackgroundColor(CommonUtil.getColor(R.color.colorGrayLine));
        setContentView(contentView);
        // Leaves the grey, empty pager shown when there is no intent; the adapter is then never
        // set.
        if (getIntent() == null) {
            return;
        }
        // A missing extra leaves mImageInfos null, which getCount turns into zero pages.
        mImageInfos = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("imageInfos");
        // Defaults to -1, in which case the pager stays on page 0.
        int index = getIntent().getIntExtra("index", -1);


        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        contentView.setAdapter(imagePagerAdapter);
        if (index != -1) {
            contentView.setCurrentItem(index);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return mTitle;
    }

    /**
     * 图片适配器
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageInfos == null ? 0 : mImageInfos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The first non-empty source wins: for an ImageInfo with both a URL and a path, only
            // the URL is loaded; with none and a resource id of 0 or less, the page stays blank
            // but is still added.
            PhotoView photoView = new PhotoView(container.getContext());
            ImageInfo imageInfo = mImageInfos.get(position);
            if (!TextUtils.isEmpty(imageInfo.getImgUrl())) {//服务端图片
                Glide.with(PhotoViewActivity.this)
                        .load(imageInfo.getImgUrl())
                        .into(photoView);
            } else if (!TextUtils.isEmpty(imageInfo.getImgPath())) {//本地图片
                Glide.with(PhotoViewActivity.this)
                        .load(imageInfo.getImgPath())
                        .into(photoView);
            } else if (imageInfo.getResId() > 0) {//资源图片
                Glide.with(PhotoViewActivity.this)
                        .load(Integer.valueOf(imageInfo.getResId()))
                        .into(photoView);
            }


            container.addView(photoView);

            return photoView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison is enough.
            return view == object;
        }
    }
}
