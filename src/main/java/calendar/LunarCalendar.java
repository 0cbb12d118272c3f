package calendar;

/**
 * Chinese lunar (农历) calendar for the Gregorian dates 1900-01-31 .. 2100-12-31.
 *
 * Lunar months come from a table with one entry per lunar year (1900..2100): bits 15..4 are the
 * months 1..12 (set = 30 days, clear = 29 days), bits 3..0 the leap month (0 = none) and bit 16
 * the length of the leap month. Lunar year 1900 starts on 1900-01-31. The 24 solar terms are
 * computed from the apparent solar longitude (low-precision solar theory, Beijing time).
 */
public class LunarCalendar {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    private static final String[] MONTH_NAMES = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"
    };
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /** Starting with 小寒 (solar longitude 285°), every 15°. */
    private static final String[] SOLAR_TERMS = {
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    };

    /** Days from 1970-01-01 to 1900-01-31 (lunar 1900, month 1, day 1). */
    private static final long BASE_EPOCH_DAY = epochDay(1900, 1, 31);

    private LunarCalendar() {
    }

    /**
     * Lunar labels of a Gregorian date.
     *
     * @param month 1..12
     * @return {lunar month ("正月", "闰四月"), lunar day ("初一" .. "三十"), lunar year ("甲辰龙年")};
     * three empty strings outside 1900-01-31 .. 2100-12-31
     */
    public static String[] lunarLabels(int year, int month, int day) {
        int[] lunar = toLunar(year, month, day);
        if (lunar == null) {
            return new String[]{"", "", ""};
        }
        return new String[]{monthName(lunar[1], lunar[3] == 1), dayName(lunar[2]), yearName(lunar[0])};
    }

    /**
     * The short text shown under a calendar day: a lunar festival, else the solar term, else the lunar
     * day (the month name on the first day of a lunar month); "" outside the supported range.
     *
     * @param month0 month counted from 0
     */
    public static String lunarHint(int year, int month0, int day) {
        int month = month0 + 1;
        int[] lunar = toLunar(year, month, day);
        if (lunar == null) {
            return "";
        }
        String festival = festival(lunar);
        if (festival.length() > 0) {
            return festival;
        }
        String term = solarTerm(year, month, day);
        if (term.length() > 0) {
            return term;
        }
        return lunar[2] == 1 ? monthName(lunar[1], lunar[3] == 1) : dayName(lunar[2]);
    }

    /**
     * @param month 1..12
     * @return {lunar year, lunar month 1..12, lunar day 1..30, 1 if the month is a leap month else 0},
     * or null outside the supported range
     */
    public static int[] toLunar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        long offset = epochDay(year, month, day) - BASE_EPOCH_DAY;
        if (offset < 0) {
            return null;
        }
        int lunarYear = MIN_YEAR;
        int yearDays = yearDays(lunarYear);
        while (offset >= yearDays) {
            offset -= yearDays;
            lunarYear++;
            if (lunarYear > MAX_YEAR) {
                return null;
            }
            yearDays = yearDays(lunarYear);
        }
        int leapMonth = leapMonth(lunarYear);
        for (int m = 1; m <= 12; m++) {
            int days = monthDays(lunarYear, m);
            if (offset < days) {
                return new int[]{lunarYear, m, (int) offset + 1, 0};
            }
            offset -= days;
            if (m == leapMonth) {
                days = leapDays(lunarYear);
                if (offset < days) {
                    return new int[]{lunarYear, m, (int) offset + 1, 1};
                }
                offset -= days;
            }
        }
        return null;
    }

    /**
     * @param month 1..12
     * @return the solar term that falls on this date (Beijing time), or ""
     */
    public static String solarTerm(int year, int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        for (int k = (month - 1) * 2; k <= (month - 1) * 2 + 1; k++) {
            if (solarTermDay(year, k) == day) {
                return SOLAR_TERMS[k];
            }
        }
        return "";
    }

    /**
     * @param index 0 (小寒) .. 23 (冬至)
     * @return the day of month (Beijing time) of that solar term in the given Gregorian year
     */
    public static int solarTermDay(int year, int index) {
        double target = (285.0 + 15.0 * index) % 360.0;
        // Mean date of the term, then Newton steps on the solar longitude.
        double jd = julianDay(year, 1, 6) + index * 15.2184;
        for (int i = 0; i < 5; i++) {
            double diff = target - sunLongitude(jd);
            diff -= 360.0 * Math.floor((diff + 180.0) / 360.0);
            jd += diff * 365.2422 / 360.0;
        }
        // Terrestrial time to UT (about a minute) is below the precision here; shift to UTC+8.
        long epochDay = (long) Math.floor(jd + 0.5 + 8.0 / 24.0) - 2440588L;
        return civilFromDays(epochDay)[2];
    }

    private static String festival(int[] lunar) {
        if (lunar[3] == 1) {
            return "";
        }
        int m = lunar[1];
        int d = lunar[2];
        if (m == 1 && d == 1) return "春节";
        if (m == 1 && d == 15) return "元宵节";
        if (m == 5 && d == 5) return "端午节";
        if (m == 7 && d == 7) return "七夕";
        if (m == 7 && d == 15) return "中元节";
        if (m == 8 && d == 15) return "中秋节";
        if (m == 9 && d == 9) return "重阳节";
        if (m == 12 && d == 8) return "腊八节";
        if (m == 12 && d == 23) return "小年";
        if (m == 12 && d == monthDays(lunar[0], 12)) return "除夕";
        return "";
    }

    private static String monthName(int month, boolean leap) {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1];
    }

    private static String dayName(int day) {
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
        }
    }

    private static String yearName(int lunarYear) {
        int cycle = lunarYear - 4; // 4 AD was 甲子
        return STEMS[cycle % 10] + BRANCHES[cycle % 12] + ANIMALS[cycle % 12] + "年";
    }

    private static int yearDays(int lunarYear) {
        int sum = 348; // 12 months of 29 days
        int info = LUNAR_INFO[lunarYear - MIN_YEAR];
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(lunarYear);
    }

    private static int leapMonth(int lunarYear) {
        return LUNAR_INFO[lunarYear - MIN_YEAR] & 0xf;
    }

    private static int leapDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int lunarYear, int month) {
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /** Apparent geometric longitude of the sun in degrees (Meeus, low accuracy). */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda %= 360.0;
        return lambda < 0 ? lambda + 360.0 : lambda;
    }

    private static double julianDay(int year, int month, int day) {
        return epochDay(year, month, day) + 2440587.5;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date. */
    private static long epochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = y / 400;
        long yoe = y - era * 400;
        long mp = (month + 9) % 12;
        long doy = (153 * mp + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /** Inverse of {@link #epochDay}: {year, month, day}. */
    private static int[] civilFromDays(long days) {
        long z = days + 719468;
        long era = z / 146097;
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        int d = (int) (doy - (153 * mp + 2) / 5 + 1);
        int m = (int) (mp < 10 ? mp + 3 : mp - 9);
        int y = (int) (yoe + era * 400 + (m <= 2 ? 1 : 0));
        return new int[]{y, m, d};
    }
}
