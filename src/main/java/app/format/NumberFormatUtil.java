package app.format;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nortevio.silver.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts of quotes: fixed digits (half up), "%" on percents, a "+" on positive changes, and
 * "--" for values that are not numbers. Rise is red, fall green, flat grey. The boolean that the
 * number and percent forms take is no sign: callers pass true for prices, ratios and amounts and
 * put any sign or "%" of their own around the text.
 */
public final class NumberFormatUtil {

    public static final String EMPTY = "--";

    private NumberFormatUtil() {
    }

    // ---- plain numbers ----

    /** value with digits decimals, no sign of its own. */
    public static String formatNumber(double value, boolean flag, int digits) {
        return signed(value, false, digits);
    }

    /** value with digits decimals, "+" before a positive value when withSign. */
    private static String signed(double value, boolean withSign, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        String text = BigDecimal.valueOf(value).setScale(Math.max(0, digits), RoundingMode.HALF_UP).toPlainString();
        if (withSign && value > 0 && !isZero(text)) {
            return "+" + text;
        }
        return text;
    }

    public static String formatNumber(float value, boolean withSign, int digits) {
        return formatNumber(toDouble(value), withSign, digits);
    }

    public static String formatNum(double value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatNum(float value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String format(double value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String format(float value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatValue(double value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatValue(float value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatDecimal(double value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatPrice(double value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    public static String formatPrice(float value, boolean withSign, int digits) {
        return formatNumber(value, withSign, digits);
    }

    // ---- percents ----

    /** value (already in percent) with digits decimals and "%", no sign. */
    public static String formatPercent(double value, boolean flag, int digits) {
        return formatPercent(value, flag, digits, false);
    }

    public static String formatPercent(float value, boolean withSign, int digits) {
        return formatPercent(toDouble(value), withSign, digits, false);
    }

    /** As formatPercent, with "+" before a positive value when withSign. */
    public static String formatPercent(double value, boolean flag, int digits, boolean withSign) {
        String text = signed(value, withSign, digits);
        if (EMPTY.equals(text)) {
            return text;
        }
        return text + "%";
    }

    // ---- change against the previous close ----

    /** last - preClose, signed, 2 decimals. */
    public static String formatChange(double last, double preClose) {
        return formatChangeValue(last, preClose, 2);
    }

    public static String formatChange(float last, float preClose) {
        return formatChangeValue(toDouble(last), toDouble(preClose), 2);
    }

    public static String formatChangeValue(double last, double preClose, int digits) {
        if (last == 0 || preClose == 0) {
            return EMPTY;
        }
        return signed(last - preClose, true, digits);
    }

    public static String formatChangeValue(float last, float preClose, int digits) {
        return formatChangeValue(toDouble(last), toDouble(preClose), digits);
    }

    public static String formatUpDown(double last, double preClose, int digits) {
        return formatChangeValue(last, preClose, digits);
    }

    public static String formatUpDown(float last, float preClose, int digits) {
        return formatChangeValue(toDouble(last), toDouble(preClose), digits);
    }

    /** (last - preClose) / preClose in percent, signed, with "%". */
    public static String formatChangePercent(double last, double preClose, int digits) {
        if (last == 0 || preClose == 0) {
            return EMPTY;
        }
        return formatPercent((last - preClose) / preClose * 100, true, digits, true);
    }

    public static String formatChangePercent(float last, float preClose, int digits) {
        return formatChangePercent(toDouble(last), toDouble(preClose), digits);
    }

    public static String formatUpDownPercent(double last, double preClose, int digits) {
        return formatChangePercent(last, preClose, digits);
    }

    public static String formatUpDownPercent(float last, float preClose, int digits) {
        return formatChangePercent(toDouble(last), toDouble(preClose), digits);
    }

    /** Change percent with 2 decimals. */
    public static String getChangePercent(double last, double preClose) {
        return formatChangePercent(last, preClose, 2);
    }

    public static String getChangePercent(float last, float preClose) {
        return formatChangePercent(toDouble(last), toDouble(preClose), 2);
    }

    /** (high - low) / preClose in percent, with "%". */
    public static String getAmplitude(double high, double low, double preClose, int digits) {
        if (preClose == 0) {
            return EMPTY;
        }
        return formatPercent((high - low) / preClose * 100, false, digits);
    }

    public static String getAmplitude(float high, float low, float preClose, int digits) {
        return getAmplitude(toDouble(high), toDouble(low), toDouble(preClose), digits);
    }

    // ---- colours ----

    /** Red above 0, green below, grey at 0. */
    public static int getTextColor(Context context, float value) {
        int res;
        if (value > 0) {
            res = R.color.ggt_stock_red_color;
        } else if (value < 0) {
            res = R.color.ggt_stock_green_color;
        } else {
            res = R.color.ggt_stock_gray_color;
        }
        return ContextCompat.getColor(context, res);
    }

    public static int getQuoteColor(Context context, float value) {
        return getTextColor(context, value);
    }

    public static int getFloatColor(Context context, float value) {
        return getTextColor(context, value);
    }

    public static int getFloatColor(Context context, double value) {
        return getTextColor(context, (float) value);
    }

    private static double toDouble(float value) {
        // Through the decimal text, so 1.1f stays 1.1 rather than 1.100000023841858.
        return Float.isNaN(value) || Float.isInfinite(value) ? value : Double.parseDouble(Float.toString(value));
    }

    private static boolean isZero(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '0' && c != '.' && c != '-') {
                return false;
            }
        }
        return true;
    }
}
