/*
 * Load-more presenter whose request fetches one page of the arbitrage-space list, using the
 * presenter's current page and its page size.
 */
package app.mockdata;

import app.quote.alarm.ListView2;
import app.quote3.BaseLoadMorePresenter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import rx.Observable;

/**
 * Desc: 套利空间
 */
public class ArbitrageSpaceListRequest extends BaseLoadMorePresenter {

    public ArbitrageSpaceListRequest(ListView2 view) {
        super(view);
    }

    @Override
    public Observable createRequest() {
        return HttpApiFactory.getQuoteListApi().getArbitrageSpaceList(page, getPageSize());
    }
}
