/*
 * Parcelable holder for a banner's jump details: photo, phone, link, title and content text, plus
 * a mini-program type number that BannerDataAdapter fills when the JSON gives guideContent as a
 * bare number.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerGuideContent implements Parcelable {
    public String photoUrl;
    public String phone;
    public String link;
    public String title;
    public String content;

    /**
     * Stays 0 when guideContent arrives as an object without this field.
     */
    public int miniProgramType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoUrl);
        dest.writeString(this.phone);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.miniProgramType);
    }

    /**
     * Fills an existing instance in the same order as writeToParcel and the Parcel constructor, so
     * all three must change together.
     */
    public void readFromParcel(Parcel source) {
        this.photoUrl = source.readString();
        this.phone = source.readString();
        this.link = source.readString();
        this.title = source.readString();
        this.content = source.readString();
        this.miniProgramType = source.readInt();
    }

    public BannerGuideContent() {
    }

    public BannerGuideContent(Parcel in) {
        this.photoUrl = in.readString();
        this.phone = in.readString();
        this.link = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.miniProgramType = in.readInt();
    }

    /**
     * Found by BannerData's Parcel constructor through readParcelable with this class's loader.
     */
    public static final Parcelable.Creator<BannerGuideContent> CREATOR = new Parcelable.Creator<BannerGuideContent>() {
        @Override
        public BannerGuideContent createFromParcel(Parcel source) {
            return new BannerGuideContent(source);
        }

        @Override
        public BannerGuideContent[] newArray(int size) {
            return new BannerGuideContent[size];
        }
    };
}
