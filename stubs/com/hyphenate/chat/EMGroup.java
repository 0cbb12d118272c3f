// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a group as the server describes it.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;
    private String groupName;
    private String owner;
    private int memberCount;
    private boolean msgBlocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
