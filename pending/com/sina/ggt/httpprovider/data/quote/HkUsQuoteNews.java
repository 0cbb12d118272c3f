package com.sina.ggt.httpprovider.data.quote;

public class HkUsQuoteNews {
    private String ctime_str;
    private String eventDate;
    private String eventId;
    private String eventName;
    private String media;
    private String news_id;
    private String title;
    private int type;
    private double url;
    private String newsId;

    public String getCtime_str() {
        return ctime_str;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getMedia() {
        return media;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getUrl() {
        return url;
    }

    public String getNewsId() {
        return newsId;
    }
}
