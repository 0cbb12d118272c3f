/*
 * Formats chart data labels and axis ticks as percentages. Both interfaces route through the same
 * DecimalFormat and append " %", so labels and axis ticks read alike.
 */
package app.quote.fundflow;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class PercentValueFormatter implements IValueFormatter, IAxisValueFormatter {

    public DecimalFormat decimalFormat;

    public PercentValueFormatter() {
        // The pattern gives one decimal place and groups thousands, so 1234.56 becomes 1,234.6 in
        // a comma locale. The value is not multiplied by 100: 12.5 shows as "12.5 %".
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return decimalFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value) + " %";
    }
}
