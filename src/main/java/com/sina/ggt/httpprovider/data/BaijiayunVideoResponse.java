/*
 * The video address is reached through play_info, then high, then url, and any of these steps can
 * be null.
 */
package com.sina.ggt.httpprovider.data;

public class BaijiayunVideoResponse {
    public PlayInfo play_info;

    public static class PlayInfo {
        public Definition high;
    }

    public static class Definition {
        public String url;
    }
}
