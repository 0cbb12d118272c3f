/*
 * Carries six strings between screens in a Parcel, written and read back in one fixed order.
 */
package com.soltetec.newstar.module.nordebex.detail.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the risk-category screen shows: one risk category of one stock. companyName and
 * categoryName make its title; categoryCode, market and stockCode select the list to load.
 */
public class NordeBexCatogoryParcel implements Parcelable {
    public String categoryCode;
    public String categoryName;
    public String stockCode;
    public String stockName;
    public String companyName;
    public String market;

    /**
     * Leaves every field null; callers set the public fields directly.
     */
    public NordeBexCatogoryParcel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side moves values into
     * the wrong fields.
     */
    protected NordeBexCatogoryParcel(Parcel in) {
        categoryCode = in.readString();
        categoryName = in.readString();
        stockCode = in.readString();
        stockName = in.readString();
        companyName = in.readString();
        market = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(companyName);
        dest.writeString(market);
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and there are no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; the framework uses it to rebuild instances and arrays
     * from a parcel.
     */
    public static final Creator<NordeBexCatogoryParcel> CREATOR = new Creator<NordeBexCatogoryParcel>() {
        @Override
        public NordeBexCatogoryParcel createFromParcel(Parcel in) {
            return new NordeBexCatogoryParcel(in);
        }

        @Override
        public NordeBexCatogoryParcel[] newArray(int size) {
            return new NordeBexCatogoryParcel[size];
        }
    };
}
