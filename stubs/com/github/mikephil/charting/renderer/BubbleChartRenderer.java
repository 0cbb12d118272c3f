// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): draws bubble data sets (circle
// radius from the entry size), their values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws bubble data sets. For each visible set, XBounds picks the window of entries, and
 * referenceSize takes the smaller of the content height and the pixel width of one x unit.
 * getShapeSize scales that reference by the entry size, using the square root of size over the
 * set's max when normalising, to give the circle's diameter. That diameter is used both to draw
 * the bubble and to draw the darkened highlight ring. Circles whose extent falls outside the
 * content are skipped.
 */
public class BubbleChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BubbleDataProvider mChart;
    private final float[] sizeBuffer = new float[4];
    private final float[] pointBuffer = new float[2];
    private final float[] _hsvBuffer = new float[3];

    public BubbleChartRenderer(BubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BubbleData bubbleData = mChart.getBubbleData();
        if (bubbleData == null) return;
        for (BubbleDataSet set : bubbleData.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    protected float getShapeSize(float entrySize, float maxSize, float reference, boolean normalizeSize) {
        final float factor = normalizeSize ? ((maxSize == 0f) ? 1f : (float) Math.sqrt(entrySize / maxSize)) : entrySize;
        return reference * factor;
    }

    /** Reference diameter: the smaller of the content height and width. */
    private float referenceSize(Transformer trans) {
        sizeBuffer[0] = 0f;
        sizeBuffer[2] = 1f;
        trans.pointValuesToPixel(sizeBuffer);
        float maxBubbleWidth = Math.abs(sizeBuffer[2] - sizeBuffer[0]);
        float maxBubbleHeight = Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop());
        return Math.min(maxBubbleHeight, maxBubbleWidth);
    }

    protected void drawDataSet(Canvas c, BubbleDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        float referenceSize = referenceSize(trans);
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min && j < dataSet.getEntryCount(); j++) {
            final BubbleEntry entry = dataSet.getEntryForIndex(j);
            pointBuffer[0] = entry.getX();
            pointBuffer[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(pointBuffer);
            float shapeHalf = getShapeSize(entry.getSize(), dataSet.getMaxSize(), referenceSize, dataSet.isNormalizeSizeEnabled()) / 2f;
            if (!mViewPortHandler.isInBoundsTop(pointBuffer[1] + shapeHalf) || !mViewPortHandler.isInBoundsBottom(pointBuffer[1] - shapeHalf)) continue;
            if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0] + shapeHalf)) continue;
            if (!mViewPortHandler.isInBoundsRight(pointBuffer[0] - shapeHalf)) break;
            mRenderPaint.setColor(dataSet.getColor((int) entry.getX()));
            c.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, mRenderPaint);
        }
    }

    /**
     * Draws no entry icons, unlike MPAndroidChart, which draws them when the set enables icons;
     * here a set with values disabled is skipped entirely.
     */
    @Override
    public void drawValues(Canvas c) {
        BubbleData bubbleData = mChart.getBubbleData();
        if (bubbleData == null || !isDrawingValuesAllowed(mChart)) return;
        List<BubbleDataSet> dataSets = bubbleData.getDataSets();
        float lineHeight = Utils.calcTextHeight(mValuePaint, "1");
        for (int i = 0; i < dataSets.size(); i++) {
            BubbleDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1 || !dataSet.isDrawValuesEnabled()) continue;
            applyValueTextStyle(dataSet);
            final float alpha = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            IValueFormatter formatter = dataSet.getValueFormatter();
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range && j < dataSet.getEntryCount(); j++) {
                BubbleEntry entry = dataSet.getEntryForIndex(j);
                float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsRight(pt[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(pt[0]) || !mViewPortHandler.isInBoundsY(pt[1])) continue;
                int valueTextColor = dataSet.getValueTextColor(j);
                valueTextColor = Color.argb(Math.round(255.f * alpha), Color.red(valueTextColor), Color.green(valueTextColor), Color.blue(valueTextColor));
                drawValue(c, formatter, entry.getSize(), entry, i, pt[0], pt[1] + (0.5f * lineHeight), valueTextColor);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BubbleData bubbleData = mChart.getBubbleData();
        float phaseY = mAnimator.getPhaseY();
        for (Highlight high : indices) {
            BubbleDataSet set = bubbleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            final BubbleEntry entry = set.getEntryForXValue(high.getX(), high.getY());
            if (entry == null || entry.getY() != high.getY()) continue;
            if (!isInBoundsX(entry, set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float referenceSize = referenceSize(trans);
            pointBuffer[0] = entry.getX();
            pointBuffer[1] = entry.getY() * phaseY;
            trans.pointValuesToPixel(pointBuffer);
            high.setDraw(pointBuffer[0], pointBuffer[1]);
            float shapeHalf = getShapeSize(entry.getSize(), set.getMaxSize(), referenceSize, set.isNormalizeSizeEnabled()) / 2f;
            int originalColor = set.getColor((int) entry.getX());
            Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor), _hsvBuffer);
            _hsvBuffer[2] *= 0.5f;
            mHighlightPaint.setColor(Color.HSVToColor(Color.alpha(originalColor), _hsvBuffer));
            mHighlightPaint.setStrokeWidth(set.getHighlightCircleWidth());
            c.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, mHighlightPaint);
        }
    }
}
