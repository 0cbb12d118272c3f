/*
 * Holds one comment on a viewpoint: its author, the comment it replies to, its text, its like
 * state and the attached news media. Most fields are private and have only getters. The one
 * private field with a setter is support, so the like state can change after the object is built.
 * The public fields, such as supportCount and isConcern, can be written directly.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

import java.util.List;

public class ViewPointComments {
    public int contentType;
    public String creatorCode;
    private long createTime;
    private boolean isAuthor;
    private String newsId;
    private ParentCeator parentCeator;
    private String parentContext;
    private ReviewCeator reviewCeator;
    private String reviewContext;
    private String reviewId;
    /**
     * Kept apart from support: setSupport never changes this count.
     */
    public int supportCount;
    public String id;
    public boolean isConcern;
    /**
     * Compared only through isMyself and isParentMyself; neither value has a getter.
     */
    private String myself;
    private String parentMyself;
    /**
     * getSupport and isSupport both return this int unchanged, so isSupport gives a number, not a
     * boolean.
     */
    private int support;
    public NewsBean newsBean;

    public int getContentType() {
        return contentType;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public String getNewsId() {
        return newsId;
    }

    public ParentCeator getParentCeator() {
        return parentCeator;
    }

    public String getParentContext() {
        return parentContext;
    }

    public ReviewCeator getReviewCeator() {
        return reviewCeator;
    }

    public String getReviewContext() {
        return reviewContext;
    }

    public String getReviewId() {
        return reviewId;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public String getId() {
        return id;
    }

    public boolean isConcern() {
        return isConcern;
    }

    /**
     * Whether the comment was written by the user with this user name.
     */
    public boolean isMyself(String username) {
        // The null check runs first, so a null username gives false even when myself is also null.
        return username != null && username.equals(myself);
    }

    /**
     * Whether the comment this one replies to was written by the user with this user name.
     */
    public boolean isParentMyself(String username) {
        // Follows the same null rule as isMyself, but checks against parentMyself.
        return username != null && username.equals(parentMyself);
    }

    public int getSupport() {
        return support;
    }

    public int isSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    /**
     * An empty parentContext counts as no reply.
     */
    public boolean hasReplay() {
        return parentContext != null && !parentContext.isEmpty();
    }

    /**
     * Only support == 1 means the user liked the comment.
     */
    public boolean supports() {
        return support == 1;
    }

    /**
     * Holds the news item's media as untyped objects, so callers must cast each item themselves.
     */
    public static class NewsBean {
        public List<Object> medias;

        public List<Object> getMedias() {
            return medias;
        }
    }
}
