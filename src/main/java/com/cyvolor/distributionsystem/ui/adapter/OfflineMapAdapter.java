/*
 * Shows offline map records in an expandable list: each record in records is a group and its
 * childCities are the children. Every row shows a name, a formatted size and a download button.
 * The button's label comes from two city-name lists that are built from the map service's local
 * update info. A button click passes the record's cityID to MapOperationCallBack.onStartLoadMap.
 * The three-argument constructor registers mOfflineMapDownLoadListener with the hosting
 * DownLoadMapActivity, so download events rebuild those lists and redraw the list.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.activity.mine.DownLoadMapActivity;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图adapter
 */
public class OfflineMapAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Only read again in upDataAdapter, to refresh download status.
     */
    private MKOfflineMap mOffline = null;
    private List<MKOLSearchRecord> records;
    /**
     * Status is matched by cityName, not cityID, so two records with the same name share one
     * status.
     */
    private ArrayList<String> hasCompleteCityNameList = new ArrayList<>();
    /**
     * Holds names whose ratio is 0 to 99. A negative ratio puts the city in neither list, so it
     * shows as downloadable.
     */
    private ArrayList<String> downLoadIngCityNameList = new ArrayList<>();
    private boolean isDownLoadIng = false;

    /**
     * With this constructor both status lists stay empty and no listener is registered, so every
     * row not of type 1 offers download and never updates.
     */
    public OfflineMapAdapter(Context mContext, MKOfflineMap mOffline) {
        this.mContext = mContext;
        this.mOffline = mOffline;
        records = new ArrayList<>();
    }

    /**
     * The context is cast to DownLoadMapActivity, so any other context throws ClassCastException
     * here.
     */
    public OfflineMapAdapter(Context mContext, MKOfflineMap mOffline, List<MKOLUpdateElement> localMapList) {
        this.mContext = mContext;
        this.mOffline = mOffline;
        records = new ArrayList<>();
        distinguishCity(localMapList);
        ((DownLoadMapActivity) mContext).setOfflineMapDownLoadListener(mOfflineMapDownLoadListener);
    }

    /**
     * Only appends to the lists and never clears them, so a rebuild must clear first, as
     * upDataAdapter does. Example: ratios 100, 45 and -1 go to complete, downloading and neither.
     */
    private void distinguishCity(List<MKOLUpdateElement> localMapList) {
        if (localMapList == null) return;
        for (int i = 0; i < localMapList.size(); i++) {
            MKOLUpdateElement updateElement = localMapList.get(i);
            String cityName = updateElement.cityName;
            int ratio = updateElement.ratio;
            if (ratio==100){
                hasCompleteCityNameList.add(cityName);
            }else if (ratio>=0&&ratio<100){
                downLoadIngCityNameList.add(cityName);
            }
        }
    }

    /**
     * Keeps the given list itself and redraws. The group methods read it directly, so it must not
     * be null.
     */
    public void setRecords(List<MKOLSearchRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    private MapOperationCallBack mCallback;

    public void setmCallback(MapOperationCallBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public MKOLSearchRecord getChild(int groupPosition, int childPosition) {
        // Assumes childCities is non-null for this group, unlike getChildrenCount, which tolerates
        // null.
        return records.get(groupPosition).childCities.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's position within its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Inflates a row only when no recycled view is offered. The holder is stored in the tag so
        // later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_map_download_city, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        MKOLSearchRecord cityInfo = (records.get(groupPosition)).childCities.get(childPosition);
        holder.nameText.setText(cityInfo.cityName);
        holder.sizeText.setText(formatDataSize(cityInfo.dataSize));
        // Type 1 rows hide the button with INVISIBLE, which keeps its space so the other columns
        // stay aligned.
        if (cityInfo.cityType == 1) {
            holder.loadText.setVisibility(View.INVISIBLE);
        } else {
            // Completion is checked first, so a name present in both lists shows as downloaded.
            // That case also blanks the size and disables the button.
            if (hasCompleteCityNameList.contains(cityInfo.cityName)) {
                holder.loadText.setText(R.string.already_download);
                holder.loadText.setTextColor(CommonUtil.getColor(R.color.offline_map_city));
                holder.loadText.setBackground(new ColorDrawable(Color.TRANSPARENT));
                holder.sizeText.setText("");
                holder.loadText.setClickable(false);
                holder.loadText.setEnabled(false);
            } else if (downLoadIngCityNameList.contains(cityInfo.cityName)) {
                holder.loadText.setText(R.string.downloading);
                holder.loadText.setTextColor(CommonUtil.getColor(R.color.offline_map_city));
                holder.loadText.setBackground(new ColorDrawable(Color.TRANSPARENT));
                holder.loadText.setClickable(false);
                holder.loadText.setEnabled(false);
            } else {
                holder.loadText.setText(R.string.download);
                holder.loadText.setTextColor(CommonUtil.getColor(R.color.theme_color));
                holder.loadText.setBackground(CommonUtil.getDrawable(R.drawable.item_selector));
                holder.loadText.setClickable(true);
                holder.loadText.setEnabled(true);
            }
            holder.loadText.setVisibility(View.VISIBLE);
        }
        // The click handler reads the id from the tag at click time, so a recycled view always
        // reports the city it was last bound to.
        holder.loadText.setTag(cityInfo.cityID);
        holder.loadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cityId = (int) v.getTag();
                // With no callback set, clicks do nothing.
                if (mCallback != null)
                    mCallback.onStartLoadMap(cityId);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MKOLSearchRecord> cityList = records.get(groupPosition).childCities;
        // A group whose childCities is null reports no children and so never calls getChild.
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public MKOLSearchRecord getGroup(int groupPosition) {
        return records.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return records.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the record's cityID, which together with hasStableIds lets the list keep
        // expanded groups matched to records across redraws.
        return records.get(groupPosition).cityID;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MKOLSearchRecord record = getGroup(groupPosition);
        ParentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_map_download_province, null);
            holder = new ParentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }
        String dataSizeString = formatDataSize(record.dataSize);
        holder.nameText.setText(record.cityName);
        holder.sizeText.setText(dataSizeString);
        // The same status rules as child rows, except the completed label uses a gray text color
        // and the background is left unchanged.
        if (record.cityType == 1) {
            holder.downloadText.setVisibility(View.INVISIBLE);
        } else {
            if (hasCompleteCityNameList.contains(record.cityName)) {
                holder.downloadText.setText(R.string.already_download);
                holder.downloadText.setTextColor(CommonUtil.getColor(R.color.txt_color_gray));
                holder.sizeText.setText("");
                holder.downloadText.setClickable(false);
                holder.downloadText.setEnabled(false);
            } else if (downLoadIngCityNameList.contains(record.cityName)) {
                holder.downloadText.setText(R.string.downloading);
                holder.downloadText.setClickable(false);
                holder.downloadText.setEnabled(false);
            } else {
                holder.downloadText.setText(R.string.download);
                holder.downloadText.setTextColor(CommonUtil.getColor(R.color.theme_color));
                holder.downloadText.setClickable(true);
                holder.downloadText.setEnabled(true);
            }
            holder.downloadText.setVisibility(View.VISIBLE);
        }
        holder.downloadText.setTag(record.cityID);
        holder.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cityId = (int) v.getTag();
                if (mCallback != null)
                    mCallback.onStartLoadMap(cityId);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows themselves cannot be selected; only their download button reacts to taps.
        return false;
    }

    /**
     * Its fields are filled by OfflineMapAdapter$ParentHolder_ViewBinding through
     * ButterKnife.bind.
     */
    static class ParentHolder {
        @BindView(R.id.listview_map_dl_name_text)
        TextView nameText;
        @BindView(R.id.listview_map_dl_status_text)
        TextView statusText;
        @BindView(R.id.listview_map_dl_size_text)
        TextView sizeText;
        @BindView(R.id.listview_map_dl_download_text)
        TextView downloadText;

        ParentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @BindView(R.id.listview_map_dl_city_text)
        TextView nameText;
        @BindView(R.id.listview_map_dl_size_text)
        TextView sizeText;
        @BindView(R.id.listview_map_dl_load_text)
        TextView loadText;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Within this adapter only onStartLoadMap is ever called.
     */
    public interface MapOperationCallBack {
        void checkDownloadStatus(Object object, MKOLSearchRecord record);

        void onpauseLoadMap(int cityId);

        void onStartLoadMap(int cityId);

        void onDeleteMap(int cityId);
    }

    /**
     * 格式化数据大小
     */
    private String formatDataSize(int size) {
        // Integer division truncates: 512000 gives "500K", 1500 gives "1K", and anything under
        // 1024 gives "0K". From 1048576 up, one decimal is used, so 3145728 gives "3.0M".
        // String.format uses the default locale, so the decimal separator may differ.
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }

    /**
     * 格式化数据大小
     */
    private String formatDataSize(long size) {
        // Same rules as the int overload; which one runs depends on the declared type of dataSize.
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }

    /**
     * 更新adapter
     **/
    private void upDataAdapter() {
        // Both lists are cleared before distinguishCity because it only appends. Without the
        // clear, a finished city would stay in the downloading list too.
        List<MKOLUpdateElement> localMapList = mOffline.getAllUpdateInfo();

        hasCompleteCityNameList.clear();
        downLoadIngCityNameList.clear();
        distinguishCity(localMapList);
        notifyDataSetChanged();
    }

    /**
     * 离线地图下载
     */
    public DownLoadMapActivity.OfflineMapDownLoadListener mOfflineMapDownLoadListener = new
            DownLoadMapActivity.OfflineMapDownLoadListener() {
                // A pause only redraws with the current lists and does not reread the status.
                @Override
                public void stop() {
                    //暂停
                    OfflineMapAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void remove() {
                    // Removal, completion and progress all reread the status from the map service
                    // before redrawing.
                    upDataAdapter();
                }

                @Override
                public void downLoadFinish(MKOLUpdateElement element) {
                    upDataAdapter();
                }

                @Override
                public void downLoading() {
                    upDataAdapter();
                }
            };
}
