/*
 * Makes an empty class Parcelable: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so unparceling always yields a new empty instance.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FundAccount implements Parcelable {

    public FundAccount() {
    }

    protected FundAccount(Parcel in) {
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds FundAccount objects from a
     * Parcel.
     */
    public static final Creator<FundAccount> CREATOR = new Creator<FundAccount>() {
        @Override
        public FundAccount createFromParcel(Parcel in) {
            return new FundAccount(in);
        }

        @Override
        public FundAccount[] newArray(int size) {
            return new FundAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
