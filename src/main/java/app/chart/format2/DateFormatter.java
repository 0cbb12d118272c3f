/*
 * Formats Joda-Time dates with a pattern held in a public, changeable field.
 */
package app.chart.format2;

import org.joda.time.DateTime;

public class DateFormatter {

    public String pattern;

    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }

    public String format(DateTime dateTime) {
        return dateTime.toString(pattern);
    }
}
