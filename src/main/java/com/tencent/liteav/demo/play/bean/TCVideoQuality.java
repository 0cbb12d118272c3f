package com.tencent.liteav.demo.play.bean;

/**
 * A video quality to switch to: index, name, shown title and stream URL.
 */
public class TCVideoQuality {
    public int index;
    public int bitrate;
    public String name;
    public String title;
    public String url;

    public TCVideoQuality() {
    }

    public TCVideoQuality(int index, String name, String url) {
        this.index = index;
        this.name = name;
        this.url = url;
    }
}
