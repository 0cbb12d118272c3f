package listener;

import com.nortevio.stock.chart.model.IndexLabel;

import java.util.List;

/**
 * Receives the labels (name, value and colour of each indicator line) a chart view drew, so the
 * screen can show them above the chart.
 */
public interface OnDrawLabelListener {
    void onDrawLabels(List<IndexLabel> labels);
}
