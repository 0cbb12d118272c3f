/*
 * Receives single and double taps on a chart, together with the chart and the touch event.
 */
package chart.gesture;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;

public interface ChartTapListener {
    boolean onSingleTap(Chart chart, MotionEvent me);

    boolean onDoubleTap(Chart chart, MotionEvent me);
}
