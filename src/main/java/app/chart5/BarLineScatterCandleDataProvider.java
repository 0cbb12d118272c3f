/*
 * Common contract for bar, line, scatter and candle charts. It exposes the chart data, a per-axis
 * transformer and inversion flag, the visible x-index range and a maximum visible count, on top of
 * the chart bounds.
 */
package app.chart5;

import com.newchart.charting.data.BarLineScatterCandleData;

public interface BarLineScatterCandleDataProvider extends ChartBoundsProvider {
    com.github.mikephil.charting.utils.Transformer getHighlightByAxis(com.newchart.charting.components.YAxis.AxisDependency axis);

    BarLineScatterCandleData getData();

    boolean isInverted(com.newchart.charting.components.YAxis.AxisDependency axis);

    int getHighestVisibleXIndex();

    int getLowestVisibleXIndex();

    int getMaxVisibleCount();
}
