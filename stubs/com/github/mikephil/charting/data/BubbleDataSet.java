// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): bubbles whose
// radius follows the entries' size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BubbleDataSet extends BarLineScatterCandleBubbleDataSet<BubbleEntry> {
    protected float mMaxSize;
    /** Smallest entry size (the app's chart fork; set in calcMinMax, as mMaxSize). */
    protected float mMinSize;
    protected boolean mNormalizeSize = true;
    private float mHighlightCircleWidth = 2.5f;

    public BubbleDataSet(List<? extends BubbleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighlightCircleWidth(float width) { mHighlightCircleWidth = Utils.convertDpToPixel(width); }
    public float getHighlightCircleWidth() { return mHighlightCircleWidth; }

    @Override
    protected void calcMinMax(BubbleEntry e) {
        super.calcMinMax(e);
        if (e != null && e.getSize() > mMaxSize) mMaxSize = e.getSize();
        if (e != null && e.getSize() < mMinSize) mMinSize = e.getSize();
    }

    /**
     * Resets mMaxSize and mMinSize before the entries are scanned again, so a full recalculation
     * can also shrink them. MPAndroidChart's BubbleDataSet has no such reset and only ever raises
     * mMaxSize.
     */
    @Override
    public void calcMinMax() {
        mMaxSize = 0f;
        mMinSize = Float.MAX_VALUE;
        super.calcMinMax();
        if (mMinSize == Float.MAX_VALUE) mMinSize = 0f;
    }

    public float getMaxSize() { return mMaxSize; }
    public float getMinSize() { return mMinSize; }
    public boolean isNormalizeSizeEnabled() { return mNormalizeSize; }
}
