/*
 * List adapter for a grid of vehicles, where each cell is a VehicleCircleView labelled with the
 * vehicle's code. The mode given at construction picks what the cell shows: online state for car
 * control, or selection highlight for car warnings. setVehicles swaps the whole list and asks the
 * grid to redraw.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.VehicleLocation;
import com.cyvolor.distributionsystem.ui.view.vehicle.VehicleCircleView;

import java.util.List;

public class VehicleMenuAdapter extends BaseAdapter {
    private List<VehicleLocation> mVehicles;
    private Context mContext;

    public static final int TYPE_CAR_CONTROL = 0x10;
    public static final int TYPE_CAR_WARNING = 0x11;

    /**
     * Fixed at construction; it chooses which vehicle flag getView draws.
     */
    private int fromType = TYPE_CAR_CONTROL;

    public VehicleMenuAdapter(Context context, int fromType) {
        this.mContext = context;
        this.fromType = fromType;
    }

    public void setVehicles(List<VehicleLocation> vehicles) {
        this.mVehicles = vehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setVehicles supplies a list, so getView and getItem are asked for
        // positions only once a list is present.
        return null == mVehicles ? 0 : mVehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return mVehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        VehicleCircleView circleView;
        View v;
        // A recycled view is cast straight back, which relies on every cell coming from the
        // inflate below.
        if (null != view) {
            v = view;
            circleView = (VehicleCircleView) v;
        } else {
            // The layout's root must be a VehicleCircleView; with a null parent no layout params
            // from the grid are applied at inflate time.
            circleView = (VehicleCircleView) LayoutInflater.from(mContext).inflate(R.layout.gridview_vehicle_item, null);
            v = circleView;
        }
        VehicleLocation vehicle = mVehicles.get(position);
        circleView.setText(vehicle.getCode());

        // Any other mode leaves the recycled cell's online or highlight state as it was.
        switch (this.fromType) {
            case TYPE_CAR_CONTROL:
                circleView.setIsOnLine(vehicle.isState(), false);
                break;
            case TYPE_CAR_WARNING:
                circleView.setHighLight(vehicle.isSelected());
                break;
            default:
                break;
        }
        return v;
    }

}
