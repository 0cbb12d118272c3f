/*
 * Adds candle data to the shared bar, line, scatter and candle provider contract.
 */
package app.chart5;

import com.newchart.charting.data.CandleData;

//蜡烛图表的数据提供者
public interface CandleDataProvider extends BarLineScatterCandleDataProvider {
    CandleData getCandleData();
}
