package com.sina.ggt.httpprovider.data.quote;

public class HsFinancialBusinessYear {
    private String date_type;

    public String getDate_type() {
        return date_type;
    }
}
