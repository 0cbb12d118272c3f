/*
 * Gson-bound span of bars, given by begin and end trading day and begin and end bar time; SimQuote
 * builds one from its first and last bar.
 */
package com.sina.ggt.httpprovider.data.simk;

import com.google.gson.annotations.SerializedName;

public class SimSection {
    @SerializedName("BeginTradingDay")
    public long beginTradingDay;
    @SerializedName("EndTradingDay")
    public long endTradingDay;
    @SerializedName("BeginKlineTime")
    public long beginKlineTime;
    @SerializedName("EndKlineTime")
    public long endKlineTime;

    public SimSection() {
    }

    public SimSection( long beginTradingDay, long endTradingDay, long beginKlineTime, long endKlineTime) {
        this.beginTradingDay = beginTradingDay;
        this.endTradingDay = endTradingDay;
        this.beginKlineTime = beginKlineTime;
        this.endKlineTime = endKlineTime;
    }
}
