package com.sina.ggt.httpprovider.data.nordebex;

public class Permission {
    public boolean permission;

    public boolean getPermission() {
        return permission;
    }
}
