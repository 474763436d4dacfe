/*
 * Parcelable container for a set of fuel records: a Total plus a list of DataBean entries, each
 * with date, vehicle code, volume, oil code, id, unit price and total fee. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in one fixed order. The
 * two orders must match exactly, because a Parcel keeps no field names and a single mismatch
 * shifts every value after it. The outer class stores the entries with writeList and restores them
 * with readList, using DataBean's class loader.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GasolineBean implements Parcelable {

    private double Total;

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    private List<DataBean> Data;


    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.Total);
        // writeList records each element's class, which is why the read side needs DataBean's
        // class loader to rebuild the entries.
        dest.writeList(this.Data);
    }

    public GasolineBean() {
    }

    protected GasolineBean(Parcel in) {
        this.Total = in.readDouble();
        // A fresh list is always created before reading, so Data is never null after unparceling;
        // a list that was never set comes back empty.
        this.Data = new ArrayList<>();
        in.readList(this.Data, DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild objects from a Parcel,
     * for example from an intent extra.
     */
    public static final Parcelable.Creator<GasolineBean> CREATOR = new Parcelable.Creator<GasolineBean>() {
        @Override
        public GasolineBean createFromParcel(Parcel source) {
            return new GasolineBean(source);
        }

        @Override
        public GasolineBean[] newArray(int size) {
            return new GasolineBean[size];
        }
    };

    /**
     * One fuel record. It is parceled field by field, independently of the outer class, and is
     * nested through writeList.
     */
    public static class DataBean implements Parcelable {
        private double UnitPrice;

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            UnitPrice = unitPrice;
        }

        public double getTotalFee() {
            return TotalFee;
        }

        public void setTotalFee(double totalFee) {
            TotalFee = totalFee;
        }

        /**
         * Where a field is declared does not matter; only the order in writeToParcel and the
         * Parcel constructor does.
         */
        private double TotalFee;
        private int id;
        private String Date;
        private String VehicleCode;
        private double Volume;
        private String OilCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String VehicleCode) {
            this.VehicleCode = VehicleCode;
        }

        public double getVolume() {
            return Volume;
        }

        public void setVolume(double Volume) {
            this.Volume = Volume;
        }

        public String getOilCode() {
            return OilCode;
        }

        public void setOilCode(String OilCode) {
            this.OilCode = OilCode;
        }

        @Override
        public String toString() {
            // UnitPrice and TotalFee are not included in this text.
            return "DataBean{" +
                    "Date='" + Date + '\'' +
                    ", VehicleCode='" + VehicleCode + '\'' +
                    ", Volume=" + Volume +
                    ", OilCode='" + OilCode + '\'' +
                    ", id=" + id +
                    '}';
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order Date, VehicleCode, Volume, OilCode, id, UnitPrice, TotalFee;
            // the constructor below reads in exactly this order. Appending a new field at the end
            // of both keeps the earlier positions unchanged.
            dest.writeString(this.Date);
            dest.writeString(this.VehicleCode);
            dest.writeDouble(this.Volume);
            dest.writeString(this.OilCode);
            dest.writeInt(this.id);
            dest.writeDouble(this.UnitPrice);
            dest.writeDouble(this.TotalFee);
        }

        public DataBean() {
        }

        /**
         * Strings are read with readString, so null dates or codes come back as null.
         */
        protected DataBean(Parcel in) {
            this.Date = in.readString();
            this.VehicleCode = in.readString();
            this.Volume = in.readDouble();
            this.OilCode = in.readString();
            this.id = in.readInt();
            this.UnitPrice = in.readDouble();
            this.TotalFee = in.readDouble();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
