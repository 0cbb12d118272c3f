package com.nortevio.stock.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 大单统计: the buy/sell/neutral volume summary and the big-order trades behind it.
 */
public class BigOrder {

    /**
     * Summed volumes in shares per side.
     */
    public static class BuySellData {
        public float buyValue;
        public float sellValue;
        public float neutralValue;
    }

    public BuySellData buySellData;
    public List<Bill> list = new ArrayList<>();
}
