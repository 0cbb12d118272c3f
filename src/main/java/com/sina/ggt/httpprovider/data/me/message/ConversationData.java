/*
 * Holds one conversation row: its target in to or groupId, the latest ChatMessage, avatar,
 * nickname and groupName, the membership ints isMember, memberCount, memberMute and mute, the
 * isAt, isExist and notEmpty flags, and a timestamp and msgId. Setters let later code update
 * display fields such as avatar, the names, the mute states and the timestamp after the row is
 * built. chatType, direction, data, payload, notEmpty and sortedByDescending have getters only.
 */
package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class ConversationData {
    private String avatar;
    private String chatType;
    public String to;
    public String groupId;
    public ChatMessage message;
    private List<Object> data;
    private String direction;
    public String groupName;
    /**
     * isAt and isExist follow bean naming with isAt()/setAt() and isExist()/setExist(), so the
     * bean properties are named at and exist while the fields keep their is prefix.
     */
    private boolean isAt;
    private boolean isExist;
    /**
     * isMember, mute and memberMute are ints, not booleans, so callers compare numbers; each reads
     * 0 when unset.
     */
    public int isMember;
    private boolean notEmpty;
    public int memberCount;
    public int memberMute;
    private String msgId;
    public int mute;
    public String nickname;
    private Payload payload;
    private int sortedByDescending;
    /**
     * timestamp is a primitive long that reads 0 when unset, and setTimestamp can replace it.
     */
    private long timestamp;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChatType() {
        return chatType;
    }

    public List<Object> getData() {
        return data;
    }

    public String getDirection() {
        return direction;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean isAt) {
        this.isAt = isAt;
    }

    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    public boolean isExist() {
        return isExist;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public boolean isNotEmpty() {
        return notEmpty;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMemberMute() {
        return memberMute;
    }

    public void setMemberMute(int memberMute) {
        this.memberMute = memberMute;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Payload getPayload() {
        return payload;
    }

    public int getSortedByDescending() {
        return sortedByDescending;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class Payload {
        public String type;

        public String getType() {
            return type;
        }
    }
}
