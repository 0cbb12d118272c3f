package indicator;

import com.nortevio.stock.chart.model.FQType;

import java.util.HashMap;

/**
 * Gives the shared MaDataSource of an adjustment type and chart type, creating it on first use,
 * so the chart builder that feeds the quotes and the one that reads the lines see the same source.
 */
public class IndicatorFactory {

    private static final HashMap<String, MaDataSource> sources = new HashMap<>();

    public static synchronized MaDataSource create(FQType fqType, String chartType) {
        String key = (fqType == null ? "" : fqType.name()) + "_" + chartType;
        MaDataSource source = sources.get(key);
        if (source == null) {
            source = new MaDataSource(chartType);
            sources.put(key, source);
        }
        return source;
    }
}
