/*
 * Label text paired with a millisecond timestamp, readable as a Joda DateTime.
 */
package chart.aimarker;

import org.joda.time.DateTime;

public class TimedLabel {

    public String text = "";

    public long timestamp;

    public DateTime toDateTime() {
        return new DateTime(timestamp);
    }

}
