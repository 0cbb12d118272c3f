package com.sina.ggt.httpprovider.data;

public class RecommendVideoUrl {
    private String url;
    private String coverURL;

    public String getUrl() {
        return url;
    }

    public String getCoverURL() {
        return coverURL;
    }
}
