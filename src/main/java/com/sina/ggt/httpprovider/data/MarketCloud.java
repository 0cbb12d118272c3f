/*
 * Lists Cloud entries, each a word with an int hot value that defaults to 0.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class MarketCloud {
    public List<Cloud> clouds;

    public List<Cloud> getClouds() {
        return clouds;
    }

    public static class Cloud {
        public String word;
        public int hot;
    }
}
