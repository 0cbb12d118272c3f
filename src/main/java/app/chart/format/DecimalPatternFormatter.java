package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.nortevio.stock.chart.model.FQType;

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

    /** The price adjustment (复权类型) of the labelled values, as the chart's builder has it. */
    public FQType fqType = FQType.QFQ;

    public void setFqType(FQType fqType) {
        this.fqType = fqType;
    }

    public FQType getFqType() {
        return fqType;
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
