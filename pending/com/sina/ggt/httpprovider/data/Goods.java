package com.sina.ggt.httpprovider.data;

public class Goods {
    public String name;
    public double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
