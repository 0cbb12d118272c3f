/*
 * Draws a single volume line over the window from to to, and compares the last volumes of two
 * quote lists. buildIndexLines takes a subList view of the window and maps it through toFloatArray
 * with getVolume as the fetcher.
 */
package app.chart.indicator;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

import app.indicator.presets.VolumeConfig;

public class VolumeChartIndicator extends BaseIndexProvider<QuoteData>{

    public VolumeChartIndicator() {
        super(new VolumeConfig());
    }


    //取成交量
    public static Float getVolume(QuoteData q) {
        // Volumes above 2^24 lose precision as float, e.g. 16,777,217 is stored as 16,777,216.
        return (float) q.volume;
    }

    /**
     * 类型转换，把 list 转化成 float[]，根据传入方法获取每个元素对应的值
     * @param list 输入
     * @param fetcher 取值方法
     * @return 输出
     */
    public static float[] toFloatArray(List<QuoteData> list, Function<QuoteData, Float> fetcher) {
        int size = list.size();
        float[] result = new float[size];
        for (int i = 0; i < size; i++) {
            // Every element, null included, goes to the fetcher; its Float is unboxed, so a null
            // result throws NullPointerException.
            result[i] = fetcher.apply(list.get(i));
        }
        return result;
    }


    @Override
    public List<IndexLineData> buildIndexLines(String indicatorName, List<QuoteData> data, int from, int to) {
        // subList throws IndexOutOfBoundsException unless 0 <= from <= to <= data.size().
        List<QuoteData> subData = data.subList(from, to);
        float[] value = toFloatArray(subData, VolumeChartIndicator::getVolume);
        List<IndexLineData> lineDataList = new ArrayList<>(1);
        IndexLineData lineData = new IndexLineData(getDefinition().getLabels()[0], value, getDefinition().getColors()[0], true, "VOLUME");
        lineDataList.add(lineData);

        return lineDataList;
    }


    //比较两份数据最后一条的成交量是否相同
    @Override
    public boolean isSameLastVolume(List<QuoteData> minutes, List<QuoteData> last){
        // Both lists must be non-empty; an empty one makes get(-1) throw.
        QuoteData oldQuoteData = minutes.get(minutes.size() - 1);
        QuoteData newQuoteData = last.get(last.size() - 1);
        // Only the final entries are compared; earlier entries may differ.
        return newQuoteData.volume == oldQuoteData.volume;
    }
}
