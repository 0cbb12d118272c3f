/*
 * Callbacks through which LiveFeedPresenter drives the feed screen. They replace, append and
 * prepend items, and switch the loading, refresh, load-more, empty, error and no-more-data states.
 */
package news.live;

import com.sina.ggt.httpprovider.data.RecommendInfo;

import java.util.List;

import mvp.BaseView;

public interface LiveFeedView extends BaseView {

    void showNoMoreData();
    //初次加载静态数据
    void showRecommends(List<RecommendInfo> list);

    void showEmpty();

    void showError();

    void stopRefreshing();

    void showRefreshing();

    //加载更多数据
    void appendRecommends(List<RecommendInfo> list);

    void clearItems();

    /**
     * Receives newer items from the presenter's 60-second auto-refresh; they belong above the
     * current list.
     */
    void prependRecommends(List<RecommendInfo> list);

    void hideLoadMore();


    void showLoadingDialog();


    void showLoadMore();

    void stopLoading();
}
