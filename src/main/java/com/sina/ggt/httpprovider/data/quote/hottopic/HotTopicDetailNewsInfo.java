/*
 * Holds one news row of a hot topic's detail: newsId, newsTitle, newsPulishSite and publishTime, a
 * primitive long that reads 0 when unset.
 */
package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicDetailNewsInfo {
    private String newsId;
    private String newsPulishSite;
    private String newsTitle;
    private long publishTime;

    public String getNewsPulishSite() {
        return newsPulishSite;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public long getPublishTime() {
        return publishTime;
    }

    /** Id of the article that the row opens. */
    public String getNewsId() {
        return newsId;
    }
}
