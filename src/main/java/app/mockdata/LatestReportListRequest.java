/*
 * Load-more presenter whose request fetches one page of the latest-report list, using the
 * presenter's current page and its page size.
 */
package app.mockdata;

import app.quote.alarm.ListView2;
import app.quote3.BaseLoadMorePresenter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import rx.Observable;

/**
 * Desc: 最新研报
 */
public class LatestReportListRequest extends BaseLoadMorePresenter {

    public LatestReportListRequest(ListView2 view) {
        super(view);
    }

    @Override
    public Observable createRequest() {
        return HttpApiFactory.getQuoteListApi().getLatestReportList(page, getPageSize());
    }
}
