/*
 * Exposes the chart extents, the content rectangle and the maximum highlight distance.
 */
package app.chart5;

import android.graphics.RectF;

public interface ChartBoundsProvider {
    float getXChartMax();
    float getYChartMin();
    float getYChartMax();
    float getMaxHighlightDistance();
    RectF getContentRect();
}
