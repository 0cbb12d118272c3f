/*
 * Turns server strings into numbers and numbers into display text. Each parse* and to* on text
 * ends in parseDouble, and the int and long forms truncate its result. Each formatter on a double
 * ends in pattern. The String formatters first ask isNumber, so unreadable text gives EMPTY there
 * but 0 from the parsers. round, remainder and pattern build their BigDecimal with valueOf, so
 * they work on the double's Double.toString digits rather than on its binary fraction.
 */
package com.lorneza.trade.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing and formatting of the trade screens. Server values come as strings: parse*,
 * to* give 0 for null, empty or unreadable text. format* round half up to the given number of
 * decimals (2 when not given); text that is no number, NaN and infinity format as "--".
 * formatAmount and formatNumber group thousands ("1,234.50"); formatSigned and formatWind put
 * "+" before positive values.
 */
public final class NumberUtils {

    public static final String EMPTY = "--";

    private NumberUtils() {
    }

    // ---------------------------------------------------------------- parsing

    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        // Blanks and thousands separators are dropped and one trailing percent sign is removed.
        // The percent value is not divided by 100: "12.5%" gives 12.5.
        String s = text.trim().replace(",", "");
        if (s.endsWith("%")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.isEmpty()) {
            return 0;
        }
        try {
            double value = Double.parseDouble(s);
            // Double.parseDouble accepts the words "NaN" and "Infinity", so they are mapped to 0
            // here; every return path gives a finite number.
            return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    /** The text of an input field read as {@link #toDouble(String)}. */
    public static double toDouble(CharSequence text) {
        return toDouble(text == null ? null : text.toString());
    }

    public static double toDouble(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
    }

    public static double parseNumber(String text) {
        return parseDouble(text);
    }

    /**
     * A yes/no flag as a count: 1 for true, 0 for false.
     */
    public static double parseNumber(boolean flag) {
        return flag ? 1 : 0;
    }

    public static double toNumber(String text) {
        return parseDouble(text);
    }

    /** Contract unit (shares or units per contract); 1 when not given. */
    public static double parseContractUnit(String text) {
        double unit = parseDouble(text);
        // A zero or negative unit, including unreadable text, falls back to 1: "0" and "-5" both
        // give 1.
        return unit > 0 ? unit : 1;
    }

    public static int parseInt(String text) {
        return (int) parseLong(text);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static long parseLong(String text) {
        double value = parseDouble(text);
        // Values beyond the long range are clamped to its ends. Otherwise the cast truncates
        // toward zero, so "12.9" gives 12 and "-3.7" gives -3.
        if (value >= Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        if (value <= Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return (long) value;
    }

    // ---------------------------------------------------------------- checks

    public static boolean isZero(double value) {
        // Tolerates binary rounding: 0.1 + 0.2 - 0.3 is about 5.6e-17 and counts as zero.
        return Math.abs(value) < 1e-9;
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }

    public static boolean isInfinite(double value) {
        return Double.isInfinite(value);
    }

    // ---------------------------------------------------------------- arithmetic

    /** value rounded half up to scale decimals. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // 2.675 at scale 2 gives 2.68, because valueOf starts from the text "2.675" although the
        // binary value lies just below it. A negative scale is treated as 0.
        return BigDecimal.valueOf(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundValue(double value, int scale) {
        return round(value, scale);
    }

    /**
     * Remainder of value divided by unit, both taken at scale decimals (as whole numbers of
     * 10^-scale); 0 means value is a multiple of unit. A unit of 0 gives 0.
     */
    public static long remainder(double value, double unit, int scale) {
        // Both operands become whole numbers of 10^-scale before %, because a floating % of 1.05
        // by 0.05 does not give 0. With scale 2 the code gives v = 105 and u = 5, so the remainder
        // is 0; 150 and 100 at scale 0 give 50.
        BigDecimal factor = BigDecimal.TEN.pow(Math.max(scale, 0));
        long v = BigDecimal.valueOf(toDouble(value)).multiply(factor).setScale(0, RoundingMode.HALF_UP).longValue();
        long u = BigDecimal.valueOf(toDouble(unit)).multiply(factor).setScale(0, RoundingMode.HALF_UP).longValue();
        // A unit that rounds to 0 at this scale, such as 0.001 at scale 2, gives 0 instead of a
        // division by zero. The result keeps the sign of value, as Java's % does.
        return u == 0 ? 0 : v % u;
    }

    // ---------------------------------------------------------------- formatting

    public static String format(double value) {
        return format(value, 2);
    }

    /** A number with two decimals; other text (names, statuses) as it is; nothing as EMPTY. */
    public static String format(String text) {
        // Null and empty text reach format(text, 2) and come out as EMPTY. Numbers get two
        // decimals, and any other text, such as a status word, is returned unchanged.
        return isNumber(text) || text == null || text.isEmpty() ? format(text, 2) : text;
    }

    public static String format(double value, int scale) {
        return pattern(value, scale, false, false);
    }

    public static String format(String text, int scale) {
        // "abc" shows "--" here, where parseDouble would read it as 0.
        return isNumber(text) ? format(parseDouble(text), scale) : EMPTY;
    }

    public static String formatDecimal(double value, int scale) {
        return format(value, scale);
    }

    public static String formatDecimal(String text, int scale) {
        return format(text, scale);
    }

    public static String formatDouble(double value, int scale) {
        return format(value, scale);
    }

    public static String formatDouble(String text, int scale) {
        return format(text, scale);
    }

    public static String formatValue(double value, int scale) {
        return format(value, scale);
    }

    public static String formatValue(String text, int scale) {
        return format(text, scale);
    }

    public static String formatPrice(double value) {
        return format(value, 3);
    }

    public static String formatPrice(String text) {
        return format(text, 3);
    }

    public static String formatPrice(double value, int scale) {
        return format(value, scale);
    }

    public static String formatPrice(String text, int scale) {
        return format(text, scale);
    }

    public static String formatPriceWithScale(double value, int scale) {
        return format(value, scale);
    }

    public static String formatPriceWithScale(String text, int scale) {
        return format(text, scale);
    }

    public static String formatAmount(double value, int scale) {
        return pattern(value, scale, true, false);
    }

    public static String formatAmount(String text, int scale) {
        return isNumber(text) ? formatAmount(parseDouble(text), scale) : EMPTY;
    }

    public static String formatNumber(double value, int scale) {
        return pattern(value, scale, true, false);
    }

    public static String formatNumber(String text, int scale) {
        return isNumber(text) ? formatNumber(parseDouble(text), scale) : EMPTY;
    }

    public static String formatSigned(double value, int scale) {
        return pattern(value, scale, true, true);
    }

    public static String formatSigned(String text, int scale) {
        return isNumber(text) ? formatSigned(parseDouble(text), scale) : EMPTY;
    }

    /** Profit or loss ("wind"): signed, grouped. */
    public static String formatWind(double value, int scale) {
        return formatSigned(value, scale);
    }

    public static String formatWind(String text, int scale) {
        return formatSigned(text, scale);
    }

    private static boolean isNumber(String text) {
        // Cleans the text as parseDouble does but reports failure instead of giving 0. A lone "%",
        // "NaN" or "Infinity" is therefore not a number.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String s = text.trim().replace(",", "");
        if (s.endsWith("%")) {
            s = s.substring(0, s.length() - 1);
        }
        try {
            double value = Double.parseDouble(s);
            return !Double.isNaN(value) && !Double.isInfinite(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String pattern(double value, int scale, boolean grouping, boolean signed) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        int decimals = Math.max(scale, 0);
        // With grouping and scale 2 the pattern is "#,##0.00"; with no grouping and scale 0 it is
        // "0".
        StringBuilder p = new StringBuilder(grouping ? "#,##0" : "0");
        if (decimals > 0) {
            p.append('.');
            for (int i = 0; i < decimals; i++) {
                p.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(p.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // The BigDecimal is rounded first and then formatted, so DecimalFormat never rounds the
        // binary double: 1.005 at scale 2 gives "1.01".
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
        String text = format.format(rounded);
        // A value that rounds to zero shows no minus sign.
        if (rounded.signum() == 0 && text.startsWith("-")) {
            text = text.substring(1);
        }
        // The sign depends on the rounded value: formatSigned(1234.5, 2) gives "+1,234.50", 0.004
        // gives "0.00" with no sign, and -0.5 keeps its own "-0.50".
        return signed && rounded.signum() > 0 ? "+" + text : text;
    }
}
