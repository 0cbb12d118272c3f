/*
 * A second hot stock shape with code, eicode, exchange, market and name, and without
 * HotStockBean's subscription flag.
 */
package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockBeanNew {
    private String code;
    private String eicode;
    private String exchange;
    private String market;
    private String name;

    public String getCode() {
        return code;
    }

    public String getEicode() {
        return eicode;
    }

    public String getExchange() {
        return exchange;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }
}
