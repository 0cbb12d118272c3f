/*
 * Shows a paged list of news from the Ggt API through SecuritiesNewsForGgtAdapter. refreshNews
 * fetches the first page with no time cursor and replaces the list. Each load-more event from
 * LoadMoreRecycleView calls loadMoreNews, which sends lastPublishTime as the cursor, drops items
 * whose id is already in newsById and appends the rest. Both paths reset newsById and
 * lastPublishTime from the batch they accept, so these two fields describe the last accepted page.
 * Responses are handled on the main thread and switch ProgressContent between its states.
 */
package com.soltetec.newstar.module.news;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.provider.config.AppConfigProvider;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import app.navigation.NavigationHelper;
import com.soltetec.newstar.support.utils.AppConfigHelper;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewsInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import fc.recycleview.LoadMoreRecycleView;
import fc.recycleview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 证券要闻列表
 */
public class SecuritiesNewsForGgtFragment extends NBLazyFragment {

    @BindView(com.soltetec.newstar.R.id.lmrv)
    LoadMoreRecycleView recyclerView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    public boolean loadMoreEnabled = true;
    private SecuritiesNewsForGgtAdapter adapter;
    private Subscription refreshSubscription;
    private Subscription loadMoreSubscription;
    private Unbinder unbinder;
    /**
     * Passed unchanged as the first argument of every fetchGgtNews call, on refresh and load-more
     * alike.
     */
    int[] newsTypeIds = new int[]{43, 44};
    //for duplicate news removing
    private SparseArray newsById = new SparseArray();
    //last news publish time which is used for loading more news
    private Long lastPublishTime = null;

    public static SecuritiesNewsForGgtFragment newInstance() {
        SecuritiesNewsForGgtFragment fragment = new SecuritiesNewsForGgtFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_news_ggt_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The first page is requested as soon as the view exists, not from onUserVisible.
        refreshNews();
    }

    private void initViews() {
        setupRecyclerView();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error view retries the first-page request.
                refreshNews();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new SecuritiesNewsForGgtAdapter();

        // The ad's click target comes from securityNewsAd.jump and its image from
        // securityNewsAd.link. setAdConfig runs here, before any setNews call, since showAd
        // decides whether the ad marker is inserted.
        if(AppConfigHelper.getAppConfig(getContext()).showSecuritiesNewsAd){
            adapter.setAdConfig(true,AppConfigProvider.getInstance().getConfigManager().getConfig().securityNewsAd.jump,AppConfigProvider.getInstance().getConfigManager().getConfig().securityNewsAd.link);
        }else{
            adapter.setAdConfig(false,"","");
        }
        AppConfigProvider.getInstance().getConfigManager().refreshConfig();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreNews();
            }
        });

        adapter.setListener(new SecuritiesNewsForGgtAdapter.NewsItemListener() {
            @Override
            public void onLinkClick(String url) {
                NavigationHelper.navigate(getContext(),url);
            }

            @Override
            public void onNewsClick(NewsInfo.News item) {
                // News without a link opens nothing and is not tracked.
                if (Strings.isNullOrEmpty(item.link)) return;
                startActivity(WebViewHelper.createNewsIntent(getActivity(), item, ""));
                trackNewsClick(item);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound, so a late response cannot
        // call into recyclerView or progressContent after unbind has set them to null.
        // lastPublishTime is reset so the next view starts again from the first page.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        lastPublishTime = null;
        unbinder.unbind();
    }

    public void showNews(List<NewsInfo.News> data) {
        adapter.setNews(data);
        if (data == null || data.isEmpty()) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    private void appendNews(List<NewsInfo.News> data) {
        adapter.appendNews(data);
    }

    public void showError() {
        progressContent.showError();
    }

    private void trackNewsClick(NewsInfo.News item) {
        if (getActivity() == null) {
            return;
        }
        // The click event is only sent when the fragment is hosted by NewsActivity.
        if (getActivity() instanceof NewsActivity) {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withTitle("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875")
                    .withElementContent("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875-\u65b0\u95fb\u6807\u9898")
                    .withParam("newsTitle", item.title)
                    .track();
        }
    }

    public void loadMoreNews() {
        // Cancels any load-more still in flight, so only the latest page request can append.
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }

        // Same query as refreshNews, except that the sixth argument carries lastPublishTime, the
        // publish time of the last item accepted so far.
        loadMoreSubscription = HttpApiFactory.getGgtApi().fetchGgtNews(newsTypeIds,null,0,20,null,this.lastPublishTime,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        Result<NewsInfo> result = (Result<NewsInfo>) obj;
                        handleResult(result);
                    }

                    public void handleResult(Result<NewsInfo> result) {
                        if (result.isSuccess()) {
                            if (result.data != null && result.data.news != null && result.data.news.size() > 0) {
                                // Keeps only non-null items whose id is not in newsById. cacheNews
                                // replaces that map on each accepted page, so the check runs
                                // against the previous page only. After a page with ids 1, 2 and
                                // 3, a page with 3 and 4 appends just 4, and newsById then holds
                                // only 4.
                                Collection<NewsInfo.News> distinctNews = Collections2.filter(result.data.news, new Predicate<Object>() {
                                    @Override
                                    public boolean apply(Object input) {
                                        return input != null && (newsById.get(((NewsInfo.News) input).id)) == null;
                                    }
                                });
                                // Collections2.filter returns a lazy view that re-runs the
                                // predicate against newsById, so it is copied here before
                                // cacheNews changes the map.
                                ArrayList news = Lists.newArrayList(distinctNews);
                                if (news.isEmpty()) {
                                    // A page with nothing new is treated like an empty page.
                                    recyclerView.loadMoreEnd();
                                    return;
                                }
                                // The cursor moves only when at least one new item is appended, so
                                // a page made up only of duplicates ends loading without advancing
                                // it.
                                recyclerView.loadMoreComplete();
                                appendNews(news);
                                cacheNews(news);
                                // The next load-more request sends back the publish time of the
                                // last appended item.
                                lastPublishTime = ((NewsInfo.News) news.get(news.size() - 1)).publishTime;
                            } else {
                                // A successful response with no news ends loading. A failed result
                                // or an API error marks the load as failed and leaves the cursor
                                // where it was.
                                recyclerView.loadMoreEnd();
                            }
                        } else {
                            recyclerView.loadMoreFailed();
                        }
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        recyclerView.loadMoreFailed();
                    }
                });
    }

    public void refreshNews() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }

        refreshSubscription = HttpApiFactory.getGgtApi().fetchGgtNews(newsTypeIds,null,0,20,null,null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        Result<NewsInfo> result = (Result<NewsInfo>) obj;
                        handleResult(result);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        showError();
                    }

                    public void handleResult(Result<NewsInfo> result) {
                        // A successful response with an empty news list is shown as an error, not
                        // as the empty state. On success, the cursor and newsById are set from
                        // this first page, replacing any earlier values.
                        if (result.isSuccess() && result.data != null && !result.data.news.isEmpty()) {
                            showNews(result.data.news);
                            cacheNews(result.data.news);
                            lastPublishTime = result.data.news.get(result.data.news.size() - 1).publishTime;
                        } else {
                            showError();
                        }
                    }
                });
    }

    @Override
    protected SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen()
                .withTitle("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875");
    }

    /**
     * to filter duplcation items
     */
    private void cacheNews(List<NewsInfo.News> news) {
        // Clears before filling, so the map only ever holds the ids of the batch passed in.
        newsById.clear();
        for (int i = 0; i < news.size(); i++) {
            // Each id is used directly as the int key, so a repeated id within one batch keeps its
            // last item.
            newsById.put(news.get(i).id, news.get(i));
        }
    }
}
