package com.sina.ggt.httpprovider.data;

import java.util.List;

public class FundData {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
