/*
 * Holds the content and options of one share: title, text, link, image, target type, and fields
 * for simulated-trading shares. It is passed between components as a Parcelable. The constructors
 * chain from four arguments down to two, and withUrl returns this for chaining. getPlatByType
 * turns the int type into a ShareSDK platform name. Only twelve fields go through the parcel, in a
 * fixed order. Others, such as rank, profit or shareMiniProgram, come back with their initializer
 * values after unparcelling.
 */
package com.soltetec.newstar.module.webview.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nortevio.silver.INoproguard;

/**
 * Description: 分享对象
 */
public class Share implements Parcelable, INoproguard {

    public boolean shareMiniProgram = false;
    public boolean isWithCustomIcon = false;

    public boolean isOnlyTitleAndUrl = false;

    public String content;

    public String title;
    public String imageUrl;
    public int type;
    public String path;
    public String imagePath;
    public String url;
    public String comeFrom;

    /**
     * 分享模拟交易相关字段
     */
    public String rank;
    public String tag;
    public String weekName;
    /**
     * Boxed Double starting at 0.0, so it is non-null unless a caller assigns null.
     */
    public Double profit = 0.0;
    public Double assent = 0.0;
    public String source;

    /**
     * 需要立即分享
     */
    public boolean immediately;

    /**
     * 微信分享，有二维码
     */
    public boolean imageWithDowloadCode;

    /**
     * 分享给他人
     */
    public int shareToFriendType;

    /**
     * 微信分享时间戳
     */
    public long time;

    /**
     * 小程序分享平台标识
     */
    public static final String SHARE_MINI_PROGRAM = "share_mini_program";

    /**
     * Type 0 gives the local SHARE_MINI_PROGRAM tag, 1 gives WeChat Moments and 2 gives Weibo. Any
     * other value, for example 3 or -1, falls through to Wechat.NAME, so every int maps to some
     * platform.
     */
    public static String getPlatByType(int type) {
        switch (type){
            case 0://小程序
                return SHARE_MINI_PROGRAM;
            case 1://微信朋友圈
                return WechatMoments.NAME;
            case 2://微博
                return SinaWeibo.NAME;
            default:
                return Wechat.NAME;
        }
    }

    /**
     * Delegates through the three- and two-argument constructors, so title and content are set
     * first, then url, then imageUrl.
     */
    public Share(String title, String content, String url, String imageUrl) {
        this(title, content, url);
        this.imageUrl = imageUrl;
    }

    public boolean isMiniProgrameShare() {
        return shareMiniProgram;
    }

    public Share(String title, String content, String url) {
        this(title, content);
        this.url = url;
    }

    public Share(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Sets url on this same object and returns it, letting a call chain directly after a
     * constructor.
     */
    public Share withUrl(String url) {
        this.url = url;
        return this;
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true and 0 for false. Share(Parcel) reads any
        // nonzero byte as true.
        dest.writeByte(this.immediately ? (byte) 1 : (byte) 0);
        // Parcel stores values by position, so this order must match the reads in Share(Parcel)
        // exactly. A new field has to be added at the same position in both.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeInt(this.type);
        dest.writeString(this.path);
        dest.writeString(this.imagePath);
        dest.writeString(this.comeFrom);
        dest.writeLong(this.time);
        dest.writeString(this.source);
        dest.writeByte(this.isPreview ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the twelve values in the order writeToParcel wrote them. All other fields keep their
     * initializers: profit and assent are 0.0, and shareMiniProgram, isWithCustomIcon and
     * isOnlyTitleAndUrl are false.
     */
    public Share(Parcel in) {
        this.immediately = in.readByte() != 0;
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.type = in.readInt();
        this.path = in.readString();
        this.imagePath = in.readString();
        this.comeFrom = in.readString();
        this.time = in.readLong();
        this.source = in.readString();
        this.isPreview = in.readByte() != 0;
    }

    /**
     * 故事卡片预览
     */
    public boolean isPreview;

    public enum From {
        /**
         * 默认
         */
        NULL(""),
        /**
         * 7*24分享
         */
        REALTIME_NEWS("7*24"),
        /**
         * 全部分享
         */
        ALL_SHARE("allShare"),
        /**
         * 图文分享
         */
        IMAGE("image"),
        /**
         * 股票大赛分享
         */
        STOCK_COMPETITION("stockCompetition"),
        /**
         * 模拟大赛分享给好友
         */
        SHARE_SIMULATION_COMPETITION("shareFriendsSimulationCompetition");

        private String value;

        From(String value) {
            this.value = value;
        }

        /**
         * Compares each constant's value with the argument using equals, so a null or unmatched
         * string returns NULL instead of null.
         */
        public static From getFrom(String v) {
            for (From from : From.values()) {
                if (from.value.equals(v)) {
                    return from;
                }
            }
            return NULL;
        }
    }

}
