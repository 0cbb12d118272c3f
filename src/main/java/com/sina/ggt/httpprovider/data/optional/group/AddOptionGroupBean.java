/*
 * A watchlist group's name and id. Both can be read and set, for example to fill a request that
 * adds a group.
 */
package com.sina.ggt.httpprovider.data.optional.group;

public class AddOptionGroupBean {
    private String groupName;
    private String id;

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
