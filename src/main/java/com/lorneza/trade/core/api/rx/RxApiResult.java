package com.lorneza.trade.core.api.rx;

/**
 * A response parsed by Gson: code 1 is success, the payload is under "result".
 */
public class RxApiResult<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
