/*
 * Holds one stock row with market, name, symbol, countBuy and countSale kept as strings, a
 * nullable Double netSum, and the DtBkSector it belongs to. Because the sector is nested, a stock
 * row carries its sector's name and netSum without a separate lookup.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class DtBkStock {
    private String market;
    private String name;
    private String symbol;
    private String countBuy;
    private String countSale;
    private Double netSum;
    private DtBkSector sector;

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCountBuy() {
        return countBuy;
    }

    public String getCountSale() {
        return countSale;
    }

    public Double getNetSum() {
        return netSum;
    }

    public DtBkSector getSector() {
        return sector;
    }
}
