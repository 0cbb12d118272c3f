/*
 * Carries a height and width pair as doubles through a Parcel. The constructor reads height and
 * then width, matching the order of writeToParcel, and it is the only constructor.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenAttr implements Parcelable {

    public double height;
    public double width;


    public ScreenAttr(Parcel in) {
        height = in.readDouble();
        width = in.readDouble();
    }

    public static final Creator<ScreenAttr> CREATOR = new Creator<ScreenAttr>() {
        @Override
        public ScreenAttr createFromParcel(Parcel in) {
            return new ScreenAttr(in);
        }

        @Override
        public ScreenAttr[] newArray(int size) {
            return new ScreenAttr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(height);
        dest.writeDouble(width);
    }
}
