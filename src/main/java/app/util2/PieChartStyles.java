package app.util2;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Shared looks of the quote pages' pie (donut) charts and of the small line/bar charts around
 * them: no legend, no description, no touch rotation, and the DIN font for numbers.
 */
public final class PieChartStyles {

    private static final String NO_DATA_TEXT = "暂无数据";
    private static final int NO_DATA_COLOR = Color.parseColor("#999999");

    private PieChartStyles() {
    }

    /** A line chart with only a dashed-free left axis, bottom x labels and no touch. */
    public static void styleLineChart(LineChart chart) {
        if (chart == null) {
            return;
        }
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataText(NO_DATA_TEXT);
        chart.setNoDataTextColor(NO_DATA_COLOR);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis left = chart.getAxisLeft();
        left.setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);
    }

    /** Colours, slice spacing and value text of a pie data set. */
    public static void applyDataSetStyle(PieDataSet dataSet, List<Integer> colors, int valueTextColor, boolean drawValues) {
        if (dataSet == null) {
            return;
        }
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(0f);
        dataSet.setDrawValues(drawValues);
        dataSet.setValueTextColor(valueTextColor);
        dataSet.setValueTextSize(11f);
        dataSet.setHighlightEnabled(false);
    }

    /** Same as applyDataSetStyle; values are drawn when drawValues is set. */
    public static void stylePieDataSetWithValues(PieDataSet dataSet, List<Integer> colors, int valueTextColor, boolean drawValues) {
        applyDataSetStyle(dataSet, colors, valueTextColor, drawValues);
    }

    /** A data set whose slices carry no value labels. */
    public static void stylePieDataSetNoValues(PieDataSet dataSet, List<Integer> colors, int valueTextColor) {
        applyDataSetStyle(dataSet, colors, valueTextColor, false);
    }

    /** The base donut: hole in the middle, no legend/description/labels, no rotation. */
    public static void initPieChart(Context context, PieChart chart) {
        if (chart == null) {
            return;
        }
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setUsePercentValues(true);
        chart.setDrawEntryLabels(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(0f);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setNoDataText(NO_DATA_TEXT);
        chart.setNoDataTextColor(NO_DATA_COLOR);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        chart.setDrawCenterText(false);
    }

    /** Donut without centre text. */
    public static void stylePieDonut(Context context, PieChart chart) {
        initPieChart(context, chart);
    }

    /** Donut that shows the chart's centre text (set by the caller) in the DIN font. */
    public static void stylePieDonutWithCenterText(Context context, PieChart chart) {
        initPieChart(context, chart);
        if (chart == null) {
            return;
        }
        chart.setDrawCenterText(true);
        chart.setCenterTextSize(12f);
        chart.setCenterTextColor(Color.parseColor("#333333"));
        if (context != null) {
            chart.setCenterTextTypeface(ChartHelper.loadDinTypeface(context));
        }
    }

    /** Donut of a composition (main business) that shows the no-data text until data arrives. */
    public static void stylePieCompositionEmpty(Context context, PieChart chart) {
        initPieChart(context, chart);
        if (chart == null) {
            return;
        }
        chart.setUsePercentValues(false);
        chart.clear();
    }

    /** A bar chart that shows the no-data text (in the DIN font) while it has no data. */
    public static void styleBarChartNoData(Context context, BarChart chart) {
        if (chart == null) {
            return;
        }
        chart.setNoDataText(NO_DATA_TEXT);
        chart.setNoDataTextColor(NO_DATA_COLOR);
        if (context != null) {
            chart.setNoDataTextTypeface(ChartHelper.loadDinTypeface(context));
        }
    }
}
