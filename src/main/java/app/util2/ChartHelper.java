package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the quote pages' bar and line charts: the DIN number font, bare axes, and data
 * sets built from plain value lists (one entry per index).
 */
public final class ChartHelper {

    private ChartHelper() {
    }

    /** The DIN font used for chart values; read from the assets on every call. */
    public static Typeface loadDinTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
    }

    /** Hides axes, grid, legend and description and turns off touch, leaving only the bars/lines. */
    public static void hideChartAxes(BarLineChartBase<?> chart) {
        if (chart == null) {
            return;
        }
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Styles a chart of the financial table: no axes or grid; the bar chart keeps a zero line
     * (drawZeroLine) so negative bars hang below it.
     */
    public static void styleChartAxes(BarLineChartBase<?> chart, boolean drawZeroLine) {
        if (chart == null) {
            return;
        }
        hideChartAxes(chart);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        YAxis left = chart.getAxisLeft();
        left.setEnabled(true);
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        left.setDrawZeroLine(drawZeroLine);
        left.setZeroLineColor(Color.parseColor("#33999999"));
    }

    /**
     * One bar per value; positive values take positiveColor, negative ones negativeColor, and the
     * value labels are drawn in textColor with the DIN font.
     */
    public static BarData createBarData(Context context, BarChart chart, List<Float> values, String label,
                                        int positiveColor, int negativeColor, int textColor) {
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float min = 0f;
        float max = 0f;
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            float value = v == null ? 0f : v;
            entries.add(new BarEntry(i, value));
            colors.add(value < 0 ? negativeColor : positiveColor);
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        if (chart != null) {
            YAxis left = chart.getAxisLeft();
            left.setAxisMinimum(min);
            left.setAxisMaximum(max == min ? min + 1f : max);
        }
        BarDataSet dataSet = new BarDataSet(entries, label == null ? "" : label);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        dataSet.setValueTextColor(textColor);
        dataSet.setHighlightEnabled(false);
        if (context != null) {
            dataSet.setValueTypeface(loadDinTypeface(context));
        }
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.4f);
        return data;
    }

    /** One line through the values (x = index) without circles or value labels. */
    public static LineData createLineData(List<Float> values, String label, int color) {
        return new LineData(createLineDataSet(values, label, color));
    }

    /** A plain line data set through the values (x = index). */
    public static LineDataSet createLineDataSet(List<Float> values, String label, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            entries.add(new Entry(i, v == null ? 0f : v));
        }
        LineDataSet dataSet = new LineDataSet(entries, label == null ? "" : label);
        dataSet.setColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return dataSet;
    }
}
