/*
 * Carries one pushed average-price update and wraps it as a single-point ChartSeries, copying the
 * market and instrument onto the series.
 */
package com.soltetec.newstar.module.contact.detail.data;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import chart.model.ChartSeries;
import chart.model.DataPoint;

public class PushedAvgData {
    public String market;
    public String instrument;
    public DateTime time;
    public float average;
    public DateTime tradingDay;

    public ChartSeries toAvgQuotData() {
        List<DataPoint> items = new ArrayList<>();
        DataPoint dataPoint = new DataPoint();
        dataPoint.average = average;
        dataPoint.time = time;
        // The trading day goes into the point's endTime, and only average, time and endTime are
        // set on the point here.
        dataPoint.endTime = tradingDay;
        items.add(dataPoint);
        ChartSeries chartSeries = new ChartSeries();
        chartSeries.market = market;
        chartSeries.code = instrument;
        chartSeries.setItems(items);
        return chartSeries;
    }
}
