// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): highlights the touched bar
// (and, in stacked bars, the touched stack part).
package com.github.mikephil.vacharting.highlight;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.BarEntry;
import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.vacharting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.MPPointD;

public class BarHighlighter extends ChartHighlighter<BarDataProvider> {
    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        Highlight high = super.getHighlight(x, y);
        if (high == null) return null;
        MPPointD pos = getValsForTouch(x, y);
        BarDataSet set = mChart.getBarData().getDataSetByIndex(high.getDataSetIndex());
        if (set != null && set.isStacked()) return getStackedHighlight(high, set, (float) pos.x, (float) pos.y);
        return high;
    }

    public Highlight getStackedHighlight(Highlight high, BarDataSet set, float xVal, float yVal) {
        BarEntry entry = set.getEntryForXValue(xVal, yVal);
        if (entry == null || entry.getYVals() == null) return high;
        float[] vals = entry.getYVals();
        float posY = 0f, negY = -entry.getNegativeSum();
        int stackIndex = 0;
        for (int i = 0; i < vals.length; i++) {
            float from, to;
            if (vals[i] >= 0f) {
                from = posY;
                to = posY + vals[i];
                posY = to;
            } else {
                from = negY;
                to = negY - vals[i];
                negY = to;
            }
            if (yVal >= Math.min(from, to) && yVal <= Math.max(from, to)) {
                stackIndex = i;
                break;
            }
            if (i == vals.length - 1) stackIndex = yVal > 0 ? i : 0;
        }
        // The pixel y is taken from the entry's total y, while MPAndroidChart takes it from the
        // top of the touched stack part's range.
        MPPointD pixels = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(high.getX(), entry.getY());
        Highlight stacked = new Highlight(entry.getX(), entry.getY(), (float) pixels.x, (float) pixels.y, high.getDataSetIndex(), stackIndex, high.getAxis());
        stacked.setTouch(high.getTouchX(), high.getTouchY());
        return stacked;
    }

    @Override
    protected BarLineScatterCandleBubbleData getData() {
        return mChart.getBarData();
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        return Math.abs(x1 - x2);
    }
}
