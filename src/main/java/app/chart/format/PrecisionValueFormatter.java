package app.chart.format;

/** Price axis labels: two decimals unless set otherwise (setDigits, e.g. 3 for funds). */
public class PrecisionValueFormatter extends DecimalPatternFormatter {

    public PrecisionValueFormatter() {
        super(2);
    }
}
