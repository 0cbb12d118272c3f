/*
 * Lists research reports for a fixed category string with pull-to-refresh and load-more, passing
 * each ResearchReport straight to its adapter. reload runs on onUserVisible, on a pull-down and on
 * a retry; it sets page to 0 and calls loadNews. loadNews cancels the earlier request and fetches
 * on an io thread. handleResult then runs on the main thread, replaces or extends the list and
 * advances page. The callbacks read page when the response arrives, so page 0 decides whether the
 * whole-screen states or only the load-more footer get updated.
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
import com.soltetec.newstar.module.news.financialnews.adapter.ResearchReportAdapter;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.ResearchReport;
import com.sina.ggt.httpprovider.data.Result;

import fc.recycleview.LoadMoreRecycleView;
import fc.recycleview.OnLoadMoreListener;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Func:内参
 */
public class NCFragment extends NBLazyFragment
        implements ResearchReportAdapter.ResearchReportClickListener, ProgressContent.ProgressItemClickListener2, OnLoadMoreListener {
    private Unbinder unbinder;
    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.rc_load_more)
    LoadMoreRecycleView loadMoreRecycleView;
    @BindView(com.nortevio.silver.R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private ResearchReportAdapter adapter;
    /**
     * The current request, cancelled before each new load and in onDestroyView.
     */
    private Subscription subscription;
    private final int pageSize = 10;
    private final int firstPageSize = 20;
    /**
     * Index of the next page, counted in units of pageSize. 0 means a first load of firstPageSize
     * items that replaces the list.
     */
    private int page = 0;

    public static NCFragment newInstance() {
        NCFragment fragment = new NCFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_nei_can;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding first gives setupViews non-null view fields to configure.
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

        adapter = new ResearchReportAdapter();
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        loadMoreRecycleView.setAdapter(adapter);
        loadMoreRecycleView.setLayoutManager(layoutManager);
        loadMoreRecycleView.setOnLoadMoreListener(this);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops a pending response from reaching views whose references
        // are being released.
        cancelRequest(subscription);
        unbinder.unbind();
    }

    public void loadNews() {
        // The progress state covers the list only for a fresh load; a load-more keeps the current
        // rows on screen.
        if (page == 0) {
            progressContent.showProgress();
        }
        // Cancelling the earlier request stops its response from changing the adapter or page once
        // this request has started.
        cancelRequest(subscription);
        // Example: reload sends size 20 for page 0. The following load-more sends size 10 for page
        // 2, since page 0 already covered the first two pages of 10.
        subscription = HttpApiFactory.getLiveApi().getReserachReportList("研报", page == 0 ? firstPageSize : pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The generic arguments are unchecked, so this cast throws
                        // ClassCastException only if o is not a Result.
                        Result<ArrayList<ResearchReport>> result = (Result<ArrayList<ResearchReport>>) o;
                        handleResult(result);
                    }

                    @Override
                    public void onApiError(ApiError mApiError) {
                        super.onApiError(mApiError);
                        // A failed first load stops the pull-down indicator and shows the error
                        // view. A failed load-more only ends the footer and leaves page unchanged
                        // for the next attempt.
                        if (page == 0) {
                            refreshLayout.finishRefreshing();
                            progressContent.showError();
                        } else {
                            loadMoreRecycleView.completeLoadMore();
                        }
                    }
                });
    }

    /**
     * Cancels the subscription passed in; null or already-finished ones are left alone.
     */
    private void cancelRequest(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void reload() {
        page = 0;
        loadNews();
    }

    @Override
    public void onRetry() {
        reload();
    }

    /**
     * Runs on the main thread and branches on success, non-empty data and page 0. Each branch
     * updates only the indicators that belong to the kind of load that was made.
     */
    public void handleResult(Result<ArrayList<ResearchReport>> result) {
        if (result.isSuccess()) {
            if (result.data != null && !result.data.isEmpty()) {
                if (page == 0) {
                    adapter.setData(result.data);
                    loadMoreRecycleView.completeLoadMore();
                    refreshLayout.finishRefreshing();
                    progressContent.showContent();
                } else {
                    adapter.addData(result.data);
                    loadMoreRecycleView.completeLoadMore();
                }
                // Example: a first load of 20 moves page to 20 / 10 = 2, and each later non-empty
                // page adds 1. The next request therefore starts just after the rows already
                // shown.
                page = (page == 0) ? firstPageSize / pageSize : page + 1;
            } else {
                // An empty first result shows the empty state without ending paging; an empty
                // later page marks the end of data.
                if (page == 0) {
                    refreshLayout.finishRefreshing();
                    progressContent.showEmpty();
                } else {
                    loadMoreRecycleView.noMoreData();
                }
            }
        } else {
            // A failed result at page 0 shows the error view; on later pages it only ends the
            // footer, and page stays where it was.
            if (page == 0) {
                refreshLayout.finishRefreshing();
                progressContent.showError();
            } else {
                loadMoreRecycleView.completeLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadNews();
    }

    @Override
    public void onReportClick(ResearchReport researchReport) {
        // Starts the activity whose intent WebViewHelper builds from the tapped report.
        startActivity(WebViewHelper.buildResearchReportIntent(getActivity(), researchReport));
    }

    @Override
    public void onEmptyClick() {

    }

}
