package com.lorneza.data;

/**
 * Body of the GKP (main-force cost/direction) query: the stock, the first bar's time, the last
 * bar's time (0 for up to now) and the time type.
 */
public class GkpRequest {

    private String stockId;
    private long start;
    private long end;
    private int time;

    public GkpRequest(String stockId, long start, long end, int time) {
        this.stockId = stockId;
        this.start = start;
        this.end = end;
        this.time = time;
    }

    public String getStockId() {
        return stockId;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getTime() {
        return time;
    }
}
