/*
 * Helpers for QuoteData bar lists: dropping a trailing bar without a trade date, chaining preClose
 * from each previous close, joining the first bar of one list to the other list across their
 * boundary, and classifying line types; two deprecated methods just delegate to FqUtils.
 */
package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.data.FdzqQuotation;

import java.util.List;

import org.joda.time.DateTime;

import app.chart.bar.FqUtils;

public class QuoteDataUtils {
    /**
     * @deprecated 直接使用 {@link FqUtils}
     * @param list FdzqQuotation
     * @return QuoteData
     */
    @Deprecated
    public static List<QuoteData> fromFdzqQuotations(List<FdzqQuotation> list) {
        return FqUtils.fromFdzqQuotations(list);
    }

    /**
     * Only the last element is checked, so at most one bar is removed per call.
     */
    public static void removeInvalidLast(List<QuoteData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            QuoteData endData = dataList.get(dataList.size() - 1);
            if (endData == null || endData.tradeDate == null) {
                dataList.remove(dataList.size() - 1);
            }
        }
    }

    /**
     * 用前一条数据的收盘价填充 preClose
     * @param dataList  分钟线数据数组, ||日，周，月线数据数组
     * @param dataListOfCurrentDay 与 dataList 衔接的另一组数据
     * @param s  查询类型
     */
    public static void fillPreClose(List<QuoteData> dataList, List<QuoteData> dataListOfCurrentDay, QueryType s) {
        // Every bar after the first takes the previous bar's close; elements must be non-null, and
        // the first bar keeps its preClose unless the FUTURE branch sets it.
        if (dataList != null && !dataList.isEmpty()) {
            for (int idx = 1; idx < dataList.size(); ++idx) {
                QuoteData quoteData = dataList.get(idx);
                quoteData.preClose = dataList.get(idx - 1).close;
            }

            if (s != null && dataListOfCurrentDay != null && !dataListOfCurrentDay.isEmpty() && dataList.size() > 0) {
                if (s == QueryType.FUTURE) {
                    // For FUTURE, the first dataList bar takes preClose from the last bar of the
                    // other list dated before it, and only when such a bar exists is it then
                    // passed to QuoteDataMerger.merge with that list's last bar.
                    QuoteData lastQuoteData = findLastBefore(dataListOfCurrentDay, dataList.get(0).tradeDate);
                    if (lastQuoteData != null) {
                        dataList.get(0).preClose = lastQuoteData.close;
                        QuoteDataMerger.merge(dataList.get(0), dataListOfCurrentDay.get(dataListOfCurrentDay.size() - 1));
                    }
                } else if (s == QueryType.HISTORY) {
                    QuoteData headData = dataListOfCurrentDay.size() > 0 ? dataListOfCurrentDay.get(0) : null;
                    if (headData != null) {
                        QuoteData lastQuoteData = findLastBefore(dataList, headData.tradeDate);
                        if (lastQuoteData != null) {
                            headData.preClose = lastQuoteData.close;
                        }
                    }
                }

            }
        }
    }

    /**
     * Scans from the end, returning the bar nearest the end whose tradeDate is strictly before
     * dateTime, or null; an equal time never matches, and a bar with a null tradeDate throws.
     */
    public static QuoteData findLastBefore(List<QuoteData> dataList, DateTime dateTime) {
        if(dataList != null && !dataList.isEmpty()) {
            for(int i = dataList.size() - 1; i >= 0; --i) {
                if(dataList.get(i).tradeDate.isBefore(dateTime)) {
                    return dataList.get(i);
                }
            }
        }

        return null;
    }

    /**
     * @deprecated 直接使用 {@link FqUtils}
     */
    @Deprecated
    public static boolean canShowLine(LineType lineType, CategoryInfo categoryInfo) {
        return FqUtils.canShowLine(lineType, categoryInfo);
    }

    public static boolean isDayOrAbove(LineType lineType) {
        return lineType == LineType.k1d || lineType == LineType.k1w || lineType == LineType.k1M;
    }

    public static boolean isMinuteLine(LineType lineType) {
        return lineType == LineType.k1m || lineType == LineType.k5m || lineType == LineType.k15m || lineType == LineType.k30m || lineType == LineType.k60m;
    }

}
