package indicator;

import app.indicator.config.KpStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘口异动 (KP) signals: for each bar its kpBs mark (1 buy, other values sell), and NaN on bars
 * without a mark (kpBs -1). The candle renderer draws the marks themselves.
 */
public class KpIndicator extends IndexLineBase<QuoteData> {

    public KpIndicator() {
        super(new KpStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        float[] marks = new float[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            int mark = datas.get(i).kpBs;
            marks[i - fromIndex] = mark == -1 ? Float.NaN : mark;
        }
        List<IndexLineData> lines = new ArrayList<>(1);
        lines.add(new IndexLineData(getSettings().getLabels()[0], marks, getSettings().getColors()[0]));
        return lines;
    }

    @Override
    public String getName() {
        return "KP";
    }
}
