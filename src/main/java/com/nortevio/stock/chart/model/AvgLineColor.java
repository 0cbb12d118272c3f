/*
 * Lists the average-line color choices, each carrying a fixed colorType int from 0 to 5.
 */
package com.nortevio.stock.chart.model;

public enum AvgLineColor {
    COLOR_THEME(0),
    COLOR_RED(1),
    COLOR_GREEN(2),
    COLOR_SIMPLE_RED(3),
    COLOR_SIMPLE_GREEN(4),
    COLOR_SIMPLE_GRAY(5);

    public int colorType;

    AvgLineColor(int colorType) {
        this.colorType = colorType;
    }
}
