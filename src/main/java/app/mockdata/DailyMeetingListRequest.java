/*
 * Load-more presenter whose request fetches one page of the daily-meeting list, using the
 * presenter's current page and its page size.
 */
package app.mockdata;

import app.quote.alarm.ListView2;
import app.quote3.BaseLoadMorePresenter;
import com.sina.ggt.httpprovider.HttpApiFactory;
import rx.Observable;

/**
 * Desc: 每日会议
 */
public class DailyMeetingListRequest extends BaseLoadMorePresenter {

    public DailyMeetingListRequest(ListView2 view) {
        super(view);
    }

    @Override
    public Observable createRequest() {
        return HttpApiFactory.getQuoteListApi().getDailyMeetingList(page, getPageSize());
    }
}
