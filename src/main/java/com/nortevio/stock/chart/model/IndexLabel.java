package com.nortevio.stock.chart.model;

import org.joda.time.DateTime;

public class IndexLabel {

    public String text;
    public int color;
    public DateTime time;
    /** The styled form of text, when the label was built with its own spans (colors). */
    public CharSequence styledText;

    /**
     * Leaves time null; use the three-argument form to attach a date.
     */
    public IndexLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }

    /** A label whose colors are carried by the spans of the given text. */
    public IndexLabel(CharSequence styledText) {
        this.text = styledText.toString();
        this.styledText = styledText;
    }

    public IndexLabel(String text, int color, DateTime time) {
        this.text = text;
        this.color = color;
        this.time = time;
    }
}
