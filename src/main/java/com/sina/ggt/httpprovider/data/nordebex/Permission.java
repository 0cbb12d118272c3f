package com.sina.ggt.httpprovider.data.nordebex;

public class Permission {
    public boolean permission;
    /** End of the permission, in milliseconds. */
    public long endTime;

    public boolean getPermission() {
        return permission;
    }
}
