package com.nortevio.stock.chart.model;

/**
 * How the call-auction (集合竞价) part of the time-share chart is shown. The chart popup offers
 * only the automatic mode.
 */
public enum PriceCompetitionType {
    /**
     * Shown automatically from the start of the auction.
     */
    AUTO_START
}
