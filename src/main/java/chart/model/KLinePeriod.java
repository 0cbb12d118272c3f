/*
 * Chart periods, each with a code, a length in minutes and a display label. fromCode finds a
 * period by its code, getKey maps a period to a key string through a fixed table, and isKLine
 * treats every period except avg as a candle period.
 */
package chart.model;

import com.google.common.collect.ImmutableMap;

public enum KLinePeriod {
    avg("AVG", 1, "分时"),
    k1m("1m", 1, "1分"),
    k5m("5m", 5, "5分"),
    k15m("15m", 15, "15分"),
    k30m("30m", 30, "30分"),
    k60m("60m", 60, "60分"),
    k120m("120m", 120, "120分"),
    k180m("180m", 180, "180分"),
    k240m("240m", 240, "240分"),
    k1d("1d", 1440, "日K"),
    k1w("1w", 10080, "周K"),
    k1M("1M", 43200, "月K");
    public String code;
    public int minutes;
    public String label;

    KLinePeriod(String code, int minutes, String label) {
        this.code = code;
        this.minutes = minutes;
        this.label = label;
    }

    /**
     * k1m has no entry here, so getKey returns null for it.
     */
    public static final ImmutableMap<KLinePeriod, String> periodKeys = new ImmutableMap.Builder<KLinePeriod, String>()
        .put(avg, "min1")
        .put(k5m, "min5")
        .put(k15m, "min15")
        .put(k30m, "min30")
        .put(k60m, "min60")
        .put(k120m, "min120")
        .put(k180m, "min180")
        .put(k240m, "min240")
        .put(k1d, "day")
        .put(k1w, "week")
        .put(k1M, "month")
        .build();

    public static String getKey(KLinePeriod kLine) {
        return periodKeys.get(kLine);
    }

    /**
     * Scans values() in declaration order; it returns null when no code matches, which includes a
     * null argument, because code.equals(null) is false.
     */
    public static KLinePeriod fromCode(String code) {
        for (KLinePeriod kLinePeriod : values()) {
            if (kLinePeriod.code.equals(code)) {
                return kLinePeriod;
            }
        }
        return null;
    }

    public static boolean isKLine(KLinePeriod kLinePeriod) {
        return kLinePeriod != avg;
    }
}
