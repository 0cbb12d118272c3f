// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): draws the bars of a horizontal
// bar chart: each bar spans from 0 to its y along the horizontal axis.
package com.github.mikephil.vacharting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.vacharting.data.BarData;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.BarEntry;
import com.github.mikephil.vacharting.interfaces.dataprovider.BarDataProvider;

/**
 * Maps each bar to a pixel rectangle that spans from 0 to y, scaled by the y phase, along the
 * value axis, with its x spread by half the bar width across. The shared rectangle is sorted, so
 * top is above bottom before the bounds checks. Only the first x-phase share of entries is drawn.
 * The colour is taken from the entry's own colour, then from the increase or decrease colour, then
 * from the set's colour. Values are drawn 4 px past the rectangle's right edge, and highlights
 * refill the same rectangle.
 */
public class HorizontalBarChartRenderer extends BarChartRenderer {
    private final RectF mRect = new RectF();

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mValuePaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Pixel rect of a bar from 0 to y at x (half height in x units). */
    private RectF barRect(Transformer trans, float x, float y, float barWidthHalf) {
        mRect.set(Math.min(0f, y) * mAnimator.getPhaseY(), x + barWidthHalf, Math.max(0f, y) * mAnimator.getPhaseY(), x - barWidthHalf);
        trans.rectValueToPixel(mRect);
        mRect.sort();
        return mRect;
    }

    @Override
    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            RectF r = barRect(trans, e.getX(), e.getY(), barWidthHalf);
            if (!mViewPortHandler.isInBoundsTop(r.bottom)) continue;
            if (!mViewPortHandler.isInBoundsBottom(r.top)) continue;
            Integer own = e.getColor();
            int sign = e.getY() > 0 ? dataSet.getIncreaseColor() : dataSet.getDecreaseColor();
            mRenderPaint.setColor(own != null ? own : (sign != com.github.mikephil.charting.utils.ColorTemplate.COLOR_SKIP ? sign : dataSet.getColor(i)));
            mRenderPaint.setStyle(e.getPaintStyle() != null ? e.getPaintStyle() : Paint.Style.FILL);
            c.drawRect(r, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        for (int i = 0; i < mChart.getBarData().getDataSetCount(); i++) {
            BarDataSet dataSet = mChart.getBarData().getDataSetByIndex(i);
            if (!dataSet.isDrawValuesEnabled()) continue;
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                BarEntry e = dataSet.getEntryForIndex(j);
                RectF r = barRect(trans, e.getX(), e.getY(), barWidthHalf);
                if (!mViewPortHandler.isInBoundsY(r.centerY())) continue;
                drawValue(c, dataSet.getValueFormatter(), e.getY(), e, i, r.right + 4f, r.centerY() + mValuePaint.getTextSize() / 3f, dataSet.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            BarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            RectF r = barRect(mChart.getTransformer(set.getAxisDependency()), e.getX(), e.getY(), barData.getBarWidth() / 2f);
            high.setDraw(r.centerY(), r.right);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(r, mHighlightPaint);
        }
    }
}
