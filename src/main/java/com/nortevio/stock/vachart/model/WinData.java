package com.nortevio.stock.vachart.model;

/**
 * 必胜指标 one bar: the close, the lower band l1 and the upper band l8 (null when the server sent
 * none), and the bar time in epoch milliseconds.
 */
public class WinData {
    public Long feedTimestamp;
    public double close;
    public Double l1;
    public Double l8;
}
