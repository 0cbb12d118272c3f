package radar;

import com.nortevio.stock.chart.R;

import org.joda.time.DateTime;

/**
 * One AI radar signal of a stock as the charts and signal texts show it: its name (the shape),
 * the signal text, when it appeared, its side (long or short) and whether it is still valid.
 * Items sort by time, oldest first.
 */
public class RadarItem implements Comparable<RadarItem> {

    public static final String SIDE_LONG = "long";
    public static final String SIDE_SHORT = "short";

    /** Name of the signal (its shape), e.g. shown before the signal text. */
    public String name = "";
    /** Signal text (status / advice), e.g. shown after the name. */
    public String signal = "";
    /** When the signal appeared, in epoch millis. */
    public long timestamp;
    /** SIDE_LONG, SIDE_SHORT or another value for a neutral signal. */
    public String side = "";
    public boolean valid = true;
    /** Where the signal sits in the chart data, found on first lookup. */
    public final Position tjx = new Position();

    public RadarItem() {
    }

    public RadarItem(String name, String signal, long timestamp, String side, boolean valid) {
        this.name = name == null ? "" : name;
        this.signal = signal == null ? "" : signal;
        this.timestamp = timestamp;
        this.side = side == null ? "" : side;
        this.valid = valid;
    }

    public DateTime getTime() {
        return new DateTime(timestamp);
    }

    public DateTime getDate() {
        return getTime();
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isLong() {
        return SIDE_LONG.equalsIgnoreCase(side);
    }

    public boolean isShort() {
        return SIDE_SHORT.equalsIgnoreCase(side);
    }

    public String getDescription() {
        return signal;
    }

    public String getAdvice() {
        return signal;
    }

    public String getSignalStatus() {
        return signal;
    }

    /** A valid long or short signal is worded as a suggestion ("出现 … 建议 …"). */
    public boolean hasPrefix() {
        return valid && (isLong() || isShort());
    }

    public boolean hasSuggestion() {
        return hasPrefix();
    }

    /** Color resource of the signal text: by side while valid, the invalid color otherwise. */
    public int getColorRes() {
        if (!valid) {
            return R.color.ai_radar_invalidation;
        }
        if (isLong()) {
            return R.color.ai_radar_long;
        }
        if (isShort()) {
            return R.color.ai_radar_short;
        }
        return R.color.ai_radar_white;
    }

    public int getSignalColor() {
        return getColorRes();
    }

    @Override
    public int compareTo(RadarItem other) {
        return Long.compare(timestamp, other.timestamp);
    }

    /** Index and price of the chart item the signal belongs to; index -1 until found. */
    public static class Position {
        public int index = -1;
        public float price = Float.NaN;

        public boolean isSet() {
            return index >= 0;
        }
    }
}
