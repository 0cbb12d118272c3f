package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SwapRecord {
    private String in;
    private List<Object> list;
    private String out;

    public String getIn() {
        return in;
    }

    public List<Object> getList() {
        return list;
    }

    public String getOut() {
        return out;
    }
}
