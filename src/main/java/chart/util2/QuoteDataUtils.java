/*
 * Applies price-adjustment formulas to bar lists and folds live pushed quotes into the latest
 * daily, weekly, monthly, minute-period or intraday bar. The list methods share one path: copy and
 * adjust the pushed quote with applyAdjustFormula, then compare its tradeDate with the last bar's.
 * They then replace the last bar with a merged copy, append a copy of the push, or return the
 * original list. Apart from applyAdjustFormula, which edits what it is given, and
 * joinHistoryAndNew, which writes into newData's first bar, the methods work on copies, and a list
 * that changes is a new ArrayList.
 */
package chart.util2;

import android.text.TextUtils;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeConstants;

public class QuoteDataUtils {
    /**
     * 根据复权因子对K线数据复权
     * @param fqType - 目标复权类型
     * @param quoteDataList - 未复权的K线数据
     * @param adjustFormula - 复权因子
     * @return
     */
    public static List<QuoteData> adjustForFqType(FQType fqType, List<QuoteData> quoteDataList, String adjustFormula) {
        // A null list yields null. Each bar is copied before applyAdjustFormula mutates it, so the
        // caller's unadjusted bars stay intact and can be adjusted again for another fqType.
        if (quoteDataList == null) {
            return null;
        }

        List<QuoteData> fqQuoteDataList = new ArrayList<>();
        for (QuoteData quoteData : quoteDataList) {
            QuoteData quote = applyAdjustFormula(quoteData.copy(), adjustFormula);
            quote.fqType = fqType.getValue();
            fqQuoteDataList.add(quote);
        }
        return fqQuoteDataList;
    }

    /**
     * 用DynaQuotation生成QuoteData
     * @return
     * @param dynaQ
     * @param stat
     */
    public static QuoteData fromDynaQuotation(DynaQuotation dynaQ, Stock.Statistics stat) {
        if (dynaQ == null) return null;

        QuoteData quoteData = new QuoteData();
        quoteData.quotePrice = true;
        quoteData.high = (float) dynaQ.highestPrice;
        quoteData.low = (float) dynaQ.lowestPrice;
        quoteData.close = (float) dynaQ.lastPrice;
        quoteData.totalVolume = dynaQ.volume;
        // When avg is not positive, it is amount over volume: amount 2500 and volume 100 give 25.
        // A zero volume uses lastPrice to avoid dividing by zero.
        if (dynaQ.avg > 0) {
            quoteData.avg = (float) dynaQ.avg;
        } else {
            // 没有avg就计算,或者 avg == 0
            quoteData.avg = (float) (dynaQ.volume != 0 ? dynaQ.amount / dynaQ.volume : dynaQ.lastPrice);
        }
        // tradingDay is read as seconds since the epoch; multiplying by 1000L yields milliseconds
        // in long arithmetic.
        quoteData.tradeDate = new DateTime(dynaQ.tradingDay * 1000L);
        // open and preClose come only from stat. appendDayQuote ignores quotes whose open is 0.
        if (stat != null) {
            quoteData.open = (float) stat.openPrice;
            quoteData.preClose = (float) stat.preClosePrice;
        }
        return quoteData;
    }


    /**
     * 合并分时推送数据
     */
    public static QuoteData mergeTick(QuoteData quoteData, QuoteData tick) {
        // close and avg follow the tick, while high and low only widen. The bar is copied, so the
        // list it came from is untouched.
        QuoteData result = quoteData.copy();
        result.close = tick.close;
        result.avg = tick.avg;
        result.high = tick.high > result.high ? tick.high : result.high;
        result.low = tick.low < result.low ? tick.low : result.low;
        // Volume grows by the change in cumulative totalVolume. A bar with volume 300 and
        // totalVolume 5000, merged with a tick at 5200, gets volume 500 and totalVolume 5200. A
        // negative result is clamped to 0, and totalVolume keeps the larger value, so an older
        // tick cannot lower it.
        result.volume = result.volume + (tick.totalVolume - result.totalVolume);
        if (result.volume < 0) {
            result.volume = 0;
        }
        result.totalVolume = Math.max(result.totalVolume, tick.totalVolume);
        return result;
    }

    public static List<QuoteData> mergeTickIntoList(List<QuoteData> dataList, QuoteData tick) {
        // A null tick leaves the list as it is. A null or empty list becomes a new one-element
        // list holding the tick itself, not a copy.
        if (tick == null) {
            return dataList;
        }
        if (dataList == null || dataList.isEmpty()) {
            List<QuoteData> result = new ArrayList<>();
            result.add(tick);
            return result;
        }

        QuoteData latestQuoteData = dataList.get(dataList.size() - 1);

        // 只有在同一分钟的情况下才做合并
        DateTime tickTime = tick.tradeDate;
        DateTime startTime = latestQuoteData.tradeDate.minusMinutes(1);
        DateTime endTime = latestQuoteData.tradeDate;

        // Compares time of day only, with strict bounds. With a last bar at 10:31:00, a tick at
        // 10:30:30 merges. Ticks at 10:30:00 or 10:31:00 fall through, and the original list comes
        // back with nothing appended.
        if (DateTimeComparator.getTimeOnlyInstance().compare(tickTime, startTime) > 0 && DateTimeComparator.getTimeOnlyInstance().compare(tickTime, endTime) < 0) {
            List<QuoteData> result = new ArrayList<>(dataList);
            QuoteData merged = QuoteDataUtils.mergeTick(latestQuoteData, tick);
            result.set(result.size() - 1, merged);
            return result;
        }

        return dataList;
    }


    /**
     * 合并实时推送数据到QuoteData
     *
     * @param quoteData - 已有的K线数据 最后一个(最新交易日)
     * @param latestQuote - 最新推送数据
     * @param adjustFormula - 复权因子
     * @return
     */
    public static QuoteData mergeIntoDayBar(QuoteData quoteData, QuoteData latestQuote, String adjustFormula) {
        // The push's totalVolume is taken as the whole day's volume, so volume is replaced rather
        // than accumulated. A negative value becomes 0.
        QuoteData result = quoteData.copy();
        result.close = latestQuote.close;
        result.avg = latestQuote.avg;
        result.high = latestQuote.high > result.high ? latestQuote.high : result.high;
        result.low = latestQuote.low < result.low ? latestQuote.low : result.low;
        result.volume = latestQuote.totalVolume;
        if (result.volume < 0) {
            result.volume = 0;
        }
        return result;
    }

    /**
     * The push is adjusted on a copy first, so its prices match the adjusted bars in sourceList.
     * Dates are then compared by calendar day: an equal day merges through mergeIntoDayBar, a
     * later day appends, and an earlier day returns sourceList unchanged.
     */
    public static List<QuoteData> appendDayQuote(List<QuoteData> sourceList, String adjustFormula, QuoteData latestQuote) {
        // 没有实时数据或开盘价为0时不合并
        if (latestQuote == null || latestQuote.open == 0) {
            return sourceList;
        }

        // 复权
        latestQuote = applyAdjustFormula(latestQuote.copy(), adjustFormula);

        if (sourceList == null || sourceList.isEmpty()) {
            List<QuoteData> result = new ArrayList<>();

            QuoteData data = latestQuote.copy();
            // A first bar takes the full cumulative totalVolume as its volume, since there is no
            // earlier total to subtract.
            data.volume = data.totalVolume;
            result.add(data);
            return result;
        }

        QuoteData latestQuoteData  = sourceList.get(sourceList.size() - 1);

        // 同一交易日
        if (DateTimeComparator.getDateOnlyInstance().compare(latestQuoteData.tradeDate, latestQuote.tradeDate) == 0) {
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData merged = QuoteDataUtils.mergeIntoDayBar(latestQuoteData, latestQuote, adjustFormula);
            result.set(result.size() - 1, merged);
            return result;
        } else if (DateTimeComparator.getDateOnlyInstance().compare(latestQuote.tradeDate, latestQuoteData.tradeDate) > 0) {
            // 新的交易日
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            // The new day's preClose comes from the previous bar's close, overriding what the push
            // carried.
            data.preClose = latestQuoteData.close;
            result.add(data);
            return result;
        }
        return sourceList;
    }

    /**
     * Only close changes, with high and low stretched to contain it; volume, avg and tradeDate are
     * kept. For example, a bar with high 10.2 and a new close of 10.5 ends with high 10.5.
     */
    public static QuoteData updateLastBarClose(QuoteData quoteData, QuoteData latestQuote) {
        QuoteData result = quoteData.copy();
        result.close = latestQuote.close;
        if (result.close > result.high) {
            result.high = result.close;
        }
        if (result.close < result.low) {
            result.low = result.close;
        }
        return result;
    }


    public static List<QuoteData> mergeIntoPeriodList(List<QuoteData> sourceList, String adjustFormula, QuoteData latestQuote, LineType cycle) {
        // 没有实时数据
        if (latestQuote == null) {
            return sourceList;
        }

        // 复权
        latestQuote = applyAdjustFormula(latestQuote.copy(), adjustFormula);

        if (sourceList == null || sourceList.isEmpty()) {
            List<QuoteData> result = new ArrayList<>();
            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            result.add(data);
            return result;
        }

        QuoteData quoteData  = sourceList.get(sourceList.size() - 1);
        // 用推送数据中的交易时间做比较
        if (DateTimeComparator.getTimeOnlyInstance().compare(latestQuote.tradeDate, quoteData.tradeDate) > 0) {
            // A push whose time of day is after the last bar's returns the list unchanged, so a
            // non-empty list never grows here.
            return sourceList;
        }

        // Minutes of day: 10:35 is 635. The same-period test keeps pushes where
        // lastQuoteDataMinute - minutesOfAdjacentData < latestTradeMinute <= lastQuoteDataMinute,
        // since the upper bound's two minutesOfAdjacentData terms cancel. With 5 and a last bar at
        // 635, minutes 631 to 635 update the bar, and 630 or earlier return the list unchanged.
        int latestTradeMinute = latestQuote.tradeDate.getMinuteOfDay();
        int lastQuoteDataMinute = quoteData.tradeDate.getMinuteOfDay();

        // 同一个周期
        if ((latestTradeMinute > lastQuoteDataMinute - cycle.minutesOfAdjacentData) &&
                latestTradeMinute <= lastQuoteDataMinute - cycle.minutesOfAdjacentData + cycle.minutesOfAdjacentData) {
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData merged = updateLastBarClose(quoteData, latestQuote);
            result.set(result.size() - 1, merged);
            return result;
        }

        return sourceList;
    }

    /**
     * 将最新的月数据与已有数据合并
     *
     * @param sourceList - 已有的K线数据 最后一个(最新月)
     * @param adjustFormula - 复权因子
     * @param latestQuote - 最新推送数据
     * @return
     */
    public static List<QuoteData> appendMonthlyQuote(List<QuoteData> sourceList, String adjustFormula, QuoteData latestQuote) {
        // 没有实时数据
        if (latestQuote == null) {
            return sourceList;
        }

        // 复权
        latestQuote = applyAdjustFormula(latestQuote.copy(), adjustFormula);

        if (sourceList == null || sourceList.isEmpty()) {
            List<QuoteData> result = new ArrayList<>();

            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            result.add(data);
            return result;
        }

        QuoteData quoteData  = sourceList.get(sourceList.size() - 1);

        DateTime tickTradeTime = latestQuote.tradeDate;
        // The month span runs from the first to the last day of the last bar's month, keeping its
        // time of day, which the date-only comparisons ignore. A push inside the span merges, one
        // after it appends a new month bar, and one before it leaves the list as is.
        DateTime startTimeOfCurrentMonth = quoteData.tradeDate.dayOfMonth().withMinimumValue();
        DateTime endTimeOfCurrentMonth = quoteData.tradeDate.dayOfMonth().withMaximumValue();
        // 同一个月
        if (DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, startTimeOfCurrentMonth) >= 0 && DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, endTimeOfCurrentMonth) <= 0) {
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData merged = QuoteDataUtils.mergeMonthBar(quoteData, latestQuote, adjustFormula);
            result.set(result.size() - 1, merged);
            return result;
        } else if (DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, endTimeOfCurrentMonth) > 0) {
            // 新的一月
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            data.preClose = quoteData.close;
            result.add(data);
            return result;
        }
        return sourceList;
    }

    public static QuoteData mergeMonthBar(QuoteData quoteData, QuoteData latestQuote, String adjustFormula) {
        // Only close, tradeDate and the widened high and low change. Volume, avg and open stay as
        // stored, unlike in mergeIntoDayBar.
        QuoteData result = quoteData.copy();
        result.close = latestQuote.close;
        // 交易时间可能有变化
        result.tradeDate = latestQuote.tradeDate;
        result.high = latestQuote.high > result.high ? latestQuote.high : result.high;
        result.low = latestQuote.low < result.low ? latestQuote.low : result.low;
        return result;
    }


    /**
     * 将最新的周数据与已有数据合并
     *
     * @param sourceList - 已有的K线数据 最后一个(最新周)
     * @param adjustFormula - 复权因子
     * @param latestQuote - 最新推送数据
     * @return
     */
    public static List<QuoteData> appendWeeklyQuote(List<QuoteData> sourceList, String adjustFormula, QuoteData latestQuote) {
        // 没有实时数据
        if (latestQuote == null) {
            return sourceList;
        }

        // 复权
        latestQuote = applyAdjustFormula(latestQuote.copy(), adjustFormula);

        if (sourceList == null || sourceList.isEmpty()) {
            List<QuoteData> result = new ArrayList<>();

            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            result.add(data);
            return result;
        }

        QuoteData quoteData  = sourceList.get(sourceList.size() - 1);

        DateTime tickTradeTime = latestQuote.tradeDate;
        // Joda weeks run Monday to Sunday, so the span is the ISO week holding the last bar. A
        // last bar on a Wednesday covers that Monday through Sunday, and a push on the following
        // Monday appends a new week bar.
        DateTime startTimeOfCurrentWeek = quoteData.tradeDate.withDayOfWeek(DateTimeConstants.MONDAY);
        DateTime endTimeOfCurrentWeek = quoteData.tradeDate.withDayOfWeek(DateTimeConstants.SUNDAY);
        // 同一周
        if (DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, startTimeOfCurrentWeek) >= 0 && DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, endTimeOfCurrentWeek) <= 0) {
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData merged = QuoteDataUtils.mergeWeekBar(quoteData, latestQuote, adjustFormula);
            result.set(result.size() - 1, merged);
            return result;
        } else if (DateTimeComparator.getDateOnlyInstance().compare(tickTradeTime, endTimeOfCurrentWeek) > 0) {
            // 新的一周
            List<QuoteData> result = new ArrayList<>(sourceList);
            QuoteData data = latestQuote.copy();
            data.volume = data.totalVolume;
            data.preClose = quoteData.close;
            result.add(data);
            return result;
        }
        return sourceList;
    }

    public static QuoteData mergeWeekBar(QuoteData quoteData, QuoteData latestQuote, String adjustFormula) {
        QuoteData result = quoteData.copy();
        result.close = latestQuote.close;
        // 交易时间可能有变化
        result.tradeDate = latestQuote.tradeDate;
        result.high = latestQuote.high > result.high ? latestQuote.high : result.high;
        result.low = latestQuote.low < result.low ? latestQuote.low : result.low;
        return result;
    }

    /**
     * Mutates and returns the given instance, so callers pass a copy. Each price field, preClose
     * included, is adjusted from its own unadjusted value.
     */
    public static QuoteData applyAdjustFormula(QuoteData quoteData, String adjustFormula) {
        // The formula names the raw price ORIGIN, so a formula ORIGIN*0.9 turns a close of 10 into
        // 9. An empty formula leaves the bar as it is.
        if (!TextUtils.isEmpty(adjustFormula)) {
            quoteData.preClose = (float) FormulaUtils.evaluateFormula(quoteData.preClose, adjustFormula, "ORIGIN");
            quoteData.close = (float) FormulaUtils.evaluateFormula(quoteData.close, adjustFormula, "ORIGIN");
            quoteData.open = (float) FormulaUtils.evaluateFormula(quoteData.open, adjustFormula, "ORIGIN");
            quoteData.high = (float) FormulaUtils.evaluateFormula(quoteData.high, adjustFormula, "ORIGIN");
            quoteData.low = (float) FormulaUtils.evaluateFormula(quoteData.low, adjustFormula, "ORIGIN");
            quoteData.avg = (float) FormulaUtils.evaluateFormula(quoteData.avg, adjustFormula, "ORIGIN");
        }
        return quoteData;
    }

    /**
     * 将历史K线数据和最新的实时数据进行拼接，解决多次K线拼接时间段重复的情况
     *
     * @param lineType
     * @param history
     * @param newData
     * @return
     */
    public static List<QuoteData> joinHistoryAndNew(LineType lineType, List<QuoteData> history, List<QuoteData> newData) {
        // An empty history returns newData itself, and an empty newData returns history itself;
        // neither is copied.
        if (history == null || history.isEmpty()) {
            return newData;
        }

        if (newData == null || newData.isEmpty()) {
            return history;
        }

        // 合并数据
        List<QuoteData> result = new ArrayList<>();
        QuoteData newFirst = newData.get(0);
        DateTime start;
        // start opens the period holding the first new bar. It is midnight for day lines, Monday
        // midnight for week lines, and the first of the month at midnight for month lines. Every
        // other line type uses the minute with its seconds cleared.
        if (lineType == LineType.k1d) {
            start = newFirst.tradeDate.withTimeAtStartOfDay();
        } else if (lineType == LineType.k1w) {
            start = newFirst.tradeDate.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay();
        } else if (lineType == LineType.k1M) {
            start = newFirst.tradeDate.dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        } else {
            start = newFirst.tradeDate.withSecondOfMinute(0).withMillisOfSecond(0);
        }

        // Scanning from the end finds the latest history bar strictly before start; later bars
        // overlap newData and are dropped. For a minute line with history 09:31 to 09:40 and a
        // first new bar at 09:38:20, start is 09:38:00, so history is kept up to 09:37 and newData
        // follows. With no earlier bar, splitIdx stays -1 and subList(0, 0) keeps nothing.
        int splitIdx = -1;
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).tradeDate.isBefore(start)) {
                splitIdx = i;
                break;
            }
        }

        if (splitIdx != -1) {
            // splitIdx + 1 - 1 is the kept bar at splitIdx. Its close becomes the first new bar's
            // preClose, written into the caller's newData element. For the avg line, that bar's
            // volume becomes the difference of the two cumulative totalVolume values.
            newData.get(0).preClose = history.get(splitIdx + 1 - 1).close;
            if (lineType == LineType.avg) {
                newData.get(0).volume = newData.get(0).totalVolume - history.get(splitIdx + 1 - 1).totalVolume;
            }
        }

        // 从历史数据中拿出需要的数据
        result.addAll(history.subList(0, splitIdx + 1));
        // concat两个集合
        result.addAll(newData);
        return result;
    }
}
