/*
 * Wraps one BannerData so it can travel inside RecommendInfo's Parcel. The banner is written and
 * read as a nested Parcelable, with its class name.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendExtInfo implements Parcelable {

    public BannerData newsAD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.newsAD, flags);
    }

    public RecommendExtInfo(Parcel in) {
        // BannerData's class loader lets the nested object be found by its class name. A null
        // banner written by writeParcelable comes back as null.
        this.newsAD = in.readParcelable(BannerData.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecommendExtInfo> CREATOR = new Parcelable.Creator<RecommendExtInfo>() {
        @Override
        public RecommendExtInfo createFromParcel(Parcel source) {
            return new RecommendExtInfo(source);
        }

        @Override
        public RecommendExtInfo[] newArray(int size) {
            return new RecommendExtInfo[size];
        }
    };
}
