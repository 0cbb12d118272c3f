/*
 * Caches raw input series and the indicator lines computed from them, both under one key built
 * from tag, period and adjustment type. setSeries and appendSeries are the entry points. When the
 * new list starts with the same element as the cached one, only its tail is recalculated and
 * merged in. Otherwise every point is recomputed from index 0 through the subclass's calculate.
 * The two methods hand off to each other under complementary conditions, so a call hands off at
 * most once before doing its work.
 */
package indicator;

import android.util.Log;

import app.indicator.core.IndicatorDefinition;
import app.indicator.core.IndicatorSeries;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.HashMap;
import java.util.List;

public abstract class IndexLineBase<T> implements IndicatorSeries<T> {
    /**
     * Raw input list per key, stored by reference and replaced whenever lines are recomputed or
     * merged.
     */
    public HashMap<String, List<T>> dataByKey = new HashMap<>();
    /**
     * Computed lines per key; appendSeries changes these lists in place through updateOrAddData
     * instead of replacing them.
     */
    public HashMap<String, List<IndexLineData>> indexLinesByKey = new HashMap<>();
    public IndicatorDefinition settings;

    public IndexLineBase(IndicatorDefinition settings) {
        this.settings = settings;
    }


    @Override
    public void setSeries(String tag, LineType period, List<T> datas, FQType fqType) {
        if (datas == null || datas.isEmpty()) return;
        List<IndexLineData> indexLineData = getIndexLines(tag, period, fqType);
        // Only the first element of each list is compared (see isSameLatestDate), so a list with
        // the same starting bar counts as a continuation of the cached one.
        boolean shouldUpdate = isSameLatestDate(datas, getSeries(tag, period, fqType));

        // For the avg period, an incremental update also needs a first line whose first value is
        // nonzero; otherwise the full recompute runs.
        if (period == LineType.avg) {
            shouldUpdate = shouldUpdate && indexLineData != null && !indexLineData.isEmpty() && indexLineData.get(0).data.length > 0 && indexLineData.get(0).data[0] != 0F;
        }

        // Full path: store the new list and compute every index [0, size). The composite key
        // passed to calculate also keys any per-series state the subclass keeps.
        if (indexLineData == null || indexLineData.isEmpty() || !shouldUpdate) {
            String key = buildKey(tag, period, fqType);
            dataByKey.put(key, datas);
            List<IndexLineData> indexLineData2 = calculate(key, datas, 0, datas.size());
            indexLinesByKey.put(key, indexLineData2);
            Log.d("IndexLine", "=====set data for key: " + key + ", indexName: " + getName() + ", from-to: " + 0 + "-" + datas.size());
        } else {
            Log.d("IndexLine", String.format("=====set data of addOrUpdateLastedDatas for categoryId: %s, lineType: %s, indexName: %s, FQType: %s", tag, period.name, getName(), fqType));
            // Lines exist and the first elements match here, so appendSeries takes its incremental
            // branch and does not call back.
            appendSeries(tag, period, datas, fqType);
        }
    }

    @Override
    public void appendSeries(String tag, LineType period, List<T> datas, FQType fqType) {
        List<T> oldDatas = getSeries(tag, period, fqType);
        List<IndexLineData> indexLineData = getIndexLines(tag, period, fqType);
        boolean shouldUpdate = isSameLatestDate(datas, oldDatas);
        if (shouldUpdate && indexLineData != null && !indexLineData.isEmpty()) {
            long useTime = System.currentTimeMillis();

            // trailing quote-price entries are recalculated
            int postQuoteDataCount = 0;
            // Counts the run of quotePrice entries at the end of the old list. Entries that are
            // not QuoteData are passed over without ending the run, and a false flag ends it.
            for (int i = oldDatas.size() - 1; i >= 0; i--) {
                if (oldDatas.get(i) instanceof QuoteData) {
                    if (((QuoteData) oldDatas.get(i)).quotePrice) {
                        postQuoteDataCount += 1;
                    } else {
                        break;
                    }
                }
            }
            // The length of the first cached line is taken as the number of points already
            // computed.
            int realDataCount = indexLineData.get(0).data.length;
            // Restarts at the first trailing quote entry so those provisional points get replaced.
            // Example: 100 computed points, 2 trailing quote entries and 101 new inputs give
            // fromIndex 98 and toIndex 101, so three points are recalculated.
            int fromIndex = Math.max(realDataCount - postQuoteDataCount, 0);
            int toIndex = datas.size();
            // Nothing new to compute; the cached list and lines stay as they were.
            if (fromIndex >= toIndex) return;
            String key = buildKey(tag, period, fqType);
            List<IndexLineData> tempIndexLineData = calculate(key, datas, fromIndex, toIndex);
            // A null or empty result leaves both maps untouched, so dataByKey keeps the old list.
            if (tempIndexLineData != null && !tempIndexLineData.isEmpty()) {
                dataByKey.put(key, datas);
                for (int i = 0; i < tempIndexLineData.size(); i++) {
                    // Merges each recalculated line into the cached line at the same position,
                    // starting at fromIndex; the result must not hold more lines than the cache.
                    indexLineData.get(i).updateOrAddData(tempIndexLineData.get(i).data, fromIndex);
                }
            }
            Log.d("IndexLine", "=====addOrUpdateLastedDatas use time: " + (System.currentTimeMillis() - useTime) + " for key: " + buildKey(tag, period, fqType) + ", indexName: " + getName() + ", from-to: " + fromIndex + "-" + toIndex);
        } else {
            Log.d("IndexLine", String.format("=====addOrUpdateLastedDatas of setDatas for categoryId: %s, lineType: %s, indexName: %s, FQType: %s", tag, period.name, getName(), fqType));
            // Either the lists start differently or no lines are cached, so setSeries takes its
            // full path.
            setSeries(tag, period, datas, fqType);
        }
    }

    @Override
    public List<T> getSeries(String tag, LineType period, FQType fqType) {
        return dataByKey.get(buildKey(tag, period, fqType));
    }

    @Override
    public List<IndexLineData> getIndexLines(String tag, LineType period, FQType fqType) {
        return indexLinesByKey.get(buildKey(tag, period, fqType));
    }

    @Override
    public void clearSeries(String tag, LineType period, FQType fqType) {
        // Only the computed lines are dropped and the raw list stays, so the next setSeries finds
        // no lines and recomputes fully.
        indexLinesByKey.remove(buildKey(tag, period, fqType));
    }

    public IndicatorDefinition getSettings() {
        return settings;
    }


    public final String buildKey(String tag, LineType period, FQType fqType) {
        // period and fqType must be non-null because their members are read to build the key.
        return String.format("%s_%s_%s", tag, period.value, fqType.name());
    }

    public final boolean isSameLatestDate(List<T> newDatas, List<T> oldDatas) {
        // Any null or empty list counts as no match, which forces a full recompute.
        if (newDatas == null || newDatas.isEmpty() || oldDatas == null || oldDatas.isEmpty()) return false;
        T oldFirst = oldDatas.get(0);
        T newFirst = newDatas.get(0);
        // Two QuoteData heads match when their tradeDate values are equal, and the old head's
        // tradeDate must be non-null. Other element types match only when both heads are the same
        // object.
        if (oldFirst instanceof QuoteData && newFirst instanceof QuoteData) {
            QuoteData oldQuote = (QuoteData) oldFirst;
            QuoteData newQuote = (QuoteData) newFirst;
            return oldQuote.tradeDate.equals(newQuote.tradeDate);
        } else {
            return oldFirst == newFirst;
        }
    }

    /**
     * appendSeries merges the returned lines by position starting at fromIndex, so line order has
     * to stay the same from call to call.
     */
    public abstract List<IndexLineData> calculate(String tag, List<T> datas, int fromIndex, int toIndex);
}
