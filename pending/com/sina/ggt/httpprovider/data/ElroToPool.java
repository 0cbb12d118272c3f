package com.sina.ggt.httpprovider.data;

import java.util.List;

public class ElroToPool {
    private String code;
    private String explanation;
    private List<Object> labels;
    private int noTime;
    private double rate;
    private String renriNexName;
    private List<Object> stocks;
    private String strategyDesc;

    public String getCode() {
        return code;
    }

    public String getExplanation() {
        return explanation;
    }

    public List<Object> getLabels() {
        return labels;
    }

    public int getNoTime() {
        return noTime;
    }

    public double getRate() {
        return rate;
    }

    public String getRenriNexName() {
        return renriNexName;
    }

    public List<Object> getStocks() {
        return stocks;
    }

    public String getStrategyDesc() {
        return strategyDesc;
    }
}
