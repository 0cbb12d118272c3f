package app.chart.format2;

import com.github.mikephil.charting.data.Entry;

import chart.util2.QuoteFormatter;

import na.a_2;

import oa.e_2;
import oa.g_2;

import va.j_2;

/**
 * Serves both entry values and axis labels, so both use the same clamping and unit.
 */
public class UnitLabelFormatter implements g_2, e_2 {
    public String unit = "手";

    @Override
    public String a(float value, Entry entry, int dataSetIndex, j_2 viewPortHandler) {
        return formatValue(value);
    }

    @Override
    public String b(float value, a_2 axis) {
        return formatValue(value);
    }

    /**
     * Negatives show as 0; String.valueOf keeps the float's short decimal form.
     */
    public final String formatValue(float value) {
        if (value < 0) {
            value = 0;
        }
        return QuoteFormatter.formatVolume(Double.parseDouble(String.valueOf(value)), 2, unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
