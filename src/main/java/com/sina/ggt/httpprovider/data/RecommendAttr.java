package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Media attributes of a recommended item: cover, image and video URLs and the video screens.
 */
public class RecommendAttr implements Parcelable {
    public String circleNewsId;
    public String coverUrl;
    public String imageUrl;
    public List<ScreenAttr> screens;
    public String videoUrl;

    public RecommendAttr() {
    }

    protected RecommendAttr(Parcel in) {
        circleNewsId = in.readString();
        coverUrl = in.readString();
        imageUrl = in.readString();
        screens = in.createTypedArrayList(ScreenAttr.CREATOR);
        videoUrl = in.readString();
    }

    public static final Creator<RecommendAttr> CREATOR = new Creator<RecommendAttr>() {
        @Override
        public RecommendAttr createFromParcel(Parcel in) {
            return new RecommendAttr(in);
        }

        @Override
        public RecommendAttr[] newArray(int size) {
            return new RecommendAttr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleNewsId);
        dest.writeString(coverUrl);
        dest.writeString(imageUrl);
        dest.writeTypedList(screens);
        dest.writeString(videoUrl);
    }

    public String getCircleNewsId() {
        return circleNewsId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ScreenAttr> getScreens() {
        return screens;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
