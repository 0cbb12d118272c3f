package com.nortevio.stock.vachart.model;

/**
 * 指数雄心指标：one bar's flag for whether the index shows ambition, with the bar's trade time
 * in epoch milliseconds (0 when absent).
 */
public class AmbitionIndexBean {
    public long tradeTime;
    public boolean haveIndexAmbition;

    public long getTradeTime() {
        return tradeTime;
    }

    public boolean getHaveIndexAmbition() {
        return haveIndexAmbition;
    }
}
