/*
 * Wraps typed datas with an int code; isSuccess is true only when code is exactly 0.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class ResultError<T> {
    public int code;
    private T datas;

    public T getDatas() {
        return datas;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
