package com.sina.ggt.httpprovider.data;

public class SmsResult {
    public int code;
    private String message;
    public Msg msg;
    public String token;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Msg getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public static class Msg {
        public String orDefault;

        public String getOrDefault() {
            return orDefault;
        }
    }
}
