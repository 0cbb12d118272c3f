/*
 * Builds one dataset per drawable indicator line: buildLineData picks each line's label and
 * delegates to buildLineDataSet, which clips the range, drops non-finite values and applies the
 * style; TjqDataBuilder reuses buildLineDataSet.
 */
package app.chart.bar;

import android.content.Context;

import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.LineData;
import com.github.mikephil.vacharting.data.LineDataSet;
import com.nortevio.stock.chart.model.IndexLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Line data of indicator lines over the quotes [start, end): entry x counts from 0 at start, as the
 * candles of CandleDataBuilder do, and NaN values (too few quotes for the period) are left out.
 */
public class LineDataBuilder {

    public static LineData buildLineData(Context context, List<IndexLineData> lines, List<String> labels,
                                         int start, int end, float lineWidth, String chartType) {
        List<LineDataSet> dataSets = new ArrayList<>();
        // A null list gives an empty LineData, not null.
        if (lines == null) return new LineData(dataSets);
        for (int i = 0; i < lines.size(); i++) {
            IndexLineData line = lines.get(i);
            if (line == null || line.data == null || line.barLine) continue;
            String label = labels != null && i < labels.size() ? labels.get(i) : line.name;
            dataSets.add(buildLineDataSet(line, label, start, end, lineWidth));
        }
        return new LineData(dataSets);
    }

    static LineDataSet buildLineDataSet(IndexLineData line, String label, int start, int end, float lineWidth) {
        List<Entry> entries = new ArrayList<>();
        // Clamped to the data, e.g. start -3, end 50 over 40 values reads 0..39; start >= end
        // yields an empty set.
        int from = Math.max(0, start);
        int to = Math.min(end, line.data.length);
        for (int idx = from; idx < to; idx++) {
            float value = line.data[idx];
            if (Float.isNaN(value) || Float.isInfinite(value)) continue;
            // Skipped values keep later x positions unchanged, so gaps do not shift the line.
            entries.add(new Entry(idx - from, value));
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(line.color);
        dataSet.setLineWidth(lineWidth);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        if (line.drawDash) {
            dataSet.enableDashedLine(10f, 5f, 0f);
        }
        return dataSet;
    }
}
