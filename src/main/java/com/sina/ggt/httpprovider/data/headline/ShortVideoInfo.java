/*
 * Extends the recommendation item with short-video state (playing flag, share count, charge type)
 * and reads video details from the inherited attribute object. Accessors fall back to an empty
 * string or to landscape when that data is absent. Parcel support writes the parent's fields first
 * and then this class's three fields. The Parcel constructor reads them back in that same order.
 */
package com.sina.ggt.httpprovider.data.headline;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sina.ggt.httpprovider.data.RecommendAttr;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.ScreenAttr;

import java.util.List;

public class ShortVideoInfo extends RecommendInfo {

    public boolean isPlaying;
    public long shareCount;
    /**
     * Only the exact value "2" marks the video as paid in isPaid.
     */
    public String chargeType;//是否付费


    public ShortVideoInfo() {

    }

    /**
     * Returns "" rather than null when attribute is missing or videoUrl is null or empty, so
     * callers can use the result directly.
     */
    public String getVideoUrl() {
        RecommendAttr attribute = this.attribute;
        if (attribute != null && !TextUtils.isEmpty(attribute.videoUrl))
            return attribute.videoUrl;
        return "";
    }

    /**
     * Same empty-string fallback as getVideoUrl, applied to circleNewsId.
     */
    public String getCircleNewsId() {
        RecommendAttr attribute = this.attribute;
        if (attribute != null && !TextUtils.isEmpty(attribute.circleNewsId))
            return attribute.circleNewsId;
        return "";
    }

    /**
     * Must read in the exact order writeToParcel writes: parent fields, then byte, long, string;
     * reordering either side shifts every later read.
     */
    public ShortVideoInfo(Parcel in) {
        super(in);
        this.isPlaying = in.readByte() != 0;
        this.shareCount = in.readLong();
        this.chargeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean travels as a byte 1 or 0, and the constructor restores it with != 0.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeLong(this.shareCount);
        dest.writeString(this.chargeType);
    }

    public static final Parcelable.Creator<ShortVideoInfo> CREATOR = new Parcelable.Creator<ShortVideoInfo>() {
        @Override
        public ShortVideoInfo createFromParcel(Parcel source) {
            return new ShortVideoInfo(source);
        }

        @Override
        public ShortVideoInfo[] newArray(int size) {
            return new ShortVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the first screen entry is checked. A missing attribute, list or entry counts as
     * landscape, and a square counts too: 720x720 gives true, 720x1280 gives false.
     */
    public boolean isLandVideo() {
        if (attribute == null) {
            return true;
        }
        List<ScreenAttr> screens = attribute.screens;
        if (screens == null || screens.size() == 0) {
            return true;
        }
        ScreenAttr screenAttr = screens.get(0);
        return screenAttr == null || screenAttr.width >= screenAttr.height;

    }

    public boolean isPaid() {
        return "2".equals(chargeType);
    }

    /**
     * Adds the inherited base and real praise counts, e.g. 100 + 5 gives 105, boxed as a Long.
     */
    public Long getLikeWithBase() {
        return basePraisesCount + praisesCount;
    }
}
