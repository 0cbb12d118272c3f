/*
 * Pages a stock's news by page number, requesting both types "1,2" from getNewsList.
 */
package app.quote3;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;

import app.quote.alarm.ListView2;

public class StockMixedNewsPresenter extends BaseLoadMorePresenter {

    public Stock stock;

    public StockMixedNewsPresenter(ListView2 view, Stock stock) {
        super(view);
        this.stock = stock;
        // A null stock is replaced by a default Stock, so createRequest can still read its fields.
        if (this.stock == null) {
            this.stock = new Stock();
        }
    }

    @Override
    public rx.Observable createRequest() {
        return HttpApiFactory.getQuoteListApi()
                .getNewsList(stock.market, stock.symbol
                        , page, getPageSize(), "1,2");
    }
}
