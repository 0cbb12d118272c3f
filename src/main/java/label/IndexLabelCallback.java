package label;

import com.nortevio.stock.chart.model.IndexLabel;

import java.util.List;

/**
 * Receives the indicator labels (text and colour of each line) a chart drew, to show them above
 * the chart. Charts call {@link #onIndexLabels} or {@link #onDrawLabel}; a listener overrides the
 * one method it handles, and each default passes the labels on down the chain to it.
 */
public interface IndexLabelCallback {

    default void onIndexLabels(List<IndexLabel> labels) {
        onDrawLabel(labels);
    }

    default void onDrawLabel(List<IndexLabel> labels) {
        onLabelsChanged(labels);
    }

    default void onLabelsChanged(List<IndexLabel> labels) {
        onLabelsUpdated(labels);
    }

    default void onLabelsUpdated(List<IndexLabel> labels) {
        formatLabels(labels);
    }

    default void formatLabels(List<IndexLabel> labels) {
    }
}
