/*
 * Contract for a calculator that loads, saves and updates data points per contract code and K-line
 * period, and clears them. It also exposes its style and answers queries with one or more lines.
 */
package app.indicator.core2;

import java.util.List;

import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.model.KLinePeriod;

/**
 * 新指标计算接口
 */
public interface IndicatorCalculator {

    List<DataPoint> load(String contractCode, KLinePeriod kLinePeriod);

    void save(String contractCode, KLinePeriod kLinePeriod, List<DataPoint> dataPoints);

    void update(String lastDate, KLinePeriod kLinePeriod, List<DataPoint> dataPoints);

    void clear();

    // 获取样式信息
    IndicatorStyle getStyle();

    // 有些指标需返回多条线
    List<IndexLineData2> query(String contractCode, KLinePeriod kLinePeriod);
}
