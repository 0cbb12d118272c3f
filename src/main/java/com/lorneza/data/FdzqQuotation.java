package com.lorneza.data;

/**
 * One quote bar (minute or K-line) from the quote socket. time is in epoch seconds; volumn is
 * the bar's volume and totalVolumn the running total of the day.
 */
public class FdzqQuotation {
    public long time;
    public double open;
    public double high;
    public double low;
    public double close;
    public double avg;
    public double volumn;
    public double totalVolumn;
}
