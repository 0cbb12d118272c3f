package com.nortevio.stock.vachart.util;

import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.WinData;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import java.util.List;

import chart.util2.QuoteDataUtils;

/**
 * The k-line list arithmetic of the quote data proxy: adjusting, joining cached and pushed bars, and
 * folding the latest quote into the last bar. The work is done by chart.util2.QuoteDataUtils.
 */
public class QuoteDataCalc {

    /** The latest dyna quote as a bar (null without a quote). */
    public static QuoteData toLatestQuote(DynaQuotation dynaQuotation, Stock.Statistics statistics) {
        return QuoteDataUtils.fromDynaQuotation(dynaQuotation, statistics);
    }

    /** Copies of the bars adjusted by the formula suffix ("" leaves the prices as they are). */
    public static List<QuoteData> applyFq(FQType fqType, List<QuoteData> quotes, String suffix) {
        return QuoteDataUtils.adjustForFqType(fqType, quotes, suffix);
    }

    /** Cached bars followed by the pushed ones; a pushed bar replaces a cached bar of the same time. */
    public static List<QuoteData> merge(LineType lineType, List<QuoteData> source, List<QuoteData> datas) {
        return QuoteDataUtils.joinHistoryAndNew(lineType, source, datas);
    }

    /** The latest quote folded into the last minute bar when it falls inside that minute. */
    public static List<QuoteData> appendLatest(List<QuoteData> quotes, QuoteData latestQuote) {
        return QuoteDataUtils.mergeTickIntoList(quotes, latestQuote);
    }

    /**
     * The latest quote merged into the day bars. When winData belongs to the latest quote's day,
     * its close follows the latest price.
     */
    public static List<QuoteData> mergeDay(List<QuoteData> quotes, String suffix, QuoteData latestQuote, WinData winData) {
        List<QuoteData> result = QuoteDataUtils.appendDayQuote(quotes, suffix, latestQuote);
        if (winData != null && winData.feedTimestamp != null && latestQuote != null && latestQuote.tradeDate != null
                && DateTimeComparator.getDateOnlyInstance().compare(new DateTime(winData.feedTimestamp.longValue()), latestQuote.tradeDate) == 0) {
            winData.close = latestQuote.close;
        }
        return result;
    }

    public static List<QuoteData> mergeWeek(List<QuoteData> quotes, String suffix, QuoteData latestQuote) {
        return QuoteDataUtils.appendWeeklyQuote(quotes, suffix, latestQuote);
    }

    public static List<QuoteData> mergeMonth(List<QuoteData> quotes, String suffix, QuoteData latestQuote) {
        return QuoteDataUtils.appendMonthlyQuote(quotes, suffix, latestQuote);
    }

    /** Minute-period bars: the latest price updates the last bar when it falls in its period. */
    public static List<QuoteData> mergeLatest(List<QuoteData> quotes, QuoteData latestQuote, LineType lineType) {
        return QuoteDataUtils.mergeIntoPeriodList(quotes, "", latestQuote, lineType);
    }
}
