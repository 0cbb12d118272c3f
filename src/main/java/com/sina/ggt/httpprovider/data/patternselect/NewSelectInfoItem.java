package com.sina.ggt.httpprovider.data.patternselect;

import java.util.List;

public class NewSelectInfoItem {
    private List<Object> results;
    private String total;
    private String upTime;

    public List<Object> getResults() {
        return results;
    }

    public String getTotal() {
        return total;
    }

    public String getUpTime() {
        return upTime;
    }
}
