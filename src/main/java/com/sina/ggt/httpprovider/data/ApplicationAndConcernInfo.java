/*
 * Holds one entry from the watchlist page's application and followed-content feeds as plain public
 * fields, with one derived check for live rooms.
 */
package com.sina.ggt.httpprovider.data;

/**
 * 自选页 应用And关注的数据类型
 */
public class ApplicationAndConcernInfo {
    //    限时免费
    public long showTime;
    public String colCode;//栏目编号
    public String colName;//栏目名称
    public String newsId;
    public String image;
    public String introduction;
    //    每日承诺和老师说
    public String backImage;
    public String title;
    public String refType;//类型
    public String dataType;//类型
    public String companyId;
    public String noRead;
    public int noReadCount;
    //    应用-直播
    public String periodNo;//期号
    public String roomNo;//聊天室编号
    public String roomName;//聊天室名称
    public int liveType;//1视频直播

    /**
     * Only liveType 1 counts as a video live, so the int default 0 reads as false.
     */
    public boolean getIsVideoLive() {
        return liveType == 1;
    }
}
