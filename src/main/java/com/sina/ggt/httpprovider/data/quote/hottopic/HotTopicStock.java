/*
 * Extends Stock with open, relDesc and a float updown; getName and getSymbol return the name and
 * symbol fields inherited from Stock, and setUpdown lets callers overwrite updown.
 */
package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicStock extends com.lorneza.data.Stock {
    private String open;
    private String relDesc;
    private float updown;

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public String getRelDesc() {
        return relDesc;
    }

    public String getSymbol() {
        return symbol;
    }

    public float getUpdown() {
        return updown;
    }

    public void setUpdown(float updown) {
        this.updown = updown;
    }
}
