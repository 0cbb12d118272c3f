/*
 * Gson-bound quote for one similar security, with its ratio, matched sections and bars. The lists
 * start empty, so JSON that lacks those keys leaves empty lists rather than null.
 */
package com.sina.ggt.httpprovider.data.simk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SimQuote {
    @SerializedName("SimSecurityCode")
    public String securityCode;
    @SerializedName("SimSecurityName")
    public String securityName;
    @SerializedName("SimRatio")
    public float simRatio;
    @SerializedName("SimSection")
    public List<SimSection> simSections = new ArrayList<>();
    @SerializedName("SimKline")
    public List<SimKline> klines = new ArrayList<>();

    public SimQuote() {
    }

    /**
     * Keeps the given list as is and builds one section from its first and last bar. For example,
     * bars on trading days 1 to 3 give a section that begins on day 1 and ends on day 3. An empty
     * list adds no section, and a null list throws at size().
     */
    public SimQuote(String securityCode, String securityName, List<SimKline> klines) {
        this.securityCode = securityCode;
        this.securityName = securityName;

        this.klines = klines;

        if(klines.size() > 0) {
            long begin_trady = klines.get(0).tradingDay;
            long begin_indx = klines.get(0).klineTime;
            long end_trady = klines.get(klines.size() - 1).tradingDay;
            long end_indx =  klines.get(klines.size() - 1).klineTime;
            simSections.add(new SimSection(begin_trady, end_trady, begin_indx, end_indx));
        }

    }
}
