/*
 * Formats axis labels with a fixed number of decimals, which the chainable setter can change
 * later.
 */
package app.chart.format3;

import com.newchart.charting.components.AxisBase;

public class DecimalAxisFormatter implements AxisFormatter {
    public int decimals = 0;

    public DecimalAxisFormatter(int decimalCount) {
        decimals = decimalCount;
    }

    @Override
    public String formatAxisLabel(float value, AxisBase axisBase) {
        // With decimals 2 the pattern is "%.02f", so 3.14159 prints as 3.14.
        return String.format("%.0" + decimals + "f", value);
    }

    public DecimalAxisFormatter setDecimals(int decimals) {
        this.decimals = decimals;
        return this;
    }
}
