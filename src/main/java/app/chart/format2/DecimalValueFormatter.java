/*
 * Formats axis values with a fixed count of decimal places, using one DecimalFormat per thread.
 * The pattern is "#0" followed by a point and one zero per place, so 2 places give "#0.00" and
 * 1234.5 shows as "1234.50". A count of 0 or below gives "#0", a whole number.
 */
package app.chart.format2;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DecimalValueFormatter implements IAxisValueFormatter {
    public final ThreadLocal<DecimalFormat> formatters = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            return new DecimalFormat("#0" + buildZeroPattern(decimalPlaces).toString());
        }
    };
    public int decimalPlaces = 0;

    public DecimalValueFormatter(int decimalPlaces) {
        super();
        applyDecimalPlaces(decimalPlaces);
    }

    public static StringBuffer zeroPattern(int decimalPlaces) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        return buffer;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        DecimalFormat df = formatters.get();
        if (df != null) {
            return df.format(value);
        } else {
            return "";
        }
    }

    /**
     * applyDecimalPlaces replaces only the calling thread's formatter, so threads that built
     * theirs earlier keep the old pattern. Checking the current formatter's fraction digits lets
     * such a thread rebuild even when the field already matches.
     */
    public void setDecimalPlaces(int decimalPlaces) {
        if (this.decimalPlaces != decimalPlaces
                || formatters.get().getMaximumFractionDigits() != Math.max(0, decimalPlaces)) {
            applyDecimalPlaces(decimalPlaces);
        }
    }

    public final void applyDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        formatters.set(new DecimalFormat("#0" + zeroPattern(decimalPlaces).toString()));
    }

    public static StringBuffer buildZeroPattern(int decimalPlaces) {
        return zeroPattern(decimalPlaces);
    }
}
