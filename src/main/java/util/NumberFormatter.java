package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts shown on news, video and live items (reads, likes, comments, fans, heat): as they are
 * below 10,000, then in 万 and 亿 with one decimal, dropped when zero (12345 -> "1.2万",
 * 120000 -> "12万"). A missing count shows as "0".
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String formatCount(long count) {
        long abs = Math.abs(count);
        if (abs >= 100_000_000L) {
            return oneDecimal(count / 100_000_000.0) + "亿";
        }
        if (abs >= 10_000L) {
            return oneDecimal(count / 10_000.0) + "万";
        }
        return String.valueOf(count);
    }

    public static String formatCount(Number count) {
        return formatCount(count == null ? 0L : count.longValue());
    }

    /** Read / play count. */
    public static String formatHitCount(long count) {
        return formatCount(count);
    }

    public static String formatHitCount(Number count) {
        return formatCount(count);
    }

    public static String formatCommentCount(long count) {
        return formatCount(count);
    }

    public static String formatCommentCount(Number count) {
        return formatCount(count);
    }

    /** Heat (popularity) of a live room. */
    public static String formatHeat(long heat) {
        return formatCount(heat);
    }

    public static String formatHeat(Number heat) {
        return formatCount(heat);
    }

    public static String formatRelativeGeneric(long heat) {
        return formatCount(heat);
    }

    public static String formatRelativeGeneric(Number heat) {
        return formatCount(heat);
    }

    public static String formatCompactCount(long count) {
        return formatCount(count);
    }

    public static String format(long count) {
        return formatCount(count);
    }

    public static String format(Number count) {
        return formatCount(count);
    }

    private static String oneDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
