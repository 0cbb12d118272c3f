/*
 * Holds a public url string and a private coverURL string, each with its own getter.
 */
package com.sina.ggt.httpprovider.data;

public class RecommendVideoUrl {
    public String url;
    private String coverURL;

    public String getUrl() {
        return url;
    }

    public String getCoverURL() {
        return coverURL;
    }
}
