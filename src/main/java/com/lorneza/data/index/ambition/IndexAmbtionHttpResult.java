package com.lorneza.data.index.ambition;

/**
 * Response envelope of the index-ambition (指标展望) API: a status code, a message and the payload
 * in data.
 */
public class IndexAmbtionHttpResult<T> {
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
