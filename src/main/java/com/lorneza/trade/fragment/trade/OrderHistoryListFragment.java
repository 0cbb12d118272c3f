/*
 * Lists historical orders for a date range and category in a pull-to-refresh list with paged
 * loading. Filters come from the arguments or from loadOrders. requestOrders asks for 30 orders
 * per call and passes the last order number received as a cursor, and showOrders replaces the list
 * on page 1 or appends on later pages. The page field is shared by refresh, load-more and the
 * response handler, which drops a reply whose page no longer matches. Taps open
 * OrderDetailsFragment or the stock detail screen, and for account type 2 they also send tracking
 * events.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import com.lorneza.data.Stock;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.OrderHistoryAdapter;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.TradeTracker;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.listview.LoadMoreAdapter;
import com.lorneza.trade.view.listview.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.Order;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.util.HashMap;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderHistoryListFragment extends BaseTradeContentFragment {

    private PromptView promptView;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private OrderHistoryAdapter orderAdapter;
    private LoadMoreAdapter<Order> loadMoreAdapter;

    private RxApiRequest requestHelper;
    private AccountManager accountManager;

    /**
     * Query filters, first set from the arguments and later overwritten by loadOrders; refresh and
     * load-more reuse whatever is stored here.
     */
    private String fromDate;
    private String toDate;
    /**
     * Compared with "1" for the header layout, and with "0" for the empty-prompt text and the
     * tracking details.
     */
    private String category;
    /**
     * Cursor for the next page: the order number of the last row in the latest accepted response.
     * The first page sends "0" instead.
     */
    private String lastOrderNo = "";
    /**
     * One-based number of the page being requested. It is compared in onSuccess with the value
     * captured when the request started.
     */
    private int page = 1;
    private ViewStub headerStub;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());

        // Without arguments all three filters stay null until loadOrders is called.
        if (getArguments() != null) {
            category = getArguments().getString("category");
            toDate = getArguments().getString("mToDate");
            fromDate = getArguments().getString("mFromDate");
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
    protected void findViews(View inflatedView) {
        promptView = (PromptView) inflatedView.findViewById(R.id.promptView);
        listView = (ListView) inflatedView.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) inflatedView.findViewById(R.id.swipeRefreshLayout);
        headerStub = (ViewStub) inflatedView.findViewById(R.id.viewStub_header);
        // The header layout must be chosen before inflate(): category "1" gets the deal header,
        // and any other value, including null, gets the history header. This relies on category
        // having been read in onCreate.
        headerStub.setLayoutInflater(getLayoutInflater());
        if (TextUtils.equals(category, "1")) {
            headerStub.setLayoutResource(R.layout.layout_header_order_deal);
        } else {
            headerStub.setLayoutResource(R.layout.layout_header_order_history);
        }
        headerStub.inflate();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        orderAdapter = new OrderHistoryAdapter(getContext(), true);
        orderAdapter.setCategory(category);
        orderAdapter.setOnItemActionListener(new OrderHistoryAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Every tap toggles the row's selection; tracking is sent only for account type 2
                // with category "0".
                orderAdapter.invertSelected(position);
                if (accountManager.getAccountType() == 2 && TextUtils.equals(category,"0")) {
                    // Items are read through the list view, which goes through the load-more
                    // wrapper; a null item ends the handler.
                    final Order order = (Order) listView.getItemAtPosition(position);
                    if (order == null) {
                        return;
                    }
                    Stock stock = new Stock();
                    stock.name = order.getName();
                    stock.market = order.getMarket();
                    stock.exchange = order.getExchange();
                    stock.symbol = order.getSymbol();
                    stock.ei = order.getEi();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("account", accountManager.getAccountId());
                    map.put("symbol", stock.getMarketCode());
                    map.put("price", NumberUtils.format(order.getPrice()));
                    map.put("count", NumberUtils.format(order.getQty()));
                    map.put("direction", NumberUtils.format(order.getBs_desc()));
                    map.put("status", NumberUtils.format(order.getOrder_status_desc()));
                    TradeTracker.track("IB交易-历史委托", "委托单", map);
                }
            }

            @Override
            public void onDetailClick(int position) {
                // Opens the details screen with only the order number, so its backToTrade stays
                // false and its back handling uses the default path.
                final Order order = (Order) listView.getItemAtPosition(position);
                if (order == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", order.getOrder_no());
                replaceParentFragment(OrderDetailsFragment.class,
                        "OrderDetailsFragment", bundle);
                if (accountManager.getAccountType() == 2) {
                    Stock stock = new Stock();
                    stock.name = order.getName();
                    stock.market = order.getMarket();
                    stock.exchange = order.getExchange();
                    stock.symbol = order.getSymbol();
                    stock.ei = order.getEi();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("account", accountManager.getAccountId());
                    map.put("symbol", stock.getMarketCode());
                    // Category "0" reports the ordered price and quantity; every other category
                    // reports the executed price and quantity.
                    if (TextUtils.equals(category, "0")) {
                        map.put("price", NumberUtils.format(order.getPrice()));
                        map.put("count", NumberUtils.format(order.getQty()));
                        map.put("dependence", "委托单");
                    } else {
                        map.put("price", NumberUtils.format(order.getExec_price()));
                        map.put("count", NumberUtils.format(order.getExec_qty()));
                        map.put("dependence", "成交单");
                    }
                    map.put("direction", NumberUtils.format(order.getBs_desc()));
                    map.put("status", NumberUtils.format(order.getOrder_status_desc()));
                    TradeTracker.track("IB交易-历史委托", "明细", map);
                }
            }

            @Override
            public void onQuoteClick(int position) {
                final Order order = (Order) listView.getItemAtPosition(position);
                if (order == null) {
                    return;
                }
                Stock stock = new Stock();
                stock.name = order.getName();
                stock.market = order.getMarket();
                stock.exchange = order.getExchange();
                stock.symbol = order.getSymbol();
                stock.ei = order.getEi();

                Bundle bundle = new Bundle();
                bundle.putParcelable("stock", stock);

                // Both the navigation and the quote tracking event happen only while an activity
                // is attached.
                if (getActivity() != null) {
                    LoginNavigator.openStockDetail(getActivity(), stock);
                    if (accountManager.getAccountType() == 2) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("symbol", stock.getMarketCode());
                        TradeTracker.track("IB交易-历史委托", "行情", map);
                    }
                }
            }
        });

        // The load-more wrapper sits in front of orderAdapter and is the list's adapter. Rows are
        // added through it, while clearing goes straight to orderAdapter.
        loadMoreAdapter = new LoadMoreAdapter<>(orderAdapter);
        loadMoreAdapter.setAbsListView(listView);
        loadMoreAdapter.setIsPullMode(true);
        listView.setAdapter(loadMoreAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with cursor "0"; showOrders then clears the
                // old rows if the reply is not empty.
                page = 1;
                requestOrders(fromDate, toDate, category, "0");
            }
        });

        loadMoreAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting, so the reply is accepted only while page
                // still holds this value. The last order number received is passed as the cursor.
                page += 1;
                requestOrders(fromDate, toDate, category, lastOrderNo);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        page = 1;
        requestOrders(fromDate, toDate, category, "0");
    }

    private void showOrders(List<Order> orderList) {
        // On page 1, an empty or null list shows an empty prompt, and its text depends on whether
        // category is "0". A non-empty list replaces the old rows.
        if (page == 1) {
            if (orderList == null || orderList.isEmpty()) {
                promptView.showPrompt("0".equals(category) ? R.string.trade_order_empty_history : R.string.trade_order_empty_history_deal,
                        R.mipmap.ggt_trade_ic_trade_order_empty);
            } else {
                orderAdapter.clear();
                loadMoreAdapter.addMoreData(orderList);
                promptView.showContent();
            }
        } else {
            // Later pages are appended to the rows already shown.
            loadMoreAdapter.addMoreData(orderList);
            promptView.showContent();
        }
        // Marks the refresh as finished successfully after the rows are drawn.
        refreshLayout.finishRefresh(true);
        // 30 is the page size sent in requestOrders, so only a full page enables more loading. For
        // example, 30 rows set hasMore to true, while 12 rows or a null list set it to false.
        if (orderList != null && orderList.size() == 30) {
            loadMoreAdapter.setHasMore(true);
        } else {
            loadMoreAdapter.setHasMore(false);
        }
    }

    /**
     * Replaces the stored filters and restarts from page 1 with cursor "0"; later refreshes and
     * load-mores use these new filters.
     */
    public void loadOrders(String fromDate, String toDate, String category) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.category = category;
        page = 1;
        requestOrders(fromDate, toDate, category, "0");
    }

    private void requestOrders(final String fromDate, final String toDate, final String category, final String lastOrderNo) {
        // Captures the page at call time. For example, load-more sets page to 2, then a
        // pull-to-refresh sets it to 1 before the page-2 reply arrives. That reply has requestPage
        // 2, which no longer equals page 1, so it is dropped.
        final int requestPage = page;
        HttpApiFactory.getTradeInfoApi()
                .historyOrder(accountManager.getToken(), fromDate, toDate, category, lastOrderNo, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<DataBean<Order>>() {

                    @Override
                    public void onSuccess(TradeResult<DataBean<Order>> result) {
                        // Stops the refresh indicator first, so it also stops for replies that are
                        // then discarded.
                        refreshLayout.finishRefresh(false);
                        if (isEnable() && result != null && result.status == 0 && requestPage == page) {
                            if (result.data.list != null && result.data.list.size() > 0) {
                                // The cursor moves only for accepted, non-empty replies; an empty
                                // reply keeps the previous cursor.
                                OrderHistoryListFragment.this.lastOrderNo = result.data.list.get(result.data.list.size()-1).getOrder_no();
                            }
                            showOrders(result.data.list);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading state is shown only for page 1 while nothing has been shown
                        // yet, so refreshes and load-mores keep the current rows visible.
                        if (isEnable() && page == 1 && !promptView.hasShowedContent()) {
                            promptView.showLoading();
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isEnable()) {
                            refreshLayout.finishRefresh(false);
                            // The error prompt replaces the view only when no content has been
                            // shown yet; otherwise the existing rows stay.
                            if (!promptView.hasShowedContent()) {
                                promptView.showPrompt(R.string.trade_order_empty_history);
                            }
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        // On a successful token refresh, the request is repeated with the same
                        // filters and the cursor passed to this call; that parameter shadows the
                        // lastOrderNo field. The other listener callbacks do nothing.
                        accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object object) {
                                requestOrders(fromDate, toDate, category, lastOrderNo);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }

                });
    }

    @Override
    public void onDestroyView() {
        requestHelper.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs refreshOnVisible when resuming only if the fragment is currently marked visible to
        // the user.
        if (getUserVisibleHint()) {
            refreshOnVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super because super updates getUserVisibleHint. refreshOnVisible
        // therefore runs only on a change from hidden to visible, not on repeated visible hints.
        boolean visibilityChanged = getUserVisibleHint() != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityChanged && isVisibleToUser) {
            refreshOnVisible();
        }
    }

    private void refreshOnVisible() {
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }
}
