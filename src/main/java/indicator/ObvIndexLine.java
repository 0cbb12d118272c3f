/*
 * Computes on-balance volume, a running total that adds each bar's volume when its close is at or
 * above the previous close and subtracts it otherwise. The total depends on every earlier bar, so
 * each call recomputes from index 0 and keeps only the requested range.
 */
package indicator;

import app.indicator.config.ObvStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 由于无法直接计算range，所以算的时候都是从0开始算起。
 */
public class ObvIndexLine extends IndexLineBase<QuoteData> {


    public ObvIndexLine() {
        super(new ObvStyle());
    }

    public static float[] calcObv(List<QuoteData> datas, int startIndex, int endIndex) {
        float[] obv;
        // Holds the running total for every bar up to endIndex; i and pos stay equal throughout
        // the loop.
        float[] tempObv = new float[endIndex];
        obv = new float[endIndex-startIndex];
        // Null or empty data yields a zero-filled array of the range's length.
        if ( datas == null || datas.size()==0)return obv;
        for (int i = 0, pos = 0; pos < endIndex; i++, pos++) {
            QuoteData current = datas.get(pos);

            if (i == 0) {
                tempObv[i] = (float) current.volume;
            }
            else {
                QuoteData yesterday = datas.get(pos - 1);
                float volume = (float) current.volume;
                int direction = direction(current.close, yesterday.close);
                // Example: volumes 100, 50, 30 with closes 10, 11, 10.5 give totals 100, 150, 120.
                tempObv[i] = tempObv[i - 1] + volume * direction;
            }
            if (pos>=startIndex){
                obv[pos-startIndex] = tempObv[i];
            }
        }
        return obv;
    }

    public static int direction(float close, float yesterdayClose) {
        // An unchanged close counts as up.
        return close >= yesterdayClose ? 1 : -1;
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        float[] values = calcObv(datas, fromIndex, toIndex);
        List<IndexLineData> lineData = new ArrayList<>();
        lineData.add(new IndexLineData(getSettings().getLabels()[0], values, getSettings().getColors()[0]));
        return lineData;
    }

    @Override
    public String getName() {
        return "OBV";
    }
}
