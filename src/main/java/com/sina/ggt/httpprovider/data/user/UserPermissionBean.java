/*
 * Pairs one function name with an integer permission value, both read through getters.
 */
package com.sina.ggt.httpprovider.data.user;

public class UserPermissionBean {
    public String func;
    public int permission;

    public String getFunc() {
        return func;
    }

    public int getPermission() {
        return permission;
    }
}
