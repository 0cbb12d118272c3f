/*
 * Shows news for the user's optional stocks and keeps quotes for the listed stocks live while the
 * fragment is visible. onVisible registers for EventBus quote events and calls registerWithParent.
 * That method caps the optional stocks at 20 and requests news for their comma-joined market codes
 * through loadNews. With no optional stocks it uses loadLannoTro instead, which fetches a default
 * stock list and chains the news request onto it. On success, showNews fills the adapter and then
 * subscribes the quote socket to the adapter's market codes; failures switch the progress widget
 * to its error state. onInvisible undoes the EventBus registration and cancels all three
 * subscriptions, and the adapter built in onViewCreated must exist before any of these paths runs.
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

import com.nortevio.httpprovider.ApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSocketManager;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.sensorsdata.SensorsTracker;
import app.net.error.ApiException;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.navigation.AdNavigator;
import com.nortevio.silver.navigation.NavigationTarget;
import com.nortevio.silver.news.financialnews.FinancialNewsTracker;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LannoTroFragment extends LazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressContent progressContent;
    private LannoTroAdapter adapter;
    /**
     * Each asynchronous source is kept in its own field so it can be cancelled on its own.
     * optionalSubscription holds the default-stock chain, newsSubscription the direct news
     * request, and quotationSubscription the quote socket.
     */
    private Subscription optionalSubscription;
    private Subscription newsSubscription;
    private QuotationSubscription quotationSubscription;

    private void loadNews(String codes) {
        // Cancels any earlier news request first, so a slow older response cannot overwrite newer
        // data. The request runs on the io scheduler and is delivered on the main thread, where
        // the views may be touched.
        unsubscribe(newsSubscription);
        newsSubscription = ApiFactory.getSinaApi().getLannoTro(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        // A null or unsuccessful result shows the error state. Unlike
                        // loadLannoTro, this path hands the list to showNews without capping it at
                        // 20 items.
                        if (result != null && result.isSuccess()) {
                            List<LannoTro> newsList = result.result.data;
                            showNews(newsList);
                        } else {
                            isEffectivelyVisible();
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        isEffectivelyVisible();
                    }
                });
    }

    /**
     * Order matters here: the adapter must hold the new list before unregisterFromParent reads its
     * market codes, because the quote subscription is built from those codes.
     */
    private void showNews(List<LannoTro> list) {
        adapter.setNews(list);
        progressContent.showContent();
        unregisterFromParent();
    }

    /**
     * Does nothing for a subscription that was never made or has already ended, so it can be
     * called freely before every new request and on hide.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Replaces the quote socket subscription with one for the codes now in the adapter. A null or
     * empty code set leaves any existing quote subscription in place.
     */
    private void unregisterFromParent() {
        if (adapter != null) {
            Set<String> set = adapter.getMarketCodes();
            if (set != null && !set.isEmpty()) {
                // The old quote subscription is dropped before the new one is made, so at most one
                // is held through this field.
                unsubscribeQuotes();
                quotationSubscription = QuotationSocketManager.subscribe(set.toArray(new String[0]));
            }
        }
    }

    /**
     * This is the shared failure handler for both request paths: unsuccessful results and API
     * errors both end here.
     */
    private void isEffectivelyVisible() {
        progressContent.showError();
    }

    /**
     * Path for users with no optional stocks. It fetches the default stock list, then chains a
     * news request for those codes. A stock-list result that is not a success maps to
     * Observable.empty() instead of a news request.
     */
    private void loadLannoTro() {
        // Cancels an earlier default-stock chain so two chains never race to fill the adapter.
        unsubscribe(optionalSubscription);
        optionalSubscription = ApiFactory.getQuoteApi().getDefaultOptionalStocks()
                .flatMap(result -> {
                    Observable<SinaResult<List<LannoTro>>> observable;
                    if (result.isSuccess()) {
                        List<Quotation> quotations = result.data;
                        // Lists.transform gives a lazy view, so the codes are read while join
                        // iterates. For example, quotations with codes A and B produce the string
                        // "A,B". Unlike registerWithParent, the default list is not capped before
                        // the request.
                        List<String> codes = Lists.transform(quotations, quotation -> quotation.getMarketCode());
                        String marketCodes = Joiner.on(",").join(codes);
                        observable = ApiFactory.getSinaApi().getLannoTro(marketCodes);
                    } else {
                        // With an empty observable no onNext call follows, so neither showNews nor
                        // the error state is reached from onNext.
                        observable = Observable.empty();
                    }
                    return observable;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        // Each level is null-checked before use. A successful result without data
                        // is treated like a failure and shows the error state.
                        if (result != null && result.isSuccess() && result.result != null && result.result.data != null) {
                            List<LannoTro> newsList = result.result.data;
                            // Keeps only the first 20 items; for example, 35 items become items 0
                            // through 19. subList returns a view over the received list.
                            if (newsList.size() > 20) {
                                newsList = newsList.subList(0, 20);
                            }
                            showNews(newsList);
                        } else {
                            isEffectivelyVisible();
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        isEffectivelyVisible();
                    }
                });
    }

    private void unsubscribeQuotes() {
        if (quotationSubscription != null) {
            quotationSubscription.unsubscribe();
        }
    }

    @Override
    protected SensorsTracker.SensorsEventBuilder getPageInfo() {
        // Adds this page's screen name to the base page info used for analytics events.
        return super.getPageInfo()
                .screenName("自选要闻列表页");
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This registration is paired with the unregister call in onInvisible. greenrobot EventBus
        // throws if the same subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // The news is reloaded from scratch every time the fragment becomes visible.
        registerWithParent();
    }

    @Override
    protected void onFirstInvisible() {
        super.onFirstInvisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        EventBus.getDefault().unregister(this);
        // All three subscriptions are cancelled so that no responses or quote updates reach the
        // views while the fragment is hidden.
        unsubscribe(optionalSubscription);
        unsubscribe(newsSubscription);
        unsubscribeQuotes();
    }

    /**
     * Chooses the request path by whether the user has optional stocks. For example, with 25
     * optional stocks, only the first 20 codes are joined and sent. It is also the retry action of
     * the progress widget.
     */
    public void registerWithParent() {
        progressContent.showProgress();
        List<Quotation> optionalStocks = OptionalStockManager.getOptionalStocks();
        if (optionalStocks == null || optionalStocks.isEmpty()) {
            loadLannoTro();
            // The result is delivered later on the main thread, so this flag is set before
            // showNews runs even though the request has already started.
            adapter.setShowNoOptional(true);
        } else {
            adapter.setShowNoOptional(false);
            if (optionalStocks.size() > 20) {
                // subList is a view, so the list held by OptionalStockManager is not changed by
                // the cap.
                optionalStocks = optionalStocks.subList(0, 20);
            }
            List<String> codes = Lists.transform(optionalStocks, quotation -> quotation.getMarketCode());
            String marketCodes = Joiner.on(",").join(codes);
            loadNews(marketCodes);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_list_optional, container, false);
        // Fills recyclerView and progressContent, which onViewCreated uses right after this
        // returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent e) {
        // Quote events are ignored until onViewCreated has built the adapter, and events without a
        // quotation are dropped.
        if (adapter == null) {
            return;
        }
        if (e.quotation != null) {
            adapter.updateQuotation(e.quotation);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here; registerWithParent, showNews and the quote path all
        // dereference it.
        adapter = new LannoTroAdapter();
        adapter.setShowMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LannoTroAdapter.OnLannoTroListener() {
            @Override
            public void onMoreClick() {
            }

            @Override
            public void onNewsClick(LannoTro news) {
                getActivity().startActivity(
                        WebViewIntents.buildNewsIntent(getActivity(), news)
                );
                // Records the click under the news title after the article is opened.
                FinancialNewsTracker.recordClick(news.title);
            }

            @Override
            public void onAddOptionalClick() {
                AdNavigator.navigate(getActivity(), NavigationTarget.OPTIONAL_LIST, null);
                new SensorsTracker.SensorsEventBuilder("NativeAppClick")
                        .screenName("首页资讯")
                        .elementName("自选要闻-添加自选股")
                        .track();
            }
        });
        // Tapping the progress widget, for example in its error state, reruns the full path choice
        // with progress shown.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onProgressItemClick() {
                registerWithParent();
            }
        });
    }
}
