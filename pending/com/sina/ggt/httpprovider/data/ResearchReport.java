package com.sina.ggt.httpprovider.data;

public class ResearchReport {
    public String content;
    public String cover;
    private String dateTime;
    public String title;

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }
}
