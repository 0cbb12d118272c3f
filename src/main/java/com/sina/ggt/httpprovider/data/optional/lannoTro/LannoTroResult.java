/*
 * Generic response that carries an int code and a data value of type T.
 */
package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroResult<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
