package com.sina.ggt.httpprovider.data.integral;

public class IntegralLabel {
    private String name;

    public String getName() {
        return name;
    }
}
