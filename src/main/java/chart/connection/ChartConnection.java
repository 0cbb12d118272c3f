package chart.connection;

import provider.BaseKlineProvider;

/**
 * The source of the chart pages' K-line data: the app sets a provider (setKlineProvider) that
 * requests and pushes the bars. Without one, requests fail (see AbnormalPlatePresenter).
 * destroy ends the provider's live subscription when a chart page goes away.
 */
public final class ChartConnection {

    private static final ChartConnection INSTANCE = new ChartConnection();

    private volatile BaseKlineProvider provider;

    private ChartConnection() {
    }

    public static ChartConnection getInstance() {
        return INSTANCE;
    }

    public void setKlineProvider(BaseKlineProvider provider) {
        this.provider = provider;
    }

    public BaseKlineProvider getKlineProvider() {
        return provider;
    }

    public void destroy() {
        BaseKlineProvider current = provider;
        if (current != null) {
            current.destroy();
        }
    }
}
