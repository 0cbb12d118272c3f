package com.sina.ggt.httpprovider.data;

import java.util.List;

public class ResultError<T> {
    private List<Object> datas;
    private boolean isSuccess;

    public List<Object> getDatas() {
        return datas;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
