/*
 * Receives gesture-end and single-tap events for a chart; ChartScrollHelper forwards both here.
 */
package chart.touch;

import android.view.MotionEvent;

import com.github.mikephil.vacharting.charts.Chart;

public interface ChartTouchListener {
    boolean onChartGestureEnd(Chart chart, MotionEvent motionEvent);
    boolean onChartSingleTap(Chart chart, MotionEvent motionEvent);
}
