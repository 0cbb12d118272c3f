package app.chart.indicator;

import com.nortevio.stock.chart.model.IndexLineData;

import java.util.List;

import app.indicator.presets.IndicatorConfig;

/**
 * Base of the chart indicators: holds the indicator's config (params, colors, labels) and turns
 * a range of data items into the lines the chart draws.
 */
public abstract class BaseIndexProvider<T> {

    private final IndicatorConfig indexConfig;

    public BaseIndexProvider(IndicatorConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    public IndicatorConfig getIndexConfig() {
        return indexConfig;
    }

    /** Same config as getIndexConfig. */
    public IndicatorConfig getDefinition() {
        return indexConfig;
    }

    /**
     * Lines for the items from start (inclusive) to end (exclusive) of data.
     */
    public abstract List<IndexLineData> buildIndexLines(String name, List<T> data, int start, int end);

    /**
     * Whether the last items of the two lists are the same, so the lines need no update.
     */
    public boolean isSameLastVolume(List<T> old, List<T> latest) {
        if (old == null || latest == null || old.isEmpty() || latest.isEmpty()) {
            return false;
        }
        T a = old.get(old.size() - 1);
        T b = latest.get(latest.size() - 1);
        return a == null ? b == null : a.equals(b);
    }
}
