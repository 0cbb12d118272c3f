package app.chart.format;

/** Axis labels of percentages: the value with two decimals and "%", e.g. 12.5 gives "12.50%". */
public class PercentFormatter extends DecimalPatternFormatter {

    public PercentFormatter() {
        super(2);
    }

    @Override
    public String format(float value) {
        String text = super.format(value);
        return "--".equals(text) ? text : text + "%";
    }
}
