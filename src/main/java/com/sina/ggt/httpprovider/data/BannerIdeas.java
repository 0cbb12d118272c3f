/*
 * Parcelable holder for one ideas entry attached to a banner; BannerData reads the first entry's
 * id, ideasCode, photoUrl and bangUrl as fallbacks for its own key, id code and images.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerIdeas implements Parcelable {
    /**
     * A string, so BannerData.getKey appends it after the numeric banner id rather than adding the
     * two.
     */
    public String id; //ideas id

    public String ideasCode; //ideas编码

    public String shareDescription; //id分享文字描述

    /**
     * A non-empty value here is enough for BannerData.hasImage to be true even when the banner has
     * no image of its own.
     */
    public String photoUrl; //图片地址

    public String ideasLabels[];

    public String status;

    public String title;

    public String ideasType;

    public String coverPhotoUrl;

    public String bangUrl;

    public String videoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order (id, ideasCode, title, shareDescription, labels and so on) differs from
     * declaration order; readFromParcel and the Parcel constructor follow it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ideasCode);
        dest.writeString(this.title);
        dest.writeString(this.shareDescription);
        dest.writeStringArray(this.ideasLabels);
        dest.writeString(this.ideasType);
        dest.writeString(this.photoUrl);
        dest.writeString(this.bangUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverPhotoUrl);
        dest.writeString(this.status);
    }

    /**
     * Refills an existing instance rather than creating one; BannerData rebuilds its entries
     * through CREATOR instead.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.ideasCode = source.readString();
        this.title = source.readString();
        this.shareDescription = source.readString();
        this.ideasLabels = source.createStringArray();
        this.ideasType = source.readString();
        this.photoUrl = source.readString();
        this.bangUrl = source.readString();
        this.videoUrl = source.readString();
        this.coverPhotoUrl = source.readString();
        this.status = source.readString();
    }

    public BannerIdeas() {
    }

    public BannerIdeas(Parcel in) {
        this.id = in.readString();
        this.ideasCode = in.readString();
        this.title = in.readString();
        this.shareDescription = in.readString();
        this.ideasLabels = in.createStringArray();
        this.ideasType = in.readString();
        this.photoUrl = in.readString();
        this.bangUrl = in.readString();
        this.videoUrl = in.readString();
        this.coverPhotoUrl = in.readString();
        this.status = in.readString();
    }

    /**
     * Passed to createTypedArrayList in BannerData's Parcel constructor to rebuild each list
     * entry.
     */
    public static final Creator<BannerIdeas> CREATOR = new Creator<BannerIdeas>() {
        @Override
        public BannerIdeas createFromParcel(Parcel source) {
            return new BannerIdeas(source);
        }

        @Override
        public BannerIdeas[] newArray(int size) {
            return new BannerIdeas[size];
        }
    };
}
