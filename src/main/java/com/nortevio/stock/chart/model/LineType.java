/*
 * Enumerates the chart periods: intraday, five-day, pre-market, and minute, day, week and month
 * K-lines. Each carries a request code string, the minutes between adjacent points, a display name
 * and an MA label. Static helpers translate a type to and from the protobuf PeriodType, an HTTP
 * period name, a socket period number and a task bit. CategoryInfo parcels a LineType by ordinal,
 * so declaration order is part of that format.
 */
package com.nortevio.stock.chart.model;

import com.lorneza.app.stock.protobuf.quote.Service;

public enum LineType {
    avg("AVG", 1, "分时", ""),
    avg5d("AVG5", 1, "5日", ""),
    k1m("1m", 1, "1分", "1分"),
    k5m("5m", 5, "5分", "5分"),
    k15m("15m", 15, "15分", "15分"),
    k30m("30m", 30, "30分", "30分"),
    k60m("60m", 60, "60分", "60分"),
    k1d("1d", 1440, "日K", "日线"),
    k1w("1w", 7 * 24 * 60, "周K", "周线"),
    k1M("1M", 30 * 24 * 60, "月K", "月线"),
    /**
     * Pre-market intraday bars (US stocks). Last, so the ordinals of the types above stay as they
     * were; it has no task bit, HTTP or socket period.
     */
    preAvg("PREAVG", 1, "盘前", "")
    ;

    /**
     * Each task is a distinct single bit, so several can be OR-ed into one int and tested with a
     * mask.
     */
    public static final int TASK_AVG = 0x01;
    public static final int TASK_AVG5D = 0x01 << 1;
    public static final int TASK_K1MIN = 0x01 << 2;
    public static final int TASK_K5M = 0x01 << 3;
    public static final int TASK_K15M = 0x01 << 4;
    public static final int TASK_K30M = 0x01 << 5;
    public static final int TASK_K60M = 0x01 << 6;
    public static final int TASK_K1D = 0x01 << 7;
    public static final int TASK_K1W = 0x01 << 8;
    public static final int TASK_K1M = 0x01 << 9;

    public String value;
    public String maName;
    public String name;
    /**
     * Step between adjacent points; k1w is 7 * 24 * 60 = 10080, and k1M is a fixed 30 * 24 * 60 =
     * 43200 whatever the month.
     */
    public int minutesOfAdjacentData;

    /**
     * Leaves maName null; every constant declared here uses the four-argument form instead.
     */
    LineType(String value, int minutesOfAdjacentData, String name) {
        this.value = value;
        this.minutesOfAdjacentData = minutesOfAdjacentData;
        this.name = name;
    }

    LineType(String value, int minutesOfAdjacentData, String name, String maName) {
        this(value, minutesOfAdjacentData, name);
        this.maName = maName;
    }

    public String getMaName() {
        return this.maName;
    }

    public String getShowText() {
        return this.name;
    }

    /**
     * Exact, case-sensitive match, which matters because "1m" (k1m) and "1M" (k1M) differ only in
     * case. No match, including a null value, returns null.
     */
    public static LineType fromValue(String value) {
        for (LineType lineType : values()) {
            if (lineType.value.equals(value)) {
                return lineType;
            }
        }
        return null;
    }

    /**
     * Only the eight K-line periods map; other PeriodType values give null, and a null periodType
     * throws at the switch.
     */
    public static LineType fromPeriodType(Service.PeriodType periodType) {
        switch (periodType) {
            case Min1:
                return k1m;
            case Min5:
                return k5m;
            case Min15:
                return k15m;
            case Min30:
                return k30m;
            case Min60:
                return k60m;
            case Day:
                return k1d;
            case Week:
                return k1w;
            case Month:
                return k1M;
            default:
                return null;
        }
    }

    /**
     * avg, avg5d and preAvg return null.
     */
    public static String getHttpPeriod(LineType lineType) {
        switch (lineType) {
            case k1m:
                return "Min1";
            case k5m:
                return "Min5";
            case k15m:
                return "Min15";
            case k30m:
                return "Min30";
            case k60m:
                return "Min60";
            case k1d:
                return "Day";
            case k1w:
                return "Week";
            case k1M:
                return "Month";
            default:
                return null;
        }
    }

    /**
     * The socket numbers are not contiguous (1, 3 to 6, 10 to 12); types without one return 0.
     */
    public static int getSocketPeriod(LineType lineType) {
        switch (lineType) {
            case k1m:
                return 1;
            case k5m:
                return 3;
            case k15m:
                return 4;
            case k30m:
                return 5;
            case k60m:
                return 6;
            case k1d:
                return 10;
            case k1w:
                return 11;
            case k1M:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * preAvg has no task bit and returns 0.
     */
    public static int getTaskId(LineType lineType){
        switch (lineType){
            case avg:
                return TASK_AVG;
            case avg5d:
                return TASK_AVG5D;
            case k1m:
                return TASK_K1MIN;
            case k5m:
                return TASK_K5M;
            case k15m:
                return TASK_K15M;
            case k30m:
                return TASK_K30M;
            case k60m:
                return TASK_K60M;
            case k1d:
                return TASK_K1D;
            case k1w:
                return TASK_K1W;
            case k1M:
                return TASK_K1M;
            default:
                return 0;
        }
    }

    /**
     * Everything except the intraday types (including pre-market) counts as K-line.
     */
    public static boolean isKlineType(LineType lineType) {
        // A null lineType also counts as K-line here, since it differs from all three.
        return lineType != avg && lineType != avg5d && lineType != preAvg;
    }

    public static boolean isAvgOrAvg5d(LineType lineType) {
        return lineType == avg || lineType == avg5d;
    }

    public static boolean isKlineK1dType(LineType lineType) {
        return lineType == k1d;
    }

    public static boolean isKlineK1mK5mK15mK30mK60mType(LineType lineType) {
        return lineType == k1m
                || lineType == k5m
                || lineType == k15m
                || lineType == k30m
                || lineType == k60m;
    }

    public static boolean isKineK1dK15mK60mType(LineType lineType) {
        return lineType == k1d
                || lineType == k15m
                || lineType == k60m;
    }
}
