/*
 * Screen for entering, checking and submitting a single buy or sell order for a stock, futures
 * contract or CFD position, with live quotes, order book depth, broker queues and the user's
 * positions alongside. The current stock comes from the fragment arguments, a search result event
 * or a position row action. fillStockInfo then prepares the inputs, loadAvailFund fetches the
 * symbol's funds, and updateOrderFields or updateAssetFields renders them. Quote subscriptions
 * push EventBus events that refresh the header, depth and broker lists. A submit passes through
 * validateInput, checkOrderLimits, prepareOrderConfirm, the confirm dialog, the trade-auth ladder
 * and finally addOrder. The handlers share the fields currentStock, availFund, orderType, bsFlag
 * and assetType, so each path that changes the stock resets them together, and subscriptions are
 * dropped in onPause and rebuilt through initData in onResume.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneza.ColorUtils;
import com.lorneza.QuoteUtils;
import com.lorneza.data.Broker;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.socketprovider.QuoteProvider;
import com.lorneza.socketprovider.QuoteSubscription;
import com.lorneza.socketprovider.StockSubscription;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.RxTask;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.event.TradeBrokerEvent;
import com.lorneza.trade.event.TradeMmpEvent;
import com.lorneza.trade.event.TradeSearchEvent;
import com.lorneza.trade.event.TradeStockEvent;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.fragment.adapter.ActionAdapter;
import com.lorneza.trade.fragment.adapter.BrokerAdapter;
import com.lorneza.trade.fragment.adapter.LevelAdapter;
import com.lorneza.trade.fragment.adapter.MmpAdapter;
import com.lorneza.trade.fragment.adapter.OrderTypeAdapter;
import com.lorneza.trade.fragment.adapter.PositionAdapter;
import com.lorneza.trade.model.Action;
import com.lorneza.trade.model.TradeSettings;
import com.lorneza.trade.util.FeeCalculator;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.util.TradeSettingsLoader;
import com.lorneza.trade.util.TradeTracker;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.AddAndSubPriceView;
import com.lorneza.trade.view.AddAndSubView;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.CommonPopupWindow;
import com.lorneza.trade.view.PasswordEditText;
import com.lorneza.trade.view.PromptView;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.TradeInfoApi;
import com.sina.ggt.httpprovider.data.AvailFund;
import com.sina.ggt.httpprovider.data.CloseWarning;
import com.sina.ggt.httpprovider.data.Pending;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.Product;
import com.sina.ggt.httpprovider.data.TradeAuth;
import com.sina.ggt.httpprovider.data.TradeOrderResult;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The base-class hooks findViews, initViews and initData run in that order from the lifecycle, and
 * initViews is run again whenever a position action or a close order switches the stock or the
 * side.
 */
public class TradePlaceFragment extends BaseTradeContentFragment {

    /**
     * Static, so it is shared by every instance of this fragment in the process: once the user
     * closes the close-warning banner, showCloseWarning no longer reveals that banner on later
     * instances either.
     */
    private static boolean warningClosed;

    //参数
    private Stock currentStock;
    /**
     * Loaded once per account type and cached in StockCache under "tradeSettings", so later
     * instances reuse it; buildOrderTypeMenu reads each exchange's order types from it.
     */
    private TradeSettings tradeSettings;
    /**
     * The order type picked from the menu; fillStockInfo defaults it to the first entry and sets
     * it to null when no stock is chosen, and isMarketType treats null as a limit-style order.
     */
    private TradeSettings.Type orderType;
    /**
     * Holds the last successful portfolio response; the position list itself is rebuilt from its
     * products by loadPositions.
     */
    private Portfolio portfolio;
    /**
     * Funds and holdings for the current symbol, null until loadAvailFund succeeds and reset to
     * null by handlePending, so submit, the percent buttons and the asset menu all return early
     * while it is null.
     */
    private AvailFund availFund;
    /**
     * "B" marks the buy side through isBuySide; any other value, including "S", takes the sell
     * branches.
     */
    private String bsFlag;
    /**
     * One of "Stock", "CfdOnStock" or "ContractFutures"; it picks the branches in
     * computeQtyByPercent and updateAssetFields and is sent with the order only for account type
     * 3.
     */
    private String assetType = "Stock";
    /**
     * When set to "close", updateAssetFields fills the quantity once with the absolute sellable
     * quantity, and loadAvailFund locks the CFD asset selector.
     */
    private String actionType; // open close
    /**
     * Saved before the stock changes so that fillStockInfo can re-check the same tab; zero means
     * no tab was saved and a default is chosen.
     */
    private int checkedTabId;//记录当前选中的tab

    /**
     * Runs the cache lookup in loadStockQuote off the UI path; all its subscriptions are cancelled
     * in onDestroyView.
     */
    private RxTask rxTask;
    /**
     * Carries the funds, close-warning and derivative-risk requests; unAllSubscription in
     * onDestroyView cancels whichever are still running.
     */
    private RxApiRequest tradeRequest;
    /**
     * Shown by addOrder's onStart only when this field is still null, dismissed on success or
     * error, and dismissed again in initViews.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * True between onResume and onPause; isPageVisible reads it, and while it is false depth and
     * broker pushes are parked instead of drawn.
     */
    private boolean resumed;
    /**
     * Makes the first funds load of this instance use type 1, which is the only type that may
     * raise trading notice 0, and all later loads from initData use type 5.
     */
    private boolean firstLoad = true;
    /**
     * Guards the one-time quantity prefill for close orders; handlePending clears it each time it
     * starts a new close.
     */
    private boolean closePrefilled = false;
    /**
     * Lets showTradingNotice show at most one notice during the fragment's life, whichever type
     * comes first.
     */
    private boolean tradingNoticeShown;
    /**
     * Only the latest push received while paused is kept here, and onResume applies it and clears
     * it.
     */
    private Mmp pendingMmp;
    private Broker pendingBroker;

    /**
     * Session for the logged-in account; getAccountType picks the layouts (3 versus the rest) and
     * many branches below, and it also supplies the tokens and the user record.
     */
    private AccountManager accountSession;
    /**
     * Inflated from a layout chosen by account type in findViews; updateAssetFields hides it for
     * plain stock and shows it for other asset types.
     */
    private ViewStub orderStub;

    private TextView stockNameView;
    private TextView stockSymbolView;
    private TextView stockPriceView;
    private TextView stockChangeView;
    private TextView stockRateView;
    private ImageButton clearSymbolButton;//取消代码
    private RadioGroup stockTabs;

    //资产类型
    private TextView assetTypeView;

    //委托类型
    private TextView orderTypeView;

    //委托数量，委托价格
    private AddAndSubView qtyInput;
    private AddAndSubPriceView priceInput;
    private TextView qtyFormatView, tipsView, qtyDescView;
    private TextView orderAmountView, orderAmountTipsView;//委托金额
    private TextView availBuyView, availSellView, availBuyTipsView; // T0可买金额, 可卖股数
    private TextView purchasingBuyView, purchasingBuyUpdateView, purchasingLabelView; //购买力
    private TextView t0BuyView, t0SellView, availSellLabelView;

    /**
     * Hidden together with priceInput for market-type orders, which carry no user price.
     */
    private View priceLine;

    //MMP
    private ImageView mmpSwitch;
    private TextView mmpBuyView, mmpSellView;
    private ListView mmpBuyList, mmpSellList;
    private MmpAdapter mmpBuyAdapter, mmpSellAdapter;
    /**
     * Minute-line stream for the current stock, replaced in resubscribeQuotes after the old one is
     * unsubscribed.
     */
    private StockSubscription minSubscription;
    /**
     * Depth stream for the current stock; subscribeDepth always unsubscribes the previous one
     * first, so at most one is live.
     */
    private QuoteSubscription depthSubscription;
    /**
     * Broker queue stream, replaced the same way by subscribeTick.
     */
    private QuoteSubscription tickSubscription;

    private RadioButton mmpTab, minTab, positionTab;
    /**
     * Quote and level-quote streams for every position other than the current stock, keyed by
     * lowercase market code; a new subscription under the same key overwrites the old entry.
     */
    private HashMap<String, QuoteSubscription> mmpSubscriptions = new HashMap<>();
    private HashMap<String, QuoteSubscription> brokerSubscriptions = new HashMap<>();

    //分时
    private LinearLayout minFloatLayout;
    private TextView minFloatTime, minFloatPrice, minFloatChange, minFloatRate,
            minFloatVolume, minFloatAvg;

    //持仓
    private List<Product> positions;
    /**
     * A CopyOnWriteArrayList rebuilt by loadPositions from each portfolio response, and null until
     * the first response arrives; updateTabs and findPositionByMarket read it.
     */
    private PromptView positionPrompt;
    private RecyclerView positionList;
    private PositionAdapter positionAdapter;

    //经纪商
    private ImageView brokerSwitch;
    private ListView brokerBuyList, brokerSellList;
    private BrokerAdapter brokerBuyAdapter, brokerSellAdapter;
    private GridView brokerBuyGrid, brokerSellGrid;

    //Order
    private Button submitButton;

    private TextView warningContentView;
    private ImageView warningCloseImage;

    /**
     * Reused both for the close warning and for the purchasing-power dialog, and rebuilt each time
     * either is prepared.
     */
    private CommonBigAlertDialog warningDialog;
    /**
     * Created lazily on first use and kept, so later calls only retitle it and rebind its
     * listeners.
     */
    private CommonBigAlertDialog setPasswordDialog;

    /**
     * Reads the launch arguments and loads the shared trade settings before any view exists. The
     * stock argument is swapped for its cached instance so that quote updates made elsewhere are
     * seen here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeRequest = new RxApiRequest();
        accountSession = AccountManager.init(getContext());
        if (getArguments() != null) {
            currentStock = StockCache.getInstance().getStock((Stock) getArguments().getParcelable("stock"));
            // Without a side argument the screen opens as a buy.
            bsFlag = getArguments().getString("bsflag", "B");
            assetType = getArguments().getString("assetType", "Stock");
            actionType = getArguments().getString("actionType");
            // A futures-exchange stock always trades as ContractFutures, overriding any asset type
            // passed in.
            if (null != currentStock && currentStock.isFuExchange()) {
                assetType = "ContractFutures";
            }
        }
        positionAdapter = new PositionAdapter(getContext());
        rxTask = new RxTask();

        // The cache is tried first; only on a miss are the settings loaded for the current account
        // type and stored for other instances.
        tradeSettings = (TradeSettings) StockCache.getInstance().get("tradeSettings");
        if (tradeSettings == null) {
            tradeSettings = TradeSettingsLoader.load(getContext(), accountSession.getAccountType());
            StockCache.getInstance().put("tradeSettings", tradeSettings);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_trade_place, container, false);
    }

    /**
     * Registers for EventBus before the views are bound, pairing with the unregister in
     * onDestroyView; findViews must run before initViews because initViews attaches listeners to
     * the views it finds.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        findViews(getView());
        initViews(savedInstanceState);
    }

    /**
     * Binds every view and inflates both stubs with layouts chosen by account type. Views that
     * exist only in the account-type-3 layouts (assetTypeView, purchasingLabelView) stay null
     * otherwise, and updateAssetFields, which uses them, is only reached for that account type.
     */
    @Override
    protected void findViews(final View v) {
        warningContentView = (TextView) v.findViewById(R.id.text_warning_content);
        warningCloseImage = (ImageView) v.findViewById(R.id.image_warning_close);
        stockNameView = (TextView) v.findViewById(R.id.text_trade_place_stock_name);
        stockPriceView = (TextView) v.findViewById(R.id.text_trade_place_stock_price);
        stockChangeView = (TextView) v.findViewById(R.id.text_trade_place_stock_change);
        stockRateView = (TextView) v.findViewById(R.id.text_trade_place_stock_rate);
        // The stock stub must be inflated before the asset type view and the order-area ids below
        // can be found through v.
        ViewStub stock_stub = (ViewStub) v.findViewById(R.id.viewStub_trade_place_stock);
        stock_stub.setLayoutInflater(getLayoutInflater());
        stock_stub.setLayoutResource(accountSession.getAccountType() == 3 ?
                R.layout.layout_trade_place_stock_saxo : R.layout.layout_trade_place_stock);
        stock_stub.inflate();
        if (accountSession.getAccountType() == 3) {
            assetTypeView = (TextView) v.findViewById(R.id.text_trade_place_asset_type);
        }
        orderStub = (ViewStub) v.findViewById(R.id.viewStub_trade_place_order);
        orderStub.setLayoutInflater(getLayoutInflater());
        orderStub.setLayoutResource(accountSession.getAccountType() == 3 ?
                R.layout.layout_trade_place_order_saxo : R.layout.layout_trade_place_order);
        orderStub.inflate();

        mmpBuyView = (TextView) v.findViewById(R.id.text_mmp_buy);
        mmpSellView = (TextView) v.findViewById(R.id.text_mmp_sell);
        mmpSwitch = (ImageView) v.findViewById(R.id.image_mmp_switch);
        mmpBuyList = (ListView) v.findViewById(R.id.list_mmp_buy);
        mmpSellList = (ListView) v.findViewById(R.id.list_mmp_sell);

        stockSymbolView = (TextView) v.findViewById(R.id.text_trade_place_stock_symbol);
        clearSymbolButton = (ImageButton) v.findViewById(R.id.text_trade_place_clear_stock_symbol);
        orderTypeView = (TextView) v.findViewById(R.id.text_trade_place_type);
        qtyInput = (AddAndSubView) v.findViewById(R.id.text_trade_place_qty);
        priceInput = (AddAndSubPriceView) v.findViewById(R.id.text_trade_place_price);
        priceLine = v.findViewById(R.id.price_line);
        qtyFormatView = (TextView) v.findViewById(R.id.text_trade_place_qty_format);
        tipsView = (TextView) v.findViewById(R.id.text_trade_place_tips);
        qtyDescView = (TextView) v.findViewById(R.id.text_trade_place_qty_desc);

        orderAmountView = (TextView) v.findViewById(R.id.text_trade_order_amount);
        orderAmountTipsView = (TextView) v.findViewById(R.id.text_trade_order_amount_tips);

        availBuyView = (TextView) v.findViewById(R.id.text_trade_avail_buy);
        availBuyTipsView = (TextView) v.findViewById(R.id.text_trade_avail_buy_tips);
        purchasingBuyView = (TextView) v.findViewById(R.id.text_trade_purchasing_buy);
        purchasingBuyUpdateView = (TextView) v.findViewById(R.id.text_trade_purchasing_buy_update);
        t0BuyView = (TextView) v.findViewById(R.id.text_trade_t0_buy);

        availSellView = (TextView) v.findViewById(R.id.text_trade_avail_sell);
        availSellLabelView = (TextView) v.findViewById(R.id.text_trade_avail_sell_label);
        t0SellView = (TextView) v.findViewById(R.id.text_trade_t0_sell);

        if (accountSession.getAccountType() == 3) {
            purchasingLabelView = (TextView) v.findViewById(R.id.text_trade_purchasing_label);
        }

        mmpBuyView = (TextView) v.findViewById(R.id.text_mmp_buy);
        mmpSellView = (TextView) v.findViewById(R.id.text_mmp_sell);
        mmpBuyList = (ListView) v.findViewById(R.id.list_mmp_buy);
        mmpSellList = (ListView) v.findViewById(R.id.list_mmp_sell);

        brokerSwitch = (ImageView) v.findViewById(R.id.image_broker_switch);
        brokerBuyList = (ListView) v.findViewById(R.id.list_broker_buy);
        brokerSellList = (ListView) v.findViewById(R.id.list_broker_sell);
        brokerBuyGrid = (GridView) v.findViewById(R.id.grid_broker_buy);
        brokerSellGrid = (GridView) v.findViewById(R.id.grid_broker_sell);

        submitButton = (Button) v.findViewById(R.id.button_trade_place_submit);

        stockTabs = (RadioGroup) v.findViewById(R.id.trade_place_stock_tabs);
        mmpTab = (RadioButton) v.findViewById(R.id.trade_place_tab_mmp);
        minTab = (RadioButton) v.findViewById(R.id.trade_place_tab_min);
        positionTab = (RadioButton) v.findViewById(R.id.trade_place_tab_position);

        minFloatLayout = (LinearLayout) v.findViewById(R.id.layout_stock_min_float);
        minFloatTime = (TextView) v.findViewById(R.id.text_stock_min_float_time);
        minFloatPrice = (TextView) v.findViewById(R.id.text_stock_min_float_price);
        minFloatChange = (TextView) v.findViewById(R.id.text_stock_min_float_change);
        minFloatRate = (TextView) v.findViewById(R.id.text_stock_min_float_rate);
        minFloatVolume = (TextView) v.findViewById(R.id.text_stock_min_float_volume);
        minFloatAvg = (TextView) v.findViewById(R.id.text_stock_min_float_avg);

        // Any tab change recomputes which panel and prompt are shown.
        stockTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateTabs();
            }
        });

        // The divider drawable comes from SkinManager so it follows the current skin, and
        // refreshDivider swaps it when the theme changes.
        positionList = (RecyclerView) findViewById(R.id.listview_trade_place_position);
        positionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        positionList.setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration positionItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) positionItemDecoration).setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
        positionList.addItemDecoration(positionItemDecoration);
        positionPrompt = (PromptView) v.findViewById(R.id.position_promptView);
    }

    /**
     * Replaces the decoration at index 0 with a new divider drawn from the current skin, since the
     * existing decoration keeps the drawable it was built with. It does nothing when there is no
     * decoration or the fragment has no activity.
     */
    private void refreshDivider(RecyclerView rc) {
        RecyclerView.ItemDecoration itemDecoration;
        itemDecoration = rc.getItemDecorationAt(0);
        if (null != itemDecoration && null != getActivity()) {
            rc.removeItemDecoration(itemDecoration);
            itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            ((DividerItemDecoration) itemDecoration).setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
            rc.addItemDecoration(itemDecoration);
        }
    }

    /**
     * On a skin change only the position list needs its divider rebuilt; other colours are read
     * from SkinManager when views are refreshed.
     */
    @Override
    public void onThemeUpdate(SkinTheme oldTheme) {
        super.onThemeUpdate(oldTheme);
        refreshDivider(positionList);
    }

    /**
     * Shows the depth panel only for the depth tab and the position panel only for the position
     * tab; the minute tab shows neither. On the position tab the empty prompt appears when
     * positions is null or empty, otherwise the content.
     */
    private void updateTabs() {
        int checkedRadioButtonId = stockTabs.getCheckedRadioButtonId();
        findViewById(R.id.trade_place_stock_mmp).setVisibility(checkedRadioButtonId == R.id.trade_place_tab_mmp ? View.VISIBLE : View.GONE);
        findViewById(R.id.trade_place_stock_position).setVisibility(checkedRadioButtonId == R.id.trade_place_tab_position ? View.VISIBLE : View.GONE);

        if (checkedRadioButtonId == R.id.trade_place_tab_mmp) {
            positionPrompt.showContent();
        } else if (checkedRadioButtonId == R.id.trade_place_tab_min) {
            positionPrompt.showContent();
        } else if (checkedRadioButtonId == R.id.trade_place_tab_position) {
            if (positions != null && !positions.isEmpty()) {
                positionPrompt.showContent();
            } else {
                positionPrompt.showPrompt(R.string.trade_position_empty, R.mipmap.ggt_trade_ic_position_empty);
            }
        }
    }

    /**
     * "Selected" here means the symbol view still shows the placeholder text, that is, no stock is
     * chosen; then the clear button is hidden and the hint colour used. validateInput relies on
     * the same placeholder comparison.
     */
    private void refreshSymbolView() {
        boolean isSelected = TextUtils.equals(getString(R.string.trade_place_symbol), stockSymbolView.getText().toString());
        clearSymbolButton.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        stockSymbolView.setTextColor(SkinManager.getInstance().getColor(isSelected ? R.color.ggt_trade_common_text_hint : R.color.ggt_trade_common_text_title));
    }

    /**
     * Sets the title and wires every listener. It is re-run after a position action or a close
     * order switches the stock or side, so each run rebuilds the adapters and listeners and picks
     * up the new bsFlag.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (isBuySide(bsFlag)) {
            setTitle(R.string.trade_place_title_buy);
        } else {
            setTitle(R.string.trade_place_title_sell);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Re-applies the current enabled state only so that setSubmitEnabled relabels the button
        // for the current side.
        setSubmitEnabled(submitButton.isEnabled());
        if (accountSession.getAccountType() == 3) {
            // The asset type menu exists only in the account-type-3 layout and needs both a stock
            // and loaded funds. Choosing CFD while the funds report trade_as_cfd "0" shows a
            // failure toast and keeps the old type.
            assetTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentStock == null) {
                        return;
                    }
                    if (null == availFund) {
                        return;
                    }
                    final ActionAdapter actionAdapter = buildAssetTypeMenu();
                    actionAdapter.setSelectedAction(assetType);
                    CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), assetTypeView.getWidth(), actionAdapter, new CommonPopupWindow.OnActionListener() {
                        @Override
                        public void onClick(int position) {
                            Action action = actionAdapter.getItem(position);
                            if ("CfdOnStock".equals(action.getType()) && "0".equals(availFund.getTrade_as_cfd())) {
                                ToastUtil.showIconToast(getActivity(), R.mipmap.ic_toast_failure, getString(R.string.trade_place_toast_not_support));
                                return;
                            }
                            assetType = action.getType();
                            assetTypeView.setText(action.getName());
                            // Field code 0 refreshes the asset rows without triggering the
                            // close-quantity prefill, which only code 2 does.
                            updateAssetFields(assetType, availFund, orderType, 0);
                        }
                    }).showAsDropDown(assetTypeView);
                }
            });
        }

        //术语
        findViewById(R.id.text_trade_place_glossary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DynamicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", UrlBuilder.getH5Url("app-h5/module/glossary.html"));
                intent.putExtra("class", WebFragment.class.getName());
                intent.putExtra("args", bundle);
                startActivity(intent);
            }
        });

        // Clearing the symbol resets the screen to its empty state, then resubscribes the position
        // streams (now including every position, since no current stock is excluded) and opens the
        // search screen.
        clearSymbolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedTabId = stockTabs.getCheckedRadioButtonId();
                currentStock = null;
                fillStockInfo(currentStock, true);
                resubscribeQuotes(positions);
                openTradeLogin();
            }
        });

        stockSymbolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is saved before leaving for search; the chosen stock comes back through
                // onTradeSearchEvent.
                checkedTabId = stockTabs.getCheckedRadioButtonId();
                openTradeLogin();
            }
        });
        //请选择委托类型
        orderTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu lists the order types configured for the current stock's exchange;
                // picking one updates the tips line and re-renders the funds rows.
                if (currentStock != null) {
                    final OrderTypeAdapter typeMenu = buildOrderTypeMenu(currentStock);
                    typeMenu.setSelectedType(orderType);
                    CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), orderTypeView.getWidth(), typeMenu, new CommonPopupWindow.OnActionListener() {
                        @Override
                        public void onClick(int position) {
                            orderType = typeMenu.getItem(position);
                            orderTypeView.setText(orderType.getValue());
                            updateOrderDesc(orderType);
                            updateOrderFields(availFund, orderType);
                        }
                    }).showAsDropDown(orderTypeView);
                }
            }
        });
        // The purchasing-power update link is wired only outside account type 3 and does nothing
        // until funds are loaded.
        if (accountSession.getAccountType() != 3) {
            purchasingBuyUpdateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == availFund) {
                        return;
                    }
                    showPurchasingUpdateDialog();
                }
            });
        }
        //价格
        priceInput.getEditText().setHint(R.string.trade_place_price_hint);
        // Each price edit re-validates silently (no toasts) and recomputes the order amount and
        // funds rows.
        priceInput.setOnNumChangeListener(new AddAndSubPriceView.OnNumChangeListener() {
            @Override
            public void onNumChange(double value) {
                setSubmitEnabled(validateInput(false) && currentStock != null);
                updateOrderFields(availFund, orderType);
            }
        });
        priceInput.setOnActionListener(new AddAndSubPriceView.OnActionListener() {
            @Override
            public void addNum() {
                // Click tracking for the price steppers runs only for account type 2, labelled by
                // side.
                if (2 == accountSession.getAccountType()) {
                    if (TextUtils.equals("B", bsFlag)) {
                        TradeTracker.trackClick("IB交易-买入", "价格+");
                    } else {
                        TradeTracker.trackClick("IB交易-卖出", "价格+");
                    }
                }
            }

            @Override
            public void subNum() {
                if (2 == accountSession.getAccountType()) {
                    if (TextUtils.equals("B", bsFlag)) {
                        TradeTracker.trackClick("IB交易-买入", "价格-");
                    } else {
                        TradeTracker.trackClick("IB交易-卖出", "价格-");
                    }
                }
            }
        });

        //买卖数量
        qtyInput.setType(1);
        qtyInput.getEditText().setHint(R.string.trade_place_qty_hint);
        // Recomputes the order amount as quantity times input price at 2 decimals, for example 200
        // at 12.5 gives 2500.00. It also clears the percent-button selection, because a typed
        // quantity no longer matches a fraction.
        qtyInput.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(double value) {
                setSubmitEnabled(validateInput(false) && currentStock != null);

                double price = NumberUtils.toDouble(priceInput.getTextNum());
                double qty = NumberUtils.toDouble(qtyInput.getTextNum());
                double amount = qty * price;

                orderAmountView.setText(NumberUtils.format(amount, 2));

                // For account type 3 the asset rows are refreshed with field code 1, which
                // recalculates margin but never prefills.
                if (accountSession.getAccountType() == 3) {
                    updateAssetFields(assetType, availFund, orderType, 1);
                }

                selectPercentButton(0);

                // The over-limit tip is shown only when both inputs are filled and the amount is
                // nonzero; otherwise it is cleared.
                if (!TextUtils.isEmpty(qtyInput.getTextNum()) && !TextUtils.isEmpty(priceInput.getTextNum())
                        && !NumberUtils.isZero(amount)) {
                    // Only account type 2 shows this tip: on the buy side when the amount exceeds
                    // total_avail_cash, on the sell side when the quantity exceeds avail_sell_qty,
                    // with Hs-exchange sells exempt from the quantity check.
                    if (accountSession.getAccountType() == 2) {
                        if (availFund != null) {
                            if (isBuySide(bsFlag)) {
                                String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, availFund.getCcy());
                                if (amount > NumberUtils.toDouble(availFund.getTotal_avail_cash())) {
                                    orderAmountTipsView.setText(String.format(getString(R.string.trade_place_total_tips), ccy));
                                    orderAmountTipsView.setVisibility(View.VISIBLE);
                                } else {
                                    orderAmountTipsView.setText(null);
                                    orderAmountTipsView.setVisibility(View.GONE);
                                }
                            } else if (!currentStock.isHsExchange()
                                    && NumberUtils.toInt(qtyInput.getTextNum()) > NumberUtils.toInt(availFund.getAvail_sell_qty())) {//沪股通不判断卖出股数
                                orderAmountTipsView.setText(R.string.trade_place_total_tips_k);
                                orderAmountTipsView.setVisibility(View.VISIBLE);
                            } else {
                                orderAmountTipsView.setText(null);
                                orderAmountTipsView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    orderAmountTipsView.setText(null);
                    orderAmountTipsView.setVisibility(View.GONE);
                }
            }
        });
        qtyInput.setOnActionListener(new AddAndSubView.OnActionListener() {
            @Override
            public void addNum() {
                if (2 == accountSession.getAccountType()) {
                    if (TextUtils.equals("B", bsFlag)) {
                        TradeTracker.trackClick("IB交易-买入", "数量+");
                    } else {
                        TradeTracker.trackClick("IB交易-卖出", "数量+");
                    }
                }
            }

            @Override
            public void subNum() {
                if (2 == accountSession.getAccountType()) {
                    if (TextUtils.equals("B", bsFlag)) {
                        TradeTracker.trackClick("IB交易-买入", "数量-");
                    } else {
                        TradeTracker.trackClick("IB交易-卖出", "数量-");
                    }
                }
            }
        });

        // Submitting needs a stock, loaded funds and a logged-in user. A futures or CFD order
        // first goes through the derivative-risk dialog until the account's risk flag is "2";
        // otherwise the input is validated with toasts, limits are checked, and the confirm dialog
        // is prepared without the financing warning.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentStock == null) {
                    return;
                }
                if (availFund == null) {
                    return;
                }
                if (accountSession.getUser() == null) {
                    LoginNavigator.toLogin(getActivity());
                    return;
                }
                if (null != currentStock
                        && ((currentStock.isFuExchange()
                        || TextUtils.equals("CfdOnStock", assetType))
                        && !"2".equals(accountSession.getDerivativeRisk()))) {
                    showDerivativeRiskDialog();
                } else if (validateInput(true) && checkOrderLimits(false, false)) {
                    prepareOrderConfirm(availFund, false);
                }
            }
        });

        // Tapping the displayed price copies it into the price input, but only when it parses to a
        // positive number.
        stockPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double num = NumberUtils.toDouble(stockPriceView.getText().toString());
                if (num > 0d) {
                    priceInput.setTextNum(num);
                }
            }
        });

        //mmp
        mmpBuyAdapter = new MmpAdapter(getActivity(), true);
        mmpBuyAdapter.setBuy(true);
        mmpBuyList.setAdapter(mmpBuyAdapter);

        mmpSellAdapter = new MmpAdapter(getActivity(), true);
        mmpSellAdapter.setBuy(false);
        mmpSellList.setAdapter(mmpSellAdapter);

        // Tapping a depth row copies that level's price into the price input when it is positive.
        mmpBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mmp.Data item = (Mmp.Data) parent.getAdapter().getItem(position);
                if (item != null) {
                    if (item.price > 0d) priceInput.setTextNum(item.price);
                }
            }
        });
        mmpSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mmp.Data item = (Mmp.Data) parent.getAdapter().getItem(position);
                if (item != null) {
                    if (item.price > 0d) priceInput.setTextNum(item.price);
                }
            }
        });

        if (currentStock != null) {
            mmpSwitch.setVisibility(!currentStock.isUsExchange() && !accountSession.hasLevel2() ?
                    View.INVISIBLE : View.INVISIBLE);
            // The tag holds the depth level count: 10 for HK, 5 for Hs, 1 otherwise, and 10 when
            // no stock is set.
            mmpSwitch.setTag(currentStock.isHkExchange() ? 10 : currentStock.isHsExchange() ? 5 : 1);
        } else {
            mmpSwitch.setTag(10);
        }
        // Each tap cycles the level count: 10 becomes 1, 5 becomes 10, and anything else (such as
        // 1) becomes 5, so starting from 1 the cycle runs 1, 5, 10, 1. The labels follow and depth
        // is resubscribed for the current stock.
        mmpSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) mmpSwitch.getTag();
                int newTag = 10;
                if (tag == 10) {
                    newTag = 1;//1 level
                    mmpBuyView.setText(R.string.trade_place_buy_mmp_1);
                    mmpSellView.setText(R.string.trade_place_sell_mmp_1);
                } else if (tag == 5) {
                    newTag = 10;//10 level
                    mmpBuyView.setText(R.string.trade_place_buy_mmp_10);
                    mmpSellView.setText(R.string.trade_place_sell_mmp_10);
                } else {
                    newTag = 5;//5 level
                    mmpBuyView.setText(R.string.trade_place_buy_mmp_5);
                    mmpSellView.setText(R.string.trade_place_sell_mmp_5);
                }
                mmpSwitch.setTag(newTag);
                subscribeDepth(currentStock);
            }
        });

        //broker
        brokerBuyAdapter = new BrokerAdapter(getActivity());
        brokerBuyAdapter.setBuySide(true);
        brokerBuyAdapter.setMaxLevel(10);
        brokerBuyList.setAdapter(brokerBuyAdapter);

        brokerSellAdapter = new BrokerAdapter(getActivity());
        brokerSellAdapter.setBuySide(false);
        brokerSellAdapter.setMaxLevel(10);
        brokerSellList.setAdapter(brokerSellAdapter);

        brokerSwitch.setTag(10);
        brokerSwitch.getDrawable().setLevel(10);
        brokerSwitch.setSelected(true);
        // The level menu offers "5", "10", "40" and "41". Any value up to 40 shows the list views,
        // and "41" moves the same two adapters into the grid views instead, so only one pair of
        // views holds them at a time. Either choice resubscribes the broker stream.
        brokerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final LevelAdapter menu = buildLevelMenu(false);
                menu.singleSelected(brokerSwitch.getDrawable().getLevel());
                CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), brokerSwitch.getWidth(), menu, new CommonPopupWindow.OnActionListener() {
                    @Override
                    public void onClick(int position) {
                        Action action = menu.getItem(position);
                        if (Integer.parseInt(action.getType()) <= 40) {
                            brokerSwitch.setTag(Integer.parseInt(action.getType()));
                            brokerSwitch.getDrawable().setLevel(Integer.parseInt(action.getType()));
                            brokerBuyList.setVisibility(View.VISIBLE);
                            brokerSellList.setVisibility(View.VISIBLE);
                            brokerBuyGrid.setVisibility(View.GONE);
                            brokerSellGrid.setVisibility(View.GONE);

                            brokerBuyList.setAdapter(brokerBuyAdapter);
                            brokerSellList.setAdapter(brokerSellAdapter);
                            brokerBuyGrid.setAdapter(null);
                            brokerSellGrid.setAdapter(null);
                            brokerBuyAdapter.setGridMode(false);
                            brokerSellAdapter.setGridMode(false);
                            subscribeTick(currentStock);
                        } else {
                            brokerSwitch.setTag(Integer.parseInt(action.getType()));
                            brokerSwitch.getDrawable().setLevel(Integer.parseInt(action.getType()));
                            brokerBuyList.setVisibility(View.GONE);
                            brokerSellList.setVisibility(View.GONE);
                            brokerBuyGrid.setVisibility(View.VISIBLE);
                            brokerSellGrid.setVisibility(View.VISIBLE);

                            brokerBuyList.setAdapter(null);
                            brokerSellList.setAdapter(null);
                            brokerBuyGrid.setAdapter(brokerBuyAdapter);
                            brokerSellGrid.setAdapter(brokerSellAdapter);
                            brokerBuyAdapter.setGridMode(true);
                            brokerSellAdapter.setGridMode(true);
                            subscribeTick(currentStock);
                        }
                    }
                }).showAsDropDown(brokerSwitch, -12, 12);
            }
        });

        // Manual refresh reloads the funds with type 2 when a symbol is set, and always reloads
        // the portfolio with "0".
        getCustomActionBar().enableRefresh(true);
        getCustomActionBar().setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
                    loadAvailFund(currentStock, 2);
                }
                loadPortfolio("0");
            }
        });

        // The argument is a divisor: 4 is a quarter, 3 a third, 2 half and 1 the full amount.
        // computeQtyByPercent writes the quantity, which fires the quantity listener and clears
        // the selection, so selectPercentButton must run afterwards to mark the pressed button.
        findViewById(R.id.button_trade_place_one_quarter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                computeQtyByPercent(4);
                selectPercentButton(4);
            }
        });
        findViewById(R.id.button_trade_place_one_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                computeQtyByPercent(3);
                selectPercentButton(3);
            }
        });
        findViewById(R.id.button_trade_place_half).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                computeQtyByPercent(2);
                selectPercentButton(2);
            }
        });
        findViewById(R.id.button_trade_place_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                computeQtyByPercent(1);
                selectPercentButton(1);
            }
        });
        positionAdapter.setOnPositionActionListener(new PositionAdapter.PositionAdapterListener() {
            @Override
            public void onClose(int pos) {
                // Closing is offered only for futures and CFD positions; it first asks the server
                // about pending orders, then scrolls to the top where the order form is.
                Product position = positionAdapter.getItem(pos);
                if (position.isFuExchange() || "CfdOnStock".equals(position.getAsset_type())) {
                    checkPendingOrder(position);
                    findViewById(R.id.scrollView).scrollTo(0, 0);
                }
            }

            // Switches the screen to a buy of the tapped position's stock. fillStockInfo(null)
            // resets the form before it is refilled, resubscribeQuotes(null) keeps only the
            // current stock's streams until the portfolio reload resubscribes the positions, and
            // the funds load is tagged type 3.
            @Override
            public void onBuy(int pos) {
                checkedTabId = stockTabs.getCheckedRadioButtonId();
                Product position = positionAdapter.getItem(pos);
                Stock stock = position.getStock();
                stock.exchange = position.getExchange();
                bsFlag = "B";
                assetType = position.getAsset_type();
                currentStock = StockCache.getInstance().getStock(stock);
                initViews(null);
                fillStockInfo((Stock) null, true);
                fillStockInfo(currentStock, true);
                resubscribeQuotes(null);
                if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
                    loadAvailFund(currentStock, 3);
                }
                loadPortfolio("0");
                findViewById(R.id.scrollView).scrollTo(0, 0);
            }

            // Same as onBuy but for the sell side, with the funds load tagged type 4.
            @Override
            public void onSell(int pos) {
                checkedTabId = stockTabs.getCheckedRadioButtonId();
                Product position = positionAdapter.getItem(pos);
                Stock stock = position.getStock();
                stock.exchange = position.getExchange();
                bsFlag = "S";
                assetType = position.getAsset_type();
                currentStock = StockCache.getInstance().getStock(stock);
                initViews(null);
                fillStockInfo((Stock) null, true);
                fillStockInfo(currentStock, true);
                resubscribeQuotes(null);
                if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
                    loadAvailFund(currentStock, 4);
                }
                loadPortfolio("0");
                findViewById(R.id.scrollView).scrollTo(0, 0);
            }

            // Opens the stock detail screen with a Stock built from the position's name, symbol,
            // market, ei and exchange.
            @Override
            public void onDetail(int pos) {
                checkedTabId = stockTabs.getCheckedRadioButtonId();
                Product position = positionAdapter.getItem(pos);
                Bundle bundle = new Bundle();
                Stock stock = new Stock();
                stock.name = position.getName();
                stock.symbol = position.getSymbol();
                stock.market = position.getMarket();
                stock.ei = position.getEi();
                stock.exchange = position.getExchange();
                bundle.putParcelable("stock", stock);
                if (getActivity() != null) {
                    LoginNavigator.toStockDetail(getActivity(), stock);
                }
            }
        });
        positionList.setAdapter(positionAdapter);

        // Tapping the empty or error prompt retries the portfolio load.
        positionPrompt.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View v) {
                loadPortfolio("0");
            }
        });

    }

    /**
     * Asks the trade API whether the product still has pending orders for its exchange, symbol and
     * asset type, and hands the answer to handlePending on the main thread. Errors only show a
     * toast, and only when the server gave a message.
     */
    public void checkPendingOrder(final Product product) {
        HttpApiFactory.getTradeInfoApi().hasPending(accountSession.getToken(), product.getExchange(), product.getSymbol(),
                product.getAsset_type())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<Pending>() {
                    @Override
                    public void onSuccess(TradeResult<Pending> result) {
                        handlePending(product, result.data);
                    }

                    @Override
                    public void onError(NBException error) {
                        if (error.errorResult != null && !TextUtils.isEmpty(error.errorResult.message)) {
                            showToast(error.errorResult.message);
                        }
                    }
                });
    }

    /**
     * With pending orders the user is offered the cancel-order screen instead, and no close order
     * is set up. Otherwise the screen becomes a close order: a positive held quantity gives a
     * sell, while zero or a negative (short) quantity gives a buy. availFund is cleared so no
     * stale funds are used until loadAvailFund returns, and closePrefilled is cleared so that
     * return fills the quantity.
     */
    private void handlePending(Product product, Pending result) {
        if (result.getPending()) {
            CommonBigAlertDialog alert = CommonBigAlertDialog.creatDialog(getContext());
            alert.setTitle(R.string.message_trade_remind);
            alert.setMessage(R.string.trade_close_content);
            alert.setRightButtonInfo(getString(R.string.trade_close_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnable()) {
                        replaceFragment(CancelOrderTabFragment.class, "CancelOrderTabFragment", null);
                    }
                }
            });
            alert.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), null);
            alert.show();
        } else {
            Stock stock;
            if (NumberUtils.toInt(product.getQty()) > 0) {
                //sell
                stock = product.getStock();
                stock.exchange = product.getExchange();
                bsFlag = "S";
                actionType = "close";
                closePrefilled = false;
                assetType = product.getAsset_type();
                // The product's own Stock is used here as is, not its StockCache instance.
                currentStock = stock;
                availFund = null;
                initViews(null);
                fillStockInfo((Stock) null, true);
                fillStockInfo(currentStock, true);
                resubscribeQuotes(null);
                if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
                    loadAvailFund(currentStock, 4);
                }
                loadPortfolio("0");
            } else {
                //buy
                stock = product.getStock();
                stock.exchange = product.getExchange();
                bsFlag = "B";
                actionType = "close";
                closePrefilled = false;
                assetType = product.getAsset_type();
                currentStock = stock;
                availFund = null;
                initViews(null);
                fillStockInfo((Stock) null, true);
                fillStockInfo(currentStock, true);
                resubscribeQuotes(null);
                if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
                    loadAvailFund(currentStock, 3);
                }
                loadPortfolio("0");
            }
        }
    }

    /**
     * Turns a percent button into a quantity and writes it to qtyInput. On the buy side it needs a
     * positive price (last price for market orders, the input price otherwise) and loaded funds,
     * or it returns without change. Account type 3 chooses futures, stock (US or HK only, others
     * give 0) or CFD formulas; other accounts use avail_pp. On the sell side account type 3 passes
     * CFD and futures holdings negated, so a short holding counts as a sellable amount.
     */
    private void computeQtyByPercent(int percent) {
        int qty;
        if (isBuySide(bsFlag)) {
            double price = 0;
            if (currentStock != null && currentStock.dynaQuotation != null) {
                price = isMarketType(orderType) ? currentStock.dynaQuotation.lastPrice :
                        NumberUtils.toDouble(priceInput.getTextNum());
            }
            if (price <= 0 || availFund == null) {
                return;
            }
            if (accountSession.getAccountType() == 3) {
                if (TextUtils.equals("ContractFutures", assetType) && availFund.getComex_info() != null) {
                    qty = FeeCalculator.calcFuturesQty(percent, NumberUtils.toDouble(availFund.getComex_info().getInitial()),
                            NumberUtils.toDouble(availFund.getTotal_avail_margin_pp()),
                            NumberUtils.toInt(availFund.getAvail_sell_qty()));
                } else if ("Stock".equals(assetType)) {
                    double inputPrice = NumberUtils.parseDouble(priceInput.getTextNum());
                    double availCash = NumberUtils.parseDouble(availFund.getTotal_avail_cash_pp());
                    double total_avail_margin_pp = NumberUtils.parseDouble(availFund.getTotal_avail_margin_pp());
                    boolean shortMargin;//已用保证金不为0
                    // Any nonzero used margin marks the account as already using margin, which the
                    // stock formulas take into account.
                    if (NumberUtils.parseDouble(availFund.getUsed_margin_value()) != 0d) {
                        shortMargin = true;
                    } else {
                        shortMargin = false;
                    }
                    if (currentStock.isUsExchange()) {
                        qty = FeeCalculator.calcUsStockQty(currentStock, inputPrice, percent, availCash, total_avail_margin_pp, shortMargin);
                    } else if (currentStock.isHkExchange()) {
                        qty = FeeCalculator.calcHkStockQty(currentStock, inputPrice, percent, availCash, total_avail_margin_pp, shortMargin);
                    } else {
                        qty = 0;
                    }
                } else {
                    qty = FeeCalculator.calcCfdQty(currentStock, percent, (int) qtyInput.getMinUnit(),
                            NumberUtils.toDouble(availFund.getTotal_avail_margin_pp_cfd()),
                            NumberUtils.toDouble(availFund.getAvail_cfd_qty()));
                }
            } else {
                double availPP = NumberUtils.toDouble(availFund.getAvail_pp());
                qty = FeeCalculator.calcBuyQty(accountSession.getAccountType(), currentStock, percent,
                        (int) qtyInput.getMinUnit(), price, availPP);
            }
        } else {
            if (availFund == null) {
                return;
            }
            if (accountSession.getAccountType() == 3) {
                if (TextUtils.equals("CfdOnStock", assetType)) {
                    qty = FeeCalculator.calcCfdQty(currentStock, percent, (int) qtyInput.getMinUnit(),
                            NumberUtils.toDouble(availFund.getTotal_avail_margin_pp_cfd()),
                            NumberUtils.toDouble(availFund.getAvail_cfd_qty()) * -1d);
                } else if (TextUtils.equals("ContractFutures", assetType) && availFund.getComex_info() != null) {
                    qty = FeeCalculator.calcFuturesQty(percent, NumberUtils.toDouble(availFund.getComex_info().getInitial()),
                            NumberUtils.toDouble(availFund.getTotal_avail_margin_pp()),
                            NumberUtils.toInt(availFund.getAvail_sell_qty()) * -1);
                } else {
                    qty = FeeCalculator.calcSellQty(percent, (int) qtyInput.getMinUnit(), NumberUtils.toInt(availFund.getAvail_sell_qty()));
                }
            } else {
                qty = FeeCalculator.calcSellQty(percent, (int) qtyInput.getMinUnit(), NumberUtils.toInt(availFund.getAvail_sell_qty()));
            }
        }
        qtyInput.setTextNum(qty);
    }

    /**
     * Each Action carries the level as its type and a drawable resource id, as a string, as its
     * name; the broker switch parses the type back to an int. Only the non-US list is used here.
     */
    private LevelAdapter buildLevelMenu(boolean isUS) {
        LevelAdapter menu = new LevelAdapter(getContext());
        List<Action> items = new ArrayList<>();
        if (isUS) {
            items.add(new Action("1", R.drawable.fd_ic_level_1 + ""));
            items.add(new Action("5", R.drawable.fd_ic_level_5 + ""));
            items.add(new Action("10", R.drawable.fd_ic_level_10 + ""));
        } else {
            items.add(new Action("5", R.drawable.fd_ic_level_5 + ""));
            items.add(new Action("10", R.drawable.fd_ic_level_10 + ""));
            items.add(new Action("40", R.drawable.fd_ic_level_40 + ""));
            items.add(new Action("41", R.drawable.fd_ic_level_41 + ""));
        }
        menu.addAll(items);
        return menu;
    }

    /**
     * Passing 0 deselects all four buttons, since no button uses that divisor.
     */
    private void selectPercentButton(int num) {
        findViewById(R.id.button_trade_place_one_quarter).setSelected(num == 4);
        findViewById(R.id.button_trade_place_one_third).setSelected(num == 3);
        findViewById(R.id.button_trade_place_half).setSelected(num == 2);
        findViewById(R.id.button_trade_place_full).setSelected(num == 1);
    }

    /**
     * Disabled while no stock is chosen, so the percent math never runs without a stock.
     */
    private void setOrderButtonsEnabled(boolean enabled) {
        findViewById(R.id.button_trade_place_one_quarter).setEnabled(enabled);
        findViewById(R.id.button_trade_place_one_third).setEnabled(enabled);
        findViewById(R.id.button_trade_place_half).setEnabled(enabled);
        findViewById(R.id.button_trade_place_full).setEnabled(enabled);
    }

    /**
     * Loads data only when a token exists. onResume also calls initData, so a fresh start loads
     * twice.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            initData(null);
        }
    }

    /**
     * Rebuilds the form and the current stock's streams, and drops the position streams until
     * loadPortfolio's response resubscribes them through loadPositions. The first funds load of
     * this instance is type 1 and later ones type 5; the portfolio is requested with "1" here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        fillStockInfo(currentStock, true);
        resubscribeQuotes(null);
        if (currentStock != null && !TextUtils.isEmpty(currentStock.symbol)) {
            loadAvailFund(currentStock, !firstLoad ? 5 : 1);
            firstLoad = false;
        }
        if (currentStock != null) loadStockQuote(currentStock);
        loadPortfolio("1");
    }

    /**
     * The two choices offered to account type 3; futures are never offered, since loadAvailFund
     * fixes their type.
     */
    private ActionAdapter buildAssetTypeMenu() {
        ActionAdapter menu = new ActionAdapter(getContext());
        List<Action> items = new ArrayList<>();
        items.add(new Action("Stock", getString(R.string.trade_place_asset_type_stock)));
        items.add(new Action("CfdOnStock", getString(R.string.trade_place_asset_type_cfd)));
        menu.addAll(items);
        return menu;
    }

    /**
     * Takes the types of the first configured market that matches the stock: the exact exchange,
     * "CN" for an Hs stock, or "US" for a futures stock. When nothing matches, the menu is empty.
     */
    private OrderTypeAdapter buildOrderTypeMenu(Stock stock) {
        List<TradeSettings.Type> items = new ArrayList<>();
        for (int i = 0; i < tradeSettings.getOrder_type().size(); i++) {
            TradeSettings.MarketType marketType = tradeSettings.getOrder_type().get(i);
            if (stock.exchange.equals(marketType.getExchange())
                    || (stock.isHsExchange() && "CN".equals(marketType.getExchange()))
                    || (stock.isFuExchange() && "US".equals(marketType.getExchange()))) {
                items = marketType.getTypes();
                break;
            }
        }
        return new OrderTypeAdapter(getContext(), items);
    }

    /**
     * Prepares the whole form for a stock, or resets it when the stock is null. A non-null stock
     * is looked up in StockCache, and if the cache has no entry only the warning banner is hidden.
     * resetPrice re-initialises the price input from getAmountRate and the last price.
     */
    private void fillStockInfo(Stock stock, boolean resetPrice) {
        if (stock != null) {
            Stock cachedStock = StockCache.getInstance().getStock(stock);
            if (cachedStock != null) {
                // The symbol is shown with the first two letters of the exchange, so symbol ABC on
                // exchange XYZW reads ABC.XY; an exchange of one letter is kept whole.
                stockSymbolView.setText(cachedStock.symbol + "." + (TextUtils.isEmpty(cachedStock.exchange) || cachedStock.exchange.length() <= 1 ? cachedStock.exchange : cachedStock.exchange.substring(0, 2)));
                refreshSymbolView();
                stockNameView.setText(cachedStock.name);

                //默认选择第一个
                final OrderTypeAdapter typeMenu = buildOrderTypeMenu(cachedStock);
                typeMenu.singleSelected(0);

                orderType = typeMenu.getSelectedType();
                orderTypeView.setText(orderType.getValue());

                //init mmp
                mmpSellAdapter.setMaxCount(cachedStock.isUsExchange() ? 1 : cachedStock.isHsExchange() ? 5 : 10);
                mmpBuyAdapter.setMaxCount(cachedStock.isUsExchange() ? 1 : cachedStock.isHsExchange() ? 5 : 10);

                mmpSellAdapter.setDecimalDigits(cachedStock.getDecimalDigits());
                mmpBuyAdapter.setDecimalDigits(cachedStock.getDecimalDigits());

                mmpBuyView.setText(R.string.trade_place_buy_mmp_1);
                mmpSellView.setText(R.string.trade_place_sell_mmp_1);

                updateOrderDesc(orderType);

                // The price input's step settings come from getAmountRate, and the price is
                // prefilled with the last price when a quote is already present.
                if (resetPrice) {
                    priceInput.setEnable(true);
                    priceInput.initSet(getAmountRate(stock));
                    if (null != stock && null != stock.dynaQuotation) {
                        priceInput.setTextNum(NumberUtils.toDouble(stock.dynaQuotation.lastPrice));
                    }
                    stockPriceView.setEnabled(true);
                    // Clearing focus keeps the soft keyboard from opening after the programmatic
                    // fill.
                    priceInput.getEditText().clearFocus(); //防止弹出键盘
                }
                // The input type is switched to decimal around initSet, which takes the trading
                // unit (a unit of 0 is treated as 1), and then set back to plain numbers.
                qtyInput.setEditTextInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                qtyInput.setEnable(true);
                qtyInput.initSet(stock.getTradingUnit() != 0 ? stock.getTradingUnit() : 1, 0);
                qtyInput.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);

                // Account-type-3 futures show a format line of "1"; all other stocks show their
                // trading unit.
                if (accountSession.getAccountType() == 3 && currentStock.isFuExchange()) {
                    qtyFormatView.setText(Html.fromHtml(getString(R.string.trade_place_fu_num_format, "1")));
                } else {
                    qtyFormatView.setText(Html.fromHtml(getString(R.string.trade_place_mix_qty_unit_format, String.valueOf(stock.getTradingUnit()))));
                }

                setSubmitEnabled(validateInput(false));

                // The depth level tag is reset per exchange like the initial setup: 10 for HK, 5
                // for Hs, 1 otherwise.
                mmpSwitch.setTag(currentStock.isHkExchange() ? 10 : cachedStock.isHsExchange() ? 5 : 1);
                setOrderButtonsEnabled(true);
                // The depth tab label depends on the exchange and, outside US and Hs, on whether
                // the account has level 2.
                if (cachedStock.isUsExchange()) {
                    mmpTab.setText(R.string.trade_place_tab_level1);
                } else if (currentStock.isHsExchange()) {
                    mmpTab.setText(R.string.trade_place_tab_level);
                } else {
                    mmpTab.setText(accountSession.hasLevel2() ? R.string.trade_place_tab_level2 : R.string.trade_place_tab_level1);
                }
                // The depth tab is hidden for exchanges other than US or Hs when the account lacks
                // level 2, and a saved depth tab then falls back to positions.
                mmpTab.setVisibility(!cachedStock.isUsExchange() && !cachedStock.isHsExchange() && !accountSession.hasLevel2() ?
                        View.GONE : View.VISIBLE);
                minTab.setVisibility(View.GONE);
                positionTab.setVisibility(View.VISIBLE);
                if (checkedTabId > 0) {
                    if (checkedTabId == R.id.trade_place_tab_mmp) {
                        if (!cachedStock.isUsExchange() && !cachedStock.isHsExchange() && !accountSession.hasLevel2()) {
                            checkedTabId = R.id.trade_place_tab_position;
                        }
                    }
                    stockTabs.check(checkedTabId);
                } else if (!cachedStock.isUsExchange() && !cachedStock.isHsExchange() && !accountSession.hasLevel2()) {
                    stockTabs.check(R.id.trade_place_tab_position);
                } else {
                    stockTabs.check(R.id.trade_place_tab_mmp);
                }
                updateTabs();

                // The broker queue panel exists only for HK stocks.
                findViewById(R.id.layout_stock_broker).setVisibility(cachedStock.isHkExchange() ? View.VISIBLE : View.GONE);
                // Hs stocks outside account type 3 check the server for a close warning.
                if (cachedStock.isHsExchange() && accountSession.getAccountType() != 3) {
                    loadCloseWarning(cachedStock);
                }
            } else {
                findViewById(R.id.layout_warning).setVisibility(View.GONE);
            }
        } else {
            stockSymbolView.setText(R.string.trade_place_symbol);
            refreshSymbolView();
            stockNameView.setText("");
            orderType = null;
            updateOrderDesc(orderType);

            priceInput.setEnable(false);
            priceInput.getEditText().setText("");
            mmpBuyView.setText(R.string.trade_place_buy_mmp_1);
            mmpSellView.setText(R.string.trade_place_sell_mmp_1);

            stockPriceView.setEnabled(false);
            stockPriceView.setText(R.string.null_price);
            stockChangeView.setText(R.string.null_price);
            stockRateView.setText(R.string.null_price);

            orderTypeView.setText(R.string.null_price);

            qtyFormatView.setText(Html.fromHtml(SkinManager.getInstance().getString(R.string.ggt_trade_place_mix_qty_unit_format,
                    getString(R.string.null_price))));
            updateOrderFields(null, orderType);
            stockPriceView.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_content));
            stockChangeView.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_content));
            stockRateView.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_text_content));

            qtyInput.setEditTextInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            qtyInput.setEnable(false);
            qtyInput.getEditText().setText("");
            qtyInput.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);

            setSubmitEnabled(validateInput(false) && stock != null);

            mmpBuyAdapter.clear();
            mmpSellAdapter.clear();
            mmpSwitch.setVisibility(View.INVISIBLE);
            setOrderButtonsEnabled(false);

            mmpTab.setText(R.string.trade_place_tab_mmp);
            mmpTab.setVisibility(View.GONE);
            minTab.setVisibility(View.GONE);
            positionTab.setVisibility(View.VISIBLE);
            if (checkedTabId <= 0) {
                stockTabs.check(R.id.trade_place_tab_position);
            }
            updateTabs();
        }
    }

    /**
     * Maps a stock to the rate code passed to priceInput.initSet: Hs 0, US 2, HK 1, and futures by
     * futureType "GC" 3, "SI" 4, "MHI" 5, "HSI" 6, any other 7. Futures without detail data, other
     * exchanges and null all give 0; for example a futures stock of type "SI" gives 4.
     */
    public int getAmountRate(Stock stock) {
        int result = 0;
        if (null != stock) {
            if (!stock.isHsExchange()) {
                if (stock.isUsExchange()) {
                    result = 2;
                } else {
                    if (stock.isHkExchange()) {
                        result = 1;
                    } else if (stock.isFuExchange()) {
                        if (null != stock.stockDetail && !TextUtils.isEmpty(stock.stockDetail.futureType)) {
                            result = "GC".equals(stock.stockDetail.futureType) ? 3 :
                                    "SI".equals(stock.stockDetail.futureType) ? 4 :
                                            "MHI".equals(stock.stockDetail.futureType) ? 5 :
                                                    "HSI".equals(stock.stockDetail.futureType) ? 6 : 7;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fetches the close warning for the stock; failures are ignored, and the warning is shown only
     * when is_close is "1" and the fragment is still usable.
     */
    private void loadCloseWarning(Stock stock) {
        tradeRequest.subscriber(
                tradeRequest.api(UrlBuilder.getTradeApiUrl(), ApiService.class, false)
                        .closeWarning(stock.exchange, stock.symbol),
                new OnDataLoader() {
                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (isEnable() && data != null) {
                            CloseWarning warning = (CloseWarning) data;
                            if (TextUtils.equals("1", warning.getIs_close())) {
                                showCloseWarning(warning);
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Shows one non-cancelable notice per fragment life. Type 0 (unset uic on a first load) and
     * type 1 offer cancel and a dial button: cancel stays for type 0 and leaves for type 1, while
     * dialing opens the service number and leaves too for type 1. Type 2 (futures outside account
     * type 3) has one acknowledge button that leaves the screen.
     */
    private void showTradingNotice(final int type) {
        if (!isEnable() || tradingNoticeShown) {
            return;
        }
        tradingNoticeShown = true;
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_place_dialog_title);
        dialog.setMessage(type == 0 ? getString(R.string.trade_place_dialog_no_content) : type == 1 ? getString(R.string.trade_place_dialog_no_derivative) : getString(R.string.trade_place_dialog_no_fu));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (type == 0 || type == 1) {
            dialog.setLeftButtonInfo(getString(R.string.trade_place_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null || type == 0) {
                        return;
                    }
                    popBackStack();
                }
            });
            dialog.setRightButtonInfo(getString(R.string.trade_place_dialog_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnable()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(getString(R.string.contact_service_phone_tel));
                        intent.setData(data);
                        startActivity(intent);
                        if (getActivity() != null && type == 1) {
                            popBackStack();
                        }
                    }
                }
            });
        } else {
            dialog.setRightButtonInfo(getString(R.string.dialog_i_have_know), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null) {
                        return;
                    }
                    popBackStack();
                }
            });
        }
        dialog.show();
    }

    /**
     * Fills the warning banner, which links to the close-warning web page and hides until the user
     * closes it (an app-wide flag), and prepares the warning dialog. It returns early when the
     * fragment has no activity or the warning dialog is already showing.
     */
    private void showCloseWarning(final CloseWarning warning) {
        if (getActivity() == null) {
            return;
        }
        if (warningDialog != null && warningDialog.isShow()) {
            return;
        }
        if (!warningClosed) {
            findViewById(R.id.layout_warning).setVisibility(View.VISIBLE);
        }
        warningContentView.setText(warning.getDesc());
        warningContentView.requestFocus();
        warningContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", H5UrlBuilder.getCloseWarningUrl(H5UrlBuilder.getBaseUrl()));
                if (isEnable()) replaceFragment(WebFragment.class, "WebFragment", bundle);
            }
        });
        warningCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningClosed = true;
                findViewById(R.id.layout_warning).setVisibility(View.GONE);
            }
        });
        warningDialog = null;
        warningDialog = CommonBigAlertDialog.creatDialog(getActivity());
        warningDialog.setTitle(getString(R.string.dialog_close_warning_title));
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_close_warning, null);
        TextView contentText = (TextView) contentView.findViewById(R.id.text_descirbe);
        contentText.setText(warning.getDesc());
        warningDialog.setContentView(contentView);
        warningDialog.setCanceledOnTouchOutside(false);
        // Cancelling the warning leaves the trade screen; continuing keeps the user on it.
        warningDialog.setLeftButtonInfo(getString(R.string.cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable()) popBackStack();
            }
        });
        warningDialog.setRightButtonInfo(getString(R.string.dialog_continue_order), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Callers check availFund first, since the currency name is read from it. The left button
     * opens a deposit page chosen by account type (2, 1, or another), and the right one goes
     * through the trade-password ladder to the verify dialog.
     */
    private void showPurchasingUpdateDialog() {
        warningDialog = null;
        warningDialog = CommonBigAlertDialog.creatDialog(getActivity());
        warningDialog.setTitle(R.string.trade_place_purchasing_update_dialog_title);
        String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, availFund.getCcy());
        warningDialog.setMessage(String.format(getString(R.string.trade_place_purchasing_update_dialog_content), ccy));
        warningDialog.setLeftButtonInfo(getString(R.string.trade_place_purchasing_update_dialog_left), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable()) {
                    if (2 == accountSession.getAccountType()) {
                        Intent intent = new Intent(getContext(), DynamicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", H5UrlBuilder.getIbDepositUrl(H5UrlBuilder.getBaseUrl()));
                        intent.putExtra("class", WebFragment.class.getName());
                        intent.putExtra("args", bundle);
                        startActivity(intent);
                    } else if (1 == accountSession.getAccountType()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", UrlBuilder.getH5Url("app/module/hkDepositCurrencyBank.html"));
                        replaceFragment(WebFragment.class, "WebFragment", bundle);
                    } else {
                        Intent intent = new Intent(getContext(), DynamicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", H5UrlBuilder.getDepositUrl(H5UrlBuilder.getBaseUrl()));
                        bundle.putString("web_title", "");
                        intent.putExtra("class", WebFragment.class.getName());
                        intent.putExtra("args", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        warningDialog.setRightButtonInfo(getString(R.string.trade_place_purchasing_update_dialog_right), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable()) {
                    ensureTradePassword();
                }
            }
        });
    }

    /**
     * Every path ends at the verify dialog: directly when trade-logged-in, after setting a trade
     * password for account type 2 users whose set_trade_pwd is 0, and after the login prompt
     * otherwise.
     */
    private void ensureTradePassword() {
        if (accountSession.isTradeLogin()) {
            showVerifyDialog();
        } else {
            if (2 == accountSession.getAccountType() && accountSession != null && accountSession.getUser().getSet_trade_pwd() == 0) {
                showSetPasswordDialog(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        showVerifyDialog();
                    }
                });
            } else {
                ensureAccount(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        showVerifyDialog();
                    }
                });
            }
        }
    }

    private void showVerifyDialog() {
        new TradeExchangeVerifyFragment.ExchangeVerifyFactory()
                .create(getContext(), null, null)
                .show(getFragmentManager(), "TradeExchangeVerifyFragment");
    }

    /**
     * Guards against calls before findViews has bound the button; the label always follows the
     * current bsFlag.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (submitButton == null) return;
        submitButton.setEnabled(enabled);
        if (isBuySide(bsFlag)) {
            submitButton.setText(R.string.trade_title_buy);
        } else {
            submitButton.setText(R.string.trade_title_sell);
        }
    }

    /**
     * Texts come from the cached instance, while the colour comes from the sign of the passed
     * stock's change, so rising, falling and flat prices get their skin colours.
     */
    private void updateStockQuote(Stock stock) {
        //如果是空返回
        if (stock != null) {
            Stock cachedStock = StockCache.getInstance().getStock(stock);
            stockNameView.setText(cachedStock.name);
            stockPriceView.setText(ColorUtils.formatPrice(cachedStock));
            stockChangeView.setText(ColorUtils.formatChange(cachedStock));
            stockRateView.setText(ColorUtils.formatRate(cachedStock));

            double value = QuoteUtils.getChange(stock);
            stockPriceView.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorRes(getContext(), (float) value)));
            stockChangeView.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorRes(getContext(), (float) value)));
            stockRateView.setTextColor(SkinManager.getInstance().getColor(ColorUtils.getColorRes(getContext(), (float) value)));
        }
    }

    /**
     * Shown when the price is not a multiple of the minimum price unit; "continue" repeats the
     * limit check skipping only the price test, and the other button just closes.
     */
    private void showValidatePriceDialog(Stock stock, String price) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_place_validate_title);
        dialog.setMessage(Html.fromHtml(String.format(getString(R.string.trade_place_validate_price),
                stock.name, stock.getDisplayCode(), "" + stock.getMinTradingUnit(), price)));
        dialog.setRightButtonInfo(getString(R.string.trade_place_validate_right), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setLeftButtonInfo(getString(R.string.trade_place_validate_left), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOrderLimits(true, false)) {
                    prepareOrderConfirm(availFund, false);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same as the price dialog for a quantity that is not a multiple of the trading unit;
     * continuing skips both the price and the quantity tests.
     */
    private void showValidateQtyDialog(Stock stock, String qty) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_place_validate_title);
        dialog.setMessage(Html.fromHtml(String.format(getString(R.string.trade_place_validate_qty),
                stock.name, stock.getDisplayCode(), "" + stock.getTradingUnit(), qty)));
        dialog.setRightButtonInfo(getString(R.string.trade_place_validate_right), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setLeftButtonInfo(getString(R.string.trade_place_validate_left), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOrderLimits(true, true)) {
                    prepareOrderConfirm(availFund, false);
                }
            }
        });
        dialog.show();
    }

    /**
     * With showOpen the order is refused and the user is sent to account upgrade. Otherwise it is
     * a warning whose continue button goes through the auth ladder and confirms with the financing
     * warning enabled.
     */
    private void showOrderWarning(boolean showOpen) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        if (showOpen) {
            dialog.setTitle(R.string.trade_place_order_fail);
            dialog.setMessage(R.string.trade_place_warning_amount_1);
            dialog.setRightButtonInfo(getString(R.string.trade_place_warning_open), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    replaceFragment(AccountUpgradeFragment.class, "AccountUpgradeFragment", null);
                }
            });
        } else {
            dialog.setTitle(R.string.trade_place_warning);
            String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, availFund.getCcy());
            dialog.setMessage(String.format(getString(R.string.trade_place_warning_amount), ccy));
            dialog.setRightButtonInfo(getString(R.string.trade_place_warning_continue), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View v) {
                    ensureOrderAuth(true);
                }
            });
        }
        dialog.setLeftButtonInfo(null, new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * The same ladder as submitOrderWithAuth, but it ends at the confirm dialog; allowBuy becomes
     * that dialog's buy-side financing warning.
     */
    private void ensureOrderAuth(final boolean allowBuy) {
        if (accountSession.isTradeLogin()) {
            confirmOrder(allowBuy);
        } else {
            if (2 == accountSession.getAccountType() && accountSession.getUser().getSet_trade_pwd() == 0) {
                showSetPasswordDialog(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        confirmOrder(allowBuy);
                    }
                });
            } else {
                ensureAccount(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        confirmOrder(allowBuy);
                    }
                });
            }
        }
    }

    private void confirmOrder(boolean allowBuy) {
        if (availFund == null) {
            return;
        }
        prepareOrderConfirm(availFund, allowBuy);
    }

    /**
     * Warns about selling more than is held. The caller passes the available quantity first and
     * the order quantity second, so the dialog shows the held amount and the excess: holding 300
     * and selling 500 shows 300 and 200. The unit line shows the funds' short-quantity string.
     */
    private void showOrderWarningShort(int availShortQty, int availOpenQty, String unit) {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_place_warning_short_title);
        dialog.setContentView(R.layout.layout_content_short);
        TextView content = (TextView) dialog.findViewById(R.id.text_content_short_content);
        TextView rezidju = (TextView) dialog.findViewById(R.id.text_content_short_rezidju);
        TextView warning = (TextView) dialog.findViewById(R.id.text_content_short_warning);
        content.setText(String.format(getString(R.string.trade_place_warning_short_content), availShortQty + "", (availOpenQty - availShortQty) + ""));
        rezidju.setText(unit + getString(R.string.stock_trade_unit));

        dialog.setRightButtonInfo(getString(R.string.trade_place_warning_continue), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                ensureOrderAuth(false);
            }
        });
        dialog.setLeftButtonInfo(null, new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    private boolean isBuySide(String bsFlag) {
        return "B".equals(bsFlag);
    }

    /**
     * These four codes are the only ones treated as market orders; they hide the price input and
     * price the order at the last trade.
     */
    private boolean isMarketType(TradeSettings.Type type) {
        if (type == null) {
            return false;
        }
        if ("A".equals(type.getCode())
                || "M".equals(type.getCode())
                || "MKT".equals(type.getCode())
                || "Market".equals(type.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order: a stock is chosen (the symbol view is not the placeholder), the price
     * is positive unless the order is market-type, and the quantity is positive. With check set,
     * the first failure shows its toast; without it the method only reports, which the input
     * listeners use to enable the submit button.
     */
    private boolean validateInput(boolean check) {
        double price = NumberUtils.toDouble(priceInput.getTextNum());
        double qty = NumberUtils.toDouble(qtyInput.getTextNum());
        if (TextUtils.equals(getString(R.string.trade_place_symbol), stockSymbolView.getText().toString())) {
            if (check) showToast(R.string.trade_place_validate_symbol_notnull);
            return false;
        }
        boolean isMarketType = isMarketType(orderType);
        if (!isMarketType && price <= 0) {
            if (check) showToast(R.string.trade_place_validate_price_notnull);
            return false;
        }
        if (qty <= 0) {
            if (check) showToast(R.string.trade_place_validate_qty_notnull);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the confirm dialog may be prepared by the caller. Each early false
     * has already opened another dialog, or for market buys above cash the confirm dialog itself,
     * so the caller must not open one again.
     */
    private boolean checkOrderLimits(boolean ignorePrice, boolean ignoreQty) {
        // The price test uses NumberUtils.remainder at 3 decimals against the price input's
        // minimum unit and is skipped for market orders.
        if (!ignorePrice && !isMarketType(orderType)
                && NumberUtils.remainder(NumberUtils.toDouble(priceInput.getTextNum()),
                NumberUtils.toDouble(Double.valueOf(priceInput.getMinUnit())), 3) != 0L) {
            showValidatePriceDialog(currentStock, priceInput.getTextNum());
            return false;
        }
        if (!ignoreQty && NumberUtils.remainder(NumberUtils.toDouble(qtyInput.getTextNum()),
                NumberUtils.toDouble(Double.valueOf(qtyInput.getMinUnit())), 0) != 0L) {
            showValidateQtyDialog(currentStock, "" + qtyInput.getTextNum());
            return false;
        }
        // Account type 3 skips the cash and holding checks, which the server applies instead.
        if (3 == accountSession.getAccountType()) {
            return true;
        }
        // Market orders from users whose account_type is "C" skip the cash check.
        if (isMarketType(orderType)
                && TextUtils.equals("C", accountSession.getUser().getAccount_type())) {
            return true;
        }

        if (isBuySide(bsFlag)) {
            // The buy check compares the displayed order amount with total_avail_cash, for example
            // 2500.00 against 2000 fails. A market order then goes straight to the confirm dialog
            // with the financing warning, and a limit order gets the warning dialog, whose form
            // depends on whether upgrade_status is "0".
            if (NumberUtils.parseDouble(orderAmountView.getText().toString()) > NumberUtils.parseDouble(availFund.getTotal_avail_cash())) {
                if (isMarketType(orderType)) {
                    prepareOrderConfirm(availFund, true);
                    return false;
                }
                if (TextUtils.equals(accountSession.getUser().getUpgrade_status(), "0")) {
                    showOrderWarning(false);
                } else {
                    showOrderWarning(true);
                }
                return false;
            }
        } else {
            // Only account type 2, and not for Hs stocks, checks sells against held quantity.
            if (accountSession.getAccountType() != 2) {
                return true;
            } else if (currentStock.isHsExchange()) {
                return true;
            }
            // customer cannot short
            int sellQty = NumberUtils.toInt(qtyInput.getTextNum());
            int availQty = NumberUtils.toInt(availFund.getAvail_sell_qty());
            if (sellQty > availQty) {
                showOrderWarningShort(availQty, sellQty, availFund.getAvail_short_qty());
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the confirm dialog's figures. The price is the last price for market orders and the
     * input otherwise, and stays 0 when no quote is loaded. The amount is price times quantity
     * times the contract unit (1 without contract info), at a scale from getAmountScale; for
     * example 1800 times 2 contracts of unit 100 gives 360000.
     */
    private void prepareOrderConfirm(AvailFund availFund, boolean allowBuy) {
        if (availFund == null) {
            return;
        }
        double price = 0;
        if (currentStock != null && currentStock.dynaQuotation != null) {
            price = isMarketType(orderType) ? currentStock.dynaQuotation.lastPrice :
                    NumberUtils.toDouble(priceInput.getTextNum());
        }
        String qty = qtyInput.getTextNum();

        int amountRate = FeeCalculator.getAmountScale(currentStock, price);

        double unitRate = 1d;
        if (null != availFund && null != availFund.getComex_info()) {
            unitRate = NumberUtils.toDouble(availFund.getComex_info().getContract_unit());
        }
        String amount = NumberUtils.format(NumberUtils.toDouble(Double.valueOf(price)) * NumberUtils.toDouble(qty) * unitRate, amountRate);

        // For account type 2, a non-Hs sell above the held quantity adds the short warning to the
        // confirm dialog.
        boolean warningSell = false;
        if (accountSession.getAccountType() == 2) {
            if (!currentStock.isHsExchange() && !isBuySide(bsFlag)) {
                int sellQty = NumberUtils.toInt(qtyInput.getTextNum());
                int availQty = NumberUtils.toInt(this.availFund.getAvail_sell_qty());
                if (sellQty > availQty) {
                    warningSell = true;
                }
            }
        }
        showOrderConfirmDialog(currentStock, bsFlag, assetType, orderType, String.valueOf(price), qty, amount,
                availFund.getTotal_avail_cash(), warningSell, allowBuy);
    }

    /**
     * The bsFlag parameter shadows the field; the title icon reads the field while the rest reads
     * the parameter, and both are the same value when called from prepareOrderConfirm. The confirm
     * button submits the price and quantity captured here, not the current inputs.
     */
    private void showOrderConfirmDialog(final Stock stock, final String bsFlag, String assetType,
                                        final TradeSettings.Type type, final String price, final String qty,
                                        String amount, String availCash,
                                        boolean showWarningAmountSell,
                                        boolean showWarningAmountBuy) {
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(stock.getDisplayCode() + " " + stock.name, "B".equals(this.bsFlag)
                ? R.mipmap.ic_dialog_buy_red : R.mipmap.ic_dialog_sale_green);
        dialog.setContentView(R.layout.layout_content_buy);
        TextView assetTypeTab = (TextView) dialog.findViewById(R.id.text_content_buy_asset_type);
        TextView typeTab = (TextView) dialog.findViewById(R.id.text_content_buy_type);
        TextView priceTab = (TextView) dialog.findViewById(R.id.text_content_buy_price);
        TextView qtyTab = (TextView) dialog.findViewById(R.id.text_content_buy_qty);
        TextView amountTab = (TextView) dialog.findViewById(R.id.text_content_buy_amount);
        TextView amountTabTitle = (TextView) dialog.findViewById(R.id.text_content_buy_amount_label);
        TextView indateTab = (TextView) dialog.findViewById(R.id.text_content_buy_indate);
        TextView warningContent = (TextView) dialog.findViewById(R.id.text_warning_content);
        TextView text_content_finance_amount = (TextView) dialog.findViewById(R.id.text_content_finance_amount);
        TextView unit = (TextView) dialog.findViewById(R.id.text_content_buy_unit);
        // The financing warning for buys: market orders show a text that, for account type 2,
        // includes the available cash. Limit orders show another text plus the row with the
        // financed amount.
        if (showWarningAmountBuy && isBuySide(bsFlag)) {
            if (isMarketType(type)) {
                warningContent.setVisibility(View.VISIBLE);
                String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, availFund.getCcy());
                if (accountSession.getAccountType() == 2) {
                    warningContent.setText(String.format(getString(R.string.trade_place_warning_amount_2),
                            ccy, NumberUtils.formatDecimal(availCash, 2)));
                } else {
                    warningContent.setText(String.format(getString(R.string.trade_place_warning_amount_2_ayers), ccy));
                }
            } else {
                warningContent.setVisibility(View.VISIBLE);
                String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, availFund.getCcy());
                warningContent.setText(String.format(getString(R.string.trade_place_warning_amount_3), ccy));
                dialog.findViewById(R.id.ll_finance_amount).setVisibility(View.VISIBLE);
            }
            // The tips popup is 70 percent of the dialog's content width and is placed above and
            // to the left of the tapped amount.
            text_content_finance_amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = ViewGroup.inflate(getContext(), R.layout.common_tips_pop, null);
                    TextView tipsText = (TextView) view.findViewById(R.id.text_pop_stock_currency);
                    tipsText.setText(R.string.trade_place_warning_amount_tips);
                    int width = (int) (dialog.getContentView().getWidth() * 0.7);
                    PopupWindow tipsPop = CommonPopupWindow.build(getContext(),
                            width, view, 1.0f);
                    tipsPop.showAsDropDown(v, v.getWidth() - width - 20,
                            (int) (-v.getHeight() * 3.5 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics())));
                }
            });
            // The financed amount is the order amount minus available cash, for example 2500 minus
            // 2000 gives 500.00; with no positive cash the whole amount is shown.
            double availCashAmount = NumberUtils.parseDouble(availCash);
            if (availCashAmount <= 0) {
                text_content_finance_amount.setText(amount);
            } else {
                text_content_finance_amount.setText(NumberUtils.format(NumberUtils.parseDouble(amount) - availCashAmount, 2));
            }
        }
        if (showWarningAmountSell && !isBuySide(bsFlag)) {
            warningContent.setVisibility(View.VISIBLE);
            warningContent.setText(R.string.trade_place_warning_amount_4);
        }
        // Only account type 3 shows the asset type row; futures also show a contract-unit line
        // worded by futureType.
        if (accountSession.getAccountType() == 3) {
            if ("ContractFutures".equals(assetType)) {
                assetTypeTab.setText(getString(R.string.trade_place_asset_type_fu));
                if (null != stock && null != stock.stockDetail && !TextUtils.isEmpty(stock.stockDetail.futureType)) {
                    if (TextUtils.equals(stock.stockDetail.futureType, "GC") || TextUtils.equals(stock.stockDetail.futureType, "SI")) {
                        if (null != availFund && null != availFund.getComex_info()) {
                            String fuUnitValue = getString(R.string.trade_place_unit_value_format, availFund.getComex_info().getContract_unit());
                            unit.setText(Html.fromHtml(fuUnitValue));
                        }
                    } else if (TextUtils.equals(stock.stockDetail.futureType, "CN")) {
                        if (null != availFund && null != availFund.getComex_info()) {
                            String fuUnitValue = getString(R.string.trade_place_unit_value_index_cn, availFund.getComex_info().getContract_unit());
                            unit.setText(Html.fromHtml(fuUnitValue));
                        }
                    } else {
                        if (null != availFund && null != availFund.getComex_info()) {
                            String fuUnitValue = getString(R.string.trade_place_unit_value_index, availFund.getComex_info().getContract_unit());
                            unit.setText(Html.fromHtml(fuUnitValue));
                        }
                    }
                } else {
                    if (null != availFund && null != availFund.getComex_info()) {
                        String fuUnitValue = getString(R.string.trade_place_unit_value_index, availFund.getComex_info().getContract_unit());
                        unit.setText(Html.fromHtml(fuUnitValue));
                    }
                }
                dialog.findViewById(R.id.layout_content_buy_unit).setVisibility(View.VISIBLE);
            } else if ("CfdOnStock".equals(assetType)) {
                assetTypeTab.setText(getString(R.string.trade_place_asset_type_cfd));
            } else {
                assetTypeTab.setText(getString(R.string.trade_place_asset_type_stock));
            }
        }
        if (type != null) {
            typeTab.setText(type.getValue());
        }
        priceTab.setText(isMarketType(type) ? getString(R.string.trade_place_market_price) : price);
        qtyTab.setText(qty);
        amountTab.setText(amount);
        indateTab.setText(R.string.trade_place_today);

        if (isMarketType(type)) {
            amountTabTitle.setText(R.string.trade_place_amount_m);
        } else {
            amountTabTitle.setText(R.string.trade_place_amount);
        }

        dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Confirming hides the keyboard and then runs the auth ladder before the order is sent.
        dialog.setRightButtonInfo(isBuySide(bsFlag)
                ? getString(R.string.trade_buy_dialog_confirm)
                : getString(R.string.trade_sell_dialog_confirm), SkinManager.getInstance()
                .getColor(R.color.ggt_trade_dialog_action_color), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(priceInput.getEditText());
                submitOrderWithAuth(stock, type, bsFlag, price, qty);
            }
        });
        dialog.show();
    }

    /**
     * A null type leaves the previous tips text in place.
     */
    private void updateOrderDesc(TradeSettings.Type type) {
        if (type != null) {
            tipsView.setVisibility(!TextUtils.isEmpty(type.getDesc()) ? View.VISIBLE : View.GONE);
            tipsView.setText(type.getDesc());
        }
    }

    /**
     * The account-type-3 renderer for the order area. field says who called it: 0 from the asset
     * menu, 1 from a quantity edit, 2 from updateOrderFields, and only 2 may prefill a close
     * quantity. It first lays out the price and funds rows for the asset type, then, when funds
     * are loaded, fills the values and the projected margin.
     */
    private void updateAssetFields(String assetType, AvailFund availFund, TradeSettings.Type type, int field) {
        if (type != null) {
            TextView tipsView = (TextView) findViewById(R.id.text_trade_order_amount_label);
            if (isMarketType(type)) {
                priceLine.setVisibility(View.GONE);
                priceInput.setVisibility(View.GONE);
                tipsView.setText(R.string.trade_place_amount_m);
            } else {
                priceLine.setVisibility(View.VISIBLE);
                priceInput.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.trade_place_amount);
            }
        }
        // Plain stock hides the order stub and shows either the buy rows (cash and margin) or the
        // sell rows; other asset types show every row with margin labels.
        if ("Stock".equals(assetType)) {
            orderStub.setVisibility(View.GONE);
            // 可用现金，可用保证金，可卖出
            if (isBuySide(bsFlag)) {
                availSellView.setVisibility(View.GONE);
                availSellLabelView.setVisibility(View.GONE);
                availBuyView.setVisibility(View.VISIBLE);
                availBuyTipsView.setVisibility(View.VISIBLE);
                purchasingBuyView.setVisibility(View.VISIBLE);
                purchasingLabelView.setVisibility(View.VISIBLE);
            } else {
                availSellView.setVisibility(View.VISIBLE);
                availSellLabelView.setVisibility(View.VISIBLE);
                availBuyView.setVisibility(View.GONE);
                availBuyTipsView.setVisibility(View.GONE);
                purchasingBuyView.setVisibility(View.GONE);
                purchasingLabelView.setVisibility(View.GONE);

            }
            availBuyTipsView.setText(R.string.trade_place_avail);
            purchasingLabelView.setText(R.string.trade_place_margin);
        } else {
            orderStub.setVisibility(View.VISIBLE);
            //t+0 权限，可用保证金，可卖出，购买力
            availBuyView.setVisibility(View.VISIBLE);
            availBuyTipsView.setVisibility(View.VISIBLE);
            availSellView.setVisibility(View.VISIBLE);
            availSellLabelView.setVisibility(View.VISIBLE);
            purchasingBuyView.setVisibility(View.VISIBLE);
            purchasingLabelView.setVisibility(View.VISIBLE);

            availBuyTipsView.setText(R.string.trade_place_margin);
            purchasingLabelView.setText(R.string.trade_place_margin_dex_m);
        }
        if (availFund != null) {
            if (currentStock == null) {
                return;
            }
            // Futures with contract info get a per-hand format line, a unit line worded by
            // futureType, and the exchange's minimum price step on the price input.
            if (currentStock.stockDetail != null && currentStock.isFuExchange() && availFund.getComex_info() != null) {
                qtyFormatView.setText(Html.fromHtml(getString(R.string.trade_place_fu_num_format, availFund.getComex_info().getPer_hand())));
                if (!TextUtils.isEmpty(currentStock.stockDetail.futureType)) {
                    if (TextUtils.equals(currentStock.stockDetail.futureType, "GC") || TextUtils.equals(currentStock.stockDetail.futureType, "SI")) {
                        qtyDescView.setText(Html.fromHtml(getString(R.string.trade_place_fu_unit_format, availFund.getComex_info().getContract_unit())));
                    } else if (TextUtils.equals(currentStock.stockDetail.futureType, "CN")) {
                        qtyDescView.setText(Html.fromHtml(getString(R.string.trade_place_fu_unit_format_index_cn, availFund.getComex_info().getContract_unit())));
                    } else {
                        qtyDescView.setText(Html.fromHtml(getString(R.string.trade_place_fu_unit_format_index, availFund.getComex_info().getContract_unit())));
                    }
                } else {
                    qtyDescView.setText(Html.fromHtml(getString(R.string.trade_place_fu_unit_format_index, availFund.getComex_info().getContract_unit())));
                }
                qtyDescView.setVisibility(View.VISIBLE);
                priceInput.setMinUnit(NumberUtils.parseDouble(availFund.getComex_info().getMin_num()));
            } else {
                qtyDescView.setVisibility(View.GONE);
            }

            double price = 0;
            if (currentStock != null && currentStock.dynaQuotation != null) {
                price = isMarketType(orderType) ? currentStock.dynaQuotation.lastPrice : NumberUtils.toDouble(priceInput.getTextNum());
            }
            double qty = NumberUtils.toDouble(qtyInput.getTextNum());
            // The amount is recalculated only when contract info exists, as quantity times price
            // times contract unit.
            if (null != availFund.getComex_info()) {
                double contract_unit = NumberUtils.toDouble(availFund.getComex_info().getContract_unit());
                double amount = qty * price * contract_unit;
                int rate = FeeCalculator.getAmountScale(currentStock, price);
                orderAmountView.setText(NumberUtils.format(amount, rate));
            }
            double margin = 0;
            String availSell = availFund.getAvail_sell_qty();
            // Futures margin: a non-negative holding means long or flat, so a buy uses qty times
            // the initial margin (negative) and a sell releases it up to the holding and uses it
            // beyond. For example, holding 2, selling 5 at 1000 gives 2000 minus 3000, which is
            // -1000. A short holding (negative) mirrors this with the sides swapped.
            if (TextUtils.equals("ContractFutures", assetType)) {
                availBuyView.setText(NumberUtils.formatDecimal(availFund.getTotal_avail_margin(), 2));
                availSellView.setText(availSell);
                int availSellQty = NumberUtils.toInt(availSell);
                double leverage = 0;
                if (null != this.availFund.getComex_info()) {
                    leverage = NumberUtils.toDouble(availFund.getComex_info().getInitial());
                }
                if (availSellQty >= 0) {
                    if (isBuySide(bsFlag)) {
                        margin = -1 * qty * leverage;
                    } else {
                        if (qty <= availSellQty) {
                            margin = qty * leverage;
                        } else {
                            margin = availSellQty * leverage - (qty - availSellQty) * leverage;
                        }
                    }
                } else {
                    if (isBuySide(bsFlag)) {
                        if (qty <= Math.abs(availSellQty)) {
                            margin = qty * leverage;
                        } else {
                            margin = Math.abs(availSellQty) * leverage - (qty - Math.abs(availSellQty)) * leverage;
                        }
                    } else {
                        margin = -1 * qty * leverage;
                    }
                }
                // A zero result, including the -0.0 from a zero quantity, is normalised to 0 so it
                // is shown without a sign.
                if (margin == 0 || qty == 0) {
                    margin = 0;
                }
                purchasingBuyView.setText(NumberUtils.format(margin, 2));
            } else if ("Stock".equals(assetType)) {
                availSellView.setText(availSell);
                availBuyView.setText(NumberUtils.formatDecimal(availFund.getTotal_avail_cash(), 2));
                purchasingBuyView.setText(NumberUtils.formatDecimal(availFund.getTotal_avail_margin(), 2));
            } else {
                availSell = availFund.getAvail_cfd_qty();
                availSellView.setText(availSell);
                availBuyView.setText(NumberUtils.formatDecimal(availFund.getTotal_avail_margin(), 2));
                margin = FeeCalculator.calcCfdMargin(currentStock, isBuySide(bsFlag), NumberUtils.toDouble(Double.valueOf(price)),
                        qty, NumberUtils.toDouble(this.availFund.getAvail_cfd_qty()), NumberUtils.toDouble(this.availFund.getLeverage_ratio()));
                purchasingBuyView.setText(NumberUtils.format(margin, 2));
            }
            // The one-time prefill for close orders uses the absolute holding, so a holding of -3
            // prefills 3.
            if (TextUtils.equals(actionType, "close") && !closePrefilled && field == 2) {
                closePrefilled = true;
                qtyInput.setTextNum(Math.abs(NumberUtils.toInt(availSell)));
            }
        }
    }

    /**
     * Renders the order area. Account type 3 is handed to updateAssetFields with field code 2.
     * Other accounts show the buy or sell block, the T+0 rows only for account type 2, and then
     * either the fund values or placeholders when funds are null.
     */
    private void updateOrderFields(AvailFund availFund, TradeSettings.Type type) {
        if (accountSession.getAccountType() == 3) {
            updateAssetFields(assetType, availFund, type, 2);
            return;
        }
        if (type != null) {
            TextView tipsView = (TextView) findViewById(R.id.text_trade_order_amount_label);
            if (isMarketType(type)) {
                priceLine.setVisibility(View.GONE);
                priceInput.setVisibility(View.GONE);
                tipsView.setText(R.string.trade_place_amount_m);
            } else {
                priceLine.setVisibility(View.VISIBLE);
                priceInput.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.trade_place_amount);
            }
        }

        if (isBuySide(bsFlag)) {
            findViewById(R.id.layout_trade_order_buy).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_trade_order_sell).setVisibility(View.GONE);
            if (accountSession.getAccountType() == 2) {
                findViewById(R.id.layout_trade_buy_t0).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_trade_sell_t0).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_trade_buy_t0).setVisibility(View.GONE);
                findViewById(R.id.layout_trade_sell_t0).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layout_trade_order_buy).setVisibility(View.GONE);
            findViewById(R.id.layout_trade_order_sell).setVisibility(View.VISIBLE);
            if (accountSession.getAccountType() == 2) {
                findViewById(R.id.layout_trade_buy_t0).setVisibility(View.GONE);
                findViewById(R.id.layout_trade_sell_t0).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_trade_buy_t0).setVisibility(View.GONE);
                findViewById(R.id.layout_trade_sell_t0).setVisibility(View.GONE);
            }
        }
        if (accountSession.getAccountType() == 2) {
            availSellLabelView.setText(R.string.trade_place_max_sell_quantity_hs);
        } else {
            availSellLabelView.setText(R.string.trade_place_max_sell_quantity);
        }

        if (availFund != null) {
            findViewById(R.id.layout_trade_order).setVisibility(View.VISIBLE);

            // The purchasing-power update link appears only for account type 2 when the loaded
            // funds report limit "1".
            if (this.availFund != null) {
                Log.d(TAG, "limit= " + this.availFund.getLimit());
                boolean flag = TextUtils.equals("1", this.availFund.getLimit());
                purchasingBuyUpdateView.setVisibility(accountSession.getAccountType() == 2 && flag ? View.VISIBLE : View.GONE);
            } else {
                purchasingBuyUpdateView.setVisibility(View.GONE);
            }
            // The amount uses the last price for market orders and the input price otherwise, at 2
            // decimals.
            double price = isMarketType(orderType) ? QuoteUtils.getLastPrice(currentStock) :
                    NumberUtils.toDouble(priceInput.getTextNum());
            double qtyValue = NumberUtils.toDouble(qtyInput.getTextNum());
            double amount = qtyValue * price;
            orderAmountView.setText(NumberUtils.format(amount, 2));

            if (isBuySide(bsFlag)) {
                availBuyView.setText(NumberUtils.formatDecimal(availFund.getTotal_avail_cash(), 2));
                String ccy = FeeCalculator.getCurrencyName(accountSession.getAccountType(), tradeSettings, this.availFund.getCcy());
                availBuyTipsView.setText(String.format(getString(R.string.trade_place_avail_ib), ccy));
                purchasingBuyView.setText(NumberUtils.formatDecimal(availFund.getAvail_pp(), 2));

                t0BuyView.setText(availFund.getT_plus_0());
            } else {
                availSellView.setText(availFund.getAvail_sell_qty());
                t0SellView.setText(availFund.getT_plus_0());
            }
        } else {
            findViewById(R.id.layout_trade_order).setVisibility(View.GONE);
            orderAmountView.setText(R.string.null_price);
            availBuyView.setText(R.string.null_price);
            purchasingBuyView.setText(R.string.null_price);
            purchasingBuyUpdateView.setVisibility(View.GONE);
            t0BuyView.setText(R.string.null_price);
            availSellView.setText(R.string.null_price);
            t0SellView.setText(R.string.null_price);
        }
    }

    /**
     * Posted so that it runs after the current UI work. It drops all position streams and
     * subscribes a quote and a level quote for each position whose symbol differs from the current
     * stock. It then rebuilds the current stock's minute stream, and its depth stream when the
     * stock is US or Hs or the account has level 2; within that case HK stocks also get the broker
     * stream. Passing null or an empty list leaves no position streams.
     */
    private void resubscribeQuotes(final List<Product> stocks) {
        if (!isEnable()) {
            return;
        }
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeMmpBroker();
                if (stocks != null && !stocks.isEmpty()) {
                    for (int i = 0; i < stocks.size(); i++) {
                        Stock stk = stocks.get(i).getStock();
                        if (stk != null) {
                            if (currentStock == null || !TextUtils.equals(currentStock.symbol, stk.symbol)) {
                                QuoteSubscription subscription = QuoteProvider.subscribeQuote(stk, false, false, null);
                                QuoteSubscription brokerSubscription = QuoteProvider.subscribeLevelQuote(stk, accountSession.hasLevel2(), false, null);
                                mmpSubscriptions.put(stk.getMarketCode().toLowerCase(), subscription);
                                brokerSubscriptions.put(stk.getMarketCode().toLowerCase(), brokerSubscription);
                            }
                        }
                    }
                }
                unsubscribeMinute();
                unsubscribeDepth();
                unsubscribeTick();

                if (currentStock != null) {
                    minSubscription = QuoteProvider.subscribeMinute(currentStock);
                    if (currentStock.isUsExchange() || currentStock.isHsExchange() || accountSession.hasLevel2()) {
                        subscribeDepth(currentStock);
                        if (currentStock.isHkExchange()) {
                            subscribeTick(currentStock);
                        }
                    }
                }
            }
        });
    }

    /**
     * The previous depth stream is dropped inside the posted runnable just before the new one is
     * made, so taps on the level switch never leave two live.
     */
    private void subscribeDepth(final Stock stock) {
        if (!isEnable()) {
            return;
        }
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeDepth();
                depthSubscription = QuoteProvider.subscribeMmp(stock, accountSession.hasLevel2(), null);
            }
        });
    }

    /**
     * Same replacement pattern as subscribeDepth, for the broker queue stream.
     */
    private void subscribeTick(final Stock stock) {
        if (!isEnable()) {
            return;
        }
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeTick();
                tickSubscription = QuoteProvider.subscribeBroker(stock, accountSession.hasLevel2(), null);
            }
        });
    }

    /**
     * Loads the symbol's funds with a spinner in the action bar. type only tags the call: 1 first
     * load or search, 2 refresh, 3 buy from a position, 4 sell or close, 5 later loads; only type
     * 1 can raise notice 0. On success the asset label is corrected, the order area is rendered,
     * and a notice may be shown.
     */
    private void loadAvailFund(final Stock stock, final int type) {
        tradeRequest.subscriber(
                tradeRequest.api(UrlBuilder.getTradeApiUrl(), TradeInfoApi.class)
                        .portfolioSymbol(accountSession.getToken(), accountSession.getAccountId(), stock.symbol, stock.exchange),
                true,
                new OnDataLoader<AvailFund>() {
                    @Override
                    public void onFailure(String code, String message) {
                        Log.d(TAG, "portfolio onFailure code:" + code + "," + message + ", type: " + type);
                        if (isEnable()) {
                            getCustomActionBar().refreshing(false);
                            showToast(message);
                        }
                    }

                    @Override
                    public void onSuccess(AvailFund data) {
                        getCustomActionBar().refreshing(false);
                        if (isEnable() && data != null) {
                            availFund = data;
                            // assetTypeView exists only for account type 3. CFD stays CFD and is
                            // locked for close orders; futures are forced to ContractFutures and
                            // locked; everything else is reset to Stock.
                            if (null != assetTypeView) {
                                if ("CfdOnStock".equals(assetType)) {
                                    assetTypeView.setText(R.string.trade_place_asset_type_cfd);
                                    if ("close".equals(actionType)) {
                                        assetTypeView.setClickable(false);
                                    } else {
                                        assetTypeView.setClickable(true);
                                    }
                                } else {
                                    if (stock.isFuExchange()) {
                                        assetType = "ContractFutures";
                                        assetTypeView.setText(R.string.trade_place_asset_type_fu);
                                        assetTypeView.setClickable(false);
                                    } else {
                                        assetType = "Stock";
                                        assetTypeView.setText(R.string.trade_place_asset_type_stock);
                                        assetTypeView.setClickable(true);
                                    }
                                }
                            }
                            updateOrderFields(availFund, orderType);
                            // Futures outside account type 3 get notice 2, and account type 3 with
                            // uic "0" gets notice 0 on the first load only.
                            if (stock.isFuExchange() && 3 != accountSession.getAccountType()) {
                                showTradingNotice(2);
                            }
                            if (accountSession.getAccountType() == 3
                                    && TextUtils.equals(data.getUic(), "0") && type == 1) {
                                showTradingNotice(0);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        Log.d("portfolio onStart");
                        if (isEnable()) {
                            getCustomActionBar().refreshing(true);
                        }
                    }
                });
    }

    //<editor-fold desc="Activity methods">
    private void openTradeLogin() {
        // Despite the name, it opens the stock search screen; the pick comes back through
        // onTradeSearchEvent.
        if (getActivity() != null) {
            LoginNavigator.toSearch(getActivity(), true);
        }
    }

    /**
     * backToTrade tells the details screen the user came from placing an order.
     */
    private void openOrderDetails(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putBoolean("backToTrade", true);
        replaceFragment(OrderDetailsFragment.class, "OrderDetailsFragment", bundle);
    }

    /**
     * Shown when addOrder fails with code 1108; HK accounts get the HSGT flag in the upgrade
     * screen's arguments.
     */
    private void showUpgradeDialog() {
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.mine_upgrade_dialog_title);
        dialog.setMessage(R.string.mine_upgrade_dialog_content);
        dialog.setRightButtonInfo(getString(R.string.mine_upgrade_dialog_button_open), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("HSGT", true);
                replaceFragment(AccountUpgradeFragment.class, "AccountUpgradeFragment",
                        accountSession.getUser().isHKAccount() ? bundle : null);
            }
        });
        dialog.setLeftButtonInfo(getString(R.string.trade_cancel_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }
    //</editor-fold>

    private void loadPositions(List<Product> positionData) {
        // Keeps only products with exchange, market and symbol set, and attaches the cached Stock
        // built from their fields so that quote pushes can be matched to rows. The adapter is
        // refreshed only when the response has products; the tabs and position streams are
        // refreshed in every case.
        positions = new CopyOnWriteArrayList<>();
        if (positionData != null && !positionData.isEmpty()) {
            for (int i = 0; i < positionData.size(); i++) {
                Product pos = positionData.get(i);
                if (pos != null) {
                    if (!TextUtils.isEmpty(pos.getExchange()) && !TextUtils.isEmpty(pos.getMarket()) && !TextUtils.isEmpty(pos.getSymbol())) {
                        Stock stock = new Stock();
                        stock.name = pos.getName();
                        stock.symbol = pos.getSymbol();
                        stock.market = pos.getMarket();
                        stock.exchange = pos.getExchange();
                        stock.ei = pos.getEi();

                        pos.setStock(StockCache.getInstance().getStock(stock));
                        positions.add(positionData.get(i));
                    }
                }
            }
            positionAdapter.clear();
            positionAdapter.addAll(positions);

        }

        updateTabs();
        resubscribeQuotes(positions);
    }

    /**
     * Streams are dropped in a posted runnable and requests cancelled before the base class tears
     * down the view; the EventBus unregister pairs with the register in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeTick();
                unsubscribeMinute();
                unsubscribeDepth();
                unsubscribeMmpBroker();
            }
        });
        getCustomActionBar().enableRefresh(false);
        if (tradeRequest != null) {
            tradeRequest.unAllSubscription();
        }
        if (rxTask != null) {
            rxTask.unAllSubscription();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * type is passed through as is: initData sends "1" and every other caller "0". A non-zero
     * status or missing data is ignored, and errors only replace an empty list with the server
     * message.
     */
    private void loadPortfolio(String type) {
        HttpApiFactory.getTradeInfoApi()
                .portfolio(accountSession.getToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<Portfolio>() {

                    @Override
                    public void onSuccess(TradeResult<Portfolio> result) {
                        if (!isEnable() || result.status != 0 || result.data == null) {
                            return;
                        }
                        portfolio = result.data;
                        loadPositions(result.data.getProducts());
                    }

                    @Override
                    public void onError(NBException error) {
                        if (isEnable() || !positionPrompt.hasShowedContent()) {
                            if (positionAdapter.getItemCount() == 0) {
                                if (!TextUtils.isEmpty(error.errorResult.message)) {
                                    positionPrompt.showPrompt(error.errorResult.message);
                                }
                            }
                        }
                    }

                    // A login-required response logs the user out and opens login; an expired
                    // token is refreshed and the load retried with "0".
                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.toLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        accountSession.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                loadPortfolio("0");
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Sends at once when trade-logged-in. Account type 2 users without a trade password set one
     * first, and everyone else is prompted to log in; the order is sent on success.
     */
    private void submitOrderWithAuth(final Stock stock, final TradeSettings.Type type, final String bsFlag, final String price, final String qty) {
        if (accountSession.isTradeLogin()) {
            submitOrder(stock, type, bsFlag, price, qty);
        } else {
            if (2 == accountSession.getAccountType() && accountSession.getUser().getSet_trade_pwd() == 0) {
                showSetPasswordDialog(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        submitOrder(stock, type, bsFlag, price, qty);
                    }
                });
            } else {
                ensureAccount(accountSession.getAccountName(), new TradeCallback() {
                    @Override
                    public void onSuccess() {
                        submitOrder(stock, type, bsFlag, price, qty);
                    }
                });
            }
        }
    }

    /**
     * Sends the order, then records a tracking event with the account, market plus symbol, price
     * and quantity, labelled by side.
     */
    private void submitOrder(Stock stock, TradeSettings.Type type, String bsFlag, String price, String qty) {
        if (!isEnable()) {
            return;
        }
        addOrder(stock.exchange, type.getCode(), bsFlag, stock.symbol, price, qty);
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", accountSession.getAccountName());
        map.put("symbol", currentStock.getMarket() + (currentStock.symbol == null ? "" : currentStock.symbol));
        map.put("price", String.valueOf(price));
        map.put("count", String.valueOf(qty));
        if ("B".equals(bsFlag)) {
            TradeTracker.trackEvent("IB交易-买入", "买入弹窗确定按钮", map);
        } else {
            TradeTracker.trackEvent("IB交易-卖出", "卖出弹窗确定按钮", map);
        }
    }

    /**
     * The asset type is sent only for account type 3; other accounts send an empty string. Success
     * with data opens the new order's details, while success without data shows the server's info
     * text.
     */
    private void addOrder(final String exchange, final String code, final String bsFlag, final String symbol, final String price, final String qty) {
        HttpApiFactory.getTradeInfoApi()
                .addOrder(accountSession.getToken(), "", accountSession.getAccountId(), exchange, bsFlag, symbol,
                        code, price, qty, 3 == accountSession.getAccountType() ? assetType : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeOrderResult>() {

                    @Override
                    public void onSuccess(TradeResult<TradeOrderResult> result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (!isEnable() || result.status != 0) {
                            return;
                        }
                        if (result.data == null) {
                            ToastUtil.showFailure(getContext(), result.info);
                        } else {
                            ToastUtil.showSuccess(getContext(), getString(R.string.trade_place_success));
                            openOrderDetails(result.data.getOrder_no());
                        }
                    }

                    // An expired trade session prompts for login and resends the same order with
                    // the same arguments.
                    @Override
                    protected void onPayExpired() {
                        showLoginDialog(AccountManager.getInstance().getAccountName(), true, false, new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                addOrder(exchange, code, bsFlag, symbol, price, qty);
                            }
                        });
                    }

                    @Override
                    public void onError(NBException error) {
                        if (!isEnable()) {
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Code 1108 leads to the upgrade dialog; other errors show the server
                        // message when present.
                        if (error.errorResult != null) {
                            if (error.errorResult.code == 1108) {
                                showUpgradeDialog();
                            } else if (!TextUtils.isEmpty(error.errorResult.message)) {
                                ToastUtil.showFailure(getContext(), error.errorResult.message);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading dialog is created only once, while the field is still null.
                        if (!isEnable() || loadingDialog != null) return;
                        loadingDialog = CommonLoadingDialog.show(getContext());
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.toLogin(getActivity());
                    }

                    // An expired token is refreshed and the identical order resent.
                    @Override
                    protected void onTokenExpired() {
                        accountSession.refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                addOrder(exchange, code, bsFlag, symbol, price, qty);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
    }

    /**
     * Looks the stock up in the cache off the UI path and, if the fragment is still usable, adopts
     * the cached instance as the current stock and redraws the header.
     */
    private void loadStockQuote(final Stock stock) {
        rxTask.async(new RxTask.TaskLoader<Stock>() {
            @Override
            public Stock call(String data) {
                return StockCache.getInstance().getStock(stock);
            }

            @Override
            public void result(Stock data) {
                if (isEnable() && data != null) {
                    currentStock = StockCache.getInstance().getStock(data);
                    updateStockQuote(currentStock);
                }
            }
        });
    }

    /**
     * The field is left set after unsubscribing; the next subscribeDepth overwrites it.
     */
    private void unsubscribeDepth() {
        if (depthSubscription != null) {
            depthSubscription.unsubscribe();
        }
    }

    private void unsubscribeTick() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
        }
    }

    /**
     * Unsubscribes every position stream but keeps the map entries, which the next resubscribe
     * pass overwrites by key.
     */
    private void unsubscribeMmpBroker() {
        //取消订阅全部
        for (QuoteSubscription sub : mmpSubscriptions.values()) {
            sub.unsubscribe();
        }
        for (QuoteSubscription sub : brokerSubscriptions.values()) {
            sub.unsubscribe();
        }
    }

    private void unsubscribeMinute() {
        if (minSubscription != null) {
            minSubscription.unsubscribe();
        }
    }

    //<editor-fold desc="EBMethod">

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeStockEvent(TradeStockEvent stockEvent) {
        // Ignored while paused. For the current stock the header is always updated; pushType 4
        // rebuilds the form including the price, and pushType 1 fills the price only when it is
        // empty or zero, so a typed price is kept. pushType 1 and 5 also redraw the matching
        // position row.
        if (!isPageVisible() || !isEnable()) {
            return;
        }
        if (currentStock != null) {
            if (stockEvent.stock.getMarketCode().toLowerCase().equals(currentStock.getMarketCode().toLowerCase())) {
                updateStockQuote(stockEvent.stock);

                if (stockEvent.pushType == 4) {
                    fillStockInfo(stockEvent.stock, true);
                }

                if (stockEvent.pushType == 1) {
                    //初始化current Price
                    if (stockEvent.stock != null && stockEvent.stock.dynaQuotation != null
                            && stockEvent.stock.dynaQuotation.lastPrice > 0
                            && (TextUtils.isEmpty(priceInput.getTextNum()) || NumberUtils.isZero(NumberUtils.toDouble(priceInput.getTextNum()))))
                        priceInput.setTextNum(stockEvent.stock.dynaQuotation.lastPrice);
                }
            }
        }

        if (stockEvent.pushType == 1 || stockEvent.pushType == 5) {
            Product product = findPositionByMarket(stockEvent.stock.getMarketCode().toLowerCase());
            if (product != null) {
                positionAdapter.updateItem(positionList, product);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeMmpEvent(TradeMmpEvent mmpEvent) {
        // Pushes for other stocks are dropped; while paused only the latest one is parked for
        // onResume.
        if (!isEnable() || currentStock == null) {
            return;
        }

        if (!mmpEvent.stock.getMarketCode().toLowerCase().equals(currentStock.getMarketCode().toLowerCase())) {
            return;
        }
        if (isPageVisible() && isEnable()) {
            mmpBuyAdapter.setData(currentStock, mmpEvent.mmp.buyDatas);
            mmpSellAdapter.setData(currentStock, mmpEvent.mmp.sellDatas);
        } else {
            pendingMmp = mmpEvent.mmp;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeBrokerEvent(TradeBrokerEvent brokerEvent) {
        // Same matching and parking as the depth handler, for broker queues.
        if (!isEnable() || currentStock == null) {
            return;
        }
        if (!brokerEvent.stock.getMarketCode().toLowerCase().equals(currentStock.getMarketCode().toLowerCase())) {
            return;
        }
        if (isPageVisible() && isEnable()) {
            brokerBuyAdapter.clearAddAll(brokerEvent.broker.buyDatas);
            brokerSellAdapter.clearAddAll(brokerEvent.broker.sellDatas);
        } else {
            pendingBroker = brokerEvent.broker;
        }
    }

    private boolean isPageVisible() {
        return this.resumed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeSearchEvent(TradeSearchEvent searchEvent) {
        // Flagged search results and a re-pick of the current stock are ignored. Otherwise the
        // stock is switched, its form filled, its streams rebuilt with the known positions, and
        // its funds loaded as type 1.
        if (!isEnable()) {
            return;
        }
        if (searchEvent.stock.isFromSina) return;
        if (currentStock != null && searchEvent.stock.getMarketCode().toLowerCase().equals(currentStock.getMarketCode().toLowerCase())) {
            return;
        }
        currentStock = StockCache.getInstance().getStock(searchEvent.stock);
        fillStockInfo(currentStock, true);
        resubscribeQuotes(positions);
        loadAvailFund(currentStock, 1);
        refreshSymbolView();
        updatePriceColor();
    }

    /**
     * Applies the same placeholder check as refreshSymbolView to the clear button and symbol
     * colour.
     */
    private void updatePriceColor() {
        boolean isSelected = TextUtils.equals(getString(R.string.trade_place_symbol), stockSymbolView.getText().toString());
        clearSymbolButton.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        stockSymbolView.setTextColor(SkinManager.getInstance().getColor(isSelected ? R.color.ggt_trade_common_text_hint : R.color.ggt_trade_common_text_title));
    }

    /**
     * A linear scan comparing lowercase market codes; the caller passes the code already
     * lowercased.
     */
    private Product findPositionByMarket(final String marketCode) {
        if (positions != null && !positions.isEmpty()) {
            for (Product p : positions) {
                if (p.getStock().getMarketCode().toLowerCase().equals(marketCode)) {
                    return p;
                }
            }
        }
        return null;
    }
    //</editor-fold>

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public void onResume() {
        // Parked pushes are applied before resumed is set, and then initData rebuilds the streams
        // that onPause dropped. Page tracking runs only for account type 2.
        super.onResume();
        if (pendingBroker != null) {
            brokerBuyAdapter.clearAddAll(pendingBroker.buyDatas);
            brokerSellAdapter.clearAddAll(pendingBroker.sellDatas);
            pendingBroker = null;
        }
        if (pendingMmp != null) {
            mmpBuyAdapter.setData(currentStock, pendingMmp.buyDatas);
            mmpSellAdapter.setData(currentStock, pendingMmp.sellDatas);
            pendingMmp = null;
        }
        this.resumed = true;

        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            initData(null);
        }
        if (2 == accountSession.getAccountType()) {
            if (TextUtils.equals("B", bsFlag)) {
                TradeTracker.trackPage("IB交易-买入");
            } else {
                TradeTracker.trackPage("IB交易-卖出");
            }
        }
    }

    @Override
    public void onPause() {
        // Clears resumed first so that pushes arriving from now on are parked, then drops every
        // stream in a posted runnable.
        super.onPause();
        this.resumed = false;
        postRunnable(new BaseFragment.StaticInnerRunnable() {
            @Override
            public void run() {
                unsubscribeMmpBroker();
                unsubscribeMinute();
                unsubscribeDepth();
                unsubscribeTick();
            }
        });
    }

    /**
     * Collects a new trade password twice in a reusable dialog. Both fields must be filled; each
     * value gets the same fixed prefix, and the two are compared. On a match the fields are
     * cleared, and the prefixed text is Base64-encoded (platform default charset, Base64.DEFAULT)
     * and sent. An empty account only shows a toast.
     */
    public void showSetPasswordDialog(String account, final TradeCallback callback) {
        if (!TextUtils.isEmpty(account)) {
            if (setPasswordDialog == null) {
                setPasswordDialog = CommonBigAlertDialog.creatDialog(getActivity());
                setPasswordDialog.setContentView(R.layout.layout_ib_set_pwd);
                setPasswordDialog.showCloseButton(false);
                setPasswordDialog.setRightButtonInfo(getString(R.string.user_confirm), null);
            }
            setPasswordDialog.setTitle(getString(R.string.trade_login_account, account));
            final PasswordEditText passwordEdit = (PasswordEditText) setPasswordDialog.findViewById(R.id.edit_content_login_password);
            final EditText repeatPasswordEdit = (EditText) setPasswordDialog.findViewById(R.id.edit_content_login_repassword);
            // The eye action on the first field also toggles the repeat field between hidden and
            // shown text.
            passwordEdit.setOnActionClickListener(new PasswordEditText.OnActionClickListener() {
                @Override
                public void OnClick() {
                    if (repeatPasswordEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        repeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        repeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
            setPasswordDialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText pwdEdit = (EditText) setPasswordDialog.findViewById(R.id.edit_content_login_password);
                    EditText repwdEdit = (EditText) setPasswordDialog.findViewById(R.id.edit_content_login_repassword);
                    if (!TextUtils.isEmpty(pwdEdit.getText()) && !TextUtils.isEmpty(repwdEdit.getText())) {
                        String pwdSource = "PASSWORD_SALT_PLACEHOLDER" + pwdEdit.getText().toString();
                        String repwdSource = "PASSWORD_SALT_PLACEHOLDER" + repwdEdit.getText().toString();
                        if (TextUtils.equals(pwdSource, repwdSource)) {
                            pwdEdit.setText("");
                            repwdEdit.setText("");
                            setTradePassword2(Base64.encodeToString(pwdSource.getBytes(), Base64.DEFAULT), callback);
                            setPasswordDialog.dismiss();
                        } else {
                            showToast(R.string.trade_set_ib_password_error_hint);
                        }
                    } else {
                        showToast(R.string.trade_login_password_hint);
                    }
                }
            });
            // The keyboard is requested after a 500 ms delay so the dialog is on screen first.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(passwordEdit, 0);
                }
            }, 500);
            setPasswordDialog.show();
        } else {
            showToast(R.string.trade_login_account_empty);
        }
    }


    /**
     * Sends the encoded password. On success the returned trade token is stored when present and
     * the user is marked as having a password, so the ladders skip this step next time; then the
     * callback runs. A non-zero status or missing data shows the server's info text instead.
     */
    private void setTradePassword2(final String pwd, final TradeCallback callback) {
        HttpApiFactory.getTradeInfoApi()
                .SetTradePwd(AccountManager.getInstance().getToken(), pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {
                    @Override
                    public void onSuccess(TradeResult<TradeAuth> result) {
                        if (isFragmentDestroyed() || result.status != 0 || result.data == null) {
                            Toast.makeText(getContext(), result.info, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!TextUtils.isEmpty(result.data.getTradeToken())) {
                            AccountManager.getInstance().setTradeToken(result.data.getTradeToken());
                        }
                        if (AccountManager.getInstance().getUser() != null) {
                            AccountManager.getInstance().getUser().setSet_trade_pwd(1);
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(NBException error) {
                        if (isFragmentDestroyed()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(error.errorResult.message)) {
                            showToast(error.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.toLogin(getActivity());
                    }

                    // An expired token is refreshed and the same encoded password resent with the
                    // same callback.
                    @Override
                    protected void onTokenExpired() {
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                setTradePassword2(pwd, callback);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                });
    }

    /**
     * Shows the futures or derivative risk text with an agreement toggle. Going ahead is ignored
     * until the toggle is selected; then the risk is accepted and the same validate, limit and
     * confirm chain as the submit button runs.
     */
    private void showDerivativeRiskDialog() {
        if (!isEnable()) {
            return;
        }
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(R.string.trade_place_stock_derivative_risk_dialog_title));
        dialog.setContentView(R.layout.layout_dialog_derivative_risk);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        final ImageView agreeImage = (ImageView) dialog.findViewById(R.id.image_agreen);
        LinearLayout agreeLayout = (LinearLayout) dialog.findViewById(R.id.layout_agreen);
        if (currentStock.isFuExchange()) {
            content.setText(R.string.trade_place_stock_fu_risk_content);
        } else {
            content.setText(R.string.trade_place_stock_derivative_risk_content);
        }
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeImage.setSelected(!agreeImage.isSelected());
            }
        });
        dialog.setLeftButtonInfo(getString(R.string.trade_place_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.setRightButtonInfo(getString(R.string.trade_place_dialog_go_ahead), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeImage.isSelected()) {
                    return;
                }
                acceptDerivativeRisk();
                if (validateInput(true) && checkOrderLimits(false, false)) {
                    prepareOrderConfirm(availFund, false);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    /**
     * The local flag is set to "2" and saved before the server call, so later submits skip the
     * risk dialog whatever the request's outcome, and its result is not used.
     */
    private void acceptDerivativeRisk() {
        if (accountSession.getUser() != null) {
            accountSession.setDerivativeRisk("2");
            accountSession.saveUser();
        }
        tradeRequest.subscriber(tradeRequest.api(UrlBuilder.getApiUrl(), ApiService.class)
                .derivativeRisk(accountSession.getToken(), 2),
                true, new OnDataLoader<Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final Object data) { }
                    @Override
                    public void onFailure(String code, String message) { }
                });
    }

    /**
     * Prompts for login on the sell-side variant of the dialog (isBuy false).
     */
    private void ensureAccount(String account, final TradeCallback callback) {
        promptLogin(account, false, callback);
    }

    /**
     * An empty account name shows a toast instead of the login dialog.
     */
    @Override
    public void promptLogin(String account, boolean isBuy, TradeCallback callback) {
        if (!TextUtils.isEmpty(account)) {
            showLoginDialog(account, false, isBuy, callback);
        } else {
            showToast(R.string.trade_login_account_empty);
        }
    }
}
