/*
 * Builds chart-library data objects from lists of DataPoint: candle entries and a candle data set
 * with time labels, line data sets for indicator series, and bar data sets, all styled from the
 * static light theme. Callers pass a window [start, end) into the full series. Entries inside a
 * window get x indices counted from 0 at start. The exceptions are AVG/FAKE_AVG lines and
 * time-based bars, whose x index is replaced by minutes elapsed on the given TimerAxis2.
 * fillAverage writes a running average into the points themselves, and colorBarEntry colors volume
 * bars by comparing close with price.
 */
package chart.util;

import android.graphics.Color;
import android.graphics.Paint;

import com.newchart.charting.components.YAxis;
import com.newchart.charting.data.BarData;
import com.newchart.charting.data.BarDataSet;
import com.newchart.charting.data.BarEntry;
import com.newchart.charting.data.CandleData;
import com.newchart.charting.data.CandleDataSet;
import com.newchart.charting.data.CandleEntry;
import com.newchart.charting.data.Entry;
import com.newchart.charting.data.LineData;
import com.newchart.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.model.KLinePeriod;
import chart.model.TimerAxis2;
import chart.theme2.ChartTheme;

public class ChartDataFactory {

    /**
     * Passes high, low, price and close, then the point's time in epoch milliseconds and the point
     * itself as attached data; index is the x position within the caller's window.
     */
    public static CandleEntry createCandleEntry(int index, DataPoint dataPoint) {
        return new CandleEntry(index, dataPoint.high, dataPoint.low, dataPoint.price, dataPoint.close, dataPoint.time.getMillis(), dataPoint);
    }


    public static String formatTime(DataPoint dataPoint, String format) {
        return dataPoint.time.toString(format);
    }

    public static boolean isAvgType(KLinePeriod period) {
        return period == KLinePeriod.avg;
    }

    /**
     * Daily, weekly and monthly periods; candle labels for these show only the date.
     */
    public static boolean isDayPeriod(KLinePeriod period) {
        return (period == KLinePeriod.k1d || period == KLinePeriod.k1w || period == KLinePeriod.k1M);
    }

    /**
     * Running volume-weighted average of close, written into each point's average field in place;
     * the same list is returned. Example: closes 10 and 12 with volumes 100 and 300 give 1000/100
     * = 10, then (1000 + 3600)/400 = 11.5.
     */
    public static List<DataPoint> fillAverage(List<DataPoint> dataSeries) {
        double sum = 0;
        long volSum = 0;
        for (DataPoint data : dataSeries) {
            sum = sum + data.close * data.volume;
            volSum = (long) (volSum + data.volume);
            data.average = (float) (sum / volSum);
        }
        return dataSeries;
    }


    /**
     * Rejects both NaN and zero, so indicator lines drop zero values, while bars only drop NaN.
     */
    public static boolean isValid(float v) {
        return !Float.isNaN(v) && v != 0;
    }

    /**
     * Close above price uses the up color, below uses the down color, and an equal close uses the
     * theme's line color.
     */
    public static void colorBarEntry(DataPoint dataPoint, BarEntry barEntry) {
        if (dataPoint.close > dataPoint.price) {
            barEntry.setColor(ChartTheme.light.candle.upColor);
        } else if (dataPoint.close < dataPoint.price) {
            barEntry.setColor(ChartTheme.light.candle.downColor);
        } else {
            barEntry.setColor(ChartTheme.light.candle.lineColor);
        }
    }


    /**
     * Candles hang off the left axis with filled bodies for both directions, and all colors come
     * from the light candle theme.
     */
    public static CandleDataSet createCandleDataSet(List<CandleEntry> entries) {
        ChartTheme.CandleTheme candle = ChartTheme.light.candle;

        CandleDataSet set = new CandleDataSet(entries, "CandleData");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(1f);
        set.setDecreasingColor(candle.downColor);
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingColor(candle.upColor);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setHighLightColor(candle.highlightColor);
        set.setImmobileColor(candle.lineColor);


        return set;
    }


    public static CandleData createCandleData(List<DataPoint> sourceDataSeries, KLinePeriod period,
                                              int start, int end) {
        // Returns null instead of throwing when the window leaves the series; start greater than
        // end still makes subList throw.
        if (start < 0 || end > sourceDataSeries.size()) {
            return null;
        }

        List<DataPoint> dataSeries = sourceDataSeries.subList(start, end);
        ArrayList<CandleEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        boolean isDayPeriod = isDayPeriod(period);
        // Entry x indices restart at 0 for the window, so index 0 is the point at start in
        // sourceDataSeries.
        for (int i = 0; i < dataSeries.size(); i++) {
            DataPoint data = dataSeries.get(i);
            CandleEntry entry = createCandleEntry(i, data);
            entries.add(entry);

            String format = "yyyy/MM/dd";
            if (!isDayPeriod) {
                // Intraday labels carry the full date only on the first and last candle; a window
                // of three gives "yyyy/MM/dd HH:mm", "HH:mm", "yyyy/MM/dd HH:mm".
                format = i == 0 || i == dataSeries.size() - 1 ? "yyyy/MM/dd HH:mm" : "HH:mm";
            }
            String timestamp = formatTime(data, format);
            labels.add(timestamp);
        }

        CandleDataSet set = createCandleDataSet(entries);
        return new CandleData(labels, set);
    }

    public static LineDataSet createLineDataSet(List<Entry> entries, YAxis.AxisDependency axis, String name, int color) {
        LineDataSet set = new LineDataSet(entries, name);
        set.setAxisDependency(axis);
        set.setDrawCircles(false);
        set.setCircleSize(2f);
        set.setLineWidth(1f);
        set.setDrawCircleHole(false);
        set.setColor(color);
        // A label of "价格" or "均价" overrides the color argument with a fixed color.
        if (set.getLabel().equals("价格")) {
            set.setColor(Color.parseColor("#000000"));
        } else if (set.getLabel().equals("均价")) {
            set.setColor(Color.parseColor("#DCB501"));
        }
        ChartTheme.CandleTheme candle = ChartTheme.light.candle;
        set.setHighLightColor(candle.highlightColor);

        return set;
    }

    public static LineDataSet createIndicatorDataSet(IndexLineData2 indexLineData, List<DataPoint> allData, int xIndexStart, int xIndexEnd, TimerAxis2 axis) {
        List<Entry> entries = new ArrayList<>();

        // Clamps the end to the number of computed values, so a window running past them just ends
        // early.
        int size = Math.min(xIndexEnd, indexLineData.values.length);
        int j = 0;
        boolean xIndexBasedOnTime = (indexLineData.title.equals("AVG") || indexLineData.title.equals("FAKE_AVG"));

        // j advances even when a value is skipped, so later points keep their x position relative
        // to xIndexStart instead of closing the gap.
        for (int i = xIndexStart; i < size; i++, j++) {
            float value = indexLineData.values[i];
            if (isValid(value)) {
                DataPoint data = allData.get(i);
                Entry entry = new Entry(value, j, data);

                if (xIndexBasedOnTime && data != null && axis != null) {
                    // For the average lines the x index becomes minutes elapsed on the time axis,
                    // so points line up with the intraday time grid rather than with their
                    // position in the list.
                    entry.setXIndex(axis.minutesElapsed(data.time));
                }

                entries.add(entry);
            }
        }

        // The indicator's code becomes the data set label and its offset field is passed as the
        // color.
        LineDataSet set = createLineDataSet(entries, YAxis.AxisDependency.LEFT, indexLineData.code, indexLineData.offset);
        set.setHighlightEnabled(true);
        return set;
    }


    public static LineData createLineData(List<IndexLineData2> indexLineData, List<DataPoint> dataSeries, int start, int end, TimerAxis2 axis) {
        List<LineDataSet> lineDatas = new ArrayList<>();
        if (indexLineData == null || indexLineData.isEmpty()) {
            return new LineData(lineDatas);
        }
        int size = indexLineData.size();
        for (int i = 0; i < size; i++) {
            IndexLineData2 indexLine = indexLineData.get(i);
            if (!indexLine.visible) {
                LineDataSet lineDataSet = createIndicatorDataSet(indexLine, dataSeries, start, end, axis);
                lineDatas.add(lineDataSet);
            }
        }

        return new LineData(lineDatas);
    }


    public static BarData createBarData(List<IndexLineData2> line, List<DataPoint> allData, int xIndexStart, int xIndexEnd, boolean xIndexBasedOnTime, TimerAxis2 axis) {

        BarData result = new BarData();

        result.setDrawValues(false);
        if (line == null || line.isEmpty()) {
            return result;
        }
        ChartTheme.CandleTheme candle = ChartTheme.light.candle;
        for (IndexLineData2 data : line) {
            if (!data.visible) {
                continue;
            }

            ArrayList<BarEntry> entries = new ArrayList<>();
            float[] values = data.values;
            String title = data.title;
            int xIndex = 0;
            xIndexEnd = Math.min(xIndexEnd, values.length);
            for (int i = xIndexStart; i < xIndexEnd; i++, xIndex++) {
                float value = values[i];
                // Only NaN is skipped here; zero bars are kept, and xIndex still advances so a gap
                // keeps its slot.
                if (Float.isNaN(value)) {
                    continue;
                }
                BarEntry entry = new BarEntry(value, xIndex);
                DataPoint dataPoint = allData.get(i);
                // Only the VOLUME series gets per-bar colors from the candle direction.
                if (title.equals("VOLUME")) {
                    colorBarEntry(dataPoint, entry);
                }

                // Here the caller's flag picks time-based x indices, whereas for lines the title
                // decides.
                if (xIndexBasedOnTime && dataPoint != null && axis != null) {
                    entry.setXIndex(axis.minutesElapsed(dataPoint.time));
                }
                entries.add(entry);
            }

            BarDataSet barDataSet = new BarDataSet(entries, data.code);
            barDataSet.setBarSpacePercent(40);

            barDataSet.setIncreaseColor(candle.upColor);
            barDataSet.setDecreaseColor(candle.downColor);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setHighLightColor(ChartTheme.light.selection.color);

            result.addDataSet(barDataSet);

        }
        return result;
    }


}
