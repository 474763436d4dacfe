/*
 * Describes one video channel by its channel name, file name and two flags, viewing and full. It
 * passes between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same String, byte, String, byte order for the data to round-trip.
 */
package com.cyvolor.distributionsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {

    private String channelName;
    private boolean isViewing;
    private String fileName;
    private boolean isFull;

    public VideoBean() {
    }

    /**
     * Reads channelName, isViewing, fileName and isFull in the order writeToParcel writes them,
     * and any nonzero byte becomes true.
     */
    protected VideoBean(Parcel in) {
        channelName = in.readString();
        isViewing = in.readByte() != 0;
        fileName = in.readString();
        isFull = in.readByte() != 0;
    }

    /**
     * The viewing parameter sets isViewing; the arguments are taken in field order.
     */
    public VideoBean(String channelName, boolean viewing, String fileName, boolean isFull) {
        this.channelName = channelName;
        this.isViewing = viewing;
        this.fileName = fileName;
        this.isFull = isFull;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    /**
     * A field named isFull yields the accessors isFull and setFull. The same pattern gives
     * isViewing and setViewing below.
     */
    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isViewing() {
        return isViewing;
    }

    public void setViewing(boolean viewing) {
        this.isViewing = viewing;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        // Each flag is written as 1 or 0, which the Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (isViewing ? 1 : 0));
        dest.writeString(fileName);
        dest.writeByte((byte) (isFull ? 1 : 0));
    }
}
