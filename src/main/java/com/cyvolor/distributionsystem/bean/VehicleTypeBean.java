/*
 * Pairs an order type name with an int state and parcels both, so the pair can be passed between
 * Android components.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleTypeBean implements Parcelable {
    private String OrderType;
    private int State;

    public VehicleTypeBean() {
    }

    /**
     * Reads the String and then the int, the same order writeToParcel writes them. Changing one
     * method without the other misreads the state.
     */
    protected VehicleTypeBean(Parcel in) {
        OrderType = in.readString();
        State = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild instances; each one delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<VehicleTypeBean> CREATOR = new Creator<VehicleTypeBean>() {
        @Override
        public VehicleTypeBean createFromParcel(Parcel in) {
            return new VehicleTypeBean(in);
        }

        @Override
        public VehicleTypeBean[] newArray(int size) {
            return new VehicleTypeBean[size];
        }
    };

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderType);
        dest.writeInt(State);
    }
}
