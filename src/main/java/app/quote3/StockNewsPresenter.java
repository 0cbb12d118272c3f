/*
 * Pages a stock's news by page number using getNewsList with type "1". Unlike the mixed variant,
 * stock is used as given, so it must be non-null.
 */
package app.quote3;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;

import app.quote.alarm.ListView2;

public class StockNewsPresenter extends BaseLoadMorePresenter {

    public Stock stock;

    public StockNewsPresenter(ListView2 view, Stock stock) {
        super(view);
        this.stock = stock;
    }

    @Override
    public rx.Observable createRequest() {
        return HttpApiFactory.getQuoteListApi()
                .getNewsList(stock.market, stock.symbol
                        , page, getPageSize()
                        , "1");
    }
}
