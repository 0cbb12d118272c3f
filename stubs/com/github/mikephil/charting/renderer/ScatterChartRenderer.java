// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the scatter layer of a
// combined chart. The stand-in's CombinedData carries no scatter data, so there is nothing to draw.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {
    protected BarLineScatterCandleBubbleDataProvider mChart;

    public ScatterChartRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    public ScatterChartRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Typeface typeface) {
        this(chart, animator, viewPortHandler);
        if (mValuePaint != null && typeface != null) mValuePaint.setTypeface(typeface);
    }

    @Override public void initBuffers() { }
    /**
     * Draws nothing, unlike the library, which draws each scatter set's shapes; values and
     * highlights below are likewise left empty.
     */
    @Override public void drawData(Canvas c) { }
    @Override public void drawValues(Canvas c) { }
    @Override public void drawExtras(Canvas c) { }
    @Override public void drawHighlighted(Canvas c, Highlight[] indices) { }
}
