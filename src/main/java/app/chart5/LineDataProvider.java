/*
 * Adds line data to the shared bar, line, scatter and candle provider contract.
 */
package app.chart5;

import com.newchart.charting.data.LineData;

/// 带有`LineData`的数据提供者处理器.
public interface LineDataProvider extends BarLineScatterCandleDataProvider {

    LineData getLineData();
}
