/*
 * Pages through selection messages for one category, ten at a time, using the publish time of the
 * last loaded item as the cursor. isEffectivelyVisible makes every request: it cancels the
 * previous one and picks the current time or the last item's time. It is triggered on view
 * creation, by the adapter's load-more callback, and by a retry tap. onNewsLoaded appends each
 * page and chooses between the empty and content states. It stops load-more once a page comes back
 * with fewer than ten items.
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

import com.nortevio.httpprovider.ApiFactory;
import com.nortevio.httpprovider.data.HomeMessage;
import com.nortevio.httpprovider.data.NewsStockData;
import com.sina.ggt.httpprovider.data.Result;
import app.net.error.ApiException;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.silver.news.financialnews.FinancialNewsTracker;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectionMessageFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    private SelectionMessageAdapter adapter;
    private Subscription newsSubscription;
    /**
     * Set from the "category_id" argument in onViewCreated, before the first request uses it.
     */
    private int categoryId;
    private Unbinder unbinder;

    /**
     * Instances must come from here. onViewCreated reads the argument bundle directly and would
     * fail without it.
     */
    public static SelectionMessageFragment newInstance(int categoryId) {
        SelectionMessageFragment messageFragment = new SelectionMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    private void setupViews() {
        setupAdapter();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onProgressItemClick() {
                // A retry tap simply reruns the fetch with the current cursor.
                isEffectivelyVisible();
            }
        });
    }

    private void setupAdapter() {
        adapter = new SelectionMessageAdapter();
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        // Load-more is tied to this recyclerView; when the list nears its end, it calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the fragment's adapter field directly instead of the
                // callback's adapter parameter.
                getActivity().startActivity(WebViewIntents.buildArticleIntent(getActivity(),
                        SelectionMessageFragment.this.adapter.getData().get(position).id,
                        SelectionMessageFragment.this.adapter.getData().get(position).title,
                        SelectionMessageFragment.this.adapter.getData().get(position).description));
                FinancialNewsTracker.recordClick(SelectionMessageFragment.this.adapter.getData().get(position).title);
            }
        });
    }

    /**
     * Runs on the main thread after each successful page. An empty page leaves the data untouched.
     * The empty or content state is judged on all loaded data, not only this page.
     */
    public void onNewsLoaded(List<HomeMessage> list) {
        if (!list.isEmpty()) {
            adapter.setOrAddData(list);
        }

        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }

        // A short page is taken as the last one. For example, 7 items, below the requested 10, end
        // load-more.
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    public void registerWithParent() {
        progressContent.showProgress();
    }

    public void unregisterFromParent() {
        progressContent.showError();
    }

    /**
     * Builds each page request, which replaces any request still in flight.
     */
    public void isEffectivelyVisible() {
        if (newsSubscription != null) {
            newsSubscription.unsubscribe();
        }

        // The cursor is the current time for the first page. After that it is the publishTime of
        // the last loaded item, so a list ending at time T asks for the next page at T.
        long time = System.currentTimeMillis();
        List<HomeMessage> list = adapter.getData();
        if (list.isEmpty()) {
            // Progress is shown only on the first page, so later pages load without covering the
            // list.
            registerWithParent();
        } else {
            time = list.get(list.size() - 1).publishTime;
        }
        newsSubscription = ApiFactory.getNewsApi().getSelectionMessages(categoryId, time, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Result<NewsStockData>>() {
                    @Override
                    public void onNext(Result<NewsStockData> result) {
                        // An unsuccessful result changes nothing, so the widget keeps its current
                        // state, such as progress on the first page.
                        if (!result.isSuccess()) {
                            return;
                        }

                        if (result.data.list != null) {
                            onNewsLoaded(result.data.list);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // API errors show the error state even when earlier pages are already
                        // listed.
                        unregisterFromParent();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbinding so that a late response cannot reach views
        // whose fields are being cleared.
        if (newsSubscription != null) {
            newsSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        isEffectivelyVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Must be read before the first request below, which passes categoryId to the API.
        categoryId = getArguments().getInt("category_id");
        isEffectivelyVisible();
    }
}
