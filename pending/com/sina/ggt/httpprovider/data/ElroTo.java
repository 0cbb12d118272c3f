package com.sina.ggt.httpprovider.data;

public class ElroTo {
    private String code;
    private String dynaQuotation;
    private String exchange;
    private long inTime;
    private String inst;
    private String market;
    private String name;
    private String price;
    private String stock_id;
    private String symbol;
    private String upDownFloatVal;
    private String upDownVal;

    public String getCode() {
        return code;
    }

    public String getDynaQuotation() {
        return dynaQuotation;
    }

    public String getExchange() {
        return exchange;
    }

    public long getInTime() {
        return inTime;
    }

    public String getInst() {
        return inst;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStock_id() {
        return stock_id;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUpDownFloatVal() {
        return upDownFloatVal;
    }

    public String getUpDownVal() {
        return upDownVal;
    }
}
