/*
 * Holds a pendant's id, url and halfUrl and carries them across an Android Parcel, with CREATOR
 * rebuilding objects and arrays through the Parcel constructor.
 */
package com.sina.ggt.httpprovider.data.integral;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegralPendant implements Parcelable {
    private String id;
    private String url;
    private String halfUrl;

    public IntegralPendant() {
    }

    /**
     * Reads id, url and halfUrl in the order writeToParcel writes them. Swapping any two would,
     * for example, put the url into id on the receiving side, so a new field must be added at the
     * same position in both methods.
     */
    protected IntegralPendant(Parcel in) {
        id = in.readString();
        url = in.readString();
        halfUrl = in.readString();
    }

    public static final Creator<IntegralPendant> CREATOR = new Creator<IntegralPendant>() {
        @Override
        public IntegralPendant createFromParcel(Parcel in) {
            return new IntegralPendant(in);
        }

        @Override
        public IntegralPendant[] newArray(int size) {
            return new IntegralPendant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(halfUrl);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getHalfUrl() {
        return halfUrl;
    }
}
