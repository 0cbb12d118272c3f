/*
 * Holds a response code, a token and two separate texts, message and msg, each read through its
 * own getter.
 */
package com.sina.ggt.httpprovider.data;

public class SmsResult {
    public int code;
    private String message;
    public String msg;
    public String token;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
