package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import chart.util2.QuoteFormatter;

/**
 * Volume axis labels: the value scaled to 万/亿 with two decimals and the category's unit (手 or
 * 股). A negative value shows with a minus sign, or in parentheses when setParenthesizeNegative
 * is on.
 */
public class PriceValueFormatter implements IAxisValueFormatter {

    public String unit = "";
    public boolean parenthesizeNegative;

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public void setParenthesizeNegative(boolean parenthesizeNegative) {
        this.parenthesizeNegative = parenthesizeNegative;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "--";
        double abs = Math.abs(Double.parseDouble(String.valueOf(value)));
        String text = QuoteFormatter.formatVolume(abs, 2, unit);
        if (value >= 0) return text;
        return parenthesizeNegative ? "(" + text + ")" : "-" + text;
    }
}
