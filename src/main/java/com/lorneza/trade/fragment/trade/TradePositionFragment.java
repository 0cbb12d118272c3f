/*
 * Shows the account's open positions in a list under one header row, fills it from the trade info
 * API and keeps each row updated from live quote subscriptions. onResume registers with EventBus
 * and calls loadPortfolio("0") when a token exists. A successful load filters the products, fills
 * the adapter and subscribes quotes. Quote events arrive in onTradeStockEvent, which redraws rows
 * and reports changes to the PositionListener, held back by needsRefresh until every row has
 * reported or a 2-second fallback fires. Row taps lead to stock detail, order placement or a
 * pending-order check, and onPause unregisters and drops the subscriptions.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;
import com.lorneza.data.StockDetail;
import com.lorneza.socketprovider.QuoteProvider;
import com.lorneza.socketprovider.QuoteSubscription;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.event.TradeStockEvent;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.fragment.BaseTradeFragment;
import com.lorneza.trade.fragment.TradeFragment;
import com.lorneza.trade.fragment.adapter.PositionAdapter;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.recyclerview.DividerItemDecoration;
import com.lorneza.trade.view.recyclerview.HeaderAndFooterWrapper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Pending;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.Product;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.cangol.mobile.logging.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradePositionFragment extends BaseTradeFragment implements PositionAdapter.PositionAdapterListener {

    /**
     * Either the parent fragment, when it implements PositionListener, or a listener that does
     * nothing, so it is never null once onCreate has run.
     */
    private PositionListener listener;

    private RecyclerView recyclerView;

    private PromptView promptView;

    private AccountManager accountManager;

    private PositionAdapter adapter;

    /**
     * Set when a non-empty list is loaded. While set, quote events are collected in marketCodes
     * and onPositionsChanged waits. It is cleared when every row has reported or by the delayed
     * task in subscribeQuotes.
     */
    private boolean needsRefresh;

    /**
     * Keyed by adapter row position, so repeat quotes for the same row do not raise the size that
     * is compared with the adapter count.
     */
    private final SparseArray<String> marketCodes = new SparseArray<>();

    /**
     * Keyed by the cached stock's market code; it holds the subscriptions that unsubscribeQuotes
     * cancels.
     */
    private HashMap<String, QuoteSubscription> subscriptions = new HashMap<>();

    /**
     * Left inset in pixels for inner dividers, set in onViewCreated from 12dp; at a display
     * density of 3 it is 36.
     */
    private int dividerOffset = 0;

    public interface PositionListener {
        void onPortfolioLoaded(Portfolio portfolio);

        void onLoadFinished();

        void onPositionsChanged();
    }

    /**
     * The products stored under "ARGS" fill the adapter in onCreate, so rows can show before the
     * first load returns.
     */
    public static TradePositionFragment newInstance(ArrayList<Product> ids) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARGS", ids);
        TradePositionFragment fragment = new TradePositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.getInstance(getActivity());
        adapter = new PositionAdapter(getActivity());
        // Expects the fragment to have been built by newInstance, since getArguments() is read
        // without a null check.
        ArrayList<Product> ids = getArguments().getParcelableArrayList("ARGS");
        if (ids != null && !ids.isEmpty()) {
            adapter.clearAddAll(ids);
        }
        // A listener that does nothing is used when the parent does not implement PositionListener.
        if (getParentFragment() instanceof PositionListener) {
            listener = (PositionListener) getParentFragment();
        } else {
            listener = new PositionListener() {
                @Override
                public void onPortfolioLoaded(Portfolio portfolio) {
                }

                @Override
                public void onLoadFinished() {
                }

                @Override
                public void onPositionsChanged() {
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout must contain the recyclerView and promptView ids that initViews
        // looks up.
        return inflater.inflate(R.layout.fragment_single_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dividerOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        initViews(view);
        setupList(savedInstanceState);
    }

    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        promptView = view.findViewById(R.id.promptView);
    }

    @Override
    public void onThemeUpdate(SkinTheme theme) {
        super.onThemeUpdate(theme);
        // Rebuilds the divider so its drawable is fetched again from SkinManager for the new
        // theme.
        refreshDivider(recyclerView);
    }

    private void refreshDivider(RecyclerView recyclerView) {
        // Takes decoration 0 to be the one added by addDivider, removes it, adds a new one and
        // redraws the rows through the wrapped adapter.
        RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            addDivider(recyclerView);
            // setupList always installs a HeaderAndFooterWrapper, which makes this cast hold.
            HeaderAndFooterWrapper wrapper = (HeaderAndFooterWrapper) recyclerView.getAdapter();
            wrapper.getWrappedAdapter().notifyDataSetChanged();
        }
    }

    private void addDivider(RecyclerView recyclerView) {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1) {
            @Override
            protected int[] getOffset(int position) {
                // Indent the dividers between rows, but not after the header or the last row
                if (adapter != null && position != 0 && position != adapter.getHeaderCount() + adapter.getItemCount() - 1) {
                    // With one header and five items the last position is 1 + 5 - 1 = 5, so
                    // positions 1 to 4 get the inset and positions 0 and 5 keep the default
                    // offset.
                    return new int[]{dividerOffset, 0};
                }
                return super.getOffset(position);
            }
        };
        decoration.setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
        recyclerView.addItemDecoration(decoration);
    }

    protected void setupList(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper<>(adapter);
        wrapper.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_header_position, recyclerView, false));
        // The adapter learns the header count before the wrapper is attached, and the divider
        // logic reads it for its positions.
        adapter.setHeaderCount(wrapper.getHeadersCount());
        addDivider(recyclerView);
        recyclerView.setAdapter(wrapper);
        adapter.setListener(this);
        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt acts as a retry and reloads with the same "0" id used elsewhere.
                loadPortfolio("0");
            }
        });
    }

    // 0 shows loading, 1 shows the content, anything else shows a prompt
    private void showState(int state, String extra) {
        switch (state) {
            case 0:
                promptView.showLoading();
                break;
            case 1:
                promptView.showContent();
                break;
            default:
                // Other states are compared with the empty-text resource id. That id gets the
                // empty icon, while any other value such as the 2 from onError shows the extra
                // text.
                if (state == R.string.trade_position_empty) {
                    promptView.showPrompt(state, R.mipmap.ggt_trade_ic_position_empty);
                } else {
                    promptView.showPrompt(extra);
                }
                break;
        }
    }

    /**
     * The subscription work runs through postTask, and the 2-second check is posted separately on
     * the handler.
     */
    private void subscribeQuotes(final List<Product> products) {
        if (!isFragmentAlive()) return;
        postTask(new BaseTradeFragment.EmptyRunnable() {
            @Override
            public void run() {
                // Cancels the previous set first, so a reload does not leave old subscriptions
                // running.
                unsubscribeQuotes();
                for (int i = 0; i < products.size(); i++) {
                    Stock stock = products.get(i).getStock();
                    // The cached stock, not the product's own Stock, is subscribed and supplies
                    // the map key.
                    Stock cached = StockCache.getInstance().getStock(stock);
                    QuoteSubscription subscription = QuoteProvider.subscribe(cached,
                            cached.isUsExchange() || cached.isHkExchange() || accountManager.isRealTimeEnabled(), false, null);
                    subscriptions.put(cached.getMarketCode(), subscription);
                }
            }
        });

        // Fallback for rows that never receive a quote event: after 2 seconds, if needsRefresh is
        // still set, it is cleared and the listener told once on the UI thread.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFragmentAlive() && needsRefresh) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Refresh ui delay.");
                            needsRefresh = false;
                            listener.onPositionsChanged();
                        }
                    });
                }
            }
        }, 2000);
    }

    /**
     * Called before resubscribing and from onPause.
     */
    public void unsubscribeQuotes() {
        for (QuoteSubscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
    }

    /**
     * forexId is passed straight to the portfolio request, and every caller here passes "0".
     */
    public void loadPortfolio(String forexId) {
        HttpApiFactory.getTradeInfoApi()
                .portfolio(accountManager.getToken(), forexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<Portfolio>() {
                    @Override
                    public void onSuccess(final TradeResult<Portfolio> result) {
                        // Runs before the alive and null checks, so the parent hears of the finish
                        // even when the result is dropped.
                        listener.onLoadFinished();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (isFragmentAlive() && result != null && result.data != null) {
                            List<Product> products = new ArrayList<>();
                            // A null or empty product list leaves products as the empty list.
                            if (result.data.getProducts() != null && result.data.getProducts().size() > 0) {
                                products = result.data.getProducts();
                            }

                            final ArrayList<Product> data = new ArrayList<>();
                            for (Product product : products) {
                                // Only products with exchange, market and symbol all non-empty are
                                // kept. With three products where one has a blank symbol, two rows
                                // result.
                                if (!TextUtils.isEmpty(product.getExchange()) && !TextUtils.isEmpty(product.getMarket()) && !TextUtils.isEmpty(product.getSymbol())) {
                                    // Builds a minimal Stock with an empty DynaQuotation, which
                                    // the quote subscription is left to fill.
                                    Stock stock = new Stock();
                                    stock.name = product.getName();
                                    stock.symbol = product.getSymbol();
                                    stock.market = product.getMarket();
                                    stock.exchange = product.getExchange();
                                    stock.ei = product.getEi();

                                    StockDetail stockDetail = new StockDetail();
                                    stockDetail.futureType = String.valueOf(product.getFuture_type());
                                    stockDetail.isDerivative = product.getDerivative_type();
                                    stock.stockDetail = stockDetail;
                                    DynaQuotation dynaQuotation = new DynaQuotation();
                                    stock.dynaQuotation = dynaQuotation;
                                    product.setStock(stock);
                                    data.add(product);
                                }
                            }

                            // An empty list clears the adapter and shows the empty prompt without
                            // subscribing.
                            if (data.isEmpty()) {
                                adapter.clearAddAll(data);
                                showState(R.string.trade_position_empty, "");
                            } else {
                                showState(1, "");
                                // The flag and marketCodes are reset before subscribing, so
                                // incoming events are counted against the new list.
                                needsRefresh = true;
                                marketCodes.clear();
                                adapter.clearAddAll(data);
                                adapter.notifyDataSetChanged();
                                subscribeQuotes(data);
                            }
                            // The listener receives the portfolio with its products replaced by
                            // the filtered list.
                            result.data.setProducts(data);
                            listener.onPortfolioLoaded(result.data);
                            listener.onLoadFinished();
                            listener.onPositionsChanged();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading state as the request starts, while the fragment is
                        // still alive.
                        if (isFragmentAlive()) {
                            showState(0, "");
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isFragmentAlive()) {
                            // Hides the list and shows the empty-position text through the default
                            // branch of showState.
                            recyclerView.setVisibility(View.GONE);
                            showState(2, getString(R.string.trade_position_empty));
                            listener.onLoadFinished();
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        listener.onLoadFinished();
                        // Clears the stored login and opens the login screen.
                        AccountManager.getInstance().clearLogin();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        listener.onLoadFinished();
                        // Refreshes the token and reloads on success; failure, dismiss and cancel
                        // do nothing.
                        accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object o) {
                                loadPortfolio("0");
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onBuyClick(int position) {
        Product product = adapter.getItem(position);
        final Bundle args = new Bundle();
        args.putParcelable("stock", product.getStock());
        args.putString("bsflag", "B");
        args.putString("assetType", product.getAsset_type());
        if (accountManager.isTradeLogin()) {
            openDynamicPage(TradePlaceFragment.class.getName(), args);
        } else {
            if (accountManager.getAccountInfo() != null && accountManager.getAccountInfo().getSet_trade_pwd() == 0) {
                showSetIbPasswordDialog(accountManager.getAccount(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        if (isFragmentAlive()) {
                            openDynamicPage(TradePlaceFragment.class.getName(), args);
                        }
                    }
                });
            } else {
                showLoginDialog(accountManager.getAccount(), false, new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        if (isFragmentAlive()) {
                            openDynamicPage(TradePlaceFragment.class.getName(), args);
                        }
                    }
                });
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onSellClick(int position) {
        Product product = adapter.getItem(position);
        final Bundle args = new Bundle();
        args.putParcelable("stock", product.getStock());
        args.putString("bsflag", "S");
        args.putString("assetType", product.getAsset_type());
        if (accountManager.isTradeLogin()) {
            openDynamicPage(TradePlaceFragment.class.getName(), args);
        } else {
            if (accountManager.getAccountInfo() != null && accountManager.getAccountInfo().getSet_trade_pwd() == 0) {
                showSetIbPasswordDialog(accountManager.getAccount(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        if (isFragmentAlive()) {
                            openDynamicPage(TradePlaceFragment.class.getName(), args);
                        }
                    }
                });
            } else {
                showLoginDialog(accountManager.getAccount(), false, new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        if (isFragmentAlive()) {
                            openDynamicPage(TradePlaceFragment.class.getName(), args);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStockClick(int position) {
        Product product = adapter.getItem(position);
        Bundle args = new Bundle();
        args.putParcelable("stock", product.getStock());
        // Stock detail opens only when both the activity and the product's stock are present.
        if (getActivity() != null && product.getStock() != null) {
            LoginNavigator.openStockDetail(getActivity(), product.getStock());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits quote events to the resumed state.
        EventBus.getDefault().register(this);
        if (getParentFragment() != null) {
            // When nested, it loads only while the parent is visible and a token exists.
            if (!getParentFragment().isHidden() && !TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
                loadPortfolio("0");
            }
        } else {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
                loadPortfolio("0");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Dropping the subscriptions here means onResume must reload to subscribe again.
        unsubscribeQuotes();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(int position) {
        // A row tap first asks the server whether the product has pending orders.
        checkPending(adapter.getItem(position));
    }

    public void checkPending(final Product product) {
        HttpApiFactory.getTradeInfoApi()
                .hasPending(accountManager.getToken(), product.getExchange(), product.getSymbol(), product.getAsset_type())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<Pending>() {
                    @Override
                    public void onSuccess(TradeResult<Pending> result) {
                        handlePendingResult(product, result.data);
                    }

                    @Override
                    public void onError(NBException e) {
                        // Errors show a toast only when the server sent a non-empty message.
                        if (e.errorResult != null && !TextUtils.isEmpty(e.errorResult.message)) {
                            showToast(e.errorResult.message);
                        }
                    }
                });
    }

    /**
     * A pending count above 0 leads to the close dialog. A quantity above 0 opens a closing sell
     * order, and any other quantity, such as one parsing to 0 or -2, opens a closing buy order.
     * Each action happens only when the parent is a TradeFragment.
     */
    private void handlePendingResult(Product product, Pending pending) {
        if (NumberUtils.parseNumber(pending.getPending()) > 0) {
            if (getParentFragment() instanceof TradeFragment) {
                showCloseDialog();
            }
        } else if (NumberUtils.parseNumber(product.getQty()) > 0) {
            Bundle args = new Bundle();
            args.putParcelable("stock", product.getStock());
            args.putString("bsflag", "S");
            args.putString("actionType", "close");
            args.putString("assetType", product.getAsset_type());
            if (getParentFragment() instanceof TradeFragment) {
                openDynamicPage(TradePlaceFragment.class.getName(), args);
            }
        } else {
            Bundle args = new Bundle();
            args.putParcelable("stock", product.getStock());
            args.putString("bsflag", "B");
            args.putString("actionType", "close");
            args.putString("assetType", product.getAsset_type());
            if (getParentFragment() instanceof TradeFragment) {
                openDynamicPage(TradePlaceFragment.class.getName(), args);
            }
        }
    }

    private void showCloseDialog() {
        CommonBigAlertDialog mCommonBigAlertDialog = CommonBigAlertDialog.creatDialog(getContext());
        mCommonBigAlertDialog.setTitle(R.string.message_trade_remind);
        mCommonBigAlertDialog.setMessage(R.string.trade_close_content);
        // The right button opens the cancel-order page while the fragment is alive, and the left
        // button only closes the dialog, having no listener.
        mCommonBigAlertDialog.setRightButtonInfo(getString(R.string.trade_close_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                if (isFragmentAlive()) {
                    openDynamicPage(CancelOrderTabFragment.class.getName(), (Bundle) null);
                }
            }
        });
        mCommonBigAlertDialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), null);
        mCommonBigAlertDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeStockEvent(TradeStockEvent event) {
        if (event != null && event.stock != null) {
            Stock stock = StockCache.getInstance().getStock(event.stock);
            int pos = adapter.getPosition(stock.getMarketCode().toLowerCase());
            if (isFragmentAlive() && pos >= 0) {
                // The + 1 steps past the one header row added in setupList.
                adapter.notifyItemChanged(pos + 1);
                if (needsRefresh) {
                    marketCodes.put(pos, stock.getMarketCode());
                    // With three positions, events for rows 0, 1, 0 and 2 trigger the single
                    // notification on the fourth event; once needsRefresh is clear, every event
                    // notifies.
                    if (marketCodes.size() == adapter.getCount()) {
                        needsRefresh = false;
                        listener.onPositionsChanged();
                    }
                } else {
                    listener.onPositionsChanged();
                }
            }
        }
    }
}
