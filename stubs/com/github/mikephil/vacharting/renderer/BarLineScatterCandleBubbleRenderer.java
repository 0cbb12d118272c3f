// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): data renderers of the x/y
// charts; XBounds is the range of entry indices in view.
package com.github.mikephil.vacharting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.vacharting.data.DataSet;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.vacharting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Shared base of the x/y data renderers. XBounds turns the chart's lowest and highest visible x
 * into a first entry index and an index range, and scales that range by the x animation phase,
 * which is clamped to 0..1. Helpers place a highlight at the value's pixel or clamp it to the
 * touch point, draw the vertical and horizontal highlight lines, with or without side insets, and
 * draw the axis value at a highlight's y in a box at the content's left edge. They also decide
 * which sets draw values and whether an entry lies inside the animated x range.
 */
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();
    private final Path mHighlightLinePath = new Path();
    private final Paint mHighlightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHighlightLabelRect = new RectF();
    private final DefaultValueFormatter mLabelFormatter = new DefaultValueFormatter(2);

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Pixel point of a highlight: the value's, or the touch where the set follows the touch. */
    protected float[] highlightPoint(Highlight high, BarLineScatterCandleBubbleDataSet<?> set, float x, float y) {
        if (set.isXHighlightFollowMotionEvent() && !Float.isNaN(high.getTouchX())) x = Math.max(mViewPortHandler.contentLeft(), Math.min(high.getTouchX(), mViewPortHandler.contentRight()));
        if (set.isYHighlightFollowMotionEvent() && !Float.isNaN(high.getTouchY())) y = Math.max(mViewPortHandler.contentTop(), Math.min(high.getTouchY(), mViewPortHandler.contentBottom()));
        return new float[]{x, y};
    }

    protected void drawHighlightLines(Canvas c, float x, float y, BarLineScatterCandleBubbleDataSet<?> set) {
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
            mHighlightLinePath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        mHighlightPaint.setPathEffect(null);
    }

    /**
     * The fork: highlight lines whose horizontal line leaves leftInset / rightInset pixels free at
     * the content's left / right edge (where the y value labels are drawn).
     */
    protected void drawHighlightLines(Canvas c, float x, float y, BarLineScatterCandleBubbleDataSet<?> set, float leftInset, float rightInset) {
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(mViewPortHandler.contentLeft() + leftInset, y);
            mHighlightLinePath.lineTo(mViewPortHandler.contentRight() - rightInset, y);
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        mHighlightPaint.setPathEffect(null);
    }

    /** The value at pixel y of the set's axis, in a box at the content's left edge. */
    protected void drawHighlightLabel(Canvas c, float y, BarLineScatterCandleBubbleDataSet<?> set, Transformer trans) {
        if (!set.isEnableHighlightLabel() || !set.isHorizontalHighlightIndicatorEnabled()) return;
        if (y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) return;
        float[] pt = {mViewPortHandler.contentLeft(), y};
        trans.pixelsToValue(pt);
        String text = mLabelFormatter.getFormattedValue(pt[1], null, 0, mViewPortHandler);
        if (text == null || text.isEmpty()) return;
        mHighlightLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        float pad = Utils.convertDpToPixel(3f);
        float w = mHighlightLabelPaint.measureText(text) + pad * 2;
        float h = Utils.getLineHeight(mHighlightLabelPaint) + pad;
        float top = Math.max(mViewPortHandler.contentTop(), Math.min(y - h / 2f, mViewPortHandler.contentBottom() - h));
        mHighlightLabelRect.set(mViewPortHandler.contentLeft(), top, mViewPortHandler.contentLeft() + w, top + h);
        mHighlightLabelPaint.setStyle(Paint.Style.FILL);
        mHighlightLabelPaint.setColor(set.getHighlightLabelBgColor());
        c.drawRect(mHighlightLabelRect, mHighlightLabelPaint);
        mHighlightLabelPaint.setColor(set.getHighlightLabelColor());
        Paint.FontMetrics fm = mHighlightLabelPaint.getFontMetrics();
        c.drawText(text, mHighlightLabelRect.left + pad, mHighlightLabelRect.centerY() - (fm.ascent + fm.descent) / 2f, mHighlightLabelPaint);
    }

    protected boolean shouldDrawValues(DataSet<?> set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    protected boolean isInBoundsX(Entry e, DataSet<?> set) {
        if (e == null) return false;
        float entryIndex = set.getEntryIndex(e);
        return !(e == null || entryIndex >= set.getEntryCount() * mAnimator.getPhaseX());
    }

    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, DataSet<?> dataSet) {
            float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            Entry entryFrom = dataSet.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);
            min = entryFrom == null ? 0 : dataSet.getEntryIndex(entryFrom);
            max = entryTo == null ? 0 : dataSet.getEntryIndex(entryTo);
            range = (int) ((max - min) * phaseX);
        }
    }
}
