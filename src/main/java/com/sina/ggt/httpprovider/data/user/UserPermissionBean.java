package com.sina.ggt.httpprovider.data.user;

public class UserPermissionBean {
    public String func;
    public String permission;

    public String getFunc() {
        return func;
    }

    public String getPermission() {
        return permission;
    }
}
