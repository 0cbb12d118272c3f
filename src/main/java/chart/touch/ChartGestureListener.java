/*
 * Receives drag start, drag, drag end and scale-change notifications from chart gesture handling.
 */
package chart.touch;

import com.github.mikephil.vacharting.charts.BarLineChartBase;

public interface ChartGestureListener {

    void onDrag();
    void onDragEnd();
    void onDragStart(BarLineChartBase<?> chart);
    void onScaleChanged(BarLineChartBase<?> chart);

}
