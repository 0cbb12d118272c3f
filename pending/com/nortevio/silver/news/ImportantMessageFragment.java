/*
 * Shows a paged list of news for one category, fetched from the news API ten at a time and
 * appended as the user scrolls. onViewCreated builds the adapter and RecyclerView, reads the
 * category id from the arguments set by newInstance, and then calls loadData. Later pages arrive
 * through onLoadMoreRequested. Each request passes the publish time of the last loaded item as its
 * cursor. Only one request subscription is held at a time; it is cancelled on a new load or when
 * the view is destroyed. The ProgressContent widget switches between progress, content, empty and
 * error states.
 */
package com.nortevio.silver.news;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.httpprovider.data.HomeMessage;
import com.nortevio.httpprovider.data.NewsStockData;
import com.sina.ggt.httpprovider.data.Result;
import app.net.error.ApiException;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.news.financialnews.FinancialNewsTracker;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImportantMessageFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv) RecyclerView recyclerView;
    @BindView(R.id.progress_content) ProgressContent progressContent;
    private int categoryId;
    private Unbinder unbinder;
    private ImportantMessageAdapter adapter;
    private Subscription subscription;

    /**
     * The id is stored under "category_id" and read back in onViewCreated. A value of -1 selects
     * all categories.
     */
    public static ImportantMessageFragment newInstance(int categoryId) {
        ImportantMessageFragment f = new ImportantMessageFragment();

        Bundle b = new Bundle();
        b.putInt("category_id", categoryId);
        f.setArguments(b);

        return f;
    }

    // A category id of -1 requests news across all categories
    private Observable<Result<NewsStockData>> requestNews(int id, long lastPublishTime) {
        if (id == -1) {
            // Both branches ask for a page of 10, the same size showMessages uses to detect the
            // last page.
            return com.nortevio.httpprovider.HttpApiFactory.getNewsApi().getNews(lastPublishTime, 10);
        } else {
            return com.nortevio.httpprovider.HttpApiFactory.getNewsApi().getNewsByCategory(id, lastPublishTime, 10);
        }
    }

    private void setupViews() {
        setupRecyclerView();
        // Tapping the progress widget retries loadData, which resumes from the last loaded item if
        // any exist.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onProgressItemClick() {
                loadData();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new ImportantMessageAdapter();
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        // Load-more is wired to this fragment, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up through this fragment's adapter field, not the callback's
                // parameter. Its id, title and description open the detail page, and then the
                // title is sent to the tracker.
                getActivity().startActivity(WebViewIntents.createNewsDetailIntent(getActivity(),
                        ((HomeMessage) ImportantMessageFragment.this.adapter.getData().get(position)).id,
                        ((HomeMessage) ImportantMessageFragment.this.adapter.getData().get(position)).title,
                        ((HomeMessage) ImportantMessageFragment.this.adapter.getData().get(position)).description));
                FinancialNewsTracker.trackNewsClick(
                        ((HomeMessage) ImportantMessageFragment.this.adapter.getData().get(position)).title);
            }
        });
    }

    public void showMessages(List<HomeMessage> list) {
        // An empty page adds nothing, so an empty first response leaves the adapter empty and the
        // empty state is shown.
        if (!list.isEmpty()) {
            adapter.setOrAddData(list);
        }
        if (adapter.getData() != null && !adapter.getData().isEmpty()) {
            progressContent.showContent();
        } else {
            progressContent.showEmpty();
        }

        // A short page ends load-more. For example, 7 items stop further paging, while exactly 10
        // keep it on, so the next scroll requests a page that may come back empty.
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    public void showLoading() {
        progressContent.showProgress();
    }

    public void showLoadError() {
        progressContent.showError();
    }

    public void loadData() {
        // Cancelling the earlier request keeps two responses from appending overlapping pages.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // The first load uses the current time as its cursor and shows full-screen progress. Later
        // loads pass the last shown item's publish time instead.
        long lastPublishTime = System.currentTimeMillis();
        List<HomeMessage> list = adapter.getData();
        if (list.isEmpty()) {
            showLoading();
        } else {
            lastPublishTime = list.get(list.size() - 1).publishTime;
        }
        subscription = requestNews(categoryId, lastPublishTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<NewsStockData>>() {
                    @Override
                    public void onNext(Result<NewsStockData> data) {
                        // An unsuccessful result or a missing list is ignored here and leaves the
                        // current view state as it is.
                        if (data.isSuccess() && data.data.list != null) {
                            showMessages(data.data.list);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        showLoadError();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbinding so that a late response cannot reach views
        // that the binding is about to null.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // setupViews runs first because loadData reads the adapter. The category id must be set
        // before loadData because requestNews branches on it.
        categoryId = getArguments().getInt("category_id");
        loadData();
    }
}
