package com.sina.ggt.httpprovider.data;

public class RecommendVideoUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
