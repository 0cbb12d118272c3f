package com.sina.ggt.httpprovider.data;

import java.util.List;

public class CashIn {
    private String account;
    private List<Object> ccy_type;
    private List<Object> mode;
    private String username;
    private String selected;

    public String getAccount() {
        return account;
    }

    public List<Object> getCcy_type() {
        return ccy_type;
    }

    public List<Object> getMode() {
        return mode;
    }

    public String getUsername() {
        return username;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
