// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): bars, plain or
// stacked.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> {
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    /**
     * This stub counts stack parts here but has no getEntryCountStacks to read the count, unlike
     * the real BarDataSet.
     */
    private int mEntryCountStacks = 0;
    private int mIncreaseColor = ColorTemplate.COLOR_SKIP;
    private int mDecreaseColor = ColorTemplate.COLOR_SKIP;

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
    /**
     * Shadow colour, border colour and highlight alpha have no setters in this stub, so they keep
     * these defaults; the real BarDataSet has setBarShadowColor, setBarBorderColor and
     * setHighLightAlpha.
     */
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
}
