/*
 * Shows the already-listed new issues in a pull-to-refresh list and keeps live quote subscriptions
 * for them. Each onResume, a pull or a tap on the prompt view calls loadIpoList, whose success
 * callback passes the result to showList. showList builds a Stock for every item, fills the
 * adapter and hands the list to prefetchQuotes, which swaps the held subscriptions on a posted
 * runnable. onPause and onDestroyView post releaseQuotes, so subscriptions are dropped whenever
 * the screen leaves the foreground. TradeStockEvent posts, received on the main thread after
 * registration in onActivityCreated, redraw the matching row found through listedInfos.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.data.Stock;
import com.lorneza.socketprovider.QuoteProvider;
import com.lorneza.socketprovider.QuoteSubscription;
import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.event.TradeStockEvent;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.util.HkTipsHelper;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.QuoteListAdapter;
import com.lorneza.trade.model.ipo.IpoListInfo;
import com.lorneza.trade.view.PromptView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.cangol.mobile.base.FragmentInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPOAlreadyListedFragment extends BaseTradeContentFragment {
    private QuoteListAdapter adapter;
    private AccountManager tradeAccount;//交易账户管理
    private PromptView promptView;
    private ListView listView;
    private ViewStub footerStub;
    private SmartRefreshLayout refreshLayout;
    /**
     * Copy of the last non-empty result, searched by findIpoByMarketCode; it stays null until the
     * first non-empty load, and an empty load leaves the previous copy in place.
     */
    private CopyOnWriteArrayList<IpoListInfo> listedInfos;//已经上市新股数据
    /**
     * Subscriptions held per stock, keyed by the lower-cased market code, so a code that occurs
     * twice keeps only its last subscription in the map; releaseQuotes unsubscribes the values but
     * does not empty the maps.
     */
    private HashMap<String, QuoteSubscription> buyQuotes = new HashMap<>();
    private HashMap<String, QuoteSubscription> depthQuotes = new HashMap<>();

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        tradeAccount = AccountManager.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_refresh, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroyView; findViews must run before
        // initViews because initViews uses the views it stores.
        EventBus.getDefault().register(this);
        findViews(getView());
        initViews(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        promptView = view.findViewById(R.id.promptView);
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // The header stub is inflated at once, while the footer stub is only stored because
        // initViews inflates it only when HK quotes are not real-time.
        ViewStub headerStub = view.findViewById(R.id.viewStub_header);
        headerStub.setLayoutInflater(getLayoutInflater());
        headerStub.setLayoutResource(R.layout.layout_header_ipo_listed);
        headerStub.inflate();

        footerStub = view.findViewById(R.id.viewStub_footer);
    }

    @Override
    protected void initViews(Bundle saved) {
        adapter = new QuoteListAdapter(getContext());
        listView.setAdapter(adapter);

        // A tap on the prompt view, which shows the loading, empty or error state, starts a new
        // load.
        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadIpoList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Items carry the Stock built in showList; the detail screen opens only when an
                // Activity is attached and that Stock is set.
                IpoListInfo item = (IpoListInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("stock", item.getStock());
                if (getActivity() != null && item.getStock() != null) {
                    LoginNavigator.startStockDetail(getActivity(), item.getStock());
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadIpoList();
            }
        });

        // Accounts without real-time HK quotes get the HK tips footer, whose text HkTipsHelper
        // fills.
        if (!tradeAccount.isHkQuoteRealtime()) {
            footerStub.setLayoutResource(R.layout.layout_footer_hk_tips);
            footerStub.setLayoutInflater(getLayoutInflater());
            footerStub.inflate();
            TextView text_hk_tips = (TextView)findViewById(R.id.text_hk_tips);
            new HkTipsHelper().showTips(text_hk_tips, getContext());
        }
    }

    /**
     * Left empty: loading starts from onResume, so the call from onStart does nothing.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Requests the finished IPO list for the current account with the argument 2 under the tag
     * "list"; each callback returns early when isEnable() is false, so no view is touched in that
     * state.
     */
    private void loadIpoList() {
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                .ipoFinishList(tradeAccount.getAccountId(),2), "list", new OnDataLoader<List<IpoListInfo>>() {
            @Override
            public void onSuccess(List<IpoListInfo> result) {
                handleList(result);
            }

            @Override
            public void onStart() {
                if (!isEnable()) {
                    return;
                }
                // The full-screen loading state is shown only for loads not started by a pull,
                // since a pull already shows the refresh header.
                if (!refreshLayout.isRefreshing()) {
                    promptView.showLoading();
                }
            }

            public void handleList(List<IpoListInfo> result) {
                if (!isEnable()) {
                    return;
                }
                // Both success and failure end the refresh animation, so a pull never keeps
                // spinning.
                refreshLayout.finishRefresh(true);
                showList(result);
            }
            @Override
            public void onFailure(String code, String errorContent) {
                if (!isEnable()) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                promptView.showPrompt(errorContent);
            }
        });
    }

    private void showList(List<IpoListInfo> data) {
        // Null or empty data shows the empty prompt and keeps the adapter rows, listedInfos and
        // subscriptions as they were.
        if (data == null || data.isEmpty()) {
            promptView.showPrompt(R.string.common_empty);
            return;
        }
        listedInfos = new CopyOnWriteArrayList<>();
        listedInfos.addAll(data);
        promptView.showContent();
        // Builds a Stock from each item's name, market, product code, exchange code and ei; the
        // adapter, the detail screen, the quote subscriptions and findIpoByMarketCode all read
        // this object.
        for(IpoListInfo item:data){
            Stock stock = new Stock();
            stock.name = item.getName();
            stock.market = item.getMarket();
            stock.symbol = item.getProduct_code();
            stock.exchange = item.getExchange_code();
            stock.ei = item.getEi();
            item.setStock(stock);
        }
        adapter.clearAddAll(data);
        prefetchQuotes(data);
    }

    private void prefetchQuotes(@NonNull List<IpoListInfo> data) {
        if (!isEnable()) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }

        // The runnable first releases every held subscription, then subscribes quotes and depth
        // for each item; the depth call's second argument is true for US or HS exchanges, or for
        // any stock when the account has real-time HK quotes.
        final List<IpoListInfo> stocks = data;
        postRunnable(new StaticInnerRunnable() {
            @Override
            public void run() {
                releaseQuotes();
                for (int i = 0; i < stocks.size(); ++i) {
                    Stock stock = stocks.get(i).getStock();
                    QuoteSubscription buyQuote = QuoteProvider.subscribeQuote(stock, false, false, null);
                    QuoteSubscription depthQuote = QuoteProvider.subscribeDepth(stock, stock.isUsExchange() || stock.isHsExchange() || tradeAccount.isHkQuoteRealtime(), false, null);
                    buyQuotes.put(stock.getMarketCode().toLowerCase(), buyQuote);
                    depthQuotes.put(stock.getMarketCode().toLowerCase(), depthQuote);
                }
            }
        });
    }

    private void releaseQuotes() {
        for (QuoteSubscription sub : buyQuotes.values()) {
            sub.unsubscribe();
        }
        for (QuoteSubscription sub : depthQuotes.values()) {
            sub.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeStockEvent(TradeStockEvent e) {
        // Types 5 and 1 both redraw the row whose market code matches the event's stock; events of
        // other types or without a stock are ignored.
        if (e.type == 5 && e.stock != null) {
            adapter.refreshItem(listView, findIpoByMarketCode(e.stock.getMarketCode()));
        }
        if (e.type == 1 && e.stock != null) {
            adapter.refreshItem(listView, findIpoByMarketCode(e.stock.getMarketCode()));
        }
    }

    private IpoListInfo findIpoByMarketCode(String marketCode) {
        // Returns null before the first non-empty load or when no item matches; the stored code is
        // lower-cased and compared ignoring case, so "ABC" matches "abc".
        if (listedInfos == null || listedInfos.isEmpty()) {
            return null;
        }
        IpoListInfo item = null;
        for (IpoListInfo i : listedInfos) {
            if (i.getStock().getMarketCode().toLowerCase().equalsIgnoreCase(marketCode)) {
                item = i;
                break;
            }
        }
        return item;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are released on a posted runnable, the same way prefetchQuotes creates
        // them.
        postRunnable(new StaticInnerRunnable() {
            @Override
            public void run() {
                releaseQuotes();
            }
        });
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; since onPause releases the quotes, this reload is what
        // subscribes them again.
        reload();
    }

    private void reload() {
        loadIpoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        postRunnable(new StaticInnerRunnable() {
            @Override
            public void run() {
                releaseQuotes();
            }
        });
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
