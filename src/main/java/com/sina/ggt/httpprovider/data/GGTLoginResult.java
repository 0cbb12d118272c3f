/*
 * Holds a numeric status code, a User payload and a message, all public fields.
 */
package com.sina.ggt.httpprovider.data;

public class GGTLoginResult {
    public int code;
    public User data;
    public String msg;

    public int getCode() {
        return code;
    }

    public User getData() {
        return data;
    }

    /**
     * Success means code is exactly 1; every other value, including the default 0, counts as
     * failure.
     */
    public boolean isNewSuccess() {
        return code == 1;
    }

    public String getMsg() {
        return msg;
    }
}
