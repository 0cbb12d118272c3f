/*
 * Fetches big-order tick data for a symbol through the cached quote service, sending a fixed count
 * of 1000000 and selectMoneyCount as the market parameter; convert returns its input unchanged.
 */
package app.quote4;

import com.nortevio.stock.chart.model.BigOrderInfo;

public class BigOrderFetcher {

    public static rx.Observable<BigOrderInfo> fetchBigOrders(String symbol, String selectMoneyCount) {
        return ApiClient.getQuoteService()
                .getStockTickData(symbol, 1000000L, selectMoneyCount)
                .map(bigOrderInfo -> convert(bigOrderInfo))
                ;
    }

    public static BigOrderInfo convert(BigOrderInfo info) {
        return info;
    }
}
