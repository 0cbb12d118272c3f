/*
 * Holds up, down, flat and stop as ints that read 0 while unset, while total is a string that
 * nothing here parses or compares.
 */
package com.sina.ggt.httpprovider.data.quote.hottopic;

public class HotTopicUpDownInfo {
    private int down;
    private int flat;
    private int stop;
    private String total;
    private int up;

    public int getDown() {
        return down;
    }

    public int getFlat() {
        return flat;
    }

    public int getStop() {
        return stop;
    }

    public String getTotal() {
        return total;
    }

    public int getUp() {
        return up;
    }
}
