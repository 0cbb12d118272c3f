package app.chart2;

import com.nortevio.stock.chart.model.QuoteData;

import java.util.List;

/**
 * 行情列表数据回调
 */
public interface QuoteListListener {

    /**
     * 行情列表数据
     *
     * @param quotes 行情数据列表
     * @see QuoteData
     */
    void onQuotesLoaded(List<QuoteData> quotes);


    /**
     * 请求状态
     *
     * @param isRefresh 是否刷新
     */
    void onRefreshChanged(boolean isRefresh);
}
