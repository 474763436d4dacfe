/*
 * Draws a horizontal strip of vehicle markers, each placed by how far the vehicle has travelled
 * from the company toward its order. setVehicles computes a progress value from 0 to 1 for each
 * vehicle, sorts the list by it in ascending order, and then walks the list to build
 * MultiVehicleView groups, merging vehicles whose progress values are too close to show apart.
 * Each group adds one TextView child; onLayout then centres each group's view at its progress
 * fraction of the strip width, clamped to the edges. A click on a marker passes that group's
 * vehicles to the OnVehicleClickListener.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 车辆比例控件
 */

public class VehiclePercentView extends FrameLayout {
    private Context mContext;
    private List<VehicleBean> mVehicles;
    /**
     * Holds one entry per group built by the latest setVehicles call. onLayout reads each view
     * from here, so this list is cleared together with removeAllViews.
     */
    private List<MultiVehicleView> mChildViews = new ArrayList<>();
    private LatLng mCompanyLatlng;
    private OnVehicleClickListener mOnVehicleClickListener;
    /**
     * Filled in pixels by VehiclePercentView_ViewBinding, and used only for each marker's initial
     * leftMargin.
     */
    @BindDimen(R.dimen.y666)
    public int width;

    public VehiclePercentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The company position is read once here from the application's current user, so that user
        // must already be available when the view is constructed.
        UserBean.CompanyBean company = MyApplication.mApplication.getMyself().getCompany();
        mCompanyLatlng = new LatLng(company.getLatitude(), company.getLongitude());
    }

    public VehiclePercentView(@NonNull Context context) {
        this(context, null);
    }

    public VehiclePercentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: old children and groups are dropped first, and progress must be computed
     * and sorted before grouping. The list passed in is sorted in place, so the caller sees the
     * new order.
     */
    public void setVehicles(List<VehicleBean> vehicles) {
        this.mVehicles = vehicles;
        removeAllViews();
        mChildViews.clear();
        caculateAllViewPercent();
        addVehicleViews(mVehicles);
        requestLayout();
    }

    /**
     * 需要先计算出所有车的比例，并按比例排序
     */
    private void caculateAllViewPercent() {
        int size = mVehicles.size();
        for (int i = 0; i < size; i++) {
            VehicleBean vehicleBean = mVehicles.get(i);
            caculatePercent(vehicleBean);
        }
        // Sorting in ascending order means that, during grouping, each vehicle only needs
        // comparing with the group that is currently open.
        Collections.sort(mVehicles, new Comparator<VehicleBean>() {
            @Override
            public int compare(VehicleBean o1, VehicleBean o2) {
                double p1 = o1.getPercent();
                double p2 = o2.getPercent();
                if (p1 > p2) return 1;
                if (p1 < p2) return -1;
                else return 0;
            }
        });
    }


    /**
     * 把比例相近的车组成一个view
     */
    private void addVehicleViews(List<VehicleBean> vehicles) {
        if (vehicles == null) return;
        int size = mVehicles.size();
        if (size == 0) return;
        MultiVehicleView vehicleView = createMultiVehicleView();
        VehicleBean firstVehicleBean = vehicles.get(0);
        vehicleView.addVehicle(firstVehicleBean.getPercent(), firstVehicleBean);
        //只有一条
        if (size == 1) {
            vehicleView.createVehicleView();
            return;
        }
        //最小的百分比差距 如果两车的百分比差值小于这个值 则将两个view合并
        int r = mContext.getResources().getDimensionPixelSize(R.dimen.y666);
        double maxDimeng = mContext.getResources().getDimensionPixelSize(R.dimen.y138);
        // minR is the merge threshold as a fraction of the strip width. With dimensions of 100 and
        // 500 px it is 0.2, so sorted values 0.10, 0.40 and 0.55 give the groups {0.10} and {0.40,
        // 0.55}, because 0.30 is not below 0.2 and 0.15 is.
        double minR = maxDimeng * 1.0 / r;
        for (int i = 1; i < size; i++) {
            VehicleBean vehicle = vehicles.get(i);
            // The comparison is against the group's percent, which is its first member's value,
            // not the previous vehicle's, so all members lie within minR of the first member.
            double v = vehicle.getPercent() - vehicleView.getPercent();
            if (v < minR) {
                vehicleView.addVehicle(vehicle);
            } else {
                vehicleView.createVehicleView();
                vehicleView = createMultiVehicleView();
                vehicleView.addVehicle(vehicle.getPercent(), vehicle);
            }
        }
        // The group still open after the loop has not been turned into a view yet, so it is
        // created here.
        if (!vehicleView.hasCreated) {
            vehicleView.createVehicleView();
        }
    }

    @NonNull
    private MultiVehicleView createMultiVehicleView() {
        MultiVehicleView vehicleView = new MultiVehicleView();
        mChildViews.add(vehicleView);
        return vehicleView;
    }

    /**
     * 计算车辆在从公司到订单位置的路程上所处的百分比,
     * 在获取到定位之前，让点在0点位置
     */

    private double caculatePercent(VehicleBean vehicleBean) {
        double carLatitude = vehicleBean.getCarLatitude();
        double carLongitude = vehicleBean.getCarLongitude();
        double d = 0.0;
        // If either coordinate is exactly 0, the vehicle counts as having no fix, so the default
        // of 0 stands.
        if (carLatitude != 0 && carLongitude != 0) {
            LatLng rLatLng = new LatLng(carLatitude, carLongitude);
            Double orderLatitude = vehicleBean.getOrderLatitude();
            Double orderLongitude = vehicleBean.getOrderLongitude();
            LatLng orderLatlng = new LatLng(orderLatitude, orderLongitude);

            double toR = DistanceUtil.getDistance(mCompanyLatlng, rLatLng);

            // Progress is the distance travelled divided by the distance travelled plus the
            // distance remaining, all as straight-line distances. A car 3 km from the company and
            // 1 km from the order gets 3 / (3 + 1) = 0.75.
            double orderDistance = toR +
                    DistanceUtil.getDistance(rLatLng, orderLatlng);
            d = toR * 1.0 / orderDistance;
        }
        vehicleBean.setPercent(d);
        return d;
    }

    /**
     * super.onLayout first places the children by their leftMargin, and the loop then lays out
     * each group's view again, overriding that placement.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int size = mChildViews.size();
        for (int i = 0; i < size; i++) {
            MultiVehicleView multiVehicleView = mChildViews.get(i);
            View childView = multiVehicleView.getView();
            int measuredWidth = childView.getMeasuredWidth();
            int measuredWidthHalf = measuredWidth / 2;
            int parentWidth = getMeasuredWidth();
            // Centres each marker on its progress point and clamps it inside the strip. With
            // parent width 600, child width 80 and percent 0.95, left is 570 - 40 = 530, which is
            // above 600 - 80 = 520, so it becomes 520.
            int left1 = (int) (parentWidth * multiVehicleView.getPercent() - measuredWidthHalf);
            if (left1 < 0) left1 = 0;
            else if (left1 > (parentWidth - measuredWidth)) {
                left1 = parentWidth - measuredWidth;
            }
            childView.layout(left1, 0, left1 + measuredWidth, childView.getMeasuredHeight());
        }

    }


    public void setOnVehicleClickListener(OnVehicleClickListener onVehicleClickListener) {
        this.mOnVehicleClickListener = onVehicleClickListener;
    }

    public interface OnVehicleClickListener {
        void onClick(View view, List<VehicleBean> vehicles);
    }

    /**
     * 将比较靠近的几个车辆的view合并成一个
     * 用于计算比例和生成view
     */
    class MultiVehicleView {
        /**
         * Set from the first vehicle added through addVehicle(double, VehicleBean); the
         * one-argument overload adds members without changing it.
         */
        double percent;
        /**
         * Set once createVehicleView has added this group's TextView, so addVehicleViews never
         * turns a group into a view twice.
         */
        public boolean hasCreated;
        private View mView;
        List<VehicleBean> mVehicleBeanList = new ArrayList<>();

        public void addVehicle(VehicleBean vehicleBean) {
            mVehicleBeanList.add(vehicleBean);
        }

        void addVehicle(double percent1, VehicleBean vehicleBean) {
            percent = percent1;
            mVehicleBeanList.add(vehicleBean);
        }


        public View getView() {
            return mView;
        }

        double getPercent() {
            return percent;
        }

        /**
         * 生成view
         */
        private void createVehicleView() {
            TextView view = new TextView(mContext);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setTextColor(Color.RED);
            view.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.y7), 0, 0);
            int size = mVehicleBeanList.size();
            // A group of several vehicles shows only the count, in white on the multi-vehicle
            // background (-1 is opaque white as a colour int). A single vehicle shows its code,
            // styled by its GPS state.
            if (size > 1) {
                //多个
                view.setBackgroundResource(R.drawable.multi_vehicle_bg);
                view.setTextColor(-1);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.text_h3));
                view.setText(MessageFormat.format("{0}辆", size));
            } else {
                //单个
                VehicleBean vehicleBean = mVehicleBeanList.get(0);
                boolean gpsState = vehicleBean.isGpsState();
                view.setBackgroundResource(VehicleBean.getVehicleBgByState(gpsState));
                view.setTextColor(VehicleBean.getTextColorByVehicleState(gpsState));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.text_h3));
                view.setText(vehicleBean.getVehicleCode());
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An initial horizontal offset taken from the first member's progress; onLayout
            // repositions the view afterwards.
            layoutParams.leftMargin = (int) (width * mVehicleBeanList.get(0).getPercent());
            addView(view, layoutParams);
            mView = view;
            hasCreated = true;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnVehicleClickListener != null) {
                        // The whole member list is passed, so for a merged marker the listener
                        // receives every vehicle in it.
                        mOnVehicleClickListener.onClick(v, mVehicleBeanList);
                    }
                }
            });
        }
    }
}
