package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SpecialInfo {
    private String hasRead;
    private String imgUrl;
    private String introduction;
    private String newsId;
    private int pageNumber;
    private String themeName;
    private List<Object> themeNewsList;

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getThemeName() {
        return themeName;
    }

    public List<Object> getThemeNewsList() {
        return themeNewsList;
    }
}
