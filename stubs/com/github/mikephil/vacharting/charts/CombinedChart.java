// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): bars, bubbles, lines and candles
// in one chart, drawn in the draw order.
package com.github.mikephil.vacharting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.vacharting.data.BarData;
import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.vacharting.data.BubbleData;
import com.github.mikephil.vacharting.data.CandleData;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.LineData;
import com.github.mikephil.vacharting.data.ScatterData;
import com.github.mikephil.vacharting.highlight.CombinedHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.vacharting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.vacharting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements CombinedDataProvider {
    private boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawBarShadow = false;
    protected DrawOrder[] mDrawOrder;

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
        setHighlighter(new CombinedHighlighter(this));
        setHighlightFullBarEnabled(true);
        initRenderer();
    }

    @Override
    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        setHighlighter(new CombinedHighlighter(this));
        // The library casts mRenderer to CombinedChartRenderer without this check, so another
        // renderer would throw there, while here createRenderers is just skipped for it.
        if (mRenderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) mRenderer).createRenderers();
        mRenderer.initBuffers();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // The library also logs an error before returning null here.
        if (mData == null) return null;
        Highlight h = getHighlighter().getHighlight(x, y);
        if (h == null || !isHighlightFullBarEnabled()) return h;
        // Unlike the library, which builds this stack-less copy from the seven values only, this
        // stub also copies the data index and the touch position onto it.
        Highlight high = new Highlight(h.getX(), h.getY(), h.getXPx(), h.getYPx(), h.getDataSetIndex(), -1, h.getAxis());
        high.setDataIndex(h.getDataIndex());
        high.setTouch(h.getTouchX(), h.getTouchY());
        return high;
    }

    @Override
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }

    @Override
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }

    @Override
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }

    @Override
    public BubbleData getBubbleData() { return mData == null ? null : mData.getBubbleData(); }

    @Override
    public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }

    @Override
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }

    @Override
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }

    @Override
    public boolean isHighlightFullBarEnabled() { return mHighlightFullBarEnabled; }

    /** Hook the app's charts override: false while the chart shows the WIN indicator. */
    public boolean isNotWinType() { return true; }

    public DrawOrder[] getDrawOrder() { return mDrawOrder; }

    /** Order in which the data types are drawn; set before setData. */
    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) return;
        mDrawOrder = order;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        for (Highlight highlight : mIndicesToHighlight) {
            BarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByHighlight(highlight);
            Entry e = mData.getEntryForHighlight(highlight);
            // The library skips only a null entry and would fail on a null set, while this stub
            // skips both.
            if (e == null || set == null) continue;
            int entryIndex = set.getEntryIndex(e);
            if (entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) continue;
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /** The fork's hook (called from init): sets mRenderer; subclasses install their own combined renderer. */
    public void initRenderer() {
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
