/*
 * Load-more presenter whose request fetches the report-emotion list for the current page, passing
 * a fixed page size of 20 rather than getPageSize().
 */
package app.mockdata;

import app.quote.alarm.ListView2;
import app.quote3.BaseLoadMorePresenter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import rx.Observable;

public class ReportEmotionListRequest extends BaseLoadMorePresenter {
    public ReportEmotionListRequest(ListView2 view) {
        super(view);
    }

    @Override
    public Observable createRequest() {
        return HttpApiFactory.getQuoteListApi().getReportEmotionList(page, 20);
    }
}
