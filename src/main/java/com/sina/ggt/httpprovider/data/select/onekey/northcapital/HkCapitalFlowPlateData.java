/*
 * Holds a list of northbound-capital plate entries and the latest trading day as a long, read
 * through plain getters.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

import java.util.List;

public class HkCapitalFlowPlateData {
    public List<HkCapitalFlowPlateInfo> info;
    public long latestTradingDay;

    public List<HkCapitalFlowPlateInfo> getInfo() { return info; }

    public long getLatestTradingDay() { return latestTradingDay; }
}
