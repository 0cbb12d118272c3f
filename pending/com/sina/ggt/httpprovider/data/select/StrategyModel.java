package com.sina.ggt.httpprovider.data.select;

public class StrategyModel {
    private String inTime;
    private String name;

    public String getInTime() {
        return inTime;
    }

    public String getName() {
        return name;
    }
}
