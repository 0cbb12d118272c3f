package com.lorneza.data.index.TJX;

/**
 * Response envelope of the TJX index API: a status code, a message and the payload in data.
 */
public class TJXHttpResult<T> {
    public int code;
    public String message;
    public T data;

    /**
     * Success is a code of 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
