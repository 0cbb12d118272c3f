package com.sina.ggt.httpprovider.data;

public class SinaResult<T> {
    private boolean isSuccess;
    private T result;

    public boolean isSuccess() {
        return isSuccess;
    }

    public T getResult() {
        return result;
    }
}
