/*
 * Shows today's orders for the current trading account in a list under a header row, and lets the
 * user cancel an order or open its details or stock page. After the activity is created, the
 * fragment requests today's orders on an IO thread and handles the result on the main thread. The
 * result moves a PromptView between loading, content, empty and error states, and an optional
 * parent fragment is told when a load starts and when it ends. A cancel tap from the adapter first
 * makes sure trading is unlocked, possibly through a password dialog, then shows a confirmation
 * dialog whose confirm button sends the cancel request. Both requests call themselves again after
 * a successful token refresh.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.data.Stock;
import com.lorneza.data.StockDetail;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.fragment.BaseTradeFragment;
import com.lorneza.trade.fragment.adapter.OrdersAdapter;
import com.lorneza.trade.model.TradeSettings;
import com.lorneza.trade.util.FeeCalculator;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.recyclerview.DividerItemDecoration;
import com.lorneza.trade.view.recyclerview.HeaderAndFooterWrapper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.Order;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交易 订单Tab
 */

public class TradeOrdersFragment extends BaseTradeFragment implements OrdersAdapter.OrdersAdapterListener {

    private RecyclerView recyclerView;
    private PromptView promptView;
    /**
     * Created in onCreate, before any view exists, so the divider decoration and the prompt
     * callbacks can use it. It holds only orders; the RecyclerView shows it through a
     * HeaderAndFooterWrapper.
     */
    private OrdersAdapter ordersAdapter;
    private AccountManager accountManager;
    /**
     * Left inset in pixels for dividers between order rows, worked out from 12dp in onViewCreated.
     * On a 3.0 density screen that is 36.
     */
    private int dividerMargin = 0;
    /**
     * Set only when the parent fragment implements OrdersRefreshListener, so it stays null for any
     * other host.
     */
    private OrdersRefreshListener parentListener;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static TradeOrdersFragment newInstance() {
        Bundle bundle = new Bundle();
        TradeOrdersFragment fragment = new TradeOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountManager = AccountManager.getInstance(getActivity());
        ordersAdapter = new OrdersAdapter(getActivity());

        if (getParentFragment() instanceof OrdersRefreshListener) {
            parentListener = (OrdersRefreshListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout must contain the recyclerView and promptView ids that initViews looks up.
        return inflater.inflate(R.layout.fragment_single_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Computed before setupRecyclerView adds the decoration, so the first layout pass already
        // has the real inset.
        dividerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        initViews(view);
        setupRecyclerView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so promptView and recyclerView are bound before the request's
        // onStart uses them.
        loadTodayOrders();
    }

    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        promptView = (PromptView) view.findViewById(R.id.promptView);
    }

    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {
        super.onThemeUpdate(skinTheme);

        // The divider drawable comes from SkinManager, so a theme change means rebuilding the
        // decoration to pick up the new drawable.
        refreshDividers(recyclerView);
    }

    private void refreshDividers(RecyclerView recyclerView) {
        // Only one decoration is ever added, at index 0, by addDivider. It is removed and added
        // again rather than changed in place.
        RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(0);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            addDivider(recyclerView);
            ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getWrappedAdapter().notifyDataSetChanged();
        }
    }

    private void addDivider(RecyclerView recyclerView) {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1) {
            @Override
            protected int[] getOffset(int adapterPosition) {
                // Guards the anonymous decoration against being asked for offsets before the
                // adapter exists.
                if (ordersAdapter == null) return super.getOffset(adapterPosition);

                // no inset for the header and the last item
                if (adapterPosition == 0 || adapterPosition == ordersAdapter.getItemCount() + 1 - 1) {
                    return super.getOffset(adapterPosition);
                }

                // dividerMargin is the first offset value and 0 the second, which shifts the
                // divider in from one side only.
                return new int[]{dividerMargin, 0};
            }
        };
        decoration.setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
        recyclerView.addItemDecoration(decoration);
    }

    protected void setupRecyclerView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(ordersAdapter);
        // Adding the header here makes every order row one position further down in the
        // RecyclerView than in ordersAdapter, which getOffset relies on.
        headerAndFooterWrapper.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_header_order, recyclerView, false));
        addDivider(recyclerView);
        recyclerView.setAdapter(headerAndFooterWrapper);

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the prompt, whether in its empty state or its error state, simply
                // reloads today's orders.
                loadTodayOrders();
            }
        });

        // Routes cancel, order-detail and stock-detail taps back to this fragment. The adapter
        // positions those taps report index ordersAdapter directly, not the wrapper.
        ordersAdapter.setListener(this);
    }

    @Override
    public void onDestroyView() {
        // Clears the subscriptions tracked by rxApiRequest before the base class tears the view
        // down.
        rxApiRequest.unAllSubscription();
        super.onDestroyView();
    }

    // state: 0 loading, 1 content, otherwise a prompt (empty-orders string id or an error message)
    private void showState(int state, String errorMsg) {
        switch (state) {
            case 0:
                promptView.showLoading();
                break;
            case 1:
                promptView.showContent();
                break;
            default:
                // A state equal to the empty-orders string id shows that string with the
                // empty-position icon. Any other value, such as the 2 passed on load errors, shows
                // errorMsg as plain text with no icon.
                if (state != R.string.trade_order_empty) {
                    promptView.showPrompt(errorMsg);
                    break;
                }
                promptView.showPrompt(state, R.mipmap.ggt_trade_ic_position_empty);
                break;
        }
    }

    private void showCancelDialog(final Order order) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        // The title icon is chosen by bs_flag: "B" gets the buy icon, and any other value, null
        // included, gets the sell icon.
        dialog.setTitle(order.getDisPlayCode() + " " + order.getName(), "B".equals(order.getBs_flag()) ? R.mipmap.ic_dialog_buy_red : R.mipmap.ic_dialog_sale_green);
        dialog.setContentView(R.layout.layout_content_cancel);

        TextView tvType = (TextView) dialog.findViewById(R.id.text_content_cancel_type);
        TextView tvAssetType = (TextView) dialog.findViewById(R.id.text_content_cancel_asset_type);
        TextView tvPrice = (TextView) dialog.findViewById(R.id.text_content_cancel_price);
        TextView tvQty = (TextView) dialog.findViewById(R.id.text_content_cancel_qty);
        TextView tvMoney = (TextView) dialog.findViewById(R.id.text_content_cancel_amount);
        TextView tvMoneyLabel = (TextView) dialog.findViewById(R.id.text_content_cancel_amount_label);
        TextView tvIndate = (TextView) dialog.findViewById(R.id.text_content_cancel_indate);
        TextView tvDateYesterday = (TextView) dialog.findViewById(R.id.text_content_cancel_pre);
        TextView unitText = (TextView) dialog.findViewById(R.id.text_unit);

        tvType.setText(order.getOrder_type_desc());
        tvPrice.setText(order.getPrice());
        tvQty.setText(order.getOutstand_qty());
        // This first amount uses only quantity times price at scale 2. The amount text is set
        // again below once the price precision and contract unit are known.
        tvMoney.setText(NumberUtils.formatAmount(NumberUtils.parseDouble(order.getOutstand_qty()) * NumberUtils.parseDouble(order.getPrice()), 2));
        tvIndate.setText(R.string.trade_place_today);
        tvDateYesterday.setText(R.string.trade_place_pre);

        // The precision depends on the order's stock and price. It is used for a limit order's
        // price text and for the final amount.
        int precision = FeeCalculator.getPricePrecision(order.getStock(), NumberUtils.parseDouble(order.getPrice()));
        // Market-price orders get a different amount label and a price formatted without the
        // computed precision.
        if (TradeSettings.Type.isMarketPriceType(order.getOrder_type())) {
            tvMoneyLabel.setText(R.string.trade_place_amount_m);
            tvPrice.setText(NumberUtils.formatPrice(order.getPrice()));
        } else {
            tvMoneyLabel.setText(R.string.trade_place_amount);
            tvPrice.setText(NumberUtils.formatPriceWithScale(order.getPrice(), precision));
        }
        // The final amount is outstanding quantity times price times contract unit. For example,
        // 10 × 2.5 × 100 gives 2500, formatted at the stock's precision.
        tvMoney.setText(NumberUtils.formatAmount(NumberUtils.parseDouble(order.getOutstand_qty()) * NumberUtils.parseDouble(order.getPrice()) * NumberUtils.parseInt(order.getContract_unit()), precision));
        // Only account type 3 distinguishes futures and CFD orders; every other account type
        // labels the order as stock and hides the unit row.
        if (accountManager.getAccountType() == 3) {
            if ("ContractFutures".equals(order.getAsset_type())) {
                tvAssetType.setText(getString(R.string.trade_place_asset_type_fu));

                // For futures, the unit text format depends on future_type: GC or SI take one
                // format, CN another, and any other value the index format. Each is filled with
                // the contract unit and parsed as HTML.
                if (TextUtils.equals(order.getFuture_type(), "GC") || TextUtils.equals(order.getFuture_type(), "SI")) {
                    unitText.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_format, order.getContract_unit())));
                } else if (TextUtils.equals(order.getFuture_type(), "CN")) {
                    unitText.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_index_cn, order.getContract_unit())));
                } else {
                    unitText.setText(Html.fromHtml(getString(R.string.trade_place_unit_value_index, order.getContract_unit())));
                }
                dialog.findViewById(R.id.label_unit).setVisibility(View.VISIBLE);
            } else if ("CfdOnStock".equals(order.getAsset_type())) {
                dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
                tvAssetType.setText(getString(R.string.trade_place_asset_type_cfd));
            } else {
                dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
                tvAssetType.setText(getString(R.string.trade_place_asset_type_stock));
            }
        } else {
            dialog.findViewById(R.id.label_unit).setVisibility(View.GONE);
            tvAssetType.setText(getString(R.string.trade_place_asset_type_stock));
        }

        // The left button's handler is empty, so it does no work of its own.
        dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setRightButtonInfo(getString(R.string.trade_cancel_dialog_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                // The order object is captured here, so a successful cancel changes the same
                // instance the adapter shows.
                cancelOrder(order);
            }
        });

        dialog.show();
    }

    private void cancelOrder(final Order order) {
        // The cancel call sends the account id, the trade token and the order number.
        HttpApiFactory.getTradeInfoApi()
                .cancelrder(accountManager.getAccountId(), accountManager.getTradeToken(), order.getOrder_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<String>() {
                    // One loading dialog per request. A retry through cancelOrder builds a new
                    // subscriber, so it gets its own dialog.
                    private CommonLoadingDialog loadingDialog;

                    @Override
                    public void onSuccess(TradeResult result) {
                        // The dialog is dismissed before the liveness check, so it is closed even
                        // if the fragment has gone.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (!isFragmentAlive()) {
                            return;
                        }

                        // Only status 0 changes the order. The order is marked "CAN" with cancel
                        // disabled and the list is redrawn, with no reload. Any other status
                        // changes nothing and shows no message.
                        if (result.status == 0) {
                            order.setOrder_status("CAN");
                            order.setOrder_status_desc(getString(R.string.trade_cancel_tab_already));
                            order.setEnable_cancel("0");

                            showToast(getString(R.string.trade_order_cancel_success));
                            ordersAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (!isFragmentAlive()) {
                            return;
                        }
                        if (loadingDialog == null) {
                            // Created only while the fragment is alive and only once per
                            // subscriber; onSuccess and onError dismiss it.
                            loadingDialog = CommonLoadingDialog.show(getContext(), R.string.common_waiting);
                        }
                    }

                    @Override
                    public void onError(NBException errorResult) {
                        if (!isFragmentAlive()) {
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A toast appears only when the server sent a non-empty message; otherwise
                        // the error passes silently.
                        if (!TextUtils.isEmpty(errorResult.errorResult.message)) {
                            showToast(errorResult.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Clears the stored account and opens the general login screen, whereas
                        // loadTodayOrders opens the trade login.
                        AccountManager.getInstance().clearAccount();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // After a token refresh the whole cancel request runs again for
                                // the same order. The other refresh outcomes do nothing, so the
                                // cancel is dropped.
                                cancelOrder(order);

                            }

                            @Override
                            public void onCancelled() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }

                    @Override
                    protected void onPayExpired() {
                        // The flags passed here are true and false, where onCancel's login path
                        // passes false. A successful password entry retries the cancel.
                        showLoginPasswordDialog(AccountManager.getInstance().getAccountName(), true, false, new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                cancelOrder(order);
                            }
                        });
                    }
                });
    }

    public void loadTodayOrders() {
        HttpApiFactory.getTradeInfoApi()
                .todayOrder(accountManager.getAccountId(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<DataBean<Order>>() {
                    @Override
                    public void onStart() {
                        if (!isFragmentAlive()) {
                            return;
                        }
                        // Showing the loading state and notifying the parent at start lets the
                        // parent react as soon as a refresh begins.
                        showState(0, "");

                        if (parentListener != null) {
                            parentListener.onOrdersChanged();
                        }
                    }

                    @Override
                    public void onSuccess(TradeResult<DataBean<Order>> result) {
                        if (!isFragmentAlive()) {
                            return;
                        }
                        // The error path hides the list, so a later successful load must make it
                        // visible again.
                        recyclerView.setVisibility(View.VISIBLE);

                        // A null result, null data or an empty list all lead to the empty prompt.
                        // The adapter is cleared first so stale orders are not kept behind the
                        // prompt.
                        if (result != null && result.data != null && !result.data.list.isEmpty()) {
                            showState(1, "");
                            ordersAdapter.clearAddAll(result.data.list);
                            ordersAdapter.notifyDataSetChanged();
                        } else {
                            ordersAdapter.clearAddAll(new ArrayList<Order>());
                            showState(R.string.trade_order_empty, "");
                        }

                        if (parentListener != null) {
                            parentListener.onOrdersChanged();
                        }
                    }

                    @Override
                    public void onError(NBException errorResult) {
                        if (!isFragmentAlive()) {
                            return;
                        }

                        // The list is hidden and the prompt shows the empty-orders text as plain
                        // text, without the empty icon.
                        recyclerView.setVisibility(View.GONE);

                        showState(2, getString(R.string.trade_order_empty));

                        if (parentListener != null) {
                            parentListener.onOrdersChanged();
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().clearAccount();
                        LoginNavigator.startTradeLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        // After a refresh, the load is repeated in full. Failure, cancellation and
                        // finish callbacks do nothing, so the prompt stays in the loading state.
                        accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadTodayOrders();
                            }

                            @Override
                            public void onCancelled() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                });
    }

    @Override
    public void onCancel(int position) {
        // position indexes ordersAdapter itself, not the header wrapper.
        final Order order = ordersAdapter.getItem(position);

        // With trading already unlocked, the confirmation appears at once. With account info
        // showing no trade password set, the user first sets one. Otherwise the user logs in
        // first. The two dialog paths reach the confirmation only through their onSuccess.
        if (accountManager.isTradeUnlocked()) {
            showCancelDialog(order);
        } else if (accountManager.getAccountInfo() != null && accountManager.getAccountInfo().getSet_trade_pwd() == 0) {
            showSetIbPasswordDialog(accountManager.getAccountName(), new TradeCallback() {
                @Override
                public void onSuccess() {
                    // The callback runs after user input, by which time the fragment may have been
                    // removed.
                    if (!isFragmentAlive()) {
                        return;
                    }
                    showCancelDialog(order);
                }
            });
        } else {
            showLoginDialog(accountManager.getAccountName(), false, new TradeCallback() {
                @Override
                public void onSuccess() {
                    if (!isFragmentAlive()) {
                        return;
                    }
                    showCancelDialog(order);
                }
            });
        }
    }

    @Override
    public void openOrderDetails(int position) {
        Order order = ordersAdapter.getItem(position);

        Bundle bundle = new Bundle();
        // OrderDetailsFragment receives only the order number, under the key "orderNo".
        bundle.putString("orderNo", order.getOrder_no());

        openDynamicPage(OrderDetailsFragment.class.getName(), bundle);
    }

    @Override
    public void openStockDetail(int position) {
        Order order = ordersAdapter.getItem(position);

        Bundle bundle = new Bundle();
        // The Stock is built from the order's own fields, so the detail page needs no extra
        // lookup.
        Stock stock = new Stock();

        stock.name = order.getName();
        stock.symbol = order.getSymbol();
        stock.market = order.getMarket();
        stock.exchange = order.getExchange();
        stock.ei = order.getEi();

        StockDetail stockDetail = new StockDetail();
        // The derivative type is parsed to an int and then stored back as a string.
        stockDetail.isDerivative = String.valueOf(NumberUtils.parseInt(order.getDerivative_type()));
        stockDetail.futureType = order.getFuture_type();
        stock.stockDetail = stockDetail;

        bundle.putParcelable("stock", stock);

        // The null check skips navigation when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            LoginNavigator.openStockDetail(getActivity(), stock);
        }
    }

    /**
     * Implemented by the parent fragment. It is called when a load starts and again when it
     * succeeds or fails.
     */
    public interface OrdersRefreshListener {
        void onOrdersChanged();
    }
}
