// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): draws bar data sets (plain
// and stacked), their shadows, values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws bar data sets. drawData walks the visible sets. drawDataSet draws the shadows, then each
 * bar or stack part straight from the entries: positive parts stack up from zero, and negative
 * parts fill upward from minus their total. Each part's rect comes from barRect. drawBar then
 * applies the y phase and the transform, sets the colour from barColor and draws the rect, with
 * optional half-round ends. mBarRect is the one shared rect that barRect, drawBar,
 * prepareBarHighlight and setHighlightDrawPos fill and read in turn.
 */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;
    private final RectF mBarShadowRectBuffer = new RectF();
    private final Path mRoundPath = new Path();

    /** Fork constructor: value labels drawn in the given typeface (null keeps the default). */
    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, android.graphics.Typeface typeface) {
        this(chart, animator, viewPortHandler);
        if (typeface != null) mValuePaint.setTypeface(typeface);
    }

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Allocates nothing in this stub, unlike MPAndroidChart, where it builds one bar buffer per
     * data set; drawDataSet here computes each rect from the entries instead.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            BarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    /** Value-space rect of one bar (or stack part), before the phase and the transform. */
    private void barRect(RectF out, float x, float from, float to, float barWidthHalf) {
        out.set(x - barWidthHalf, Math.max(from, to), x + barWidthHalf, Math.min(from, to));
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
        int count = (int) Math.ceil(dataSet.getEntryCount() * phaseX);
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            for (int i = 0; i < count; i++) {
                BarEntry e = dataSet.getEntryForIndex(i);
                mBarShadowRectBuffer.left = e.getX() - barWidthHalf;
                mBarShadowRectBuffer.right = e.getX() + barWidthHalf;
                trans.rectValueToPixel(mBarShadowRectBuffer);
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) continue;
                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) break;
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();
                c.drawRect(mBarShadowRectBuffer, mShadowPaint);
            }
        }
        int colorIndex = 0;
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float[] vals = e.getYVals();
            mRenderPaint.setStyle(e.getPaintStyle() != null ? e.getPaintStyle() : Paint.Style.FILL);
            if (vals == null) {
                barRect(mBarRect, e.getX(), 0f, e.getY(), barWidthHalf);
                drawBar(c, trans, phaseY, barColor(dataSet, e, e.getY(), colorIndex++), drawBorder, e.getY() >= 0f);
            } else {
                float posY = 0f, negY = -e.getNegativeSum();
                for (int k = 0; k < vals.length; k++) {
                    float from, to;
                    float value = vals[k];
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        from = value;
                        to = value;
                    } else if (value >= 0.0f) {
                        from = posY;
                        to = posY + value;
                        posY = to;
                    } else {
                        from = negY;
                        to = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    barRect(mBarRect, e.getX(), from, to, barWidthHalf);
                    drawBar(c, trans, phaseY, barColor(dataSet, e, value, colorIndex++), drawBorder, value >= 0f);
                }
            }
        }
    }

    /** The entry's own colour, else the rise/fall colour by sign when set, else the set's colours. */
    private static int barColor(BarDataSet set, BarEntry e, float value, int colorIndex) {
        if (e.getColor() != null) return e.getColor();
        int signColor = value > 0 ? set.getIncreaseColor() : set.getDecreaseColor();
        if (signColor != ColorTemplate.COLOR_SKIP) return signColor;
        return set.getColor(colorIndex);
    }

    private void drawBar(Canvas c, Transformer trans, float phaseY, int color, boolean drawBorder, boolean positive) {
        trans.rectToPixelPhase(mBarRect, phaseY);
        if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) return;
        if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) return;
        mRenderPaint.setColor(color);
        float radius = 0f;
        if (mChart instanceof BarChart && ((BarChart) mChart).isDrawHalfRoundEnabled()) {
            radius = Math.min(((BarChart) mChart).getRoundRadius(), Math.min(mBarRect.width(), Math.abs(mBarRect.height())) / 2f);
        }
        if (radius > 0f) {
            mRoundPath.reset();
            float[] radii = positive ? new float[]{radius, radius, radius, radius, 0, 0, 0, 0}
                    : new float[]{0, 0, 0, 0, radius, radius, radius, radius};
            mRoundPath.addRoundRect(mBarRect, radii, Path.Direction.CW);
            c.drawPath(mRoundPath, mRenderPaint);
            if (drawBorder) c.drawPath(mRoundPath, mBarBorderPaint);
        } else {
            c.drawRect(mBarRect, mRenderPaint);
            if (drawBorder) c.drawRect(mBarRect, mBarBorderPaint);
        }
    }

    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float left = x - barWidthHalf;
        float right = x + barWidthHalf;
        mBarRect.set(left, y1, right, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    /**
     * Draws one label per entry at its total y, even for stacked entries, and never draws icons;
     * MPAndroidChart draws each stack part's value and also draws entry icons when the set enables
     * them. A set with values disabled is skipped here outright.
     */
    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<BarDataSet> dataSets = mChart.getBarData().getDataSets();
        final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
        boolean drawValueAboveBar = mChart.isDrawValueAboveBarEnabled();
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2.0f;
        for (int i = 0; i < mChart.getBarData().getDataSetCount(); i++) {
            BarDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled()) continue;
            applyValueTextStyle(dataSet);
            boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());
            float valueTextHeight = Utils.calcTextHeight(mValuePaint, "8");
            float posOffset = drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus;
            float negOffset = drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus;
            if (isInverted) {
                posOffset = -posOffset - valueTextHeight;
                negOffset = -negOffset - valueTextHeight;
            }
            IValueFormatter formatter = dataSet.getValueFormatter();
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
            for (int j = 0; j < count; j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                float val = entry.getY();
                float[] pt = {entry.getX(), val * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsRight(pt[0] - 1)) break;
                if (!mViewPortHandler.isInBoundsY(pt[1]) || !mViewPortHandler.isInBoundsLeft(pt[0])) continue;
                drawValue(c, formatter, val, entry, i, pt[0], val >= 0 ? (pt[1] + posOffset) : (pt[1] + negOffset), dataSet.getValueTextColor(j));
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
            if (!isInBoundsX(e, set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            if (set.isCustomHighLight()) {
                MPPointD pix = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                high.setDraw((float) pix.x, (float) pix.y);
                float[] pt = highlightPoint(high, set, (float) pix.x, (float) pix.y);
                drawHighlightLines(c, pt[0], pt[1], set);
                drawHighlightLabel(c, pt[1], set, trans);
                continue;
            }
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked();
            float y1, y2;
            if (isStack && !mChart.isHighlightFullBarEnabled()) {
                float[] vals = e.getYVals();
                float posY = 0f, negY = -e.getNegativeSum();
                y1 = 0f;
                y2 = 0f;
                for (int k = 0; k <= high.getStackIndex() && k < vals.length; k++) {
                    if (vals[k] >= 0f) {
                        y1 = posY;
                        y2 = posY + vals[k];
                        posY = y2;
                    } else {
                        y1 = negY;
                        y2 = negY - vals[k];
                        negY = y2;
                    }
                }
            } else {
                y1 = e.getY();
                y2 = 0.f;
            }
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
