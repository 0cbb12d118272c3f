/*
 * Pairs a stock string with an int type, which is zero when absent.
 */
package com.sina.ggt.httpprovider.data;

public class ChoiceMainSubject {
    private String stock;
    private int type;

    public String getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }
}
