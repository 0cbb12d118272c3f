package app.chart.bar;

import android.content.Context;

import com.github.mikephil.vacharting.data.LineData;
import com.github.mikephil.vacharting.data.LineDataSet;
import com.nortevio.stock.chart.model.IndexLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Line data of the TJQ main chart: the given lines over [start, end) as LineDataBuilder builds them,
 * drawn dashed so they read as guide lines over the candles.
 */
public class TjqDataBuilder {

    public static LineData buildTjqData(Context context, List<IndexLineData> lines, List<String> labels,
                                        int start, int end, float lineWidth, String chartType) {
        List<LineDataSet> dataSets = new ArrayList<>();
        if (lines == null) return new LineData(dataSets);
        for (int i = 0; i < lines.size(); i++) {
            IndexLineData line = lines.get(i);
            if (line == null || line.data == null || line.barLine) continue;
            String label = labels != null && i < labels.size() ? labels.get(i) : line.name;
            LineDataSet dataSet = LineDataBuilder.buildLineDataSet(line, label, start, end, lineWidth);
            dataSet.enableDashedLine(10f, 5f, 0f);
            dataSets.add(dataSet);
        }
        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(false);
        return data;
    }
}
