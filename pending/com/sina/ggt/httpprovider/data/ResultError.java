package com.sina.ggt.httpprovider.data;

import java.util.List;

public class ResultError<T> {
    private T datas;
    private boolean isSuccess;

    public T getDatas() {
        return datas;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
