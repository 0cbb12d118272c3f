package com.nortevio.stock.chart.model;

/**
 * 五档盘口: the five best bid and ask levels, index 0 nearest to the last price. Prices are in the
 * quote's currency, volumes in shares.
 */
public class FiveOrder {
    public static final int LEVELS = 5;

    public float[] buyPrices = new float[LEVELS];
    public long[] buyVolumes = new long[LEVELS];
    public float[] sellPrices = new float[LEVELS];
    public long[] sellVolumes = new long[LEVELS];
}
