/*
 * Same shape as InstitutionList: a name and primitive buy, sale and net sums, each 0.0 while
 * unset.
 */
package com.sina.ggt.httpprovider.data.quote;

public class SgtList {
    private double buySum;
    private String name;
    private double netSum;
    private double saleSum;

    public double getBuySum() {
        return buySum;
    }

    public String getName() {
        return name;
    }

    public double getNetSum() {
        return netSum;
    }

    public double getSaleSum() {
        return saleSum;
    }
}
