/*
 * Gson-bound candlestick bar: trading day and bar time as longs, plus open, close, high, low and
 * previous close prices, read from the JSON keys in the annotations.
 */
package com.sina.ggt.httpprovider.data.simk;

import com.google.gson.annotations.SerializedName;

public class SimKline {
    @SerializedName("TradingDay")
    public long tradingDay;
    @SerializedName("KlineTime")
    public long klineTime;

    @SerializedName("OpPri")
    public float open;
    @SerializedName("ClPri")
    public float close;
    @SerializedName("HiPri")
    public float high;
    @SerializedName("LoPri")
    public float low;

    @SerializedName("PreClPri")
    public float preClose;
}
