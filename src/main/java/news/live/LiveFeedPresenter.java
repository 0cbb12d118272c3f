/*
 * Drives a paged live news feed for channel "hxg.7x24", 20 items per request, using two cursors.
 * firstTimestamp holds the sortTimestamp of the top item and lastTimestamp that of the bottom
 * item. refreshFeed replaces the list with the first page, sets both cursors and starts a
 * 60-second timer. On each tick the timer runs loadNewer, which asks "UP" from firstTimestamp and
 * prepends results. loadMore asks "DOWN" from lastTimestamp and appends. refreshFeed and loadMore
 * share refreshSubscription, so starting one cancels the other.
 */
package news.live;

import android.content.Context;
import android.os.Handler;

import app.base.arch.ApiResultException;
import app.headline.list.NewsRepository;

import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.Result;

import java.util.List;

import rx.Subscription;

import presenter.BasePresenter2;

import subscriber.ApiSubscriber;

/**
 * 实时新闻列表流页面
 */

public class LiveFeedPresenter extends BasePresenter2<NewsRepository, LiveFeedView> {


    /**
     * Shared by refreshFeed and loadMore; only one of them has a live request at any moment.
     */
    private Subscription refreshSubscription;
    private Subscription loadNewerSubscription;

    /**
     * Moved up by each non-empty loadNewer result and reset to null when a refresh starts or on
     * destroy.
     */
    private Long firstTimestamp = null;
    /**
     * Moved down by each non-empty loadMore result and set again by a successful refresh.
     */
    private Long lastTimestamp = null;

    private Context context;

    //自动请求最新消息
    private Handler handler = new Handler();
    /**
     * The Handler is created without a Looper argument, so it posts to the thread that built the
     * presenter. After each run the runnable reposts itself, so once scheduled it fires every 60 s
     * until cancelAutoRefresh removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadNewer();
            handler.postDelayed(this, 60 * 1000);
        }
    };

    public LiveFeedPresenter(Context context, NewsRepository repo, LiveFeedView view) {
        super(repo, view);
        this.context = context;
    }


    /**
     * Decides whether an error or empty refresh shows a full error or empty state (false) or only
     * hides the load-more footer (true).
     */
    private boolean hasPagingCursors() {
        return firstTimestamp != null && lastTimestamp != null;
    }

    /**
     * 以最旧一条数据为分页标识，加载更早的数据
     */
    public void loadMore() {
        view.showRefreshing();
        view.showLoadMore();
        // Cancels a running refresh or earlier loadMore, because both share this field.
        cancelSubscription(refreshSubscription);
        refreshSubscription = model.getRealTimeNewsList2(context, null, "hxg.7x24", lastTimestamp, 1, "DOWN",null, 20)
                .subscribe(new ApiSubscriber<Result<List<RecommendInfo>>>() {
                    @Override
                    public void onApiError(ApiResultException apiEx) {
                        super.onApiError(apiEx);
                        view.stopLoading();
                        view.hideLoadMore();
                    }

                    @Override
                    public void onNext(final Result<List<RecommendInfo>> result) {
                        view.stopLoading();
                        if (result != null && result.isNewSuccess()) {
                            if (result.data != null && result.data.size() != 0) {
                                view.appendRecommends(result.data);
                                // The oldest received item becomes the cursor, so the next
                                // loadMore continues below it.
                                lastTimestamp = result.data.get(result.data.size() - 1).sortTimestamp;
                            } else {
                                //没有更多数据
                                view.showNoMoreData();
                            }
                        }
                        // Runs after every response, including unsuccessful results, so the footer
                        // never stays visible.
                        view.hideLoadMore();
                    }
                });
    }


    /**
     * 请求第一页数据
     */
    public void refresh() {
        // A non-pull refresh, so refreshFeed shows the loading dialog instead of relying on a pull
        // indicator.
        refreshFeed(false);
    }

    /**
     * 拉取第一页数据
     */
    public void refreshFeed(final boolean isPullRefresh) {
        // A pull refresh has its own indicator, which is why stopRefreshing is called in both
        // callbacks only when isPullRefresh is true.
        if (!isPullRefresh) {
            view.showLoadingDialog();
        }
        // The timer and any pending newer-items request are stopped, so nothing is prepended while
        // the list is being replaced. The timer starts again only after a successful, non-empty
        // first page.
        cancelAutoRefresh();
        cancelSubscription(loadNewerSubscription);
        cancelSubscription(refreshSubscription);
        // Only firstTimestamp is cleared here; lastTimestamp keeps its old value until a
        // successful first page overwrites it.
        firstTimestamp = null;

        refreshSubscription = model.getRealTimeNewsList2(context, null, "hxg.7x24", null, 1, null,null, 20)
                .subscribe(new ApiSubscriber<Result<List<RecommendInfo>>>() {
                    @Override
                    public void onApiError(ApiResultException apiEx) {
                        super.onApiError(apiEx);
                        if (isPullRefresh) {
                            view.stopRefreshing();
                        }
                        if (hasPagingCursors()) {
                            view.hideLoadMore();
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(Result<List<RecommendInfo>> result) {
                        if (isPullRefresh) {
                            view.stopRefreshing();
                        }
                        if (result != null && result.isNewSuccess() && result.data != null && result.data.size() > 0) {
                            List<RecommendInfo> list = result.data;
                            // The list is cleared before the first page is shown, so a refresh
                            // replaces the items instead of adding to them.
                            view.clearItems();
                            view.showRecommends(list);
                            firstTimestamp = list.get(0).sortTimestamp;
                            lastTimestamp = list.get(list.size() - 1).sortTimestamp;
                            // Only a successful, non-empty first page restarts the timer. After an
                            // error or an empty page, auto-refresh stays off until the next
                            // refresh.
                            scheduleAutoRefresh();
                        } else {
                            if (hasPagingCursors()) {
                                view.hideLoadMore();
                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                });
    }


    /**
     * 加载更新 分页查询
     */
    private void loadNewer() {
        // Cancels only an earlier loadNewer, so a newer-items request can run alongside a
        // loadMore.
        cancelSubscription(loadNewerSubscription);
        loadNewerSubscription = model.getRealTimeNewsList2(context, null, "hxg.7x24", firstTimestamp, 1, "UP",null, 20)
                .subscribe(new ApiSubscriber<Result<List<RecommendInfo>>>() {
                    @Override
                    public void onNext(Result<List<RecommendInfo>> result) {
                        if (result != null && result.isNewSuccess() && result.data != null && result.data.size() > 0) {
                            List<RecommendInfo> recommendInfoList = result.data;
                            // The first element becomes the new top cursor, using the same element
                            // order as refreshFeed.
                            firstTimestamp = recommendInfoList.get(0).sortTimestamp;
                            view.prependRecommends(recommendInfoList);
                        } else {
                            // Failed requests are not handled here and leave the timer running,
                            // because the runnable reposts itself whatever the result.
                            view.hideLoadMore();
                        }
                    }

                });
    }

    public void scheduleAutoRefresh() {
        // The first run happens 60 s later. Calling this twice without cancelAutoRefresh posts the
        // runnable twice, which gives two self-reposting loops.
        handler.postDelayed(refreshRunnable, 60 * 1000);
    }

    public void cancelAutoRefresh() {
        // Removes every pending post of the runnable, however many loops were scheduled.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSubscription(refreshSubscription);
        cancelSubscription(loadNewerSubscription);
        // Both cursors are cleared, so hasPagingCursors is false after destroy.
        firstTimestamp = null;
        lastTimestamp = null;
    }

    private void cancelSubscription(Subscription subscription) {
        // A null subscription or one that is already unsubscribed is left alone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
