package com.lorneza.data.result;

/**
 * Response envelope of the fundamental-data (fd) quote APIs: a status code, a message and the
 * payload in data.
 */
public class FdResult<T> {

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
