/*
 * Holds a name and an int price, so the price cannot hold fractions.
 */
package com.sina.ggt.httpprovider.data;

public class Goods {
    public String name;
    public int price;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
