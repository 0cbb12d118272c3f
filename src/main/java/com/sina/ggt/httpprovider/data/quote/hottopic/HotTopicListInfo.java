package com.sina.ggt.httpprovider.data.quote.hottopic;

import java.util.List;

public class HotTopicListInfo {
    private String event;
    private String name;
    private int score;
    private List<Object> stocks;
    private int updown;

    public String getEvent() {
        return event;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public List<Object> getStocks() {
        return stocks;
    }

    public int getUpdown() {
        return updown;
    }
}
