// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): touch handling of pie charts:
// rotation by drag and highlighting by tap.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressWarnings("rawtypes")
public class PieRadarChartTouchListener extends ChartTouchListener<PieRadarChartBase> {
    private final MPPointF mTouchStartPoint = MPPointF.getInstance(0, 0);
    private float mStartAngle = 0f;

    public PieRadarChartTouchListener(PieRadarChartBase chart) {
        super(chart);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) return true;
        if (mChart.isRotationEnabled()) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startAction(event);
                    mTouchStartPoint.x = x;
                    mTouchStartPoint.y = y;
                    setGestureStartAngle(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mTouchMode == NONE && distance(x, mTouchStartPoint.x, y, mTouchStartPoint.y) > Utils.convertDpToPixel(8f)) {
                        mLastGesture = ChartGesture.ROTATE;
                        mTouchMode = ROTATE;
                        mChart.disableScroll();
                    } else if (mTouchMode == ROTATE) {
                        updateGestureRotation(x, y);
                        mChart.invalidate();
                    }
                    endAction(event);
                    break;
                // Lifting the finger ends the rotation at once. MPAndroidChart samples the angular
                // velocity during the drag and, when drag deceleration is enabled, keeps rotating
                // and slowing down after the finger lifts. ACTION_CANCEL is also handled here,
                // which MPAndroidChart's switch does not do.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mChart.enableScroll();
                    mTouchMode = NONE;
                    endAction(event);
                    break;
            }
        }
        return true;
    }

    public void setGestureStartAngle(float x, float y) {
        mStartAngle = mChart.getAngleForPoint(x, y) - mChart.getRawRotationAngle();
    }

    public void updateGestureRotation(float x, float y) {
        mChart.setRotationAngle(mChart.getAngleForPoint(x, y) - mStartAngle);
    }

    @Override
    public void onLongPress(MotionEvent me) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(me);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        if (mChart.isHideHighlightSingleTapEnabled()) {
            performHighlight(null, e);
            return true;
        }
        if (!mChart.isHighlightPerTapEnabled()) return false;
        Highlight high = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(high, e);
        return true;
    }
}
