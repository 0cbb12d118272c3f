package com.sina.ggt.httpprovider.data.viewpoint;

import java.util.List;

public class ViewPointComments {
    public int contentType;
    public String creatorCode;
    private long createTime;
    private boolean isAuthor;
    private String newsId;
    private String parentCeator;
    private String parentContext;
    private ReviewCeator reviewCeator;
    private String reviewContext;
    private String reviewId;
    public int supportCount;
    public String id;
    public boolean isConcern;
    private String myself;
    private String parentMyself;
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

    public String getParentCeator() {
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

    public String isMyself() {
        return myself;
    }

    public String isParentMyself() {
        return parentMyself;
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

    public static class ReviewCeator {
        private int creatorType;
        private String userCode;
        private boolean teacher;

        public int getCreatorType() {
            return creatorType;
        }

        public String getUserCode() {
            return userCode;
        }

        public boolean isTeacher() {
            return teacher;
        }
    }

    public static class NewsBean {
        public List<Object> medias;

        public List<Object> getMedias() {
            return medias;
        }
    }
}
