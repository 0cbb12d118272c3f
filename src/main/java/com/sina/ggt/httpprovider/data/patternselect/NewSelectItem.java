/*
 * One new pattern pick with its stock identity, highest gain, open and start times, and flags a
 * caller can toggle.
 */
package com.sina.ggt.httpprovider.data.patternselect;


public class NewSelectItem {
    private String market;
    private String prodName;
    private String symbol;
    /**
     * highestD is a double while highestGain is a float; both read as 0 when absent.
     */
    private double highestD;
    private float highestGain;
    private double identify;
    /**
     * isExpand and isOptional are primitives that start false, and their setters let a caller
     * change them on an item that has already been received.
     */
    private boolean isExpand;
    private boolean isOptional;
    private long openTime;
    private long startTime;
    /** The quote the presenter attaches. */
    private com.lorneza.data.Stock stock;

    public String getMarket() {
        return market;
    }

    public String getProdName() {
        return prodName;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getHighestD() {
        return highestD;
    }

    public float getHighestGain() {
        return highestGain;
    }

    /**
     * Apart from the two flags and the stock, highestGain is the only field a caller can
     * overwrite.
     */
    public void setHighestGain(float highestGain) {
        this.highestGain = highestGain;
    }

    public double getIdentify() {
        return identify;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public com.lorneza.data.Stock getStock() {
        return stock;
    }

    public void setStock(com.lorneza.data.Stock stock) {
        this.stock = stock;
    }
}
