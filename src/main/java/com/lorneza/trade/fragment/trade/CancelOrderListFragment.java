/*
 * Shows the account's orders for one status, fetched from the trade API, and lets the user act on
 * them. The status string from the fragment arguments picks the behaviour. With "2", tapping a row
 * opens a confirmation dialog that cancels the order, and each listed order gets two live price
 * subscriptions that write into the order and redraw its row. With "3", a footer and row listeners
 * lead to order details, stock detail and the order history tabs. loadOrders feeds showOrders,
 * which replaces the adapter contents, starts subscriptions and picks the empty or content view;
 * subscriptions are dropped on pause, on view destruction and before each resubscribe.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.QuoteUtils;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.lorneza.socketprovider.QuoteCallback;
import com.lorneza.socketprovider.QuoteProvider;
import com.lorneza.socketprovider.QuoteSubscription;
import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.event.TradeStockEvent;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.OrderListAdapter;
import com.lorneza.trade.model.TradeSettings;
import app.util.DensityUtils;
import com.lorneza.trade.util.FeeCalculator;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.PromptView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.Order;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.util.HashMap;
import java.util.List;

import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelOrderListFragment extends BaseTradeContentFragment {

    private PromptView promptView;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private ViewStub headerStub;
    private View footerView;

    private OrderListAdapter adapter;

    /**
     * Status filter read from the arguments in onCreate and passed unchanged to the adapter and to
     * every todayOrder request. It stays null when no arguments were given, and then none of the
     * "2" or "3" branches run.
     */
    private String status;

    /**
     * Both maps are keyed by the stock's lowercased market code and the order's position in the
     * list, so orders for the same stock each keep their own subscription.
     */
    private HashMap<String, QuoteSubscription> statsSubscriptions = new HashMap<>();
    private HashMap<String, QuoteSubscription> quoteSubscriptions = new HashMap<>();

    /**
     * The list last handed to subscribeQuotes, which is what findOrder searches. It is only
     * assigned on the "2" path with a non-empty list, so on any other status it stays null.
     */
    private List<Order> orders;

    /**
     * Supplies the account id and trade token for both requests and the account type that shapes
     * the cancel dialog.
     */
    private AccountManager accountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.getInstance(getContext());
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_refresh, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View root) {
        promptView = (PromptView) root.findViewById(R.id.promptView);
        listView = (ListView) root.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        headerStub = (ViewStub) root.findViewById(R.id.viewStub_header);
        // Inflated with no parent; it is attached to the list only for status "3" in initViews,
        // although its click listener is set for every status.
        footerView = View.inflate(getContext(), R.layout.layout_footer_more, null);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The stub is given this fragment's inflater and the header layout before inflate, which
        // replaces the stub in the hierarchy with the header.
        headerStub.setLayoutInflater(getLayoutInflater());
        headerStub.setLayoutResource(R.layout.layout_header_order_cancel);
        headerStub.inflate();
        ViewGroup.LayoutParams params = headerStub.getLayoutParams();
        // Height of 35 in the units DensityUtils converts from, so the header keeps the same size
        // across screen densities.
        params.height = DensityUtils.dp2px(getContext(), 35.0F);
        headerStub.setLayoutParams(params);

        adapter = new OrderListAdapter(getContext());
        adapter.setStatus(status);

        // Only the "3" list gets the footer and the per-row select, detail and stock listeners.
        if ("3".equals(status)) {
            listView.addFooterView(footerView);
            adapter.setOnOrderItemListener(new OrderListAdapter.OnOrderItemListener() {
                @Override
                public void onSelectClick(int position) {
                    // Toggles the selection of that row, so a second tap undoes the first.
                    adapter.invertSelected(position);
                }

                @Override
                public void onDetailClick(int position) {
                    // getItemAtPosition returns null for positions past the adapter's own items,
                    // such as the footer row, so those taps are ignored.
                    Order order = (Order) listView.getItemAtPosition(position);
                    if (order == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", order.getOrder_no());
                    replaceParentFragment(OrderDetailsFragment.class, "OrderDetailsFragment", bundle);
                }

                @Override
                public void onStockClick(int position) {
                    Order order = (Order) listView.getItemAtPosition(position);
                    if (order == null) return;
                    // The Stock is rebuilt from the order's own fields because the order carries
                    // no Stock object of its own.
                    Stock stock = new Stock();
                    stock.name = order.getName();
                    stock.market = order.getMarket();
                    stock.exchange = order.getExchange();
                    stock.symbol = order.getSymbol();
                    stock.ei = order.getEi();

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stock", stock);
                    // The activity is null once the fragment is detached, and the stock detail
                    // screen cannot be started without it.
                    if (CancelOrderListFragment.this.getActivity() != null) {
                        LoginNavigator.startStockDetail(CancelOrderListFragment.this.getActivity(), stock);
                    }
                }
            });
        }
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
        // Row taps do something only on the "2" list; no footer is added there, so every position
        // maps to an order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The enter and exit calls wrap the handler body for the monitoring agent and have
                // to stay paired around it.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if ("2".equals(status)) {
                    Order order = (Order) parent.getItemAtPosition(position);
                    showCancelDialog(order);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the same status, and the result replaces the whole list
                // in showOrders.
                loadOrders(status);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any non-idle state, whether touch scrolling or a fling, is reported to the
                // adapter as scrolling.
                adapter.setScrolling(scrollState != SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        if ("3".equals(status)) {
        } else {
        }

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Opens the order history tabs by replacing the parent fragment, with no
                // arguments.
                replaceParentFragment(OrderHistoryTabFragment.class, "OrderHistoryTabFragment", null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // onResume also calls loadOrders, so the first display issues two requests; each result
        // goes through showOrders, which clears the adapter first, so rows are not doubled.
        loadOrders(status);
    }

    /**
     * Reloads only when this instance shows status "3" and the caller passes true; on any other
     * status the call does nothing.
     */
    public void refreshIfDealTab(boolean deal) {
        if ("3".equals(status) && deal) {
            loadOrders(status);
        }
    }

    /**
     * The list is replaced wholesale: clear, then addAll, then the refresh indicator is closed as
     * successful.
     */
    private void showOrders(List<Order> orders) {
        adapter.clear();
        adapter.addAll(orders);
        refreshLayout.finishRefresh(true);

        if ("2".equals(status)) {
            // Live prices are subscribed only for the "2" list, since only its cancel dialog reads
            // the order's last price.
            subscribeQuotes(orders);
        }

        if (orders.isEmpty()) {
            // The empty text depends on the status, and only the "3" list adds a bottom link to
            // the history tabs.
            promptView.showPrompt("2".equals(status) ? R.string.trade_cancel_empty_enable : R.string.trade_cancel_empty_history,
                    R.mipmap.ggt_trade_ic_trade_cancel);
            if ("3".equals(status)) {
                promptView.showBottomJump(true);
                promptView.setOnBottomClickListener(new PromptView.OnBottomClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        replaceParentFragment(OrderHistoryTabFragment.class, "OrderHistoryTabFragment", null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            promptView.showContent();
        }
    }

    /**
     * Exits before posting anything when the fragment is not enabled or the list is empty. In that
     * case the earlier subscriptions and the orders field are left as they were.
     */
    private void subscribeQuotes(final List<Order> orders) {
        if (!this.isEnable()){
            return;
        }
        if (orders.isEmpty()) {
            return;
        }
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                // Runs before the new subscriptions are put into the maps. Those puts reuse keys
                // of the form marketcode#index, so any subscription still in the maps has to be
                // stopped before its key is overwritten and it can no longer be reached.
                unsubscribeQuotes();
                CancelOrderListFragment.this.orders = orders;
                for (int i = 0; i < orders.size(); i++) {
                    // The callbacks capture this Order, which is the same instance passed to the
                    // adapter in showOrders, so writing its price and calling updateItem redraws
                    // that row.
                    final Order order = orders.get(i);
                    Stock stock = new Stock();
                    stock.name = order.getName();
                    stock.exchange = order.getExchange();
                    stock.symbol = order.getSymbol();
                    stock.market = order.getMarket();
                    stock.ei = order.getEi();

                    // Both callbacks write into the same lastPrice field, the statistics one with
                    // the close price and the quotation one with the live price, so whichever
                    // arrives last is what the row and the dialog show.
                    QuoteSubscription statsSubscription = QuoteProvider.subscribeStatistics(stock, true, false,
                            new QuoteCallback<Stock.Statistics>() {
                                @Override
                                protected void onData(Stock.Statistics statistics) {
                                    if (statistics != null) {
                                        order.setLastPrice(statistics.closePrice);
                                        adapter.updateItem(listView, order);
                                    }
                                }
                            });

                    QuoteSubscription quoteSubscription = QuoteProvider.subscribeQuotation(stock, true, false,
                            new QuoteCallback<DynaQuotation>() {
                                @Override
                                protected void onData(DynaQuotation dynaQuotation) {
                                    if (dynaQuotation != null) {
                                        order.setLastPrice(dynaQuotation.lastPrice);
                                        adapter.updateItem(listView, order);
                                    }
                                }
                            });
                    // Key example: a market code of "ABC" at index 2 gives "abc#2", so two orders
                    // for one stock get separate entries.
                    statsSubscriptions.put(stock.getMarketCode().toLowerCase() + "#" + i, statsSubscription);
                    quoteSubscriptions.put(stock.getMarketCode().toLowerCase() + "#" + i, quoteSubscription);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so adapter.updateItem can touch the list views directly; only
     * event types 5 and 1 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeStockEvent(TradeStockEvent event) {
        if (event.type == 5 || event.type == 1) {
            if (event.stock == null) return;
            Order order = findOrder(event.stock);

            // The price comes from the shared StockCache entry for the event's stock, not from the
            // subscriptions in this fragment.
            order.setLastPrice(QuoteUtils.getLastPrice(StockCache.getInstance().getStock(event.stock)));
            adapter.updateItem(listView, order);
        }
    }

    /**
     * Matches on symbol and exchange and returns the first hit, so when two orders share a stock
     * only the first is returned. It never returns null: with no list or no match it returns a
     * new, empty Order that is not in the adapter.
     */
    private Order findOrder(Stock stock) {
        if (orders == null) {
            return new Order();
        }

        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            if (TextUtils.equals(stock.symbol, order.getSymbol())
                    && TextUtils.equals(stock.exchange, order.getExchange())) {
                return order;
            }
        }

        return new Order();
    }

    /**
     * Stops every subscription in both maps; neither map is cleared here.
     */
    private void unsubscribeQuotes() {
        if (statsSubscriptions == null || statsSubscriptions.size() == 0) {
        } else {
            for (QuoteSubscription subscription : statsSubscriptions.values()) {
                subscription.unsubscribe();
            }
        }
        if (quoteSubscriptions == null || quoteSubscriptions.size() == 0) {
        } else {
            for (QuoteSubscription subscription : quoteSubscriptions.values()) {
                subscription.unsubscribe();
            }
        }
    }

    private void showCancelDialog(final Order order) {
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        // Title is display code plus name; a bs_flag of "B" picks the buy icon, and any other
        // value, null included, picks the sell icon.
        dialog.setTitle(order.getDisPlayCode() +
                        " " + order.getName(),
                "B".equals(order.getBs_flag()) ? R.mipmap.ic_dialog_buy_red :
                        R.mipmap.ic_dialog_sale_green);

        dialog.setContentView(R.layout.layout_content_cancel);

        TextView dialogAssetType = (TextView) dialog.findViewById(R.id.text_content_cancel_asset_type);
        TextView dialogType = (TextView) dialog.findViewById(R.id.text_content_cancel_type);
        TextView dialogPrice = (TextView) dialog.findViewById(R.id.text_content_cancel_price);
        TextView dialogUnitType = (TextView) dialog.findViewById(R.id.text_unit);
        TextView dialogQTY = (TextView) dialog.findViewById(R.id.text_content_cancel_qty);
        TextView dialogAmount = (TextView) dialog.findViewById(R.id.text_content_cancel_amount);
        TextView dialogAmountLabel = (TextView) dialog.findViewById(R.id.text_content_cancel_amount_label);
        TextView dialogIndate = (TextView) dialog.findViewById(R.id.text_content_cancel_indate);
        TextView dialogPre = (TextView) dialog.findViewById(R.id.text_content_cancel_pre);

        dialogType.setText(order.getOrder_type_desc());
        dialogIndate.setText(order.getTif());
        dialogPre.setText(R.string.trade_place_pre);
        dialogQTY.setText(order.getOutstand_qty());

        // Decimal places are derived from the order's stock and its numeric price, and are reused
        // below for both the price and the amount.
        int decimals = FeeCalculator.getDecimals(order.getStock(), NumberUtils.toDouble(order.getPrice()));
        Log.d("decimals: " + decimals);

        // Market-price orders value the amount at the last price the subscriptions wrote, while
        // other orders use the order price. Example: outstanding qty "200", price "10.5", contract
        // unit "1" gives 200 × 10.5 × 1 = 2100, formatted to the computed decimals.
        if (TradeSettings.Type.isMarketPriceType(order.getOrder_type())) {
            dialogAmountLabel.setText(R.string.trade_place_amount_m);
            dialogPrice.setText(NumberUtils.formatPrice(order.getPrice()));
            dialogAmount.setText(NumberUtils.formatNumber((NumberUtils.toDouble(order.getOutstand_qty()) *
                    NumberUtils.toDouble(Double.valueOf(order.getLastPrice())))
                    * NumberUtils.toNumber(order.getContract_unit()), decimals));
        } else {
            dialogAmountLabel.setText(R.string.trade_place_amount);
            dialogPrice.setText(NumberUtils.formatPrice(order.getPrice(), decimals));
            dialogAmount.setText(NumberUtils.formatNumber((NumberUtils.toDouble(order.getOutstand_qty()) *
                    NumberUtils.toDouble(order.getPrice())) * NumberUtils.toNumber(order.getContract_unit()), decimals));
        }

        if (order.getAsset_type() != null) {
            if ("CfdOnStock".equals(order.getAsset_type())) {
                dialogAssetType.setText(getString(R.string.trade_place_asset_type_cfd));
            } else {
                dialogAssetType.setText(getString(R.string.trade_place_asset_type_stock));
            }
        }

        // Account type 3 is the only one where futures orders get the unit row. Every other
        // account type hides the unit row and labels every order as stock.
        boolean isFuturesAccount = accountManager.getAccountType() == 3;
        if (isFuturesAccount) {
            if ("ContractFutures".equals(order.getAsset_type())) {
                dialogAssetType.setText(getString(R.string.trade_place_asset_type_fu));
                // Future types "GC" and "SI" share one unit format, "CN" has its own, and every
                // other type uses the index format. Html.fromHtml renders markup in the formatted
                // resource string.
                if (TextUtils.equals(order.getFuture_type(), "GC")
                        || TextUtils.equals(order.getFuture_type(), "SI")) {
                    dialogUnitType.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_format, order.getContract_unit())));
                } else if (TextUtils.equals(order.getFuture_type(), "CN")) {
                    dialogUnitType.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_index_cn, order.getContract_unit())));
                } else {
                    dialogUnitType.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_index, order.getContract_unit())));
                }
                dialog.findViewById(R.id.label_unit).setVisibility(View.VISIBLE);
            } else if ("CfdOnStock".equals(order.getAsset_type())) {
                dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
                dialogAssetType.setText(getString(R.string.trade_place_asset_type_cfd));
            } else {
                dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
                dialogAssetType.setText(getString(R.string.trade_place_asset_type_stock));
            }
        } else {
            dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
            dialogAssetType.setText(getString(R.string.trade_place_asset_type_stock));
        }

        // The left button does no work of its own beyond the tracking calls.
        dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        dialog.setRightButtonInfo(getString(R.string.trade_cancel_dialog_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirming sends the cancel request for the order the dialog was built from.
                cancelOrder(order);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * The status parameter shadows the field, so a retry after a token refresh reuses the same
     * status this call was made with.
     */
    private void loadOrders(final String status) {
        HttpApiFactory.getTradeInfoApi().todayOrder(accountManager.getAccountId(), status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<DataBean<Order>>() {
                    @Override
                    public void onSuccess(TradeResult<DataBean<Order>> result) {
                        // Ends the refresh as failed first; the success path then ends it again as
                        // successful inside showOrders. A non-zero status or missing data leaves
                        // the current list unchanged.
                        refreshLayout.finishRefresh(false);
                        if (CancelOrderListFragment.this.isEnable()
                                && result.status == 0
                                && null != result.data && result.data.list != null) {
                            showOrders(result.data.list);
                        }
                    }

                    @Override
                    public void onStart() {
                        if (CancelOrderListFragment.this.isEnable()) {
                            // The loading view replaces the list only when it is empty, so
                            // refreshing over existing rows keeps them visible.
                            if (adapter.getCount() == 0) {
                                promptView.showLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (CancelOrderListFragment.this.isEnable()) {
                            refreshLayout.finishRefresh(false);
                            // An empty server message leaves whatever view was showing.
                            if (!TextUtils.isEmpty(e.errorResult.message))
                                promptView.showPrompt(e.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // The login screen is opened after the logout, which clears the local
                        // session first.
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(CancelOrderListFragment.this.getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        // On a successful token refresh the same request is repeated. The other
                        // callbacks are empty, so a failed refresh just ends without a retry or a
                        // message.
                        accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object o) {
                                loadOrders(status);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
    }

    /**
     * Sends the cancel with the account id, trade token and order number, and shows a loading
     * dialog while the request runs.
     */
    private void cancelOrder(final Order order) {
        HttpApiFactory.getTradeInfoApi().cancelrder(accountManager.getAccountId(), accountManager.getTradeToken(), order.getOrder_no())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<String>() {
                    // Belongs to one subscriber, so each cancel request, retries included, creates
                    // and dismisses its own dialog.
                    CommonLoadingDialog loadingDialog;

                    @Override
                    public void onSuccess(TradeResult<String> result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (isEnable() && result.status == 0) {
                            // The row is removed from the adapter directly, before the success
                            // toast is shown.
                            adapter.remove(order);
                            refreshIfDealTab(true);
                            showToast("撤单成功");
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isEnable()) {
                            loadingDialog.dismiss();
                            if (!TextUtils.isEmpty(e.errorResult.message)) {
                                showToast(e.errorResult.message);
                            }
                        }
                    }

                    @Override
                    protected void onPayExpired() {
                        // When the payment session has expired, asks the current account to log in
                        // again and, once that succeeds, repeats the cancel for the same order.
                        showLoginDialog(AccountManager.getInstance().getAccountName(), true, false, new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                cancelOrder(order);
                            }
                        });
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(CancelOrderListFragment.this.getActivity());
                    }

                    @Override
                    public void onStart() {
                        if (CancelOrderListFragment.this.isEnable()) {
                            // Created at most once per subscriber.
                            if (loadingDialog == null) {
                                loadingDialog = CommonLoadingDialog.show(CancelOrderListFragment.this.getContext(), R.string.common_waiting);
                            }
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        // Refreshes the token and, on success, repeats the cancel for the same
                        // order; the other callbacks do nothing.
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object o) {
                                cancelOrder(order);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list; onBecomeVisible runs first, but only when the fragment is
        // marked as visible to the user.
        if (getUserVisibleHint()) onBecomeVisible();
        loadOrders(status);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the subscriptions is posted through postRunnable, the same way subscribeQuotes
        // posts the work that starts them.
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeQuotes();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called directly here, not posted, so the subscriptions are stopped while the fragment is
        // still in hand.
        unsubscribeQuotes();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super stores the new one. onBecomeVisible then runs only on
        // a change from hidden to visible: false to true calls it, and true to true does not.
        boolean isVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser != isVisible && isVisibleToUser) {
            onBecomeVisible();
        }
    }

    private void onBecomeVisible() {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }
}
