package com.sina.ggt.httpprovider.data;

public class FundHistory {
    private String ccy;
    private int status;
    private boolean type;

    public String getCcy() {
        return ccy;
    }

    public int getStatus() {
        return status;
    }

    public boolean getType() {
        return type;
    }
}
