/*
 * Generic wrapper pairing a typed data payload with an int status and an info text that has no
 * getter.
 */
package com.sina.ggt.httpprovider.data;

public class TradeResult<T> {
    public T data;
    public int status;
    public String info;

    public T getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
