/*
 * Loads news for one symbol, paging by timestamp rather than page number. Each HkUsStockNews item
 * is converted into a StockNews so that BaseLoadMorePresenter's list handling and timestamp cursor
 * apply unchanged.
 */
package app.quote3;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.HkUsStockNews;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.StockNews;

import app.quote.alarm.ListView2;

import java.util.ArrayList;
import java.util.List;

public class HkUsNewsPresenter extends BaseLoadMorePresenter {

    public String symbol;

    public HkUsNewsPresenter(ListView2 view, String symbol) {
        super(view);
        this.symbol = symbol;
    }

    @Override
    public rx.Observable createRequest() {
        // A lastTimestamp of 0, its initial value, is sent as null; any other value is sent as the
        // boxed cursor.
        return HttpApiFactory.getNewStockApi()
                .getHkUsNewsList(symbol, lastTimestamp == 0 ? null : lastTimestamp)
                .map(HkUsNewsPresenter::convertHkUsNews);
    }

    @Override
    public boolean usesNewSuccessCheck() {
        return true;
    }

    public static Result convertHkUsNews(Result<List<HkUsStockNews>> result) {
        Result<List<StockNews>> newsResult = new Result<>();
        newsResult.code = result.code;
        newsResult.message = result.message;
        List<StockNews> stockNewsList = new ArrayList<>();
        // On failure, data is still set to an empty list and is never left null.
        if (result.isNewSuccess()) {
            for (HkUsStockNews hkUsStockNews : result.data) {
                StockNews news = new StockNews();
                news.attribute = new StockNews.AttributeBean();
                news.attribute.imageUrl = hkUsStockNews.p_url;
                news.title = hkUsStockNews.title;
                news.attribute.url = hkUsStockNews.url;
                // order fills three time fields. sortTimestamp is the one onListLoaded takes from
                // the last item as the next lastTimestamp.
                news.publishTime = news.sortTimestamp = news.showTime = hkUsStockNews.order;
                news.source = hkUsStockNews.source;
                stockNewsList.add(news);
            }
        }
        newsResult.data = stockNewsList;
        return newsResult;
    }
}
