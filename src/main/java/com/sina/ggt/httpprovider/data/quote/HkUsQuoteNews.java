/*
 * One news or event item: title, media, url, type, event fields, creation time text and ids.
 */
package com.sina.ggt.httpprovider.data.quote;

public class HkUsQuoteNews {
    private String eventType;
    /**
     * ctime_str has a getter but no setter, so an item built in code leaves it null.
     */
    private String ctime_str;
    private String eventDate;
    private String eventId;
    private String eventName;
    private String media;
    /**
     * Two ids exist side by side, news_id and newsId, each with its own getter; only news_id has a
     * setter, so items built in code fill that one.
     */
    private String news_id;
    private String title;
    private int type;
    private String url;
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

    public String getUrl() {
        return url;
    }

    public String getNewsId() {
        return newsId;
    }

    /**
     * The setters cover title, url, type, news_id and the event fields, which is enough to build
     * an item in code without a response.
     */
    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }
}
