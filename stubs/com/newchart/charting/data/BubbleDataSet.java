// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): bubbles whose
// radius follows the entries' size.
package com.newchart.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BubbleDataSet extends BarLineScatterCandleBubbleDataSet<BubbleEntry> {
    protected float mMaxSize;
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
    }

    @Override
    public void calcMinMax() {
        mMaxSize = 0f;
        super.calcMinMax();
    }

    public float getMaxSize() { return mMaxSize; }
    public boolean isNormalizeSizeEnabled() { return mNormalizeSize; }
}
