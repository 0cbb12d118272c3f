package com.nortevio.stock.chart.model;

/**
 * 大单 one big-order trade: time of day as "HH:mm:ss", price, volume in shares and side.
 */
public class Bill {

    public enum Type {
        BUY,
        SELL,
        NEUTRAL
    }

    public String time;
    public double price;
    public long volume;
    public Type type = Type.NEUTRAL;

    public String getTime() {
        return time;
    }
}
