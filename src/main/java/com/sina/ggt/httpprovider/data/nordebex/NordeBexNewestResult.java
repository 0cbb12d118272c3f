package com.sina.ggt.httpprovider.data.nordebex;

public class NordeBexNewestResult {
    public int code;
    public String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
