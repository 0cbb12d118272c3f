package com.sina.ggt.httpprovider.data;

public class IMAccount {
    public String account;
    public String enabled;
    public String password;

    public String getAccount() {
        return account;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getPassword() {
        return password;
    }
}
