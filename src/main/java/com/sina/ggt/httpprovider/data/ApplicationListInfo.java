/*
 * One row of an application list, made of a news id, background image, show time and title, all
 * read-only strings.
 */
package com.sina.ggt.httpprovider.data;

public class ApplicationListInfo {
    private String newsId;
    private String backImage;
    private String showTime;
    private String title;

    public String getBackImage() {
        return backImage;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    /** Id of the article that the row opens. */
    public String getNewsId() {
        return newsId;
    }
}
