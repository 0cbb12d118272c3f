package com.nortevio.stock.vachart.model;

/**
 * One bar's bull/bear signal from the diagnosis API. bu is 1 on a bull (buy) signal and sel is
 * -1 on a bear (sell) signal; date is the bar's time in milliseconds.
 */
public class BullBearData {
    public long date;
    public int bu;
    public int sel;
}
