/*
 * Holds kline data and derives the previous trading day by comparing TradingDay values with the
 * given day in epoch seconds.
 */
package com.soltetec.newstar.module.contact.detail.data;

import java.util.List;

import org.joda.time.DateTime;

public class LastTradeDateResult {
    public List<Kline> KlineData;

    public long getLastTradingDate(DateTime currentDay) {
        if (KlineData != null && KlineData.size() >= 2) {
            // With the day at 1000 seconds: if entry 1 is 900, it returns 900; if entry 1 is 1000,
            // it returns entry 0; a later value or fewer than two entries gives 0.
            if (KlineData.get(1).TradingDay < currentDay.getMillis() / 1000) {
                return KlineData.get(1).TradingDay;
            } else if (KlineData.get(1).TradingDay == currentDay.getMillis() / 1000) {
                return KlineData.get(0).TradingDay;
            }
        }
        return 0;
    }

    public static class Kline {
        public long TradingDay;
    }
}
