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

import qa.c_2;

import sa.b_2;

public class BubbleChartCus extends BarLineChartBase<BubbleData> implements c_2, sa.c_2 {

    public boolean highlightActive = false;

    public BubbleChartCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BubbleData getBubbleData() {
        return b_5;
    }

    @Override
    public void v() {
        super.v();
        // Swaps in CircleBubbleRenderer after super.v(); every cast of s to CircleBubbleRenderer
        // depends on this running first.
        s = new CircleBubbleRenderer(this, v, u, this);
        setOnChartGestureListener(this);
    }

    @Override
    public void I1(MotionEvent me, b_2.a_2 lastPerformedGesture) {

    }

    @Override
    public void f6(MotionEvent me, b_2.a_2 lastPerformedGesture) {
        if (highlightActive) {
            StockEventTrackerKt.trackZoomClick();
            highlightActive = false;
        }
    }

    @Override
    public void F(MotionEvent me) {

    }

    @Override
    public void s6(Chart chart, MotionEvent me) {

    }

    /**
     * Only ACTION_UP with a circle listener set leads to a hit test.
     */
    @Override
    public void C9(Chart chart, MotionEvent me) {
        ((CircleBubbleRenderer) s).handleTapEvent(me);
    }

    @Override
    public void x(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void i5(MotionEvent me, float scaleX, float scaleY,
            BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends ra.b_2<? extends Entry>>> chart) {
        // Set by the callback that receives scale factors; f6 then reports one zoom click and
        // clears it, so each such gesture is tracked once.
        highlightActive = true;
    }

    @Override
    public void a1(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void d9(MotionEvent me,
            BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends ra.b_2<? extends Entry>>> chart) {

    }

    public void setOnCircleClickedListener(CircleBubbleRenderer.OnCircleClickedListener listener) {
        if (s != null) {
            ((CircleBubbleRenderer) s).setCircleClickListener(listener);
        }
    }

    /**
     * drawHighlightedEntry draws nothing while highlightEntry is null, so this removes the marker.
     */
    public void clearHighlight(){
        ((CircleBubbleRenderer) s).setHighlightEntry(null);
        u.J(new Matrix(), this, false);
    }
}
