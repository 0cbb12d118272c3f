/*
 * Value-only counterpart of UnitLabelFormatter: values get the same clamp to zero and the same
 * QuoteFormatter.formatVolume call, but the unit stays null until setUnit is called. super(0) sets
 * up the inherited formatter with zero decimals, which the overridden method does not use.
 */
package app.chart.format2;

import com.github.mikephil.charting.data.Entry;

import chart.util2.QuoteFormatter;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 数字后面添加单位
 */
public class UnitValueFormatter extends DefaultValueFormatter {
    public String unit;

    public UnitValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return formatValue(value);
    }

    public final String formatValue(float value) {
        if (value < 0) {
            value = 0;
        }
        return QuoteFormatter.formatVolume(Double.parseDouble(String.valueOf(value)),2, unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
