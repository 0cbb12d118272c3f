/*
 * Win rate and average profit rate for a pattern's history; both are floats that read as 0 when
 * absent.
 */
package com.sina.ggt.httpprovider.data.patternselect;

public class HistoryItem {
    private float winRate;
    private float avgProfitRate;

    public float getWinRate() {
        return winRate;
    }

    public float getAvgProfitRate() {
        return avgProfitRate;
    }
}
