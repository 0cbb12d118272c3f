/*
 * A page of new pattern picks: the results, a total kept as a String, and an upTime timestamp.
 */
package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class NewSelectInfoItem {
    private List<NewSelectItem> results;
    private String total;
    private long upTime;

    public List<NewSelectItem> getResults() {
        return results;
    }

    public String getTotal() {
        return total;
    }

    public long getUpTime() {
        return upTime;
    }
}
