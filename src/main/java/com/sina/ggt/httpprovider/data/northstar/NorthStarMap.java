package com.sina.ggt.httpprovider.data.northstar;

import java.util.List;

public class NorthStarMap {
    // The bubbles of one page; null when the answer carries none.
    private List<BubbleInfo> info;

    public List<BubbleInfo> getInfo() {
        return info;
    }
}
