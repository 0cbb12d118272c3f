package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Axis labels with a fixed number of decimals (half up), e.g. 2 gives "12.30". */
public class DecimalPatternFormatter implements IAxisValueFormatter {

    public int digits;

    public DecimalPatternFormatter(int digits) {
        this.digits = Math.max(0, digits);
    }

    public void setDigits(int digits) {
        this.digits = Math.max(0, digits);
    }

    public String format(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return "--";
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }
}
