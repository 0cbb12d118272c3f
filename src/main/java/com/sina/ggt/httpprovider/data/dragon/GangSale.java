/*
 * Moves a name and a code through an Android Parcel. writeToParcel writes name and then code, the
 * Parcel constructor reads them back in that order, and CREATOR builds single instances and arrays
 * from a parcel.
 */
package com.sina.ggt.httpprovider.data.dragon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sales department (or hot-money group): name and code. Parcelable because the department
 * dialog receives the list in its arguments.
 */
public class GangSale implements Parcelable {
    private String name;
    private String code;

    public GangSale() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; a new field must go at the same
     * position on both sides, or every later value shifts.
     */
    protected GangSale(Parcel in) {
        name = in.readString();
        code = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GangSale> CREATOR = new Creator<GangSale>() {
        @Override
        public GangSale createFromParcel(Parcel in) {
            return new GangSale(in);
        }

        @Override
        public GangSale[] newArray(int size) {
            return new GangSale[size];
        }
    };
}
