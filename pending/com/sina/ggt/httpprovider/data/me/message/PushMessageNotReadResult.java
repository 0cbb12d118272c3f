package com.sina.ggt.httpprovider.data.me.message;

import java.util.List;

public class PushMessageNotReadResult {
    private List<Object> data;
    private boolean newSuccess;
    private int total;

    public List<Object> getData() {
        return data;
    }

    public boolean isNewSuccess() {
        return newSuccess;
    }

    public int getTotal() {
        return total;
    }
}
