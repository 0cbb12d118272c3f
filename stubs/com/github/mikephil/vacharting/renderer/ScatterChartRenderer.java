// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): draws scatter data sets as squares
// and their highlights.
package com.github.mikephil.vacharting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.ScatterData;
import com.github.mikephil.vacharting.data.ScatterDataSet;
import com.github.mikephil.vacharting.interfaces.dataprovider.ScatterDataProvider;

public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {
    protected ScatterDataProvider mChart;
    private final float[] mPixelBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData scatterData = mChart.getScatterData();
        if (scatterData == null) return;
        for (ScatterDataSet set : scatterData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /**
     * Every entry is drawn as a filled square here, unlike MPAndroidChart, which draws the set's
     * chosen scatter shape through its shape renderer.
     */
    protected void drawDataSet(Canvas c, ScatterDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = Utils.convertDpToPixel(dataSet.getScatterShapeSize()) / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        int max = (int) Math.min(Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()), dataSet.getEntryCount());
        for (int i = 0; i < max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            mPixelBuffer[0] = e.getX();
            mPixelBuffer[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(mPixelBuffer);
            if (!mViewPortHandler.isInBoundsRight(mPixelBuffer[0])) break;
            if (!mViewPortHandler.isInBoundsLeft(mPixelBuffer[0]) || !mViewPortHandler.isInBoundsY(mPixelBuffer[1])) continue;
            mRenderPaint.setColor(e.useColor ? e.colorValue : dataSet.getColor(i));
            c.drawRect(mPixelBuffer[0] - half, mPixelBuffer[1] - half, mPixelBuffer[0] + half, mPixelBuffer[1] + half, mRenderPaint);
        }
    }

    /**
     * Draws no value labels, unlike MPAndroidChart, which writes entry values when value drawing
     * is enabled.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData scatterData = mChart.getScatterData();
        if (scatterData == null) return;
        for (Highlight high : indices) {
            ScatterDataSet set = scatterData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            MPPointD pix = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            float[] pt = highlightPoint(high, set, (float) pix.x, (float) pix.y);
            drawHighlightLines(c, pt[0], pt[1], set);
            drawHighlightLabel(c, pt[1], set, trans);
        }
    }
}
