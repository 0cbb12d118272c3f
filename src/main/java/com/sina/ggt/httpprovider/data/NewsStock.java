/*
 * Holds one news item as plain mutable fields: cover image, time and title as text, plus the
 * boolean url. Each field has a getter and a setter that pass the value through unchanged.
 */
package com.sina.ggt.httpprovider.data;

public class NewsStock {
    public String imageCover;
    public String time;
    public String title;
    public boolean url;

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getUrl() {
        return url;
    }

    public void setUrl(boolean url) {
        this.url = url;
    }
}
