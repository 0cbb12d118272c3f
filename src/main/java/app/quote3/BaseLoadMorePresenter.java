/*
 * Drives paged list loading for a ListView2. loadMore sets up either refresh or next-page state,
 * asks the subclass's createRequest for an rx Observable, and routes each successful Result to
 * onQuoteListLoaded or onListLoaded by payload type. Subclasses page either by the page counter or
 * by lastTimestamp, which is taken from the last QuoteAlarm or StockNews item. The request guard
 * and the result handlers share the loading and hasMore flags, which decide whether the next
 * loadMore call proceeds.
 */
package app.quote3;

import com.nortevio.logutil.Logger;
import com.sina.ggt.httpprovider.data.QuoteAlarm;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.StockNews;
import com.sina.ggt.httpprovider.data.quote.L;

import presenter.BasePresenter2;
import app.quote.alarm.ListView2;
import app.rx.convert.ObservableConverter;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 支持{@link L}和{@link List}
 * 支持{@link QuoteAlarm}和{@link StockNews}
 * 支持{@link BaseLoadMorePresenter#lastTimestamp}分页和{@link BaseLoadMorePresenter#page}分页
 */
public abstract class BaseLoadMorePresenter extends BasePresenter2<ObservableConverter, ListView2> {

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * This is the page a refresh resets page to. A load-more increments page first, so with 0 the
     * first load-more requests page 1.
     */
    public int initialPage = 0;
    public int page = 0;
    public long lastTimestamp = 0;
    public volatile boolean loading;
    /**
     * Becomes true after a short or empty page and false when a refresh starts. canLoadMore and
     * isAllLoaded both return it.
     */
    public boolean hasMore = false;

    public BaseLoadMorePresenter(ListView2 view) {
        super(view);
    }

    public BaseLoadMorePresenter(ListView2 view, int initialPage) {
        super(view);
        this.initialPage = initialPage;
    }

    /**
     * Called after loadMore has updated page and lastTimestamp, so implementations read the values
     * for the request being made.
     */
    public abstract rx.Observable<Result> createRequest();

    /**
     * This count decides hasMore: 20 or more items leave it false and fewer set it true. The
     * page-numbered subclasses also pass it as the request size.
     */
    public int getPageSize() {
        return 20;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * When loadMore checks a response, false selects Result.isSuccess() and true selects
     * isResultSuccess, which uses isNewSuccess().
     */
    public boolean usesNewSuccessCheck() { return false; }

    /**
     * Handles an L payload. A null or empty L sets hasMore true.
     */
    public final void onQuoteListLoaded(L quoteNews, boolean isLoadMore) {
        if (quoteNews == null || quoteNews.isListEmpty()) {
            if (!isLoadMore) {
                view.hideContent();
            } else {
                view.showError();
            }
            if (quoteNews == null || quoteNews.isListEmpty()) {
                hasMore = true;
            }
            return;
        }
        List list = quoteNews.getList();
        // With a page size of 20, a 20-item page leaves hasMore false and a 7-item page sets it
        // true.
        hasMore = quoteNews.list.size() >= getPageSize() ? false : true;
        if (isLoadMore) {
            view.showSuccess(list);
        } else {
            view.showItems(list);
        }
        view.showEmpty();
    }


    public final void onListLoaded(List list, boolean isLoadMore) {
        if (list == null || list.isEmpty()) {
            if (!isLoadMore) {
                view.hideContent();
            } else {
                view.showError();
            }
            // A null list leaves hasMore as it was; only an empty list sets it true.
            if (list != null) {
                hasMore = true;
            }
            return;
        }
        hasMore = list.size() >= getPageSize() ? false : true;
        if (isLoadMore) {
            view.showSuccess(list);
        } else {
            view.showItems(list);
        }
        // The last item's time becomes the cursor for timestamp-paged subclasses. Items of other
        // types keep the previous lastTimestamp.
        Object o = list.get(list.size() - 1);
        if (o instanceof QuoteAlarm) {
            lastTimestamp = ((QuoteAlarm) o).AlarmTime;
        } else if (o instanceof StockNews) {
            lastTimestamp = ((StockNews) o).sortTimestamp;
        }
        // The log multiplies by 1000, so it formats the stored value as seconds.
        Logger.debugWithTag("BaseLoadMorePresenter", "timestamp = " + dateFormat.format(lastTimestamp * 1000L));

        view.showEmpty();
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    /** Whether the last page came back short or empty, so there is nothing more to load. */
    public boolean isAllLoaded() {
        return hasMore;
    }

    public boolean isResultSuccess(Result result) {
        return result.isNewSuccess();
    }

    public void loadMore(final boolean isLoadMore) {
        // This guard runs before the refresh branch, so while hasMore is true both refresh and
        // load-more calls return without making a request.
        if (loading || canLoadMore()) return;
        if (isLoadMore) {
            page++;
            view.showLoading();
        } else {
            // A refresh restarts both cursors: lastTimestamp becomes the current time in
            // milliseconds and page returns to initialPage.
            lastTimestamp = currentTime();
            page = initialPage;
            hasMore = false;
            view.showRefreshing();
        }
        addSubscription(createRequest()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> markLoading())
                .subscribe(new rx.Subscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        Logger.debugWithTag("BaseLoadMorePresenter", "onNext ");
                        boolean isSuccess = usesNewSuccessCheck() ? isResultSuccess(result) : result.isSuccess();
                        if (isSuccess) {
                            // A successful Result whose data is neither an L nor a List produces
                            // no view call.
                            if (result.data instanceof L) {
                                L quoteNews = (L) result.data;
                                onQuoteListLoaded(quoteNews, isLoadMore);
                            } else if (result.data instanceof List) {
                                List quoteNews = (List) result.data;
                                onListLoaded(quoteNews, isLoadMore);
                            }
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        Logger.debugWithTag("BaseLoadMorePresenter", "onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debugWithTag("BaseLoadMorePresenter", "onError " + e.getLocalizedMessage());
                        view.hideLoading();
                        loading = false;
                    }
                }));
    }

    private void markLoading() {
        loading = true;
    }
}
