/*
 * Base for the chart indicators: keeps, per instrument and period key, the last input list and its
 * computed lines, and chooses between a full and a partial recompute. save recomputes [0, size)
 * when nothing is cached or the first element differs; otherwise update recomputes only from the
 * first trailing limitHit point and hands the new values to each cached line's updateOrAddData.
 */
package indicator2;

import java.util.List;

import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorStyle;
import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.model.KLinePeriod;

public abstract class Indicator implements IndicatorCalculator {

    public androidx.collection.ArrayMap<String, List<DataPoint>> dataCache = new androidx.collection.ArrayMap<>();
    public androidx.collection.ArrayMap<String, List<IndexLineData2>> resultCache = new androidx.collection.ArrayMap<>();
    public IndicatorStyle params;

    public Indicator(IndicatorStyle style) {
        params = style;
    }

    @Override
    public List<DataPoint> load(String instrument, KLinePeriod period) {
        return dataCache.get(buildKey(instrument, period));
    }

    @Override
    public void save(String instrument, KLinePeriod period, List<DataPoint> input) {
        List<IndexLineData2> data = query(instrument, period);
        List<DataPoint> lastData = load(instrument, period);
        // First elements are compared by reference, so an equal but newly built first point still
        // counts as a new series.
        boolean equalFirst = lastData != null && !lastData.isEmpty() && input != null && !input.isEmpty() && lastData.get(0) == input.get(0);
        if (data == null || data.isEmpty() || !equalFirst) {
            long start = System.currentTimeMillis();
            String key = buildKey(instrument, period);
            dataCache.put(key, input);
            if (input != null && !input.isEmpty()) {
                List<IndexLineData2> result = compute(input, 0, input.size());
                resultCache.put(key, result);
            } else {
                // With null or empty input the data entry is overwritten and the result entry
                // removed, so query then returns null.
                removeCache(instrument, period);
            }
            long end = System.currentTimeMillis();
        } else {
            update(instrument, period, input);
        }
    }

    public final void removeCache(String instrument, KLinePeriod period) {
        resultCache.remove(buildKey(instrument, period));
    }

    @Override
    public void update(String instrument, KLinePeriod period, List<DataPoint> input) {
        List<IndexLineData2> lastResult = query(instrument, period);
        List<DataPoint> lastData = load(instrument, period);
        // Cached lines longer than the new input mean the series shrank; both cached lists are
        // emptied in place, so the save below finds an empty result and recomputes everything.
        if (lastResult != null && lastResult.get(0).values.length > input.size()) {
            lastResult.clear();//清空以前的数据
            lastData.clear();
        }
        if (lastResult == null || lastResult.isEmpty()) {
            save(instrument, period, input);
            return;
        }

        long start = System.currentTimeMillis();
        //获得data中无效的limithit的数据
        int invalidValueCount = countTrailingInvalid(lastData);
        // E.g. 100 cached values whose last 2 points are limitHit, with 103 new points:
        // actualStart is 98 and compute covers 98..102.
        int actualStart = lastResult.get(0).values.length - invalidValueCount;
        actualStart = Math.max(actualStart, 0);//避免actualStart为负数
        int end = input.size();
        if(actualStart == end){
            return;
        }
        List<IndexLineData2> newResult = compute(input, actualStart, end);
        if (newResult == null || newResult.isEmpty()) {
            return;
        }
        //把新加的元素加进去
        String key = buildKey(instrument, period);
        dataCache.put(key, input);
        for (int i = 0; i < newResult.size(); i++) {
          // Cached and new lines are paired by position, so compute must return them in the same
          // order on every call.
          lastResult.get(i).updateOrAddData(newResult.get(i).values, actualStart);
        }
    }

    /**
     * 获得data中无效的limithit的数据
     */
    public final int countTrailingInvalid(List<DataPoint> lastData) {
        // Counts back from the end to the first point without limitHit; an all-flagged list counts
        // its full size.
        int invalide = 0;
        for (int i = lastData.size() - 1; i >= 0 ; i--) {
            if (lastData.get(i).limitHit) {
                invalide++;
            } else {
                break;
            }
        }
        return invalide;
    }

    @Override
    public void clear() {
        // Only results are dropped; cached inputs stay, but the next save finds no result and
        // recomputes fully.
        resultCache.clear();
    }

    @Override
    public IndicatorStyle getStyle() {
        return params;
    }

    @Override
    public List<IndexLineData2> query(String instrument, KLinePeriod period) {
        return resultCache.get(buildKey(instrument, period));
    }

    public abstract List<IndexLineData2> compute(List<DataPoint> data, int start, int end);

    //生成cache的key
    public final String buildKey(String instrument, KLinePeriod period) {
        return String.format("%s_%s", instrument, period.code);
    }
}
