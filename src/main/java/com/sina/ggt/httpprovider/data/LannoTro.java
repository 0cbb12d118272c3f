/*
 * Holds one record with an int id and string fields for title, media source, market code and
 * timestamps. createDate, createTime and updateTime stay unparsed strings, so ordering by time
 * needs parsing, and id reads 0 when absent.
 */
package com.sina.ggt.httpprovider.data;

public class LannoTro {
    public String createDate;
    public String createTime;
    public int id;
    public String marketCode;
    public String mediaSource;
    public String title;
    public String updateTime;

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
