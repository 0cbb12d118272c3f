/*
 * Loads the first page of recommended videos from NewsRepository and switches a RecommendVideoView
 * between its loading, empty, error and content states. Each load cancels the previous refresh and
 * resets the paging cursor. After a non-empty success, the load saves the last item's
 * sortTimestamp. Both held subscriptions are cancelled when the presenter is destroyed.
 */
package app.viewpoint;

import android.content.Context;

import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;

import app.headline.list.NewsRepository;

import java.util.List;

import presenter.BasePresenter2;

import rx.Subscription;

import subscriber.ApiSubscriber;

public class RecommendVideoPresenter extends BasePresenter2<NewsRepository, RecommendVideoView> {

    /**
     * Kept so that a new load or onDestroy can cancel the request still in flight.
     */
    public Subscription refreshSubscription;
    public Subscription loadMoreSubscription;

    public Context context;
    public Long lastSortTimestamp = null;

    public RecommendVideoPresenter(Context context, RecommendVideoView view) {
        super(new NewsRepository(), view);
        this.context = context;
    }

    /**
     * 获取推荐页信息
     * 1、返回无数据：show empty
     * 2、加载失败：showError
     */
    public void loadRecommendPage(int limit) {

        // Cancelling first stops an earlier, slower response from reaching the view after this one
        // starts.
        unsubscribe(refreshSubscription);

        // Reset before the request so a refresh never carries a cursor from earlier pages.
        this.lastSortTimestamp = null;
        view.showLoading();
        refreshSubscription = model.getNewsList2(context, "zxg.video", null, this.lastSortTimestamp, null, "DOWN", "4", limit)
                .subscribe(new ApiSubscriber<Result<List<RecommendInfo>>>() {
                    @Override
                    public void onApiError(ApiResultException exception) {
                        super.onApiError(exception);
                        view.hideLoading();
                        view.showError();
                    }

                    @Override
                    public void onNext(Result<List<RecommendInfo>> result) {
                        view.hideLoading();
                        // A null result, a failed isNewSuccess check, or a null or empty list all
                        // lead to the empty state rather than the error state.
                        if (result == null || !result.isNewSuccess() || result.data == null || result.data.size() <= 0) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                            view.showRecommendList(result.data);
                            // The cursor comes from the last element; for example, a page of three
                            // items stores the third item's sortTimestamp.
                            lastSortTimestamp = result.data.get(result.data.size() - 1).sortTimestamp;
                        }
                    }

                });

    }

    /**
     * Null-safe, and skips a subscription that is already cancelled.
     */
    public final void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }

    public final void unsubscribeAll() {
        unsubscribe(refreshSubscription);
        unsubscribe(loadMoreSubscription);
    }

}
