package com.sina.ggt.httpprovider.data;

/**
 * One label and value row of an order's details.
 */
public class OrderInfo {
    private String name;
    private String value;

    public OrderInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
