/*
 * Holds one comment's text and the ids of its news item and review; the values can only be read,
 * through getters.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

public class KeyRandomComment {
    private String content;
    private String newsId;
    private String reviewId;

    public String getContent() {
        return content;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getReviewId() {
        return reviewId;
    }
}
