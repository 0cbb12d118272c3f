package com.sina.ggt.httpprovider.data;

import java.util.List;

public class CashOut {
    private List<Object> list;
    private String username;

    public List<Object> getList() {
        return list;
    }

    public String getUsername() {
        return username;
    }
}
