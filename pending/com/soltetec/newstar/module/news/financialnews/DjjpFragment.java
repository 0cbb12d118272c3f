/*
 * Shows a pull-to-refresh, load-more list of research reports for a fixed category string, turned
 * into NewsStock rows. A reload resets page to 0 and calls loadNews; onUserVisible, a pull-down
 * and a retry from the progress widget each trigger one. Scrolling to the end calls loadNews with
 * the current page. loadNews cancels any earlier request, fetches on an io thread and passes the
 * result to handleResult on the main thread, which fills or extends the adapter and advances page.
 * The request and its callbacks share page, so their page-0 checks see the value in place when the
 * response arrives.
 */
package com.soltetec.newstar.module.news.financialnews;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.news.financialnews.adapter.NewsStockAdapter;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.util.TimeFormatter;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewsStock;
import com.sina.ggt.httpprovider.data.ResearchReport;
import com.sina.ggt.httpprovider.data.Result;

import fc.recycleview.LoadMoreRecycleView;
import fc.recycleview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DjjpFragment extends NBLazyFragment
        implements NewsStockAdapter.NewsStockClickListener, ProgressContent.ProgressItemClickListener2, OnLoadMoreListener {
    private Unbinder unbinder;

    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;

    @BindView(R.id.rc_load_more)
    LoadMoreRecycleView loadMoreRecycleView;

    @BindView(com.nortevio.silver.R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;


    private NewsStockAdapter adapter;

    /**
     * The request in flight, kept so that loadNews and onUserInvisible can unsubscribe it before
     * it delivers a result.
     */
    private Subscription subscription;

    private final int pageSize = 10;
    private final int firstPageSize = 20;
    /**
     * Index of the next page to request, counted in units of pageSize. 0 means a fresh load of
     * firstPageSize items that replaces the list instead of appending to it.
     */
    private int page = 0;

    public static DjjpFragment newInstance() {
        DjjpFragment fragment = new DjjpFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_djjp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupViews, because it assigns the view fields that setupViews
        // uses. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
    }


    private void setupViews() {

        progressContent.setProgressItemClickListener(this);

        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                reload();
            }
        });

        adapter = new NewsStockAdapter();
        adapter.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        loadMoreRecycleView.setLayoutManager(layoutManager);
        loadMoreRecycleView.setAdapter(adapter);
        loadMoreRecycleView.setOnLoadMoreListener(this);
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Each time the fragment becomes visible, the list is reloaded from page 0 and any pages
        // loaded earlier are replaced.
        reload();
    }


    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onRetry() {
        reload();
    }

    private void reload() {
        // Resetting page first makes loadNews show the progress state and request firstPageSize
        // items. handleResult then replaces the list rather than appending to it.
        page = 0;
        loadNews();
    }

    private void loadNews() {

        // Unsubscribing the previous request stops a stale response from adding rows or advancing
        // page after a newer request has started.
        cancelRequest(subscription);

        // Only a first-page load covers the list with the progress state; a load-more keeps the
        // existing rows visible.
        if (page == 0) {
            progressContent.showProgress();
        }

        // Example: reload sends size 20 for page 0. After that succeeds, the next load-more sends
        // size 10 for page 2, since page 0 already covered the first two pages of 10.
        subscription = HttpApiFactory.getLiveApi().getReserachReportList("推送文章", page == 0 ? firstPageSize : pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The generic arguments are unchecked, so this cast throws
                        // ClassCastException only if o is not a Result at all.
                        Result<ArrayList<ResearchReport>> result = (Result<ArrayList<ResearchReport>>) o;
                        handleResult(result);
                    }

                    @Override
                    public void onApiError(ApiError mApiError) {
                        super.onApiError(mApiError);
                        // Both the refresh and the load-more indicators are stopped, whichever one
                        // started the request. page is left as it was, so a retry or the next
                        // load-more asks for the same page again.
                        refreshLayout.finishRefreshing();
                        loadMoreRecycleView.completeLoadMore();
                        if (page == 0) {
                            progressContent.showError();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. A non-empty success replaces the rows at page 0, or appends them on
     * later pages, and then advances page. An empty or null list at page 0 clears the rows, and at
     * any page it marks no more data. A failed result stops both indicators and shows the error
     * only at page 0.
     */
    public void handleResult(Result<ArrayList<ResearchReport>> result) {
        if (result.isSuccess()) {
            if (result.data != null && !result.data.isEmpty()) {
                List<NewsStock> newsStocks = toNewsStocks(result.data);
                if (page == 0) {
                    adapter.setData(newsStocks);
                    loadMoreRecycleView.completeLoadMore();
                    refreshLayout.finishRefreshing();
                    progressContent.showContent();
                } else {
                    adapter.addData(newsStocks);
                    loadMoreRecycleView.completeLoadMore();
                }
                // Example: after page 0 returns 20 items, page becomes 20 / 10 = 2; after page 2
                // it becomes 3. This assumes firstPageSize is a multiple of pageSize; otherwise
                // integer division would make the next page overlap the first load.
                page = (page == 0) ? firstPageSize / pageSize : page + 1;
            } else {
                if (page == 0) {
                    adapter.setData(new ArrayList<NewsStock>());
                    refreshLayout.finishRefreshing();
                    progressContent.showContent();
                }
                // Paging ends on an empty page at any page number, including an empty first page.
                loadMoreRecycleView.noMoreData();
            }
        } else {
            loadMoreRecycleView.completeLoadMore();
            refreshLayout.finishRefreshing();
            if (page == 0) {
                progressContent.showError();
            }
        }
    }

    /**
     * Maps each report field by field and keeps the input order: the formatted date time becomes
     * time, content becomes the url, and cover becomes the image.
     */
    private List<NewsStock> toNewsStocks(ArrayList<ResearchReport> reports) {
        List<NewsStock> newsStocks = new ArrayList<NewsStock>();
        for (int i = 0; i < reports.size(); i++) {
            NewsStock newsStock = new NewsStock();
            newsStock.time = TimeFormatter.formatTime(reports.get(i).getDateTime());
            newsStock.title = reports.get(i).title;
            newsStock.url = reports.get(i).content;
            newsStock.imageCover = reports.get(i).cover;
            newsStocks.add(newsStock);
        }

        return newsStocks;
    }

    /**
     * Acts on the subscription passed in, so it cancels whatever the field held at call time. Null
     * or already-finished subscriptions are left alone.
     */
    private void cancelRequest(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references that ButterKnife.bind set in onViewCreated.
        unbinder.unbind();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // A load still running when the fragment is hidden is dropped. The next onUserVisible
        // reloads from page 0 anyway.
        cancelRequest(subscription);
    }

    @Override
    public void onLoadMore() {
        // Requests the current page, which handleResult advanced after the last non-empty success.
        loadNews();
    }

    @Override
    public void onNewsStockClick(NewsStock newsStock) {
        // Starts the activity whose intent WebViewHelper builds from the tapped row's fields.
        startActivity(WebViewHelper.buildNewsStockIntent(getActivity(), newsStock));
    }
}
