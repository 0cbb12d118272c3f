/*
 * Formats chart values and axis labels as volumes through QuoteFormatter.formatVolume, passing 2
 * and a unit that starts as "手" and can be changed with setUnit.
 */
package app.chart.format2;

import com.github.mikephil.charting.data.Entry;

import chart.util2.QuoteFormatter;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class UnitLabelFormatter implements IValueFormatter, IAxisValueFormatter {
    public String unit = "手";

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return formatValue(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatValue(value);
    }

    public final String formatValue(float value) {
        // Negative values are shown as 0. Going through String.valueOf gives the double the
        // float's short decimal form, so 0.1f becomes 0.1 rather than 0.10000000149011612.
        if (value < 0) {
            value = 0;
        }
        return QuoteFormatter.formatVolume(Double.parseDouble(String.valueOf(value)), 2, unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
