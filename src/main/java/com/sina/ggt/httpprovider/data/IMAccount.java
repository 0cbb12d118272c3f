/*
 * Holds an account string, an enabled flag defaulting to false and a password string, all public
 * with getters.
 */
package com.sina.ggt.httpprovider.data;

public class IMAccount {
    public String account;
    public boolean enabled;
    public String password;

    public String getAccount() {
        return account;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getPassword() {
        return password;
    }
}
