/*
 * Shows a news list for the user's optional stocks, or for hot-search stocks when there are none,
 * and keeps the quotes in that list live. Each time the fragment becomes visible, refresh shows
 * the spinner and starts one of two Rx requests. A successful result goes through showNews, which
 * fills LannoTroAdapter and then subscribes to the quote socket for the adapter's market codes.
 * QuotationEvents arriving on EventBus are then pushed into the adapter. Becoming invisible undoes
 * all of this: it unregisters from EventBus and cancels the quote subscription and both request
 * subscriptions.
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

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.ngt.quotation.socket.QuotationSocketApi;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.soltetec.newstar.module.quote.optional.data.OptionalStockHelper;
import com.soltetec.newstar.module.webview.WebViewHelper;
import com.soltetec.newstar.provider.config.AppConfigProvider;
import com.soltetec.newstar.provider.event.QuotationEvent;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import app.navigation.NavigationHelper;
import com.soltetec.newstar.provider.navigation.NavigationTarget;
import com.soltetec.newstar.support.utils.AppConfigHelper;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LannoTroFragment extends NBLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressContent progressContent;

    private LannoTroAdapter adapter;
    /**
     * Socket subscription for the market codes currently in the adapter. It is replaced on each
     * subscribeQuotes call and cancelled when the fragment is hidden.
     */
    private QuotationSubscription quoteSubscription;
    /**
     * News request for the optional stocks. It is cancelled before a new one starts, so a slower
     * earlier response cannot replace a newer list.
     */
    private Subscription lannoTroSubscription;
    /**
     * Two-step request: hot-search stocks first, then news for those stocks. It is cancelled the
     * same way as lannoTroSubscription.
     */
    private Subscription hotSearchSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_news_list_optional, container, false);
        // Binding has to happen here, because onViewCreated and refresh use recyclerView and
        // progressContent straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LannoTroAdapter();
        adapter.setShowMore(false);
        // The ad row is turned on only when the local config flag is set. Its jump and link values
        // are read from the config manager's current app config.
        if (AppConfigHelper.getConfig(getContext()).showLannoTroAd) {
            adapter.setWeChatInfo(true,
                    AppConfigProvider.getInstance().getConfigManager().getAppConfig().lannotroAd.jump,
                    AppConfigProvider.getInstance().getConfigManager().getAppConfig().lannotroAd.link);
        } else {
            adapter.setWeChatInfo(false, "", "");
        }
        // The ad settings above are read before this fetch is requested.
        AppConfigProvider.getInstance().getConfigManager().fetchConfig();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new LannoTroAdapter.LannoTroListener() {
            @Override
            public void onNewsClick(LannoTro news) {
                // Records the tapped headline in analytics before the detail web page is opened.
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withTitle("自选要闻列表页")
                        .withElementContent("自选要闻列表页-个股新闻标题")
                        .withParam("newsTitle", news.title)
                        .track();
                getActivity().startActivity(WebViewHelper.createIntent(getActivity(), news));
            }

            @Override
            public void onAddOptionalClick() {
                NavigationHelper.navigate(getActivity(), NavigationTarget.OPTIONAL_LIST, null);
            }

            @Override
            public void onMoreClick() {
            }

            @Override
            public void onAdClick(String link) {
                NavigationHelper.openLink(getContext(), link);
            }
        });

        // Tapping the error state starts a new full refresh. Tapping the empty state does nothing.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2() {
            @Override
            public void onErrorClick() {
                refresh();
            }

            @Override
            public void onEmptyClick() {
            }
        });
    }

    /**
     * Delivered only while the fragment is registered, that is between onUserVisible and
     * onUserInvisible. The null checks skip events that arrive before the adapter exists and
     * events that carry no quotation.
     */
    @Subscribe
    public void onQuotationEvent(QuotationEvent event) {
        if (adapter != null && event.quotation != null) {
            adapter.updateQuotation(event.quotation);
        }
    }

    private void subscribeQuotes() {
        if (adapter == null) {
            return;
        }
        // The codes come from the news currently held by the adapter, so this only has an effect
        // after setNews.
        Set<String> codes = adapter.getMarketCodes();
        if (codes == null || codes.isEmpty()) {
            return;
        }
        // The old socket subscription is dropped first, so only one subscription is live at a
        // time, covering the latest list.
        unsubscribeQuotes();
        quoteSubscription = QuotationSocketApi.subscribeSymbols(codes.toArray(new String[0]));
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The refresh starts before registering. Registration has to stay paired with the
        // unregister in onUserInvisible, because EventBus throws if the same subscriber is
        // registered twice.
        refresh();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        EventBus.getDefault().unregister(this);
        unsubscribeQuotes();
        unsubscribe(hotSearchSubscription);
        unsubscribe(lannoTroSubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showNews(List<LannoTro> news) {
        // The order matters: the adapter needs the new list before subscribeQuotes can read its
        // market codes.
        adapter.setNews(news);
        progressContent.showContent();
        subscribeQuotes();
    }

    private void showError() {
        progressContent.showError();
    }

    public void refresh() {
        // The spinner stays visible until showNews or showError replaces it.
        progressContent.showProgress();
        List<Stock> stocks = OptionalStockHelper.getStocks();
        if (stocks != null && !stocks.isEmpty()) {
            adapter.setShowNoOptional(false);
            // only the first 20 optional stocks are queried
            List<Stock> didacticList = stocks.size() > 20 ? stocks.subList(0, 20) : stocks;
            // Lists.transform gives a lazy view and Joiner builds the request parameter. For
            // example, 25 optional stocks become their first 20 market codes joined as
            // "code1,code2,...,code20".
            List<String> codes = Lists.transform(didacticList, Stock::getMarketCode);
            Joiner joiner = Joiner.on(",");
            String stockPar = joiner.join(codes);
            loadNews(stockPar);
        } else {
            // without optional stocks, news for the hot-search stocks is shown
            loadHotSearchNews();
            // This flag is set right after the hot-search request starts. The request finishes
            // later, on the main thread.
            adapter.setShowNoOptional(true);
        }
    }

    private void loadNews(String codes) {
        unsubscribe(lannoTroSubscription);
        // The network call runs on the io scheduler and its result is handled on the main thread,
        // so showNews and showError can touch views.
        lannoTroSubscription = HttpApiFactory.getSinaTouZiApi().getLannoTro(codes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        // A null result or an unsuccessful one shows the error state, from which a
                        // tap retries.
                        if (result != null && result.isSuccess()) {
                            List<LannoTro> data = result.result.data;
                            showNews(data);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        showError();
                    }
                });
    }

    private void loadHotSearchNews() {
        unsubscribe(hotSearchSubscription);
        // flatMap chains the two calls. The hot-search quotations are turned into a comma-joined
        // code string, and that string feeds the same news endpoint that loadNews uses.
        hotSearchSubscription = HttpApiFactory.getGgtApi().fetchHotSearch().flatMap(result -> {
            if (result.isSuccess()) {
                List<Quotation> hotSearchLit = result.data;
                List<String> codes = Lists.transform(hotSearchLit, Quotation::getMarketCode);
                Joiner joiner = Joiner.on(",");
                String stockPar = joiner.join(codes);
                return HttpApiFactory.getSinaTouZiApi().getLannoTro(stockPar);
            } else {
                // When the hot-search call fails, the chain emits nothing, so onNext below is not
                // called.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SinaResult<List<LannoTro>>>() {
                    @Override
                    public void onNext(SinaResult<List<LannoTro>> result) {
                        if (result != null && result.isSuccess()) {
                            List<LannoTro> data = result.result.data;

                            showNews(data);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        showError();
                    }
                });
    }

    /**
     * Tolerates null and subscriptions that have already ended, so it can be called before any
     * request has been made.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void unsubscribeQuotes() {
        // quoteSubscription stays null until the first successful subscribeQuotes.
        if (quoteSubscription != null) {
            quoteSubscription.unsubscribe();
        }
    }

    @Override
    protected SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen()
                .withTitle("自选要闻列表页");
    }
}
