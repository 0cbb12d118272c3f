/*
 * One wrapper fits replies of different shapes: the payload sits in result or data, and the text
 * in msg or message.
 */
package com.soltetec.vitrualanchor.data;

import com.google.gson.annotations.SerializedName;

/**
 * 什么都能接的通用结果
 */
public class VResult<T> {
    public int code;
    public String msg;
    public T result;
    public T data;
    public String message;

    @SerializedName("timestamp")
    public long timestamp;
    public long currentTime;

    /**
     * Success here means code 1, unlike isSuccess below.
     */
    public boolean isNewSuccess() {
        return code == 1;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
