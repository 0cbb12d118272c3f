/*
 * Holds one recommended feed item: counts, author, labels, stock lists and live-room state, plus
 * small predicates that turn the server's int flags into booleans. writeToParcel and the Parcel
 * constructor share one fixed order covering twenty-four fields. The rest, such as columnBeans,
 * labels, stockList and the read flags, come back at their defaults. Because of that,
 * displayColumn and shortVideoUrl can answer differently on a copy rebuilt from a Parcel than on
 * the object that was written.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorneza.data.Stock;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendInfo implements Parcelable {

    public List<String> columnCodes;

    public List<RecommendColumn> columnBeans;

    public RecommendExtInfo ext;

    public int isShowColumn;
    //0:不显示
    //1:显示

    public boolean displayColumn(){
        // Needs both the server flag 1 and a non-empty columnBeans list. columnBeans is not
        // parcelled, so a copy rebuilt from a Parcel returns false here until columnBeans is set
        // again.
        if(isShowColumn == 1 && columnBeans!=null && columnBeans.size() >0){
            return true;
        }else{
            return false;
        }
    }


    public List<String> appImageUrlList; // 短视频地址和自媒体图文
//    无预留图

    public String cusImageUrl;
//    无预留图

    public long hitCount; //查看
    public long baseHitCount;//查看基数,非必须参数显示播放量时有可能需要使用
    public long praisesCount;//点赞
    public long basePraisesCount;//点赞基数,非必须参数显示点赞数时有可能需要使用
    public long reviewCount;//评论
    public int teacherRoomType;//智囊团标签（1: 视频直播,0: 文字直播）
    public int teacherMiniliveStatus;//智囊团标签（1：正在直播，-1：离线，2：休闲中）
    public String periodNo; //智囊团期号
    public String roomNo; //智囊团直播间ID
    public String authorId;
    /**
     * Gson fills this field from either JSON key, attribute or attributes.
     */
    @SerializedName(alternate = "attributes", value = "attribute")
    public RecommendAttr attribute;
    public RecommendAuthor author;

    public List<RecommendLabel> labels;

    public String content;

    public String fromNative = "";//是否来自应用内部跳转

    public int topNum;
    //前端不用管
    public int topStatus;
    //是否置顶(1:置顶，0:未置顶，-1:取消置顶）
    public String introduction;
    public String newsId;
    public String source;
    public String title;
    public long sortTimestamp; //马上直播
    //广告位置需要的参数
    public long showTime;
    public long publishTime;

    /**
     * Starts as an empty list rather than null. It is not parcelled, so a rebuilt copy also has an
     * empty list.
     */
    public List<Stock> stockList = new ArrayList<>();
    public List<Stock> newsStockList; //自媒体关联股票信息


    public String sensorType;
    //如果为 1，表示可以支持，则可以给前端埋点，后端会让前端带一个参数sensor_type，然后 看这个值  如果他自己是0 ，就给传0，如果自己是1，就不传


    public boolean hasRead; //自媒体当前是否已读
    public boolean isRead; //自媒体当前是否点击
    public boolean isExpand;
    public boolean isLoadedVideoUrl;

    public HightLightFields hightlightFields;


    public boolean isTop() {
        // Only topStatus 1 counts; both 0 and -1 give false.
        return topStatus == 1 ;
    }

    public boolean supports() {
        return 1 == isSupport;
    }
    /**
     * Kept as a long and compared with 1 by supports(). It is parcelled with writeLong, so it
     * keeps its type.
     */
    public long isSupport;

    public boolean isLiving() {
        // True for room type 0 or 1 with live status 1, which is the union of isTextLiving and
        // isVideoLiving. Room type 2 with status 1 gives false, and so does any status other than
        // 1.
        return (1 == teacherRoomType || 0 == teacherRoomType) && 1 == teacherMiniliveStatus;
    }

    public boolean isTextLiving() {
        return 0 == teacherRoomType && 1 == teacherMiniliveStatus;
    }

    public boolean isVideoLiving() {
        return 1 == teacherRoomType && 1 == teacherMiniliveStatus;
    }

    public String shortVideoUrl() {
        // Prefers the first entry of appImageUrlList and falls back to the attribute's coverUrl.
        // It returns an empty string only when both the list and the attribute are absent.
        if (appImageUrlList != null && appImageUrlList.size() > 0) {
            return appImageUrlList.get(0);
        }
        if (attribute != null) {
            return attribute.coverUrl;
        }
        return "";
    }

    public String ytkdUrl() {
        // Same first-entry lookup as shortVideoUrl but with no coverUrl fallback, so a null or
        // empty list gives an empty string.
        if (appImageUrlList != null && appImageUrlList.size() > 0) {
            return appImageUrlList.get(0);
        }
        return "";
    }

    public RecommendInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the Parcel layout and must match the Parcel constructor
        // read for read. The nested attribute, author and ext are written with their class names,
        // so null values come back as null.
        dest.writeParcelable(this.attribute, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeLong(this.baseHitCount);
        dest.writeLong(this.basePraisesCount);
        // Pairs with createStringArrayList in the constructor, so columnCodes comes back as an
        // ArrayList, or as null if it was null.
        dest.writeStringList(this.columnCodes);
        dest.writeLong(this.hitCount);
        dest.writeString(this.newsId);
        dest.writeLong(this.isSupport);
        dest.writeLong(this.praisesCount);
        dest.writeLong(this.reviewCount);
        dest.writeLong(this.showTime);
        dest.writeLong(this.sortTimestamp);
        dest.writeLong(this.publishTime);
        dest.writeString(this.source);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.introduction);
        dest.writeInt(this.topNum);
        dest.writeInt(this.topStatus);
        dest.writeParcelable(this.ext, flags);
        dest.writeInt(this.isShowColumn);
        dest.writeString(this.sensorType);
        dest.writeInt(this.teacherMiniliveStatus);
        dest.writeInt(this.teacherRoomType);
    }

    public RecommendInfo(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        this.attribute = in.readParcelable(RecommendAttr.class.getClassLoader());
        this.author = in.readParcelable(RecommendAuthor.class.getClassLoader());
        this.baseHitCount = in.readLong();
        this.basePraisesCount = in.readLong();
        this.columnCodes = in.createStringArrayList();
        this.hitCount = in.readLong();
        this.newsId = in.readString();
        this.isSupport = in.readLong();
        this.praisesCount = in.readLong();
        this.reviewCount = in.readLong();
        this.showTime = in.readLong();
        this.sortTimestamp = in.readLong();
        this.publishTime = in.readLong();
        this.source = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.introduction = in.readString();
        this.topNum = in.readInt();
        this.topStatus = in.readInt();
        this.ext = in.readParcelable(RecommendExtInfo.class.getClassLoader());
        this.isShowColumn = in.readInt();
        this.sensorType = in.readString();
        this.teacherMiniliveStatus = in.readInt();
        this.teacherRoomType = in.readInt();
    }

    /**
     * Android uses this to rebuild feed items, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<RecommendInfo> CREATOR = new Parcelable.Creator<RecommendInfo>() {
        @Override
        public RecommendInfo createFromParcel(Parcel source) {
            return new RecommendInfo(source);
        }

        @Override
        public RecommendInfo[] newArray(int size) {
            return new RecommendInfo[size];
        }
    };
}
