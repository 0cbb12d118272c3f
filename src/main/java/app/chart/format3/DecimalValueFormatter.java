/*
 * Formats data point values with a fixed decimal count. The constructor stores the count's
 * absolute value, while the chainable setter stores the value as given.
 */
package app.chart.format3;

import com.newchart.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class DecimalValueFormatter implements ValueFormatter {
    public int decimals = 0;

    public DecimalValueFormatter(int decimalCount) {
        decimals = Math.abs(decimalCount);
    }

    public DecimalValueFormatter setDecimals(int decimals) {
        this.decimals = decimals;
        return this;
    }

    @Override
    public String formatValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // With decimals 1 the pattern is "%.01f", so 2.46 prints as 2.5.
        return String.format("%.0" + decimals + "f", value);
    }
}
