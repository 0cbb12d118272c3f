/*
 * Holds one hot topic: id, name, event text, a primitive score and updown, and its HotTopicStock
 * list. Unset ints read 0; an unset stocks list is null, so callers check before iterating.
 */
package com.sina.ggt.httpprovider.data.quote.hottopic;

import java.util.List;

public class HotTopicListInfo {
    private String event;
    private String id;
    private String name;
    private int score;
    private List<HotTopicStock> stocks;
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

    public List<HotTopicStock> getStocks() {
        return stocks;
    }

    public int getUpdown() {
        return updown;
    }

    /** The topic id that HotTopicDetailActivity opens. */
    public String getId() {
        return id;
    }
}
