package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuotationType;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Category lookups for the VA chart: the quotation type of a code, and the date pattern that
 * keys per-bar indicator data (bull/bear, DDX) so that it matches the bars of a line type.
 */
public final class CategoryHelper {

    private CategoryHelper() {
    }

    /**
     * Index codes (A-share, HK, US and AH index prefixes) give INDEX; every other code gives
     * INDIVIDUAL. Matching ignores case.
     */
    public static QuotationType getQuotationType(String id) {
        if (id == null) {
            return QuotationType.INDIVIDUAL;
        }
        String code = id.toLowerCase(Locale.ROOT);
        if (code.startsWith("sh000")
                || code.startsWith("sz399")
                || code.startsWith("hkindex")
                || code.startsWith("hkidx")
                || code.startsWith("nasidx")
                || code.startsWith("ahzsector")) {
            return QuotationType.INDEX;
        }
        return QuotationType.INDIVIDUAL;
    }

    /**
     * Minute lines (and intraday lines) are keyed to the minute; day, week and month lines to
     * the day.
     */
    public static String getDatePattern(LineType lineType) {
        if (lineType == null) {
            return "yyyyMMdd";
        }
        switch (lineType) {
            case avg:
            case avg5d:
            case preAvg:
            case k1m:
            case k5m:
            case k15m:
            case k30m:
            case k60m:
                return "yyyyMMddHHmm";
            default:
                return "yyyyMMdd";
        }
    }

    public static SimpleDateFormat getDateFormat(LineType lineType) {
        return new SimpleDateFormat(getDatePattern(lineType), Locale.CHINA);
    }

    /**
     * A-share ids carry the Shanghai, Shenzhen or Beijing market prefix, e.g. "sh600000".
     */
    public static boolean isAStock(String id) {
        if (id == null) {
            return false;
        }
        String code = id.toLowerCase(Locale.ROOT);
        return code.startsWith("sh") || code.startsWith("sz") || code.startsWith("bj");
    }

    /**
     * Futures categories are those on a futures exchange (COMEX, FU, FHSI).
     */
    public static boolean isFuture(CategoryInfo categoryInfo) {
        if (categoryInfo == null || categoryInfo.exchange == null) {
            return false;
        }
        String exchange = categoryInfo.exchange.toUpperCase(Locale.ROOT);
        return "COMEX".equals(exchange) || "FU".equals(exchange) || "FHSI".equals(exchange);
    }
}
