package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.QuoteData;

/**
 * Joins a bar that arrived again (the first bar of a newer page) with the copy of the same bar
 * already held: when both have the same trade time, the new bar keeps its close, volume and
 * average but takes the held bar's open and the wider high and low. Bars of different times are
 * left unchanged.
 */
public final class QuoteDataMerger {

    private QuoteDataMerger() {
    }

    public static void merge(QuoteData target, QuoteData held) {
        if (target == null || held == null || target.tradeDate == null || held.tradeDate == null) {
            return;
        }
        if (!target.tradeDate.isEqual(held.tradeDate)) {
            return;
        }
        target.open = held.open;
        if (held.high > target.high) {
            target.high = held.high;
        }
        if (held.low < target.low) {
            target.low = held.low;
        }
    }
}
