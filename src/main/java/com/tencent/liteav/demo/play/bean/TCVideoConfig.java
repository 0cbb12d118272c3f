package com.tencent.liteav.demo.play.bean;

/**
 * What a live player is playing: the URL and, for time-shift streams, its app, biz and stream ids.
 */
public class TCVideoConfig {
    public boolean isLive;
    public boolean isNormalLive;
    public int appid;
    public String bizid;
    public String streamid;
    public String videoURL;
}
