/*
 * Converts a window of AmbitionIndexBean records into two chart series: a 0/1 flag per bar and a
 * constant 1.8 series beside it. buildIndexLines checks the list and holds the instance lock.
 * computeFlagRange clamps the window to the list end, and computeFlags slices the list and fills
 * both arrays. Series i is drawn with the definition's label i and color i, so AmbitionConfig must
 * supply at least two of each.
 */
package app.chart.indicator;

import com.nortevio.stock.vachart.model.AmbitionIndexBean;
import com.nortevio.stock.chart.model.IndexLineData;

import app.indicator.presets.AmbitionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * AMBITION 指标绘制
 */
public class AmbitionChartIndicator extends BaseIndexProvider<AmbitionIndexBean> {

    public AmbitionChartIndicator() {
        super(new AmbitionConfig());
    }

    @Override
    public synchronized List<IndexLineData> buildIndexLines(String indicatorName, List<AmbitionIndexBean> data, int from, int to) {
        List<IndexLineData> lines = new ArrayList<>(2);
        // A null or empty list yields an empty line list; the instanceof test looks only at the
        // first element.
        if (data == null || data.isEmpty() || !(data.get(0) instanceof AmbitionIndexBean)) return lines;
        List<float[]> value = computeFlagRange(data, from, to);
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i) != null) {
                lines.add(new IndexLineData(false, getDefinition().getLabels()[i], value.get(i), getDefinition().getColors()[i]));
            }
        }

        return lines;
    }

    /**
     * from and to are subList bounds, so from must not exceed to and to must not exceed the list
     * size, or subList throws IndexOutOfBoundsException. A null list gives an empty result.
     */
    public final List<float[]> computeFlags(int from, int to, List<AmbitionIndexBean> list) {
        if (list == null) {
            return new ArrayList(2);
        }
        List<AmbitionIndexBean> subList = list.subList(from, to);
        float[] indexAmbition = new float[subList.size()];
        float[] suspendMax = new float[subList.size()];
        for (int i = 0; i < subList.size(); i++) {
            // Every slot of the second series is 1.8 whatever the bean holds, e.g. a three-bar
            // window gives [1.8, 1.8, 1.8].
            suspendMax[i] = 1.8f;
            AmbitionIndexBean bean = subList.get(i);
            // A null bean counts as 0, so beans [flag set, null, flag unset] give [1, 0, 0].
            if (bean != null && bean.getHaveIndexAmbition()) {
                indexAmbition[i] = 1.0f;
            } else {
                indexAmbition[i] = 0.0f;
            }
        }
        List<float[]> value = new ArrayList<>();
        value.add(indexAmbition);
        value.add(suspendMax);
        return value;

    }

    public final List<float[]> computeFlagRange(List<AmbitionIndexBean> list, int from, int to) {
        // Returns an empty list when from is at or past the end. Otherwise it covers from up to
        // to, or the end of the list if that comes first.
        if (list == null || !(from < list.size())) {
            return new ArrayList();
        }
        // With a list of size 10, from 8 and to 20, this calls computeFlags(8, 10) and covers two
        // bars.
        return computeFlags(from, Math.min(to, list.size()), list);
    }

}
