/*
 * Computes one simple moving average of closing prices for each window in the settings, each
 * returned as its own line. Only the requested index range is filled; earlier closes are read just
 * to seed the running sum.
 */
package indicator;

import app.indicator.config.MaStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * MA的简单实现，计算 [fromIndex, toIndex) 区间内各周期的均值
 */
public class MaIndexLine extends IndexLineBase<QuoteData> {

    public MaIndexLine() {
        super(new MaStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        // Params, labels and colors are parallel arrays indexed by line, so labels and colors need
        // at least as many entries as there are windows.
        int[] maWindows = getSettings().getParams();
        List<IndexLineData> indexLineDataList = new ArrayList<>(maWindows.length);
        for (int i = 0; i < maWindows.length; i++) {
            IndexLineData ma = new IndexLineData(getSettings().getLabels()[i], movingAverages(datas, maWindows[i], fromIndex, toIndex), getSettings().getColors()[i]);
            indexLineDataList.add(ma);
        }
        return indexLineDataList;
    }


    @Override
    public String getName() {
        return "MA";
    }




    public static float[] movingAverages(List<QuoteData> datas, int window, int fromIndex, int toIndex) {
        float[] results = new float[toIndex - fromIndex];
        // For a range that starts past 0, the closes in the window just before fromIndex seed the
        // running sum. Example: window 5 and fromIndex 10 seed closes 5–9; adding close 10 and
        // dropping close 5 gives the mean of closes 6–10.
        float headSum = fromIndex > 0 ? windowSum(datas, fromIndex, window) : 0F;
        for (int i = fromIndex; i < toIndex; i++) {
            headSum += datas.get(i).close;
            // Bars before a full window get NaN, but the sum keeps accumulating so that index
            // window-1 averages exactly closes 0 through window-1.
            if (i < window - 1) {
                results[i - fromIndex] = Float.NaN;
            } else {
                int tailIndex = i - window;
                if (tailIndex >= 0) {
                    headSum -= datas.get(tailIndex).close;
                }
                results[i - fromIndex] = headSum / window;
            }
        }
        return results;
    }

    public static float windowSum(List<QuoteData> datas, int targetIndex, int window) {
        if (targetIndex == 0) {
            return datas.get(0).close;
        }
        int start = Math.max(targetIndex - window, 0);
        float sum = 0F;
        for (int pos = start; pos < targetIndex; pos++) {
            sum += datas.get(pos).close;
        }
        return sum;
    }
}
