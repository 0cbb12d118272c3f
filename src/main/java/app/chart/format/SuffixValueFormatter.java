package app.chart.format;

import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import chart.util2.QuoteFormatter;

/**
 * Volume label text: the value scaled to 万/亿 with two decimals, followed by the suffix (the
 * category's volume unit, e.g. 手 or 股).
 */
public class SuffixValueFormatter extends DefaultValueFormatter {
    public String suffix;

    public SuffixValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return formatValue(value);
    }

    /**
     * Negative values show as 0; the float goes through its short decimal form, so 0.1f stays
     * 0.1.
     */
    public final String formatValue(float value) {
        if (value < 0) {
            value = 0;
        }
        return QuoteFormatter.formatVolume(Double.parseDouble(String.valueOf(value)), 2, suffix);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
