/*
 * Draws indicator lines and adds behavior chosen by the adapter's chart-type string. For "WIN",
 * drawDataSet first labels the lowest l1 and the highest l8 in the visible range. It then rewrites
 * those entries' y values to fixed top or bottom levels, and the base renderer draws the result.
 * Highlights for "WIN" and "MAIN_FUNDS" get their own crosshair labels; "TREND_HONGTU" shows
 * negative axis values as zero. A line segment whose entry carries a TrendHongtuBean is redrawn in
 * band colors, split at the values 0.3 and 0.5.
 */
package app.chart.candle;

import static com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT;
import static com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.nortevio.stock.vachart.model.TrendHongtuBean;
import com.nortevio.stock.vachart.model.WinData;
import com.nortevio.stock.vachart.util.ListMinMax;
import com.nortevio.stock.vachart.util.NumberFormatUtils;
import com.nortevio.stock.vachart.view.IndexChartView;
import com.github.mikephil.vacharting.data.BaseEntry;
import com.github.mikephil.vacharting.data.ChartData;
import com.github.mikephil.vacharting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import app.chart.indicator.TrendHongtuIndexProvider;
import app.indicator.presets.ColorPalette;
import com.github.mikephil.vacharting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.vacharting.data.LineDataSet;
import com.github.mikephil.vacharting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import utils.SegmentSplitter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.animation.ChartAnimator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @描述 指标线条绘制
 */
public class IndexLineRenderer extends LineChartRenderer {

    /**
     * Used only for the WIN min/max labels and for measuring their height; it is separate from the
     * paints the base class uses for highlight text.
     */
    public final Paint labelPaint;

    public IndexLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(Utils.convertDpToPixel(10f));
        labelPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawDataSet(Canvas c, LineDataSet dataSet) {
        // Only index charts get the WIN extras. An empty set returns here without calling
        // super.drawDataSet, but other charts always reach it.
        if (mChart instanceof IndexChartView) {
            int entryCount = dataSet.getEntryCount();
            if (entryCount < 1)
                return;
            String indexKey = ((IndexChartView) mChart).getAdapter().getChartType();

            // The WIN labels and clamping run before super.drawDataSet, so the line is drawn
            // through the clamped y values.
            if ("WIN".equals(indexKey)) {
                drawWinLabels(c, dataSet);
            }
        }
        super.drawDataSet(c, dataSet);
    }

    /**
     * Scans the visible range from range.min to range.min + count. Entries whose data is not
     * WinData are skipped, and a null l1 or l8 leaves the entry out of that list only.
     */
    public final void drawWinLabels(Canvas c, LineDataSet dataSet) {
        // Sets the base class's visible-range bounds; clampWinEntries iterates the same mXBounds,
        // so it must run only after this call.
        mXBounds.set(mChart, dataSet);
        // With a range below 1, nothing is labelled and no entries are clamped.
        if (mXBounds.range < 1)
            return;

        ArrayList<WinData> lowList = new ArrayList<>();
        ArrayList<WinData> highList = new ArrayList<>();

        // The upper bound is inclusive, so range + 1 entries are read; for example, min 10 and
        // range 5 reads indices 10 through 15.
        for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
            BaseEntry entry = dataSet.getEntryForIndex(i);
            if (entry.getData() instanceof WinData) {
                WinData data = (WinData) entry.getData();

                if (data != null && data.l1 != null) {
                    lowList.add(data);
                }
                if (data != null && data.l8 != null) {
                    highList.add(data);
                }
            }
        }

        // The smallest l1 becomes the low label and the largest l8 the high label. Either list may
        // be empty, and the null checks below skip drawing when there is no result.
        WinData lowData = ListMinMax.findMin(lowList, new Comparator<WinData>() {
            @Override
            public int compare(WinData t1, WinData t2) {
                return t1.l1.compareTo(t2.l1);
            }
        });
        WinData highData = ListMinMax.findMax(highList, new Comparator<WinData>() {
            @Override
            public int compare(WinData t1, WinData t2) {
                return t1.l8.compareTo(t2.l8);
            }
        });

        if (lowData != null) {
            String lowLabel = formatPrice(lowData.l1);
            float labelHeight = textHeight(lowLabel);
            // The low label goes at the top of the content area: its baseline is one text height
            // plus 3dp below contentTop. The high label's baseline sits 3dp above contentBottom.
            drawLabel(c, lowLabel, mViewPortHandler.contentLeft(), mViewPortHandler.contentTop() + labelHeight + Utils.convertDpToPixel(3f));
        }
        if (highData != null) {
            String highLabel = formatPrice(highData.l8);
            drawLabel(c, highLabel, mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom() - Utils.convertDpToPixel(3f));
        }

        // Clamping changes the stored entry y values in place, so the change lasts beyond this
        // draw pass.
        clampWinEntries(dataSet);
    }

    /**
     * For visible WinData entries, a close above l1 sets y to 3.95 and a close below l8 sets y to
     * 0.05. When both hold, the l8 rule runs last and wins: close 12, l1 10 and l8 15 ends at
     * 0.05. Entries meeting neither rule, and entries outside mXBounds, keep their y.
     */
    public final void clampWinEntries(LineDataSet dataSet) {
        for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
            BaseEntry entry = dataSet.getEntryForIndex(i);
            if (entry.getData() instanceof WinData) {
                WinData data = (WinData) entry.getData();
                if (data != null && data.l1 != null && data.close > data.l1) {
                    entry.setY(3.95f);
                }
                if (data != null && data.l8 != null && data.close < data.l8) {
                    entry.setY(0.05f);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // mChart is cast to IndexChartView without the instanceof check that drawDataSet uses, so
        // this highlight path requires an IndexChartView. Chart types other than WIN and
        // MAIN_FUNDS use the base drawing.
        String indexKey = ((IndexChartView) mChart).getAdapter().getChartType();
        if ("WIN".equals(indexKey)) {
            drawWinHighlights(c, indices);
            return;
        }
        if ("MAIN_FUNDS".equals(indexKey)) {
            drawMainFundsHighlights(c, indices);
            return;
        }
        super.drawHighlighted(c, indices);
    }

    /**
     * For each highlight, finds the entry, maps it to pixels, and can swap in the touch position.
     * It then labels the crosshair with the value that the left and right axes each give at that
     * height, and puts the entry's formatted text in a tag at the bottom.
     */
    public final void drawMainFundsHighlights(Canvas c, Highlight[] indices) {
        LineDataSet set;
        Entry e;

        ChartData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            set = (LineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());
            // Skips highlights whose data set is missing or has highlighting turned off, and
            // entries outside the visible x range.
            if (set == null || !set.isHighlightEnabled())
                continue;
            e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set))
                continue;

            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());

            float x = (float) pix.x;
            float y = (float) pix.y;
            // When x follows the touch, a touch outside the content rect turns x into NaN.
            if (set.isXHighlightFollowMotionEvent()) {
                if (high.isTouchXInside(mChart.getContentRect())) {
                    x = high.getTouchX() - high.getTouchOffsetX();
                } else {
                    x = Float.NaN;
                }
            }

            // setDraw stores the point before y may be replaced by the touch y, so the stored draw
            // point keeps the entry's own pixel y.
            high.setDraw(x, y);
            if (set.isYHighlightFollowMotionEvent()) {
                if (high.isTouchYInside(mChart.getContentRect())) {
                    y = high.getTouchY() - high.getTouchOffsetY();
                } else {
                    y = Float.NaN;
                }
            }
            float[] pts = new float[2];
            pts[0] = x;
            pts[1] = y;
            // The same pixel point is converted through the left transformer and then the right
            // one, so each side shows its own axis value. pts is rebuilt in between because
            // pixelsToValue overwrites the array in place.
            mChart.getTransformer(LEFT).pixelsToValue(pts);
            String leftLabel = mChart.getTransformer(LEFT).getFormattedValue(pts[1]);
            float leftLabelLength = measureText(leftLabel);

            pts = new float[2];
            pts[0] = x;
            pts[1] = y;
            mChart.getTransformer(RIGHT).pixelsToValue(pts);
            String rightLabel = mChart.getTransformer(RIGHT).getFormattedValue(pts[1]);
            float rightLabelLength = measureText(rightLabel);

            drawHighlightLines(c, x, y, set, leftLabelLength, rightLabelLength);
            // textHeight here is the inherited field, not this class's textHeight(String) method,
            // and it centres each label vertically on y. The left label is always drawn; the right
            // label only when it is non-empty.
            drawValueText(c, leftLabel, mViewPortHandler.offsetLeft(), y - textHeight / 2, set);
            if (!TextUtils.isEmpty(rightLabel))
                drawValueText(c, rightLabel, mViewPortHandler.contentRight() - rightLabelLength, y - textHeight / 2, set);
            String txt = mChart.getTransformer(LEFT).getFormattedEntry(e);

            if (!TextUtils.isEmpty(txt)) {
                float xTextLength = measureWidth(txt);
                // 绘制底部tag
                float x1 = Math.min(Math.max(x - (xTextLength / 2), 0), mViewPortHandler.getChartWidth() - xTextLength);
                drawHighlightLabel(c, txt, x1, mViewPortHandler.contentBottom(), set);

            }
        }
    }

    @Override
    public void drawValues(float[] values, int count, Transformer trans, Canvas c, Entry selfEntry, Entry entry) {
        super.drawValues(values, count, trans, c, selfEntry, entry);

        if (values == null || values.length < 4)
            return;

        if (selfEntry == null || !(selfEntry.getData() instanceof TrendHongtuBean))
            return;

        drawColoredSegments(values, count, trans, c, selfEntry);
    }

    /**
     * Only the first segment, values[0..3], is converted back to chart values to choose bands;
     * pts[1] is the start y and pts[3] the end y. Values below 0.3 use the low color, 0.3 to 0.5
     * the middle color, and above 0.5 the high color. Split parts are converted back to pixels
     * before drawing.
     */
    public final void drawColoredSegments(float[] values, int count, Transformer trans, Canvas c, Entry selfEntry) {
        float[] pts = new float[]{values[0], values[1], values[2], values[3]};
        trans.pixelsToValue(pts);
        // A flat segment lies in one band: it is colored by levelColorFloat of its value, and the
        // original pixel values are redrawn.
        if (pts[1] == pts[3]) {
            drawColoredLines(TrendHongtuIndexProvider.Companion.levelColorFloat(pts[1]), c, values, count * 2, mRenderPaint);
            return;
        }

        // For example, a segment from 0.6 down to 0.2 splits at 0.5 to give the high part, and the
        // rest splits at 0.3 to give the middle and low parts.
        if (Math.max(pts[1], pts[3]) > 0.5f && Math.min(pts[1], pts[3]) < 0.3f) {
            // 线段同时跨越 0.5 与 0.3,分三段着色
            if (pts[1] > pts[3]) {
                SegmentSplitter.SplitResult upper = SegmentSplitter.split(pts, 0.5f);
                float[] highPart = upper.first;
                SegmentSplitter.SplitResult lower = SegmentSplitter.split(upper.second, 0.3f);
                float[] middlePart = lower.first;
                float[] lowPart = lower.second;
                trans.pointValuesToPixel(highPart);
                trans.pointValuesToPixel(middlePart);
                trans.pointValuesToPixel(lowPart);
                drawColoredLines(ColorPalette.INSTANCE.getHighColor(), c, highPart, count * 2, mRenderPaint);
                drawColoredLines(ColorPalette.INSTANCE.getMiddleColor(), c, middlePart, count * 2, mRenderPaint);
                drawColoredLines(ColorPalette.INSTANCE.getLowColor(), c, lowPart, count * 2, mRenderPaint);

            } else {
                SegmentSplitter.SplitResult lower = SegmentSplitter.split(pts, 0.3f);
                float[] lowPart = lower.first;
                SegmentSplitter.SplitResult upper = SegmentSplitter.split(lower.second, 0.5f);
                float[] middlePart = upper.first;
                float[] highPart = upper.second;
                trans.pointValuesToPixel(lowPart);
                trans.pointValuesToPixel(middlePart);
                trans.pointValuesToPixel(highPart);
                drawColoredLines(ColorPalette.INSTANCE.getLowColor(), c, lowPart, count * 2, mRenderPaint);
                drawColoredLines(ColorPalette.INSTANCE.getMiddleColor(), c, middlePart, count * 2, mRenderPaint);
                drawColoredLines(ColorPalette.INSTANCE.getHighColor(), c, highPart, count * 2, mRenderPaint);
            }
        } else if (Math.max(pts[1], pts[3]) > 0.5f && Math.min(pts[1], pts[3]) > 0.3f && Math.min(pts[1], pts[3]) < 0.5f ||
                Math.min(pts[1], pts[3]) < 0.3f && Math.max(pts[1], pts[3]) > 0.3f && Math.max(pts[1], pts[3]) < 0.5f) {
            if (pts[1] > pts[3]) {
                SegmentSplitter.SplitResult result = SegmentSplitter.split(pts, pts[1] > 0.5f ? 0.5f : 0.3f);
                float[] firstPart = result.first;
                float[] secondPart = result.second;
                trans.pointValuesToPixel(firstPart);
                trans.pointValuesToPixel(secondPart);
                int color1 = pts[1] > 0.5f ? ColorPalette.INSTANCE.getHighColor() : ColorPalette.INSTANCE.getMiddleColor();
                int color2 = pts[1] > 0.5f ? ColorPalette.INSTANCE.getMiddleColor() : ColorPalette.INSTANCE.getLowColor();
                drawColoredLines(color1, c, firstPart, count * 2, mRenderPaint);
                drawColoredLines(color2, c, secondPart, count * 2, mRenderPaint);

            } else {
                SegmentSplitter.SplitResult result = SegmentSplitter.split(pts, pts[1] < 0.3f ? 0.3f : 0.5f);
                float[] firstPart = result.first;
                float[] secondPart = result.second;
                trans.pointValuesToPixel(firstPart);
                trans.pointValuesToPixel(secondPart);
                int color1 = pts[1] < 0.3f ? ColorPalette.INSTANCE.getLowColor() : ColorPalette.INSTANCE.getMiddleColor();
                int color2 = pts[1] < 0.3f ? ColorPalette.INSTANCE.getMiddleColor() : ColorPalette.INSTANCE.getHighColor();
                drawColoredLines(color1, c, firstPart, count * 2, mRenderPaint);
                drawColoredLines(color2, c, secondPart, count * 2, mRenderPaint);
            }
        } else {
            // The rest land here: both ends in one band, or an end exactly on 0.3 or 0.5 (such as
            // 0.3 to 0.6). The whole segment takes the start value's level color.
            drawColoredLines(TrendHongtuIndexProvider.Companion.levelColorFloat(pts[1]), c, values, count * 2, mRenderPaint);
        }
    }

    @Override
    public String formatValue(float value) {
        return super.formatValue(value);
    }

    @Override
    public String formatAxisValue(float value) {// 修改指标显示负数的情况
        // On TREND_HONGTU index charts a negative axis value is formatted as 0; other chart types
        // and non-index charts pass the value through unchanged.
        if (mChart instanceof IndexChartView) {
            String indexKey = ((IndexChartView) mChart).getAdapter().getChartType();
            if ("TREND_HONGTU".equals(indexKey)) {
                if (value < 0f) {
                    value = 0f;
                }
            }
        }
        return super.formatAxisValue(value);
    }

    /**
     * Uses the same touch handling and bottom tag as drawMainFundsHighlights. The left label,
     * though, comes from the entry's WinData through formatWinValue, and no right label is drawn,
     * so the line methods get a width of 0 for it.
     */
    public final void drawWinHighlights(Canvas c, Highlight[] indices) {
        LineDataSet set;
        Entry e;

        ChartData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            set = (LineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set))
                continue;

            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());

            float x = (float) pix.x;
            float y = (float) pix.y;
            if (set.isXHighlightFollowMotionEvent()) {
                if (high.isTouchXInside(mChart.getContentRect())) {
                    x = high.getTouchX() - high.getTouchOffsetX();
                } else {
                    x = Float.NaN;
                }
            }

            high.setDraw(x, y);
            if (set.isYHighlightFollowMotionEvent()) {
                if (high.isTouchYInside(mChart.getContentRect())) {
                    y = high.getTouchY() - high.getTouchOffsetY();
                } else {
                    y = Float.NaN;
                }
            }
            float[] pts = new float[2];
            pts[0] = x;
            pts[1] = y;
            mChart.getTransformer(LEFT).pixelsToValue(pts);
            // The cast requires each highlighted entry's data to be WinData or null. With null,
            // the left label stays empty and its width stays 0.
            WinData winData = (WinData) e.getData();
            String leftLabel = "";
            float leftLabelLength = 0;
            if (winData != null) {
                leftLabel = formatWinValue(winData);
                leftLabelLength = measureText(leftLabel);
            }

            drawHighlightLines(c, x, y, set, leftLabelLength, 0);
            if (winData != null) {
                drawValueText(c, leftLabel, mViewPortHandler.offsetLeft(), y - textHeight / 2, set);
            }

            String txt = mChart.getTransformer(LEFT).getFormattedEntry(e);
            if (!TextUtils.isEmpty(txt)) {
                float xTextLength = measureWidth(txt);
                // 绘制底部tag
                float x1 = Math.min(Math.max(x - (xTextLength / 2), 0), mViewPortHandler.getChartWidth() - xTextLength);
                drawHighlightLabel(c, txt, x1, mViewPortHandler.contentBottom(), set);
            }
        }
    }

    /**
     * Picks the level that clampWinEntries pinned the point to: l1 when close is above it,
     * otherwise l8 when close is below it, otherwise close itself. Unlike clampWinEntries, l1 wins
     * when both rules hold, so close 12, l1 10 and l8 15 shows l1.
     */
    public final String formatWinValue(WinData winData) {
        if (winData.l1 != null && winData.close > winData.l1) {
            return formatPrice(winData.l1);
        }
        if (winData.l8 != null && winData.close < winData.l8) {
            return formatPrice(winData.l8);
        }
        return formatPrice(winData.close);
    }

    public final void drawLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, 0, label.length(), x, y, labelPaint);
    }

    /**
     * Same ordering as the anonymous comparator in drawWinLabels; throws NullPointerException if
     * first.l1 is null.
     */
    public static int compareByLow(WinData first, WinData second) {
        return first.l1.compareTo(second.l1);
    }

    /**
     * Orders by l8 like the max comparator in drawWinLabels; throws NullPointerException if
     * first.l8 is null.
     */
    public static int compareByHigh(WinData first, WinData second) {
        return first.l8.compareTo(second.l8);
    }

    public final String formatPrice(double value) {
        return NumberFormatUtils.formatWithPattern(value, "0.00");
    }

    /**
     * Measures the tight bounds of the actual glyphs with labelPaint, so the height varies with
     * the characters in the string.
     */
    public final int textHeight(String txt) {
        Rect bounds = new Rect();
        labelPaint.getTextBounds(txt, 0, txt.length(), bounds);
        return bounds.height();
    }
}
