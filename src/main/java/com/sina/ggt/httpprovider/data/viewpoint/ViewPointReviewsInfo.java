/*
 * Holds one reply to a viewpoint: its text, the author's name, image and type, when it was made
 * and its like state. Only supportCount and isSupport have setters, so a like can be shown in
 * place by changing both.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

public class ViewPointReviewsInfo {
    private String content;
    /**
     * Boxed Long, so getCreateTime can return null, and unboxing that value to a long would throw
     * a NullPointerException.
     */
    private Long createTime;
    private int creatorType;
    private String id;
    private String image;
    private int isSupport;
    private String nickName;
    private long supportCount;

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getCreatorType() {
        return creatorType;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getNickName() {
        return nickName;
    }

    public long getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(long supportCount) {
        this.supportCount = supportCount;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
