package com.lorneza.data.result;

/**
 * Response envelope of the math-share (share-capital change) API: a status code (0 = success), a
 * message and the payload in data.
 */
public class BfqResult<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
