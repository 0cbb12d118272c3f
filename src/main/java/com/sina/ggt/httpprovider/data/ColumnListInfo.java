package com.sina.ggt.httpprovider.data;

public class ColumnListInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
