package com.lorneza.data.result;

/**
 * Response envelope of the reinstatement (复权) API: a status code (0 = success), a message and the
 * payload in data.
 */
public class FqResult<T> {

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
