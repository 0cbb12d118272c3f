/*
 * Pages a stock's announcements by page number and picks the endpoint by exchange. Stocks for
 * which StockFormatter.isOtherMarket is true use the newer API and the isNewSuccess check. All
 * others use getNewsList with type "2" and isSuccess.
 */
package app.quote3;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BoardSecretarys;
import com.sina.ggt.httpprovider.data.Result;

import io.reactivex.Observable;

import app.quote.alarm.ListView2;
import app.stock.format.StockFormatter;

public class StockAnnouncementPresenter extends BaseLoadMorePresenter {

    public Stock stock;

    public StockAnnouncementPresenter(ListView2 view, Stock stock) {
        super(view);
        this.stock = stock;
    }

    /**
     * initialPage sets the page that a refresh starts from.
     */
    public StockAnnouncementPresenter(ListView2 view, Stock stock, int initialPage) {
        super(view, initialPage);
        this.stock = stock;
    }

    @Override
    public rx.Observable createRequest() {
        rx.Observable observable;
        if (StockFormatter.isOtherMarket(stock.exchange)) {
            observable = HttpApiFactory.getQuoteListApiNew()
                    .getAnnouncements(stock.market, stock.symbol
                            , page, getPageSize()
                            , "0");
        } else {
            observable = HttpApiFactory.getQuoteListApi()
                    .getNewsList(stock.market, stock.symbol
                            , page, getPageSize()
                            , "2");
        }
        return observable;
    }

    @Override
    public boolean usesNewSuccessCheck() {
        // This must agree with the branch in createRequest, because the two endpoints report
        // success differently.
        return StockFormatter.isOtherMarket(stock.exchange);
    }

    /**
     * This is a separate RxJava 2 request that does not go through loadMore; the caller subscribes
     * to it and handles its Result.
     */
    public Observable<Result<BoardSecretarys>> getBoardSecretarys() {
        return HttpApiFactory.getHQNewApi2().consultList(stock.symbol, 1, 1, stock.market);
    }

}
