// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): draws line data sets
// (linear, stepped or bezier), their fill, circles, values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends LineRadarRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected Path cubicPath = new Path();
    private final float[] mCirclesBuffer = new float[2];

    /** Fork constructor: value labels drawn in the given typeface (null keeps the default). */
    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, android.graphics.Typeface typeface) {
        this(chart, animator, viewPortHandler);
        if (typeface != null) mValuePaint.setTypeface(typeface);
    }

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(0xffffffff);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (LineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        mXBounds.set(mChart, dataSet);
        Path path = buildLinePath(dataSet);
        if (path == null) {
            mRenderPaint.setPathEffect(null);
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        if (dataSet.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float fillMin = getFillLinePosition(dataSet);
            Entry first = dataSet.getEntryForIndex(mXBounds.min);
            Entry last = dataSet.getEntryForIndex(mXBounds.min + mXBounds.range);
            fill.lineTo(last.getX(), fillMin);
            fill.lineTo(first.getX(), fillMin);
            fill.close();
            trans.pathValueToPixel(fill);
            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) drawFilledPath(c, fill, drawable);
            else drawFilledPath(c, fill, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        if (hasEntryColors(dataSet)) {
            drawColoredSegments(c, dataSet, trans);
        } else {
            trans.pathValueToPixel(path);
            // The whole line takes dataSet.getColor() here, while MPAndroidChart's linear mode
            // draws each segment in dataSet.getColor(j) when the set has more than one colour.
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(path, mRenderPaint);
        }
        mRenderPaint.setPathEffect(null);
        if (dataSet.isDrawHighAndLowValue()) drawHighAndLow(c, dataSet, trans);
    }

    private boolean hasEntryColors(LineDataSet dataSet) {
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range && j < dataSet.getEntryCount(); j++) {
            if (dataSet.getEntryForIndex(j).useColor) return true;
        }
        return false;
    }

    /** Straight segments, each in the colour of the entry it ends at (entries with useColor). */
    private void drawColoredSegments(Canvas c, LineDataSet dataSet, Transformer trans) {
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[4];
        for (int j = mXBounds.min; j < mXBounds.min + mXBounds.range && j + 1 < dataSet.getEntryCount(); j++) {
            Entry from = dataSet.getEntryForIndex(j);
            Entry to = dataSet.getEntryForIndex(j + 1);
            pts[0] = from.getX();
            pts[1] = from.getY() * phaseY;
            pts[2] = to.getX();
            pts[3] = to.getY() * phaseY;
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(to.useColor ? to.colorValue : dataSet.getColor());
            c.drawLine(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
        }
    }

    private void drawHighAndLow(Canvas c, LineDataSet dataSet, Transformer trans) {
        Entry high = null, low = null;
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range && j < dataSet.getEntryCount(); j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (high == null || e.getY() > high.getY()) high = e;
            if (low == null || e.getY() < low.getY()) low = e;
        }
        if (high == null) return;
        float[] pts = {high.getX(), high.getY() * mAnimator.getPhaseY(), low.getX(), low.getY() * mAnimator.getPhaseY()};
        trans.pointValuesToPixel(pts);
        applyValueTextStyle(dataSet);
        drawHighLowValue(c, dataSet, high.getY(), pts[0], pts[1]);
        if (low != high) drawHighLowValue(c, dataSet, low.getY(), pts[2], pts[3]);
    }

    protected float getFillLinePosition(LineDataSet dataSet) {
        if (dataSet.getFillFormatter() != null) return dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        // Reached only when getFillFormatter() gives null, and it differs from MPAndroidChart's
        // DefaultFillFormatter, which decides by the set's own minimum: a set wholly below zero,
        // in data whose overall maximum is positive and minimum negative, fills to 0 there but to
        // the chart's maximum here.
        float yMax = mChart.getLineData().getYMax();
        float yMin = mChart.getLineData().getYMin();
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) return 0f;
        float chartMax = mChart.getYChartMax();
        float chartMin = mChart.getYChartMin();
        return yMin >= 0 ? chartMin : (yMax > 0 ? chartMax : chartMin);
    }

    /** The line through the visible entries, in value space (phase applied). */
    protected Path buildLinePath(LineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        int from = mXBounds.min, to = mXBounds.min + mXBounds.range;
        if (to < from || to >= dataSet.getEntryCount()) return null;
        Path p = cubicPath;
        p.reset();
        Entry prev = dataSet.getEntryForIndex(from);
        if (prev == null) return null;
        p.moveTo(prev.getX(), prev.getY() * phaseY);
        LineDataSet.Mode mode = dataSet.getMode();
        float intensity = dataSet.getCubicIntensity();
        for (int j = from + 1; j <= to; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            if (cur == null) continue;
            switch (mode) {
                case STEPPED:
                    p.lineTo(cur.getX(), prev.getY() * phaseY);
                    p.lineTo(cur.getX(), cur.getY() * phaseY);
                    break;
                case HORIZONTAL_BEZIER: {
                    float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2f;
                    p.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
                    break;
                }
                case CUBIC_BEZIER: {
                    // prevPrev and next are clamped to the visible range [from, to], whereas
                    // MPAndroidChart takes them from the whole set (as low as index 0, as high as
                    // the last entry), so the curve near the visible edges can bend differently.
                    Entry prevPrev = dataSet.getEntryForIndex(Math.max(j - 2, from));
                    Entry next = dataSet.getEntryForIndex(Math.min(j + 1, to));
                    float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                    float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
                    float curDx = (next.getX() - prev.getX()) * intensity;
                    float curDy = (next.getY() - prev.getY()) * intensity;
                    p.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                            cur.getX() - curDx, (cur.getY() - curDy) * phaseY, cur.getX(), cur.getY() * phaseY);
                    break;
                }
                default:
                    p.lineTo(cur.getX(), cur.getY() * phaseY);
            }
            prev = cur;
        }
        return p;
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<LineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) continue;
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) valOffset = valOffset / 2;
            mXBounds.set(mChart, dataSet);
            IValueFormatter formatter = dataSet.getValueFormatter();
            MPPointF iconsOffset = dataSet.getIconsOffset();
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range && j < dataSet.getEntryCount(); j++) {
                Entry entry = dataSet.getEntryForIndex(j);
                float[] pt = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsRight(pt[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(pt[0]) || !mViewPortHandler.isInBoundsY(pt[1])) continue;
                if (dataSet.isDrawValuesEnabled()) {
                    // getValueTextColor gets the absolute entry index j here; MPAndroidChart
                    // passes the index counted from the first visible entry, so a colour list can
                    // pick a different colour once the view is scrolled.
                    drawValue(c, formatter, entry.getY(), entry, i, pt[0], pt[1] - valOffset, dataSet.getValueTextColor(j));
                }
                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();
                    int x = (int) (pt[0] + iconsOffset.x), y = (int) (pt[1] + iconsOffset.y);
                    int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                    icon.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
                    icon.draw(c);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        for (LineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) continue;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && circleHoleRadius < circleRadius && circleHoleRadius > 0.f;
            int boundsRangeCount = mXBounds.range + mXBounds.min;
            for (int j = mXBounds.min; j <= boundsRangeCount && j < dataSet.getEntryCount(); j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) break;
                mCirclesBuffer[0] = e.getX();
                mCirclesBuffer[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(mCirclesBuffer);
                if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0]) || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1])) continue;
                mRenderPaint.setColor(dataSet.getCircleColor(j));
                c.drawCircle(mCirclesBuffer[0], mCirclesBuffer[1], circleRadius, mRenderPaint);
                if (drawHole) c.drawCircle(mCirclesBuffer[0], mCirclesBuffer[1], circleHoleRadius, mCirclePaintInner);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            LineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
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

    /**
     * Empty in this stub, which draws straight onto the given canvas; MPAndroidChart's renderer
     * draws line data into an off-screen bitmap that releaseBitmap frees.
     */
    public void releaseBitmap() {
    }

}
