/*
 * Turns raw quote numbers into display text and picks their colour. Every number passes through
 * format, which rounds half up with BigDecimal, clears a negative zero and can add a leading "+".
 * The percent, unit (万/亿), volume and change helpers build on format. The Quotation and
 * QuotationInfo helpers first check for missing data and return "--". The colour helpers all end
 * in getColorResId, which chooses red, green or black from the sign of a change; the many
 * same-result aliases let callers use whichever name they know.
 */
package com.nortevio.ngt.quotation.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.QuotationType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Text and colour of quote figures: prices, changes, change percents, amounts with 万/亿 units,
 * and the rise (red) / fall (green) / flat colour of a change.
 */
public class QuotationFormatUtils {

    /**
     * Shown wherever a figure is missing or not a finite number; formatPercent relies on comparing
     * against this exact text.
     */
    public static final String EMPTY = "--";

    private static final double WAN = 10000d;
    private static final double YI = 100000000d;

    private QuotationFormatUtils() {
    }

    // ---------------------------------------------------------------- numbers

    /**
     * value rounded half up to digits places; with signed, a positive value gets "+". NaN and
     * infinities give "--".
     */
    public static String format(double value, boolean signed, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        // BigDecimal.valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds to
        // "2.68", which binary rounding would not give. A negative digits value is treated as 0.
        // toPlainString keeps large or small values out of exponent notation.
        String text = BigDecimal.valueOf(value).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
        // -0.001 rounds to "-0.00"; show it as zero.
        if (text.startsWith("-") && new BigDecimal(text).signum() == 0) {
            text = text.substring(1);
        }
        // The sign is checked on the rounded text, so 0.004 with 2 digits prints "0.00" and gets
        // no "+".
        if (signed && new BigDecimal(text).signum() > 0) {
            text = "+" + text;
        }
        return text;
    }

    public static String format(double value, int digits) {
        return format(value, false, digits);
    }

    public static String formatNumber(double value, boolean signed, int digits) {
        return format(value, signed, digits);
    }

    public static String formatDecimal(double value, boolean signed, int digits) {
        return format(value, signed, digits);
    }

    public static String formatSignedNumber(double value, boolean signed, int digits) {
        return format(value, signed, digits);
    }

    /**
     * A price of 0 means no price yet and gives "--".
     */
    public static String formatPrice(double price, boolean signed, int digits) {
        // Only an exact 0 is treated as missing; a negative price is still formatted.
        if (price == 0) {
            return EMPTY;
        }
        return format(price, signed, digits);
    }

    /**
     * value is already in percent (1.5 for 1.5%).
     */
    public static String formatPercent(double value, boolean signed, int digits) {
        String text = format(value, signed, digits);
        // The "%" is not added to "--", so a NaN value prints "--" and not "--%".
        return EMPTY.equals(text) ? text : text + "%";
    }

    public static String formatPercentage(double value, boolean signed, int digits) {
        return formatPercent(value, signed, digits);
    }

    /**
     * value with 万 from 10,000 and 亿 from 100,000,000 (by absolute value).
     */
    public static String formatWithUnit(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        // The unit is chosen from the absolute value, so negatives get one too. With 2 digits,
        // 123456789 gives "1.23亿", -56789 gives "-5.68万", and 9999 gives "9999.00".
        double abs = Math.abs(value);
        if (abs >= YI) {
            return format(value / YI, false, digits) + "亿";
        }
        if (abs >= WAN) {
            return format(value / WAN, false, digits) + "万";
        }
        return format(value, false, digits);
    }

    public static String formatAmount(double value) {
        return formatWithUnit(value, 2);
    }

    public static String formatAmount(double value, int digits) {
        return formatWithUnit(value, digits);
    }

    public static String formatMoney(double value, int digits) {
        return formatWithUnit(value, digits);
    }

    public static String formatLargeNumber(double value) {
        return formatWithUnit(value, 2);
    }

    /**
     * Volume in lots (手): the socket gives shares, except for Shanghai indexes, which it gives in
     * lots already.
     */
    public static String formatVolume(double volume, int digits, String market, QuotationType type) {
        // Only Shanghai (market "sh") indexes skip the division by 100. For example, 1,234,567
        // shares of a stock become 12345.67 lots, shown as "1.23万" with 2 digits.
        double lots = "sh".equalsIgnoreCase(market) && type == QuotationType.INDEX ? volume : volume / 100d;
        return formatWithUnit(lots, digits);
    }

    /**
     * INDEX for the index codes (Shanghai 000xxx, Shenzhen 399xxx, HK and US index markets),
     * INDIVIDUAL for everything else.
     */
    public static QuotationType getMarketType(String marketCode) {
        if (marketCode == null) {
            return QuotationType.INDIVIDUAL;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so "SZ399001"
        // becomes "sz399001" and is classed as INDEX. "sh600000" matches no prefix and is classed
        // as INDIVIDUAL.
        String code = marketCode.toLowerCase(Locale.ROOT);
        if (code.startsWith("sh000") || code.startsWith("sz399") || code.startsWith("hkindex")
                || code.startsWith("hkidx") || code.startsWith("nasidx")) {
            return QuotationType.INDEX;
        }
        return QuotationType.INDIVIDUAL;
    }

    // ---------------------------------------------------------------- changes

    /**
     * Change of now against the previous close.
     */
    public static float calcChange(float now, float close) {
        return now - close;
    }

    public static float calculateChange(float now, float close) {
        return calcChange(now, close);
    }

    /**
     * Signed change with 2 places; "--" while either price is missing.
     */
    public static String formatChange(float now, float close) {
        return formatChange(now, close, 2);
    }

    public static String formatChange(float now, float close, int digits) {
        // Either price being exactly 0 means no quote, so no change is shown against a missing
        // price.
        if (now == 0 || close == 0) {
            return EMPTY;
        }
        return format(now - close, true, digits);
    }

    /**
     * Signed change percent against close, e.g. "+1.23%".
     */
    public static String formatChangePercent(float now, float close, int digits) {
        if (now == 0 || close == 0) {
            return EMPTY;
        }
        // close is widened to double before dividing. For example, now 10.5 and close 10 give 5.0,
        // shown as "+5.00%" with 2 digits.
        return formatPercent((now - close) / (double) close * 100d, true, digits);
    }

    /**
     * (high - low) / close in percent.
     */
    public static String formatAmplitude(float high, float low, float close, int digits) {
        if (close == 0 || high == 0 || low == 0) {
            return EMPTY;
        }
        // For example, high 11, low 9 and close 10 give 20.0, shown as "20.00%"; it is unsigned
        // because the range is never shown with a "+".
        return formatPercent((high - low) / (double) close * 100d, false, digits);
    }

    public static String formatChange(Quotation quotation) {
        // Uses the change already held in the quotation instead of recomputing it; now == 0 marks
        // a quote with no price yet.
        if (quotation == null || quotation.now == 0) {
            return EMPTY;
        }
        return format(quotation.upDown, true, 2);
    }

    public static String formatPriceChange(Quotation quotation) {
        return formatChange(quotation);
    }

    public static String formatRaiseDown(Quotation quotation) {
        return formatChange(quotation);
    }

    public static String formatUpDownPercent(Quotation quotation) {
        if (quotation == null || quotation.now == 0) {
            return EMPTY;
        }
        return formatPercent(quotation.upDownPercent, true, 2);
    }

    // ---------------------------------------------------------------- values from QuotationInfo

    /**
     * Price times total shares.
     */
    public static String formatMarketValue(QuotationInfo info, Quotation quotation) {
        // The share count must be positive and the price non-zero. For example, now 10 and
        // totalMoney 1.5e9 give 1.5e10, shown as "150.00亿".
        if (info == null || quotation == null || info.totalMoney <= 0 || quotation.now == 0) {
            return EMPTY;
        }
        return formatMoney(quotation.now * info.totalMoney, 2);
    }

    /**
     * Price times floating shares.
     */
    public static String formatCirculationMarketValue(QuotationInfo info, Quotation quotation) {
        if (info == null || quotation == null || info.flowMoney <= 0 || quotation.now == 0) {
            return EMPTY;
        }
        return formatMoney(quotation.now * info.flowMoney, 2);
    }

    /**
     * Price over earnings per share.
     */
    public static String formatPeRatio(QuotationInfo info, Quotation quotation) {
        // A zero profit is rejected so the division cannot give an infinity; a negative profit
        // still yields a negative ratio.
        if (info == null || quotation == null || info.todayYearProfit == 0 || quotation.now == 0) {
            return EMPTY;
        }
        return format(quotation.now / info.todayYearProfit, false, 2);
    }

    /**
     * Volume (shares) over floating shares, in percent.
     */
    public static String formatTurnoverRate(QuotationInfo info, Quotation quotation) {
        if (info == null || quotation == null || info.flowMoney <= 0) {
            return EMPTY;
        }
        // For example, a volume of 2,000,000 over 100,000,000 floating shares gives 2.0, shown as
        // "2.00%".
        return formatPercent(quotation.volumn / info.flowMoney * 100d, false, 2);
    }

    // ---------------------------------------------------------------- colours

    /**
     * Colour resource of a change: red above 0, green below, black at 0.
     */
    public static int getColorResId(Context context, float change) {
        // Only the sign of change matters, and an exact 0 maps to the flat black colour.
        if (change > 0) {
            return R.color.ggt_stock_red_color;
        }
        if (change < 0) {
            return R.color.ggt_stock_green_color;
        }
        return R.color.ggt_stock_black_color;
    }

    public static int getChangeColorRes(Context context, float change) {
        return getColorResId(context, change);
    }

    /**
     * Colour (ARGB) of a change.
     */
    public static int getColor(Context context, float change) {
        // Resolves the resource id to an ARGB int through ContextCompat, so it works on all API
        // levels.
        return ContextCompat.getColor(context, getColorResId(context, change));
    }

    public static int getColorByChange(Context context, float change) {
        return getColor(context, change);
    }

    public static int getChangeColor(Context context, float change) {
        return getColor(context, change);
    }

    public static int getUpDownColor(Context context, float change) {
        return getColor(context, change);
    }

    public static int getQuoteColor(Context context, float change) {
        return getColor(context, change);
    }

    public static int getProfitColor(Context context, float profit) {
        return getColor(context, profit);
    }

    /**
     * Colour of price against base (e.g. the open against the previous close).
     */
    public static int getCompareColor(Context context, float price, float base) {
        // If either side is missing (0), the flat colour is shown instead of a misleading rise or
        // fall.
        if (price == 0 || base == 0) {
            return getColor(context, 0f);
        }
        return getColor(context, price - base);
    }

    public static int getColorByCompare(Context context, float price, float base) {
        return getCompareColor(context, price, base);
    }

    public static int getPriceColor(Context context, float price, float base) {
        return getCompareColor(context, price, base);
    }

    /**
     * Colour of the quotation's change (its price against the previous close).
     */
    public static int getQuotationColor(Context context, Quotation quotation) {
        // With no quotation or no price, the flat colour is used; otherwise the colour follows the
        // sign of upDown.
        if (quotation == null || quotation.now == 0) {
            return getColor(context, 0f);
        }
        return getColor(context, quotation.upDown);
    }

    public static int getQuoteColor(Context context, Quotation quotation) {
        return getQuotationColor(context, quotation);
    }

    public static int getPriceColor(Context context, Quotation quotation) {
        return getQuotationColor(context, quotation);
    }

    public static int getPriceChangeColor(Context context, Quotation quotation) {
        return getQuotationColor(context, quotation);
    }

    public static int getRaiseDownColor(Context context, Quotation quotation) {
        return getQuotationColor(context, quotation);
    }
}
