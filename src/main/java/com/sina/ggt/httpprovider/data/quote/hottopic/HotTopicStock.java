package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicStock {
    private String name;
    private String open;
    private String relDesc;
    private String symbol;
    private int updown;

    public String getName() {
        return name;
    }

    public String getOpen() {
        return open;
    }

    public String getRelDesc() {
        return relDesc;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getUpdown() {
        return updown;
    }
}
