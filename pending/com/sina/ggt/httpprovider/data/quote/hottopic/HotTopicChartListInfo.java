package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicChartListInfo {
    private String count;
    private String type;

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
