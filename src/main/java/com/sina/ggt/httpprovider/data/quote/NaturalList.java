/*
 * Holds a name, primitive buy, sale and net sums and a list of SpUnit rows; unset sums read 0.0,
 * while an unset list is null.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class NaturalList {
    private double buySum;
    private List<SpUnit> list;
    private String name;
    private double netSum;
    private double saleSum;

    public double getBuySum() {
        return buySum;
    }

    public List<SpUnit> getList() {
        return list;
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
