package com.tencent.liteav.demo.play.bean;

/**
 * A key frame mark on the progress bar: its time (seconds) and description.
 */
public class TCPlayKeyFrameDescInfo {
    public String content;
    public float time;
}
