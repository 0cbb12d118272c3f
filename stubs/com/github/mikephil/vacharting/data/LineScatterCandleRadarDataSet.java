// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): line and candle data sets;
// in the app's build of the library they can mark the highest and lowest value in view.
package com.github.mikephil.vacharting.data;

import android.graphics.Color;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleBubbleDataSet<T> {
    protected boolean mDrawHighAndLowValue = false;
    protected boolean mDrawHighAndLowLine = false;
    protected int mHighAndLowDecimal = 2;
    protected int mHighAndLowColor = Color.GRAY;

    public LineScatterCandleRadarDataSet(List<? extends T> values, String label) {
        super(values, label);
    }

    /** Writes the highest and lowest value in view next to its point. */
    public void setDrawHighAndLowValue(boolean enabled) { mDrawHighAndLowValue = enabled; }
    public boolean isDrawHighAndLowValue() { return mDrawHighAndLowValue; }

    /** Joins the high/low value text to its point with a short line. */
    public void setDrawHighAndLowLine(boolean enabled) { mDrawHighAndLowLine = enabled; }
    public boolean isDrawHighAndLowLine() { return mDrawHighAndLowLine; }
    public void setHighAndLowDecimal(int decimals) { mHighAndLowDecimal = decimals; }
    public int getHighAndLowDecimal() { return mHighAndLowDecimal; }
    public void setHighAndLowColor(int color) { mHighAndLowColor = color; }
    public int getHighAndLowColor() { return mHighAndLowColor; }
}
