package com.sina.ggt.httpprovider.data.integral;

public class IntegralPendant {
    private String url;
    private String halfUrl;
    private String id;

    public String getUrl() {
        return url;
    }

    public String getHalfUrl() {
        return halfUrl;
    }

    public String getId() {
        return id;
    }
}
