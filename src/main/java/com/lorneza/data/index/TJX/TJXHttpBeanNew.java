/*
 * Plain data holder for one indicator sample keyed by market and symbol, with high, trend and low
 * values. Boxed fields may be null, and the long fields default to 0.
 */
package com.lorneza.data.index.TJX;

public class TJXHttpBeanNew {
    public String market;
    public String symbol;
    public Double highBand;
    public Double trendLine;
    public Double lowBand;
    public String stockcode;
    public String period;
    public Double close;
    public long feedTimestamp;
    public long tradingDay;

    public Integer lineColor;
    public long updateTime;
}
