/*
 * Extends the shared chart provider with bar data and two bar-only switches: full-bar highlighting
 * and bar shadows.
 */
package app.chart5;

import com.newchart.charting.data.BarData;

/// 带有`BarData`的数据提供者处理器.
public interface BarDataProvider extends BarLineScatterCandleDataProvider {
    BarData getBarData();

    boolean isHighlightFullBarEnabled();

    boolean isBarShadowEnabled();
}
