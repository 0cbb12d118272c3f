package app.chart2;

import com.nortevio.stock.chart.model.QuoteData;

/**
 * 最新 quote 数据回调
 */
public interface QuoteUpdateListener {

    /**
     * 最新 quote 数据
     *
     * @param quote 最新数据
     * @see QuoteData
     */
    void onQuoteUpdated(QuoteData quote);
}
