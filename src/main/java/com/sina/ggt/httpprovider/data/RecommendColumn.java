/*
 * Plain holder for one column's code, name, image, follower count, follow flag and push flag; it
 * has no methods.
 */
package com.sina.ggt.httpprovider.data;

public class RecommendColumn {

    public String code;

    public String name;

    public String image;

    public long concernCount;

    /**
     * 0:未关注
     * 1:已关注
     */
    public int isConcern;

    /**
     * 0:未打开推送
     * 1:已打开推送
     */
    public int isPushMessage;
}
