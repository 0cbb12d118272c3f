/*
 * Gson-filled envelope of a push: its cmd name and typed data.
 */
package com.sina.ggt.mqttprovider.data;

public class MqResult<T> {

    private String cmd;

    private T data;

    public String getCmd() {
        return cmd;
    }

    public T getData() {
        return data;
    }
}
