// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): highlights the bar at a touch
// point of a horizontal bar chart (x values run vertically).
package com.github.mikephil.vacharting.highlight;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.vacharting.data.BarData;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.BarEntry;
import com.github.mikephil.vacharting.interfaces.dataprovider.BarDataProvider;

public class HorizontalBarHighlighter extends BarHighlighter {
    public HorizontalBarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    /**
     * Unlike MPAndroidChart, this stub skips stacked parts and the maximum highlight distance,
     * taking from each set the entry nearest in x.
     */
    @Override
    public Highlight getHighlight(float x, float y) {
        BarData barData = mChart.getBarData();
        if (barData == null) return null;
        MPPointD pos = getValsForTouch(y, x);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            BarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue((float) pos.x, Float.NaN);
            if (e == null) continue;
            float dist = Math.abs(e.getX() - (float) pos.x);
            if (dist < bestDist) {
                bestDist = dist;
                MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getY(), e.getX());
                best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
        }
        if (best != null) best.setTouch(x, y);
        return best;
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        return Math.abs(y1 - y2);
    }
}
