/*
 * calculate reads one flag per quote in the half-open range [fromIndex, toIndex) and fills two
 * parallel arrays, one slot per bar. They become two lines whose labels and colours are the first
 * two entries of the style, with the flag line first.
 */
package indicator;

import app.indicator.config.AmbitionStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标展望: a bar of height 1 on every bar whose indexAmbition flag is 1 (0 elsewhere), over a
 * transparent constant 1.8 that fixes the sub-chart's height.
 */
public class AmbitionIndicator extends IndexLineBase<QuoteData> {

    public AmbitionIndicator() {
        super(new AmbitionStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        // Slots are offset by fromIndex. For fromIndex 10 and toIndex 15, bar 12 fills slot 2.
        float[] ambition = new float[toIndex - fromIndex];
        float[] base = new float[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            // Any flag value other than 1, including 0 or 2, gives 0.
            ambition[i - fromIndex] = datas.get(i).indexAmbition == 1 ? 1f : 0f;
            base[i - fromIndex] = 1.8f;
        }
        List<IndexLineData> lines = new ArrayList<>(2);
        lines.add(new IndexLineData(getSettings().getLabels()[0], ambition, getSettings().getColors()[0], true));
        lines.add(new IndexLineData(getSettings().getLabels()[1], base, getSettings().getColors()[1], true));
        return lines;
    }

    @Override
    public String getName() {
        return "AMBITION";
    }
}
