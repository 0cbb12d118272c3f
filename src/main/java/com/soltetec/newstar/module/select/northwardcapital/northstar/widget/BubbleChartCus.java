/*
 * A bubble chart view that draws through CircleBubbleRenderer and listens to its own gestures.
 * Single taps go to the renderer's hit test, which reports a tapped bubble to the listener set
 * here. A gesture that delivers scale factors sets highlightActive, and at gesture end one zoom
 * event is tracked and the flag cleared. clearHighlight removes the renderer's marker entry and
 * forces a redraw.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.Entry;

import app.northstar.StockEventTrackerKt;

import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;

import com.github.mikephil.charting.listener.ChartTouchListener;

public class BubbleChartCus extends BarLineChartBase<BubbleData> implements BubbleDataProvider, com.github.mikephil.charting.listener.OnChartGestureChartListener {

    /**
     * True between a scale callback and the end of that gesture; public, so other code can set or
     * clear it too.
     */
    public boolean highlightActive = false;

    public BubbleChartCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BubbleData getBubbleData() {
        return mData;
    }

    @Override
    public void init() {
        super.init();
        // Swaps in CircleBubbleRenderer after super.init(); every cast of mRenderer to
        // CircleBubbleRenderer depends on this running first.
        mRenderer = new CircleBubbleRenderer(this, mAnimator, mViewPortHandler, this);
        setOnChartGestureListener(this);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Only gestures that scaled are tracked, and clearing the flag keeps the next gesture
        // without scaling from being tracked again.
        if (highlightActive) {
            StockEventTrackerKt.trackZoomClick();
            highlightActive = false;
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(Chart chart, MotionEvent me) {

    }

    /**
     * Passes the raw event on; the renderer acts only on ACTION_UP and only while a circle
     * listener is set.
     */
    @Override
    public void onChartSingleTapped(Chart chart, MotionEvent me) {
        ((CircleBubbleRenderer) mRenderer).handleTapEvent(me);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY,
            BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {
        // Set by the callback that receives scale factors; onChartGestureEnd then reports one
        // zoom click and clears it, so each such gesture is tracked once.
        highlightActive = true;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartMove(MotionEvent me,
            BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart) {

    }

    /**
     * Stores the listener on the renderer, which calls it from hitTestCircles when a tap lands on
     * a bubble.
     */
    public void setOnCircleClickedListener(CircleBubbleRenderer.OnCircleClickedListener listener) {
        if (mRenderer != null) {
            ((CircleBubbleRenderer) mRenderer).setCircleClickListener(listener);
        }
    }

    /**
     * Refreshing with the current touch matrix and invalidate set to true keeps the zoom and pan
     * as they are and redraws, so the marker is gone on the next frame.
     */
    public void clearHighlight(){
        ((CircleBubbleRenderer) mRenderer).setHighlightEntry(null);
        mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, true);
    }
}
