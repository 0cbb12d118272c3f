/*
 * Holds one profile: avatar, brief, introduction, id and name, follower figures, a ColumnBean
 * list, and boolean bind, canBind and liveStatus flags. Only hasFollow can be changed after
 * creation, through its setter; everything else is read through getters.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Professor {
    public String avatar;
    private boolean bind;
    public String brief;
    private boolean canBind;
    private List<ColumnBean> columns;
    /**
     * follow is a double, followerNum an int, hasFollow a String and totalFans a private int, so
     * each is compared in its own way; hasFollow is the only one with a setter.
     */
    public double follow;
    public int followerNum;
    public String hasFollow;
    public String id;
    public String introduce;
    private boolean liveStatus;
    public String name;
    private int totalFans;

    public String getAvatar() {
        return avatar;
    }

    public boolean getBind() {
        return bind;
    }

    public String getBrief() {
        return brief;
    }

    public boolean getCanBind() {
        return canBind;
    }

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public double getFollow() {
        return follow;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public String getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(String hasFollow) {
        this.hasFollow = hasFollow;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public boolean getLiveStatus() {
        return liveStatus;
    }

    public String getName() {
        return name;
    }

    public int getTotalFans() {
        return totalFans;
    }
}
