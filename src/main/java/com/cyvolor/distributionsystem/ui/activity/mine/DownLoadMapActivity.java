/*
 * Shows a two-tab offline map manager: one tab lists cities that can be downloaded and the other
 * lists maps already on the device, with their progress and update state. onCreate resolves the
 * configured city names through MKOfflineMap, builds the city adapter on a background thread and
 * then attaches both list adapters on the UI thread. Start, pause and delete actions from either
 * list run through start, stop and remove. Each of these, and every progress callback from the map
 * SDK, calls updateView, which re-reads the download list into localMapList, the field
 * LocalMapAdapter reads. An optional OfflineMapDownLoadListener is told about each of these
 * changes.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.ui.adapter.OfflineMapAdapter;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the map SDK's state listener, passed to MKOfflineMap.init, and as the city
 * adapter's callback for start, pause and delete requests.
 */
public class DownLoadMapActivity extends BaseActivity implements MKOfflineMapListener, OfflineMapAdapter.MapOperationCallBack {

    @BindView(R.id.lv_citiys)
    ExpandableListView mLvCitiys;
    @BindView(R.id.lv_off_maps)
    ListView mLvOffMaps;
    @BindView(R.id.activity_download_map_emptyView)
    TextView emptyView;
    @BindView(R.id.offline_map_list_group)
    FrameLayout offlineGroup;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Created and initialised in onCreate and released in onDestroy; every download action and
     * status lookup goes through this one instance.
     */
    private MKOfflineMap mOffline = null;
    // 已下过的城市列表
    private ArrayList<MKOLUpdateElement> localMapList = new ArrayList<MKOLUpdateElement>();
    /**
     * Stays null until the background setup in onCreate finishes, which is why updateView checks
     * it before notifying.
     */
    private LocalMapAdapter lAdapter;
    /**
     * Optional observer set from outside through setOfflineMapDownLoadListener; every call site
     * checks it for null first.
     */
    private OfflineMapDownLoadListener mOfflineMapDownLoad;
    /**
     * offline map adapter
     */
    private OfflineMapAdapter adapter;
    /**
     * is pause download or not
     */
    public boolean isPauseDownLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it and fails if one is missing.
        setContentView(R.layout.activity_download_map);
        ButterKnife.bind(this);
        // The pager's adapter moves the two lists already bound from the layout into its pages, so
        // binding has to happen before this line.
        mViewpager.setAdapter(new MyViewPagerAdapter());
        mTablayout.setupWithViewPager(mViewpager);
        mTablayout.setSelectedTabIndicatorColor(CommonUtil.getColor(R.color.theme_color));
        mTablayout.setTabTextColors(Color.DKGRAY, CommonUtil.getColor(R.color.theme_color));
        mLvOffMaps.setEmptyView(emptyView);
        // 获取离线地图管理类
        mOffline = new MKOfflineMap();
        mOffline.init(this);
        // The list read here is the one handed to OfflineMapAdapter below; later refreshes go
        // through updateView.
        localMapList = mOffline.getAllUpdateInfo();
        // 获取所有支持离线地图的城市

        //读取定义的城市名称列表
        String[] cityStrings = getResources().getStringArray(R.array.baiduMapOfflineCitys);
        final ArrayList<MKOLSearchRecord> citys = new ArrayList<>();
        if (cityStrings.length > 0) {
            // Each configured name is searched on its own. A search can return several records,
            // and all of them are kept, while a null or empty result is skipped, so the list may
            // be longer or shorter than the name array.
            for (String cityName : cityStrings) {
                //从本地地图文件匹配城市
                ArrayList<MKOLSearchRecord> cityFind = mOffline.searchCity(cityName);
                if (cityFind != null && cityFind.size() != 0) {
                    citys.addAll(cityFind);
                }
            }
        }

        // Builds the city adapter off the UI thread, then posts back to the UI thread to attach
        // both adapters, since list views may only be changed from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                adapter = new OfflineMapAdapter(DownLoadMapActivity.this, mOffline, localMapList);
                adapter.setRecords(citys);
                adapter.setmCallback(DownLoadMapActivity.this);
                DownLoadMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLvCitiys.setAdapter(adapter);
                        lAdapter = new LocalMapAdapter();
                        mLvOffMaps.setAdapter(lAdapter);
                        // The first updateView runs only after lAdapter exists, so the downloaded
                        // list shows its data as soon as it is attached.
                        updateView();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows either the downloaded-maps group or the city list and hides the other; true selects
     * the downloaded group.
     */
    public void changeCitysAndDownloads(boolean isShowOfflineList) {
        if (isShowOfflineList) {
            offlineGroup.setVisibility(View.VISIBLE);
            mLvCitiys.setVisibility(View.GONE);
        } else {
            offlineGroup.setVisibility(View.GONE);
            mLvCitiys.setVisibility(View.VISIBLE);
        }
    }

    /**
     * start downloading the map of a city
     */
    public void start(int cityID) {
        mOffline.start(cityID);
        // Jumps to page 1, the downloaded tab, so the new download can be seen in progress.
        mViewpager.setCurrentItem(1);
        if (mOfflineMapDownLoad != null) {
            mOfflineMapDownLoad.downLoading();
        }
        updateView();
    }

    /**
     * stop map loading
     */
    public void stop(int cityID) {
        mOffline.pause(cityID);
        updateView();
        if (mOfflineMapDownLoad != null) {
            mOfflineMapDownLoad.stop();
        }
    }

    /**
     * delete offline map
     */
    public void remove(int cityID) {
        mOffline.remove(cityID);
        updateView();

        if (mOfflineMapDownLoad != null) {
            mOfflineMapDownLoad.remove();
        }
    }

    /**
     * import offline pack from external storage
     *
     * @param view
     */
    public void importFromSDCard(View view) {
        // importOfflineData returns how many packs were imported. The toast appears only when that
        // count is non-zero, for example "3" gives "成功导入 3 个离线包…", but the list is refreshed in
        // either case.
        int num = mOffline.importOfflineData();
        String msg = "";
        if (num != 0) {
            msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        updateView();
    }

    /**
     * update data if needed
     */
    public void updateView() {
        // Replaces the field instead of updating the old list in place. LocalMapAdapter reads
        // localMapList on each call, so notifyDataSetChanged is enough for it to pick up the new
        // reference.
        localMapList = mOffline.getAllUpdateInfo();
        // A null result is turned into an empty list, so getCount returns 0 and the list's empty
        // view shows.
        if (localMapList == null) {
            localMapList = new ArrayList<MKOLUpdateElement>();
        }
        if (null != lAdapter)
            lAdapter.notifyDataSetChanged();
    }


    @Override
    protected String getToolbarTitle() {
        return getString(R.string.map_manager);
    }

    @Override
    protected void onDestroy() {
        if (mOffline != null) {
            // Releases the SDK's offline map resources before the activity goes away; no other
            // method may use mOffline after this.
            mOffline.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            // Here state is passed to getUpdateInfo as the city key. A ratio of 100 reports a
            // finished download to the listener, while any lower ratio reports it as still
            // downloading.
            case 0: {
                // 下载进度更新
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);

                if (mOfflineMapDownLoad != null) {
                    if (update.ratio == 100) {
                        mOfflineMapDownLoad.downLoadFinish(update);
                    } else {
                        mOfflineMapDownLoad.downLoading();
                    }
                }
                updateView();
            }
            break;
            case 6:
                // 有新离线地图安装
                LogUtil.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the status of the city's download record, or -1 when there are no records or none
     * match the city ID.
     */
    private int isExist(int cityID) {
        List<MKOLUpdateElement> infos = mOffline.getAllUpdateInfo();
        if (infos == null || infos.size() == 0) {
            return -1;
        }
        for (MKOLUpdateElement info : infos) {
            if (info.cityID == cityID) {
                return info.status;
            }
        }
        return -1;
    }

    /**
     * 格式化字节大小
     *
     * @param data
     * @return
     */
    private String formatDataSize(int data) {
        String size = "";
        if (data < 1024 * 1024) {
            size = String.format("%dK", data / 1024);
        } else {
            size = String.format("%.1fM", data / (1024 * 1024.0));
        }
        return size;
    }

    /**
     * 罗列已下载的离线地图
     */
    public class LocalMapAdapter extends BaseAdapter {

        /**
         * Lists the entries of localMapList, read again on each call, so the list shown follows
         * whatever updateView last loaded.
         */
        @Override
        public int getCount() {
            return null == localMapList ? 0 : localMapList.size();
        }

        @Override
        public Object getItem(int index) {
            return localMapList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup arg2) {
            final MKOLUpdateElement e = (MKOLUpdateElement) getItem(index);
            // Inflates a new row every time and ignores the recycled view passed in, so every row
            // is built again from e.
            view = View.inflate(DownLoadMapActivity.this, R.layout.offline_localmap_list, null);
            initViewItem(view, e);
            return view;
        }

        void initViewItem(View v, final MKOLUpdateElement e) {
            ImageView display = v.findViewById(R.id.display);
            ImageView remove = v.findViewById(R.id.remove);
            TextView title = v.findViewById(R.id.title);
            TextView update = v.findViewById(R.id.update);
            TextView ratio = v.findViewById(R.id.ratio);
            ratio.setText(e.ratio + "%");
            title.setText(e.cityName);
            if (e.update) {
                update.setTextColor(Color.RED);
                update.setText(R.string.update_available);
            } else {
                update.setTextColor(Color.parseColor("#878787"));
                update.setText(R.string.has_been_up_to_date);
            }
            // A finished download hides the start/pause button before the status switch runs; in
            // this method only case 4 hides it as well.
            if (e.ratio == 100) {
                display.setVisibility(View.GONE);
            }

            // status: 0/3 can start, 1/2 downloading or waiting, 4 finished
            switch (e.status) {
                case 0:
                case 3:
                    display.setImageResource(R.drawable.btn_download_selector);
                    break;
                case 1:
                case 2:
                    display.setImageResource(R.drawable.btn_pause_selector);
                    break;
                case 4:
                    display.setVisibility(View.GONE);
                    break;
            }

            // The listener captures e as it was when the row was bound. After start or stop,
            // updateView rebinds the rows, so the next click sees the new status.
            display.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    switch (e.status) {
                        case 0:
                        case 3: //start downloading
                            start(e.cityID);
                            break;
                        case 1:
                        case 2: //stop downloading
                            stop(e.cityID);
                            break;
                    }
                }
            });

            // Deletion only happens on the dialog's confirm button. The cancel button has a null
            // listener, so it only closes the dialog.
            remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DownLoadMapActivity.this);
                    builder.setTitle(getString(R.string.confirm_delete) + e.cityName + getString(R.string.offline_map_ask));
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            remove(e.cityID);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            });
        }
    }

    @Override
    public void checkDownloadStatus(Object object, MKOLSearchRecord record) {
    }

    @Override
    public void onStartLoadMap(int cityId) {
        // Goes on to start only when isExist returns -1 (no record) or 0. Any positive status,
        // such as 1 while downloading, leaves the city as it is.
        if (isExist(cityId) > 0) {
            return;
        }
        start(cityId);
    }

    @Override
    public void onpauseLoadMap(int cityId) {
        stop(cityId);
    }

    @Override
    public void onDeleteMap(int cityId) {
        remove(cityId);
    }

    public void setOfflineMapDownLoadListener(OfflineMapDownLoadListener mOfflineMapDownLoad) {
        this.mOfflineMapDownLoad = mOfflineMapDownLoad;
    }


    /**
     * Uses the two lists already created by the layout as page views and does not inflate new
     * ones; page 0 is the city list and page 1 is the downloaded list.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        /**
         * Holds the page titles in page order; getPageTitle indexes it directly, so it needs one
         * entry for each of the two pages getCount reports.
         */
        private String[] pageTitles = {getString(R.string.city_list), getString(R.string.already_download)};

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case 0:
                    // A View can have only one parent, and addView throws if the view is still
                    // attached elsewhere. The list is therefore removed from its layout parent, or
                    // from an earlier container, before it is added.
                    detachFromParent(mLvCitiys);
                    container.addView(mLvCitiys);
                    break;
                case 1:
                    detachFromParent(mLvOffMaps);
                    container.addView(mLvOffMaps);
                    break;
            }
            // Returns the view itself as the page key, which is what isViewFromObject compares
            // against.
            return position == 0 ? mLvCitiys : mLvOffMaps;
        }

        private void detachFromParent(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * Notified after each start, pause, delete and progress update; downLoadFinish receives the
     * record whose ratio reached 100.
     */
    public interface OfflineMapDownLoadListener {

        void downLoading();

        void downLoadFinish(MKOLUpdateElement update);

        void stop();

        void remove();

    }

    public void search(View view) {

    }
}
