/*
 * Converts each bar's traded volume into a float and returns the requested range as a single line,
 * built with the extra true flag.
 */
package indicator;

import app.indicator.config.VolumeStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public class VolumeIndexLine extends IndexLineBase<QuoteData> {

    public VolumeIndexLine() {
        super(new VolumeStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        // subList view of [fromIndex, toIndex), so output index 0 corresponds to fromIndex.
        datas = datas.subList(fromIndex, toIndex);
        float[] volumes = toFloatArray(datas, VolumeIndexLine::volumeOf);
        List<IndexLineData> list = new ArrayList<>(1);
        list.add(new IndexLineData(getSettings().getLabels()[0], volumes, getSettings().getColors()[0], true));
        return list;
    }

    @Override
    public String getName() {
        return "VOLUME";
    }


    public static Float volumeOf(QuoteData data) {
        // Volumes above 2^24 lose precision in the float conversion; for example, 16,777,217
        // becomes 16,777,216.
        return (float) data.volume;
    }

    public static float[] toFloatArray(List<QuoteData> datas, Function<QuoteData, Float> converter) {
        float[] results = new float[datas.size()];
        for (int i = 0, pos = 0; pos < results.length; i++, pos++) {
            results[i] = converter.apply(datas.get(pos));
        }
        return results;
    }

}
