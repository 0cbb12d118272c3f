/*
 * Formats axis labels and data point values as the number followed by " %", with digit grouping
 * and a fixed decimal count. The value is not scaled, so 5 prints as "5 %".
 */
package app.chart.format3;

import com.newchart.charting.components.AxisBase;
import com.newchart.charting.data.Entry;

import java.text.DecimalFormat;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 百分比
 */
public class PercentFormatter implements ValueFormatter, AxisFormatter {

    public DecimalFormat format;

    public PercentFormatter(int decimals) {
        StringBuffer buffer = new StringBuffer();
        // With decimals 2 the pattern becomes "###,###,##0.00", and 12345.678 prints as
        // "12,345.68". A count of zero or less adds no decimal part.
        for (int i = 0; i < decimals; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        format = new DecimalFormat("###,###,##0" + buffer.toString());
    }

    @Override
    public String formatAxisLabel(float value, AxisBase axisBase) {
        return format.format(value) + " %";
    }

    @Override
    public String formatValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        return format.format(value) + " %";
    }

}
