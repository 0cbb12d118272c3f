package com.nortevio.stock.chart.model;

import org.joda.time.DateTime;

public class IndexLabel {

    public String text;
    public int color;
    public DateTime time;

    /**
     * Leaves time null; use the three-argument form to attach a date.
     */
    public IndexLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public IndexLabel(String text, int color, DateTime time) {
        this.text = text;
        this.color = color;
        this.time = time;
    }
}
