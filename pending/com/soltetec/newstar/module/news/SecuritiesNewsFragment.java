/*
 * Shows a single, unpaged list of stock news in a plain RecyclerView through
 * SecuritiesNewsAdapter. The list is fetched by refreshNews, which runs from onUserVisible and
 * from the error view's retry, and each call reloads the whole list with getStockNewsLists. Every
 * request first shows the progress state. A success result then goes to showNews, and a failed
 * result or API error goes to showError. Item clicks open a stock news page and ad clicks navigate
 * to the ad link, while footer clicks do nothing.
 */
package com.soltetec.newstar.module.news;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.google.common.base.Strings;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.provider.config.AppConfigProvider;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import app.navigation.NavigationHelper;
import com.soltetec.newstar.support.utils.AppConfigHelper;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.NewsStock;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  证券要闻列表
 */
public class SecuritiesNewsFragment extends NBLazyFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    private SecuritiesNewsAdapter adapter;
    private Subscription subscription;
    private Unbinder unbinder;

    public static SecuritiesNewsFragment newInstance() {
        SecuritiesNewsFragment fragment = new SecuritiesNewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike SecuritiesNewsForGgtFragment, no request is made here, and the first load waits
        // for onUserVisible.
        initViews();
    }

    private void initViews() {
        setupRecyclerView();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onErrorClick() {
                refreshNews();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new SecuritiesNewsAdapter();
        // The ad's jump URL and link are passed to setAdInfo in that order. With ads off,
        // setAdInfo gets false and empty strings.
        if(AppConfigHelper.getAppConfig(getContext()).showSecuritiesNewsAd){
            adapter.setAdInfo(true,AppConfigProvider.getInstance().getConfigManager().getConfig().securityNewsAd.jump,AppConfigProvider.getInstance().getConfigManager().getConfig().securityNewsAd.link);
        }else{
            adapter.setAdInfo(false,"","");
        }
        AppConfigProvider.getInstance().getConfigManager().refreshConfig();


        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(new SecuritiesNewsAdapter.SecuritiesNewsListener() {
            @Override
            public void onMoreClick() {
            }

            @Override
            public void onItemClick(NewsStock item) {
                // Items without a url open nothing and are not tracked.
                if (Strings.isNullOrEmpty(item.url)) return;
                startActivity(WebViewHelper.createStockNewsIntent(getActivity(), item));
                trackNewsClick(item);
            }

            @Override
            public void onAdViewClick(String link) {
                NavigationHelper.navigate(getContext(),link);
            }

        });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads the list whenever onUserVisible is called, cancelling any request still pending.
        refreshNews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbind nulls the bound views, so a late response cannot
        // reach them.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    public void showLoading() {
        progressContent.showProgress();
    }

    /**
     * Null or empty data still goes to the adapter, and then ProgressContent switches to its empty
     * state.
     */
    public void showNews(List<NewsStock> data) {
        adapter.setData(data);
        if (data == null || data.isEmpty()) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    public void showError() {
        progressContent.showError();
    }

    private void trackNewsClick(NewsStock item) {
        if (getActivity() == null) {
            return;
        }
        // Tracking only happens when the host activity is NewsActivity.
        if (getActivity() instanceof NewsActivity) {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withTitle("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875")
                    .withElementContent("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875-\u65b0\u95fb\u6807\u9898")
                    .withParam("newsTitle", item.title)
                    .track();
        }
    }

    public void refreshNews() {
        if (subscription != null) {
            // Only one request is live at a time: a new refresh drops the previous subscription
            // before showing progress again.
            subscription.unsubscribe();
        }
        showLoading();
        subscription = HttpApiFactory.getSinaTouZiApi().getStockNewsLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        SinaResult<List<NewsStock>> result = (SinaResult<List<NewsStock>>) obj;
                        handleResult(result);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        showError();
                    }

                    public void handleResult(SinaResult<List<NewsStock>> result) {
                        // On success, the list is read from result.result.data, and showNews
                        // treats a null list as empty.
                        if (result.isSuccess()) {
                            showNews(result.result.data);
                        } else {
                            showError();
                        }
                    }
                });
    }

    /**
     * Adds the page title to the screen-view event built by the base class.
     */
    @Override
    protected SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen()
                .withTitle("\u8bc1\u5238\u8981\u95fb\u5217\u8868\u9875");
    }

}
