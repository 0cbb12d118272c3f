/*
 * Holds a ranked quote row in private fields with getters only. formatRate and rate are doubles
 * defaulting to 0.0, lsPri and preClPri are strings, and marketCode is a boolean, unlike the
 * string marketCode of HSHotRankQuote.
 */
package com.sina.ggt.httpprovider.data;

public class HSRankQuote {
    private String code;
    private String exchange;
    private double formatRate;
    private String inst;
    private String lsPri;
    private String market;
    /**
     * Being a boolean, it reads false when absent, and its getter returns a boolean.
     */
    private boolean marketCode;
    private String name;
    private String preClPri;
    /**
     * rate and formatRate are stored separately; nothing here derives one from the other.
     */
    private double rate;
    private String securityName;
    private String stock_id;
    private String symbol;

    public String getCode() {
        return code;
    }

    public String getExchange() {
        return exchange;
    }

    public double getFormatRate() {
        return formatRate;
    }

    public String getInst() {
        return inst;
    }

    public String getLsPri() {
        return lsPri;
    }

    public String getMarket() {
        return market;
    }

    public boolean getMarketCode() {
        return marketCode;
    }

    public String getName() {
        return name;
    }

    public String getPreClPri() {
        return preClPri;
    }

    public double getRate() {
        return rate;
    }

    public String getSecurityName() {
        return securityName;
    }

    public String getStock_id() {
        return stock_id;
    }

    public String getSymbol() {
        return symbol;
    }
}
