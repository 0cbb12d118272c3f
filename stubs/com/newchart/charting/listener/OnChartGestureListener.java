// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): told about the
// gestures performed on a chart. The fork lets the listener take over moves and double taps.
package com.newchart.charting.listener;

import android.view.MotionEvent;

import com.newchart.charting.charts.BarLineChartBase;

@SuppressWarnings("rawtypes")
public interface OnChartGestureListener {
    /** A finger went down on the chart. */
    void onDown(MotionEvent e);

    void onLongPress(MotionEvent e);

    void onSingleTap(MotionEvent e);

    /** The last finger went up, or the gesture was cancelled. */
    void onTouchUp(MotionEvent e);

    /** The chart is being zoomed by the given factors. */
    void onScale(float scaleX, float scaleY, BarLineChartBase chart);

    /** The chart is being dragged; the distances are from the down point. */
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /** Return true to consume the double tap (the chart then does not zoom). */
    boolean onDoubleTap(MotionEvent e);

    /** A one-finger move; return true to consume it (the chart then does not drag). */
    boolean onMove(MotionEvent e, BarLineChartBase chart);
}
