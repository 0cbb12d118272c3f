/*
 * Holds a hit count for one room number and can be passed through an Android Parcel. writeToParcel
 * writes the int then the string, and the Parcel constructor reads them back in that order. The
 * two must change together, or the fields are read back misaligned.
 */
package com.sina.ggt.httpprovider.data.live;

import android.os.Parcel;
import android.os.Parcelable;

public class HitCount implements Parcelable {

    private int hit;

    private String roomNo;

    public int getHit() {
        return hit;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public HitCount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hit);
        dest.writeString(this.roomNo);
    }

    /**
     * Reads hit before roomNo to mirror writeToParcel; used only through CREATOR below.
     */
    public HitCount(Parcel in) {
        this.hit = in.readInt();
        this.roomNo = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild HitCount instances and arrays.
     */
    public static final Parcelable.Creator<HitCount> CREATOR = new Parcelable.Creator<HitCount>() {
        @Override
        public HitCount createFromParcel(Parcel source) {
            return new HitCount(source);
        }

        @Override
        public HitCount[] newArray(int size) {
            return new HitCount[size];
        }
    };
}
