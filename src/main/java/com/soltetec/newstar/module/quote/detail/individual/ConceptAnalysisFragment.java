/*
 * Shows the concept or theme groups for one stock and keeps live quotes for the stocks listed
 * under them. Once the view exists and the page is visible to the user, requestLanrivanData
 * fetches themes by the quotation's market code, and showThemes hands them to the adapter, opens a
 * socket subscription for the adapter's top stock codes and switches the progress view to empty or
 * content. Between onResume and onPause the fragment is registered on EventBus: each StockEvent
 * becomes a Quotation that is pushed into the adapter, and a network reconnect triggers a reload.
 * The HTTP request and the socket group are both held in fields, so each new one replaces and
 * cancels the last.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.news2.StockEvent;
import app.net.error.ApiException;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.detail.adapter.ConceptAnalysisAdapter;
import com.soltetec.newstar.module.quote.list.QuoteListActivity;
import event.NetworkConnectEvent;
import com.soltetec.newstar.provider.framework.ProviderSubscriber;
import app.util2.StockUtils;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConceptAnalysisFragment extends NBBaseFragment implements ConceptAnalysisAdapter.OnThemeActionListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    /**
     * The stock whose themes are shown, read from the arguments in onViewCreated and used for its
     * market code on every request.
     */
    private Quotation quotation;
    /**
     * The in-flight theme request; cancelRequest unsubscribes it before each new request and when
     * the view is destroyed.
     */
    private Subscription subscription;
    private ConceptAnalysisAdapter adapter;
    /**
     * Live quote subscriptions for the adapter's top stocks; subscribeSocket cancels the old group
     * before storing a new one, and onPause cancels it.
     */
    private TaskGroup socketSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.soltetec.newstar.R.layout.fragment_concept_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must carry a Quotation under this key. requestLanrivanData reads its market code
        // without a null check.
        quotation = getArguments().getParcelable("key_stock_data");
        setupRecyclerView();
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onRetry() {
                showLoading();
                requestLanrivanData();
            }

            @Override
            public void onEmpty() {

            }
        });

        // Loads at once only when already visible; otherwise setUserVisibleHint starts the load
        // when the page is shown.
        if (getUserVisibleHint()) {
            showLoading();
            requestLanrivanData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending response so it cannot reach progressContent or the adapter after the
        // views are gone.
        cancelRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events arrive only while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
        // Nothing is subscribed if the page is hidden or the adapter has no top codes yet;
        // showThemes subscribes again once data arrives.
        subscribeSocket();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        unsubscribeSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockEvent(StockEvent stockEvent) {
        // Events without a stock or market code are ignored.
        if (stockEvent.stock == null || stockEvent.stock.getMarketCode() == null) {
            return;
        }
        Quotation quotation = StockUtils.updateQuotation(stockEvent.stock, (Quotation) null);
        if (quotation == null) {
            return;
        }
        // The quote is stored even when hidden, so the list is current when it becomes visible;
        // only the redraw waits for visibility.
        adapter.putQuote(quotation);
        if (getUserVisibleHint()) {
            adapter.scheduleRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists or the adapter is built, so both are checked.
        // Each time the page becomes visible it shows cached rows and then reloads.
        if (isVisibleToUser && getView() != null) {
            if (adapter != null && adapter.getItemCount() != 0) {
                adapter.notifyDataSetChanged();
            }
            showLoading();
            requestLanrivanData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        showLoading();
        requestLanrivanData();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ConceptAnalysisAdapter(this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void requestLanrivanData() {
        // Only one request is kept outstanding; a retry, reconnect or visibility change cancels
        // the earlier one.
        cancelRequest();
        subscription = HttpApiFactory.getQuoteListApi()
                .getLanrivanList(quotation.getMarketCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProviderSubscriber<SinaResult<List<StockTheme>>>() {
                    @Override
                    public void onNext(SinaResult<List<StockTheme>> item) {
                        handleResult(item);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showError();
                    }

                    // A response that arrives but is not marked successful shows the same error
                    // view as a network failure.
                    public void handleResult(SinaResult<List<StockTheme>> result) {
                        if (result.isSuccess()) {
                            showThemes(result.result.data);
                        } else {
                            showError();
                        }
                    }
                });
    }

    private void showLoading() {
        progressContent.showProgress();
    }

    private void showError() {
        progressContent.showError();
    }

    private void updateProgressState() {
        // An empty theme list shows the empty state rather than an error.
        if (adapter.getItemCount() == 0) {
            progressContent.showEmpty();
        } else {
            progressContent.showContent();
        }
    }

    private void showThemes(List<StockTheme> themes) {
        adapter.setThemes(themes);
        // A hidden page skips the redraw; setUserVisibleHint redraws when it is shown.
        if (getUserVisibleHint()) {
            adapter.notifyDataSetChanged();
        }
        subscribeSocket();
        updateProgressState();
    }

    private void cancelRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void unsubscribeSocket() {
        if (socketSubscription != null) {
            socketSubscription.cancelAll();
        }
    }

    /**
     * Subscribes only when visible and the adapter reports at least one code. The old group is
     * cancelled first so codes are not subscribed twice.
     */
    private void subscribeSocket() {
        if (getUserVisibleHint()) {
            List<String> markets = adapter.getTopStockCodes();
            if (markets != null && !markets.isEmpty()) {
                List<Stock> stocks = StockUtils.parseStocks(markets);
                unsubscribeSocket();
                socketSubscription = ProfitCalculator.subscribeStocks(stocks);
            }
        }
    }

    /**
     * Opens the list for the tapped theme and records a click event for analytics.
     */
    @Override
    public void onThemeClick(StockTheme theme) {
        if (theme != null && getActivity() != null) {
            getActivity().startActivity(QuoteListActivity.buildIntent(getActivity(), theme));
            //神策埋点
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_more_lanrivan_tab")
                    .track();
        }
    }

    /**
     * Opens the detail page for the tapped stock, passing "stockpage_bankuai" as the entry source.
     */
    @Override
    public void onQuoteClick(Quotation quotation) {
        if (getActivity() != null) {
            getActivity().startActivity(
                    QuotationDetailActivity.buildIntent((Context) getActivity(),
                            StockUtils.fromQuotation(quotation), "stockpage_bankuai"));
        }
    }
}
