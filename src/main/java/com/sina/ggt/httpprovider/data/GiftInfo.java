/*
 * Carries a gift's code, name, icon, effect, count and fan score and moves them across a Parcel.
 * The Parcel constructor reads four strings then two ints in exactly the order writeToParcel
 * writes them; only fanScore has a setter.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftInfo implements Parcelable {
    private String giftCode;
    private String giftName;
    private String giftIcon;
    private String giftEffect;
    private int giftNumber;
    private int fanScore;

    public GiftInfo() {
    }

    /**
     * Read order must mirror writeToParcel: swapping two readString calls would silently put, say,
     * the icon into giftName.
     */
    protected GiftInfo(Parcel in) {
        giftCode = in.readString();
        giftName = in.readString();
        giftIcon = in.readString();
        giftEffect = in.readString();
        giftNumber = in.readInt();
        fanScore = in.readInt();
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field has to be written here and read at the same position in the Parcel constructor,
     * or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftCode);
        dest.writeString(giftName);
        dest.writeString(giftIcon);
        dest.writeString(giftEffect);
        dest.writeInt(giftNumber);
        dest.writeInt(fanScore);
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftEffect() {
        return giftEffect;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public int getFanScore() {
        return fanScore;
    }

    public void setFanScore(int fanScore) {
        this.fanScore = fanScore;
    }
}
