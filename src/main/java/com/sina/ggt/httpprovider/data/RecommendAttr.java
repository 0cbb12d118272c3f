/*
 * Holds one recommended item's media fields as strings plus a typed list of ScreenAttr, and
 * implements Parcelable so the item can cross Android components. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them. Getters exist only for the first five
 * fields; the rest are read directly as public fields.
 */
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
    public String wenzhangpeitu;
    public String audioDuration;
    public String videoOrAudioStocks;
    public String dataType;
    public String videoDuration;
    public String bgImageUrl;
    public String articleVideo;
    public String videoSource;
    public String appImageUrlList;
    public String appImageUrlListTwo;
    public String stockList;
    public String stock;

    public RecommendAttr() {
    }

    /**
     * Mirrors writeToParcel field for field. Changing the order on one side alone misaligns every
     * value after it, so edit both together.
     */
    protected RecommendAttr(Parcel in) {
        circleNewsId = in.readString();
        coverUrl = in.readString();
        imageUrl = in.readString();
        // createTypedArrayList rebuilds each ScreenAttr through its CREATOR; a null list written
        // by writeTypedList comes back as null.
        screens = in.createTypedArrayList(ScreenAttr.CREATOR);
        videoUrl = in.readString();
        wenzhangpeitu = in.readString();
        audioDuration = in.readString();
        videoOrAudioStocks = in.readString();
        dataType = in.readString();
        videoDuration = in.readString();
        bgImageUrl = in.readString();
        articleVideo = in.readString();
        videoSource = in.readString();
        appImageUrlList = in.readString();
        appImageUrlListTwo = in.readString();
        stockList = in.readString();
        stock = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Android looks it up to rebuild RecommendAttr
     * instances and arrays.
     */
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
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleNewsId);
        dest.writeString(coverUrl);
        dest.writeString(imageUrl);
        // Written as a typed list without class names, so the reader must use ScreenAttr.CREATOR,
        // as the constructor does.
        dest.writeTypedList(screens);
        dest.writeString(videoUrl);
        dest.writeString(wenzhangpeitu);
        dest.writeString(audioDuration);
        dest.writeString(videoOrAudioStocks);
        dest.writeString(dataType);
        dest.writeString(videoDuration);
        dest.writeString(bgImageUrl);
        dest.writeString(articleVideo);
        dest.writeString(videoSource);
        dest.writeString(appImageUrlList);
        dest.writeString(appImageUrlListTwo);
        dest.writeString(stockList);
        dest.writeString(stock);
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
