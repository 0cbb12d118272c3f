/*
 * Single-method callback given a chart's MotionEvent; HighlightGestureListener calls it on single
 * taps.
 */
package chart.gesture;

import android.view.MotionEvent;

public interface OnChartTouchListener {
    void onChartTouch(final MotionEvent me);
}
