/*
 * Holds a label name and carries it across an Android Parcel. writeToParcel writes the name, the
 * Parcel constructor reads it back, and CREATOR rebuilds single instances and arrays.
 */
package com.sina.ggt.httpprovider.data.integral;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralLabel implements Parcelable {
    private String name;

    public IntegralLabel() {
    }

    /**
     * Must read fields in the order writeToParcel writes them; a field added to only one side
     * shifts every later read.
     */
    protected IntegralLabel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<IntegralLabel> CREATOR = new Creator<IntegralLabel>() {
        @Override
        public IntegralLabel createFromParcel(Parcel in) {
            return new IntegralLabel(in);
        }

        @Override
        public IntegralLabel[] newArray(int size) {
            return new IntegralLabel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }
}
