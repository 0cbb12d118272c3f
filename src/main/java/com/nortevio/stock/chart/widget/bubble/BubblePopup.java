package com.nortevio.stock.chart.widget.bubble;

import android.content.Context;

/**
 * The radar-signal bubble of the chart page (ChartFragment); the page listens to its show and
 * dismiss to turn the arrow of the mark label.
 */
public class BubblePopup extends MarkBubble {

    public BubblePopup(Context context) {
        super(context);
    }
}
