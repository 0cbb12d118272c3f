// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): bars, plain or
// stacked.
package com.github.mikephil.vacharting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> {
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private int mEntryCountStacks = 0;
    private int mIncreaseColor = ColorTemplate.COLOR_SKIP;
    private int mDecreaseColor = ColorTemplate.COLOR_SKIP;
    private List<Float> mBarItemWidths;

    public BarDataSet(List<? extends BarEntry> yVals, String label) {
        super(yVals, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        calcStackSize();
    }

    private void calcStackSize() {
        mEntryCountStacks = 0;
        for (BarEntry e : mValues) {
            float[] vals = e.getYVals();
            if (vals == null) mEntryCountStacks++;
            else mEntryCountStacks += vals.length;
            if (vals != null && vals.length > mStackSize) mStackSize = vals.length;
        }
    }

    @Override
    protected void calcMinMaxY(BarEntry e) {
        if (e == null || Float.isNaN(e.getY())) return;
        if (e.getYVals() == null) {
            super.calcMinMaxY(e);
        } else {
            if (-e.getNegativeSum() < mYMin) mYMin = -e.getNegativeSum();
            if (e.getPositiveSum() > mYMax) mYMax = e.getPositiveSum();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        calcStackSize();
    }

    public int getStackSize() { return mStackSize; }
    public boolean isStacked() { return mStackSize > 1; }
    public int getBarShadowColor() { return mBarShadowColor; }
    public void setBarBorderWidth(float width) { mBarBorderWidth = width; }
    public float getBarBorderWidth() { return mBarBorderWidth; }
    public int getBarBorderColor() { return mBarBorderColor; }
    public int getHighLightAlpha() { return mHighLightAlpha; }

    /** The app's build of the library: colour of bars with y > 0 (unset: the data set colours). */
    public void setIncreaseColor(int color) { mIncreaseColor = color; }
    public int getIncreaseColor() { return mIncreaseColor; }

    /** Colour of bars with y <= 0 (unset: the data set colours). */
    public void setDecreaseColor(int color) { mDecreaseColor = color; }
    public int getDecreaseColor() { return mDecreaseColor; }

    /** The fork: per-entry bar widths in x units (by entry index; 0 or missing: the data's width). */
    public void setBarItemWidth(List<Float> widths) { mBarItemWidths = widths; }

    public float getBarItemWidth(int index) {
        if (index >= 0 && index < getEntryCount() && getEntryForIndex(index).getBarItemWidth() > 0f) return getEntryForIndex(index).getBarItemWidth();
        if (mBarItemWidths == null || index < 0 || index >= mBarItemWidths.size() || mBarItemWidths.get(index) == null) return 0f;
        return mBarItemWidths.get(index);
    }
}
