package com.nortevio.stock.chart.model;

/**
 * One turnover entry that a K-line mark view can be given (KlineMarkView.setAmounts); the view
 * keeps the list but reads nothing from it yet.
 */
public class Amount {
}
