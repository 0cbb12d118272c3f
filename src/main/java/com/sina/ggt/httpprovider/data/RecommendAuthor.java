/*
 * Holds one content author as sent by the server and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same nineteen fields in the same
 * order. advertiseImage is not among them, so a rebuilt copy has its default empty string. The
 * follow state lives in two places, the int isConcern and the boolean isFollow, and isFollowed
 * reports true when either is set.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendAuthor implements Parcelable {

    /**
     * Codes for the kinds of content an author offers; the values jump from 6 to 9, so they are
     * not usable as array indexes.
     */
    public static final int FUNCTION_TYPE_ALL = 1;

    public static final int FUNCTION_TYPE_VIDEO = 2;

    public static final int FUNCTION_TYPE_LIVE = 3;

    public static final int FUNCTION_TYPE_AUDIO = 4;

    public static final int FUNCTION_TYPE_VIEW_POINT = 5;

    public static final int FUNCTION_TYPE_PREVIOUS_VIDEO = 6;

    public static final int FUNCTION_TYPE_SHORT_VIDEO = 9;

    public static final int FUNCTION_TYPE_COURSE = 10;


    public static int PUSH_OR_FOCUS_ON = 1;

    public static int PUSH_OR_FOCUS_OFF = 0;

    public String groupCode;
    public String id;
    public String introduction;
    public String logo;
    public String name;
    public int status;

    @Deprecated
    public int[] functionTypeList;
    public int[] functions;//作者 推荐用

    public String businessType;
    public long concernCount;
    //订阅量
    public int isConcern;
    //0:未关注
    //1:已关注

    public String image;//作者头像
    public boolean isFollow;

    public String advertiseImage = "";//播放页广告图 作者推荐中也可能返回

    public RecommendAuthor(){

    }

    /**
     * Same test as isConcern(): only the value 1 counts as followed, and any other value,
     * including the default 0, does not.
     */
    public boolean concern() {
        return isConcern == 1;
    }

    /**
     * Only sets the followed state. Nothing in this class sets isConcern back to 0, and isFollow
     * is left as it is.
     */
    public void setConcern() {
        isConcern = 1;
    }

    public boolean isConcern() {
        return isConcern == 1;
    }

    /**
     * True if either follow flag is set. For example, isConcern 0 with isFollow true gives true.
     */
    public boolean isFollowed(){
        return isConcern() || isFollow;
    }


    public int isPushMessage;
    //    0:未打开推送
//    1:已打开推送
    public boolean isPush() {
        // Only 1 means push is on; every other value reads as off.
        return isPushMessage == 1;
    }


    public String backImage;

    public String category;

    public String code;

    public String roomNo;
    public String periodNo;




    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel layout. The Parcel constructor must read the
        // same fields in exactly this order and with matching types, or every later field is read
        // from the wrong place.
        dest.writeString(this.groupCode);
        dest.writeString(this.id);
        dest.writeString(this.introduction);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        // writeIntArray accepts a null array and createIntArray returns null for it, so absent
        // function lists stay null after the round trip.
        dest.writeIntArray(this.functionTypeList);
        dest.writeIntArray(this.functions);
        dest.writeString(this.businessType);
        dest.writeLong(this.concernCount);
        dest.writeInt(this.isConcern);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isPushMessage);
        dest.writeString(this.backImage);
        dest.writeString(this.category);
        dest.writeString(this.code);
        dest.writeString(this.image);
        dest.writeString(this.roomNo);
        dest.writeString(this.periodNo);
    }

    /**
     * Rebuilds an author from a Parcel filled by writeToParcel. Field initializers still run here,
     * so advertiseImage starts as an empty string.
     */
    public RecommendAuthor(Parcel in) {
        this.groupCode = in.readString();
        this.id = in.readString();
        this.introduction = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.functionTypeList = in.createIntArray();
        this.functions = in.createIntArray();
        this.businessType = in.readString();
        this.concernCount = in.readLong();
        this.isConcern = in.readInt();
        this.isFollow = in.readByte() != 0;
        this.isPushMessage = in.readInt();
        this.backImage = in.readString();
        this.category = in.readString();
        this.code = in.readString();
        this.image = in.readString();
        this.roomNo = in.readString();
        this.periodNo = in.readString();
    }

    /**
     * Android uses this to rebuild authors, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<RecommendAuthor> CREATOR = new Parcelable.Creator<RecommendAuthor>() {
        @Override
        public RecommendAuthor createFromParcel(Parcel source) {
            return new RecommendAuthor(source);
        }

        @Override
        public RecommendAuthor[] newArray(int size) {
            return new RecommendAuthor[size];
        }
    };
}
