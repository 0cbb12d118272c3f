package com.nortevio.stock.chart.model;

/**
 * Kind of a quote request: NORMAL loads the latest page, HISTORY pages back to older data and
 * FUTURE fetches what came after the newest cached point.
 */
public enum QueryType {
    NORMAL,
    HISTORY,
    FUTURE
}
