/*
 * Holds one themed collection: theme name, introduction, image, news id, page number and its
 * ThemeNews list. Only hasRead has a setter, so it is the one value that changes after creation.
 * It is a String, not a boolean.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SpecialInfo {
    private String hasRead;
    private String imgUrl;
    private String introduction;
    private String newsId;
    private int pageNumber;
    private String themeName;
    private List<ThemeNews> themeNewsList;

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

    public List<ThemeNews> getThemeNewsList() {
        return themeNewsList;
    }
}
