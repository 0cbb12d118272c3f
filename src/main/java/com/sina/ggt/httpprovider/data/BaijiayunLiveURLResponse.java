/*
 * Holds an m3u8 playlist URL in a field named exactly as its JSON key.
 */
package com.sina.ggt.httpprovider.data;

public class BaijiayunLiveURLResponse {
    public String m3u8_url;
}
