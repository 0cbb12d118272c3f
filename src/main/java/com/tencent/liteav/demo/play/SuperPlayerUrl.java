package com.tencent.liteav.demo.play;

/**
 * One alternative stream of a video: its quality name and its URL.
 */
public class SuperPlayerUrl {
    public String qualityName;
    public String url;

    public SuperPlayerUrl() {
    }

    public SuperPlayerUrl(String qualityName, String url) {
        this.qualityName = qualityName;
        this.url = url;
    }
}
