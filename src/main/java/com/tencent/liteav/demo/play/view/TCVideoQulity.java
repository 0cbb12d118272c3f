package com.tencent.liteav.demo.play.view;

/**
 * One selectable video quality as the player offers it: position, short name, shown title and
 * the stream URL (empty for a bitrate of a multi-bitrate stream).
 */
public class TCVideoQulity {
    public int index;
    public int bitrate;
    public String name;
    public String title;
    public String url;

    public TCVideoQulity() {
    }

    public TCVideoQulity(int index, String name, String url) {
        this.index = index;
        this.name = name;
        this.url = url;
    }
}
