package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicDetailNewsInfo {
    private String newsPulishSite;
    private String newsTitle;
    private boolean publishTime;

    public String getNewsPulishSite() {
        return newsPulishSite;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public boolean getPublishTime() {
        return publishTime;
    }
}
