// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): draws candle data sets
// (shadow line and open/close body), their values and highlights.
package com.newchart.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.newchart.charting.data.CandleData;
import com.newchart.charting.data.CandleDataSet;
import com.newchart.charting.data.CandleEntry;
import com.newchart.charting.formatter.IValueFormatter;
import com.newchart.charting.highlight.Highlight;
import com.newchart.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;
    private final float[] mShadowBuffers = new float[8];
    private final float[] mBodyBuffers = new float[4];
    private final float[] mRangeBuffers = new float[4];
    private final float[] mOpenBuffers = new float[4];
    private final float[] mCloseBuffers = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        labelRenderer = new com.github.mikephil.charting.renderer.HighLowLabelRenderer(mValuePaint);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) return;
        for (CandleDataSet set : candleData.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    private static boolean isSet(int color) {
        return color != ColorTemplate.COLOR_SKIP;
    }

    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        boolean showCandleBar = dataSet.getShowCandleBar();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        CandleEntry highest = null, lowest = null;
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min && j < dataSet.getEntryCount(); j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            final float xPos = e.getX();
            final float open = e.getOpen(), close = e.getClose(), high = e.getHigh(), low = e.getLow();
            if (highest == null || high > highest.getHigh()) highest = e;
            if (lowest == null || low < lowest.getLow()) lowest = e;
            int candleColor;
            Paint.Style style;
            if (open > close) {
                candleColor = isSet(dataSet.getDecreasingColor()) ? dataSet.getDecreasingColor() : dataSet.getColor(j);
                style = dataSet.getDecreasingPaintStyle();
            } else if (open < close) {
                candleColor = isSet(dataSet.getIncreasingColor()) ? dataSet.getIncreasingColor() : dataSet.getColor(j);
                style = dataSet.getIncreasingPaintStyle();
            } else {
                candleColor = isSet(dataSet.getNeutralColor()) ? dataSet.getNeutralColor() : dataSet.getColor(j);
                style = Paint.Style.STROKE;
            }
            if (showCandleBar) {
                mShadowBuffers[0] = xPos;
                mShadowBuffers[2] = xPos;
                mShadowBuffers[4] = xPos;
                mShadowBuffers[6] = xPos;
                if (open > close) {
                    mShadowBuffers[1] = high * phaseY;
                    mShadowBuffers[3] = open * phaseY;
                    mShadowBuffers[5] = low * phaseY;
                    mShadowBuffers[7] = close * phaseY;
                } else {
                    mShadowBuffers[1] = high * phaseY;
                    mShadowBuffers[3] = close * phaseY;
                    mShadowBuffers[5] = low * phaseY;
                    mShadowBuffers[7] = open * phaseY;
                }
                trans.pointValuesToPixel(mShadowBuffers);
                if (dataSet.getShadowColorSameAsCandle() || !isSet(dataSet.getShadowColor())) mRenderPaint.setColor(candleColor);
                else mRenderPaint.setColor(dataSet.getShadowColor());
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLines(mShadowBuffers, mRenderPaint);
                mBodyBuffers[0] = xPos - 0.5f + barSpace;
                mBodyBuffers[1] = close * phaseY;
                mBodyBuffers[2] = (xPos + 0.5f - barSpace);
                mBodyBuffers[3] = open * phaseY;
                trans.pointValuesToPixel(mBodyBuffers);
                mRenderPaint.setColor(candleColor);
                mRenderPaint.setStyle(style);
                if (open == close) {
                    c.drawLine(mBodyBuffers[0], mBodyBuffers[1], mBodyBuffers[2], mBodyBuffers[3], mRenderPaint);
                } else {
                    c.drawRect(mBodyBuffers[0], Math.min(mBodyBuffers[1], mBodyBuffers[3]), mBodyBuffers[2], Math.max(mBodyBuffers[1], mBodyBuffers[3]), mRenderPaint);
                }
            } else {
                mRangeBuffers[0] = xPos;
                mRangeBuffers[1] = high * phaseY;
                mRangeBuffers[2] = xPos;
                mRangeBuffers[3] = low * phaseY;
                mOpenBuffers[0] = xPos - 0.5f + barSpace;
                mOpenBuffers[1] = open * phaseY;
                mOpenBuffers[2] = xPos;
                mOpenBuffers[3] = open * phaseY;
                mCloseBuffers[0] = xPos + 0.5f - barSpace;
                mCloseBuffers[1] = close * phaseY;
                mCloseBuffers[2] = xPos;
                mCloseBuffers[3] = close * phaseY;
                trans.pointValuesToPixel(mRangeBuffers);
                trans.pointValuesToPixel(mOpenBuffers);
                trans.pointValuesToPixel(mCloseBuffers);
                mRenderPaint.setColor(candleColor);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLine(mRangeBuffers[0], mRangeBuffers[1], mRangeBuffers[2], mRangeBuffers[3], mRenderPaint);
                c.drawLine(mOpenBuffers[0], mOpenBuffers[1], mOpenBuffers[2], mOpenBuffers[3], mRenderPaint);
                c.drawLine(mCloseBuffers[0], mCloseBuffers[1], mCloseBuffers[2], mCloseBuffers[3], mRenderPaint);
            }
        }
        if (dataSet.isDrawHighAndLowValue() && highest != null) {
            float[] pts = {highest.getX(), highest.getHigh() * phaseY, lowest.getX(), lowest.getLow() * phaseY};
            trans.pointValuesToPixel(pts);
            applyValueTextStyle(dataSet);
            labelRenderer.setTextColor(dataSet.getHighAndLowColor());
            labelRenderer.drawTextAbove(c, formatHighLow(dataSet, highest.getHigh()), pts[0], pts[1]);
            labelRenderer.drawTextBelow(c, formatHighLow(dataSet, lowest.getLow()), pts[2], pts[3]);
        }
    }

    /**
     * Each entry's high is written above it, and no icons are drawn. MPAndroidChart's
     * CandleStickChartRenderer also draws an entry's icon when the set has icons enabled.
     */
    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<CandleDataSet> dataSets = mChart.getCandleData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            CandleDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1 || !dataSet.isDrawValuesEnabled()) continue;
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float yOffset = Utils.convertDpToPixel(5f);
            IValueFormatter formatter = dataSet.getValueFormatter();
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range && j < dataSet.getEntryCount(); j++) {
                CandleEntry entry = dataSet.getEntryForIndex(j);
                float[] pt = {entry.getX(), entry.getHigh() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsRight(pt[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(pt[0]) || !mViewPortHandler.isInBoundsY(pt[1])) continue;
                drawValue(c, formatter, entry.getHigh(), entry, i, pt[0], pt[1] - yOffset, dataSet.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData candleData = mChart.getCandleData();
        for (Highlight high : indices) {
            CandleDataSet set = candleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float lowValue = e.getLow() * mAnimator.getPhaseY();
            float highValue = e.getHigh() * mAnimator.getPhaseY();
            float y = (lowValue + highValue) / 2f;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            MPPointD pix = trans.getPixelForValues(e.getX(), y);
            high.setDraw((float) pix.x, (float) pix.y);
            float[] pt = highlightPoint(high, set, (float) pix.x, (float) pix.y);
            drawHighlightLines(c, pt[0], pt[1], set);
            drawHighlightLabel(c, pt[1], set, trans);
        }
    }

    /** The fork: writes the high/low values of a set beside its highest and lowest candles; replaceable. */
    protected com.github.mikephil.charting.renderer.HighLowLabelRenderer labelRenderer;

    private static String formatHighLow(CandleDataSet set, float value) {
        return String.format(java.util.Locale.US, "%." + Math.max(0, set.getHighAndLowDecimal()) + "f", value);
    }
}
