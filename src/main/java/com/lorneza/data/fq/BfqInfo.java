package com.lorneza.data.fq;

/**
 * One share-capital change of a stock from the math-share API. infopubldate is the publication
 * date as text; time is that date in epoch millis, filled in by the receiver.
 */
public class BfqInfo {
    public String infopubldate;
    public long time;
}
