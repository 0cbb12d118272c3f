package com.lorneza.data;

/**
 * 逐笔成交 (one trade tick) from the quote socket: time is in epoch seconds, volume in lots, and
 * property is 1 for a sell, 2 for a buy and anything else for neutral.
 */
public class Tick {
    public long id;
    public long time;
    public double price;
    public long volume;
    public int property;
}
