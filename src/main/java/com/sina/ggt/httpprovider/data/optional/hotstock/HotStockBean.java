/*
 * One hot stock entry: eicode, exchange, market, name, number and whether it is unsubscribed.
 */
package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockBean {
    private String eicode;
    private String exchange;
    /**
     * This is a primitive, so an absent value reads as false, meaning the stock is not marked
     * unsubscribed.
     */
    private boolean isUnsubscribed;
    private String securityMarket;
    private String securityName;
    private String securityNo;

    public String getEicode() {
        return eicode;
    }

    public String getExchange() {
        return exchange;
    }

    public boolean isUnsubscribed() {
        return isUnsubscribed;
    }

    public String getSecurityMarket() {
        return securityMarket;
    }

    public String getSecurityName() {
        return securityName;
    }

    public String getSecurityNo() {
        return securityNo;
    }
}
