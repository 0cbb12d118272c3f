/*
 * Runs the trading home screen: an asset summary view, a paged menu of trade actions, and two
 * child fragments (positions and today's orders) in one container that a two-tab bar switches
 * between. Children and the asset view report back through the listener interfaces this class
 * implements. onPortfolioLoaded stores the Portfolio and its exchange rates, onPositionsChanged
 * redraws market values, and onLoadFinished ends pull-to-refresh. Menu actions that need trading
 * authentication pass through one gate: they proceed directly when logged in, and otherwise prompt
 * for a trade password and continue in the success callback. Each time the screen becomes visible
 * it reloads the children and compares the cached account and account type, then rebuilds the
 * menu, title, children and asset layout as needed.
 */
package com.lorneza.trade.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.fragment.adapter.TradeMenuAdapter;
import com.lorneza.trade.fragment.trade.AccountUpgradeFragment;
import com.lorneza.trade.fragment.trade.CancelOrderTabFragment;
import com.lorneza.trade.fragment.trade.FundHistoryTabFragment;
import com.lorneza.trade.fragment.trade.IPOOrderTabFragment;
import com.lorneza.trade.fragment.trade.IPOTabFragment;
import com.lorneza.trade.fragment.trade.OrderHistoryTabFragment;
import com.lorneza.trade.fragment.trade.TradeAccountRiskFragment;
import com.lorneza.trade.fragment.trade.TradeDebtFragment;
import com.lorneza.trade.fragment.trade.TradeEmptyMoneyFragment;
import com.lorneza.trade.fragment.trade.TradeExchangeVerifyFragment;
import com.lorneza.trade.fragment.trade.TradeOrdersFragment;
import com.lorneza.trade.fragment.trade.TradePlaceFragment;
import com.lorneza.trade.fragment.trade.TradePositionFragment;
import app.util.DensityUtils;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.TradeTracker;
import com.lorneza.trade.util.UrlBuilder;
import com.viewpagerindicator.CirclePageIndicator;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.TradeMktView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.TradeUser;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;
import com.sina.ggt.skin.listener.ILoaderListener;
import com.sina.ggt.widget.RedDotMsgView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.TimeUtils;

/**
 * Acts as listener for TradeOrdersFragment, TradePositionFragment and TradeMktView, so children
 * never talk to each other directly; every cross-view update goes through the callbacks below,
 * which read and write the shared portfolio and usdMode fields.
 */
public class TradeFragment extends BaseTradeFragment implements
        TradeOrdersFragment.OrdersRefreshListener, TradePositionFragment.PositionListener, TradeMktView.TradeMktInteractionListener {

    private static final String TAG = "TradeX";
    /**
     * Compared with the portfolio's base currency in onCFDClicked. An exact match selects the
     * trade_fund_ccy_hsd label, and any other value, including null, selects the usd label.
     */
    private static final String KEY_HSD = "HKD";
    private NestedScrollView scrollView;
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout fragmentContainer;
    private ImageView warningCloseView;
    private TextView warningContentView;
    private TradeMktView mktView;
    private ViewPager menuPager;
    private CirclePageIndicator menuIndicator;
    private TextView titleText;
    private ImageView refreshView;
    private ImageView modeView;
    private ImageView searchView;
    private RedDotMsgView redDotView;
    private AccountManager accountManager;
    /**
     * Holds -1 until a trade user is seen. hasAccountTypeChanged compares against it, so if
     * onCreate found no user, the first visible pass with a user counts as a type change unless
     * the manager reports -1.
     */
    private int lastAccountType = -1;
    private TradeMenuAdapter menuAdapter;
    /**
     * Null until the first onPortfolioLoaded. Menu, dialog and asset handlers read it, and several
     * of them do nothing or show placeholder values while it is null.
     */
    private Portfolio portfolio;
    /**
     * Starts false and is flipped only by onExchangeClicked. It is passed to every mktView update
     * and decides whether the frozen-funds dialog shows the _usd amount strings or the default
     * ones.
     */
    private boolean usdMode;
    /**
     * The three rates are static, so every instance shares them and they outlive fragment
     * recreation. onPortfolioLoaded replaces each one only when the parsed value is finite, and
     * getCurrencyRate hands them out by currency number.
     */
    private static double rate = 7.80D; //默认值
    private static double usdCnyRate = 6.6147D;
    private static double hkdCnyRate = 0.8450D;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the request helper inherited from the base class before any view exists, so
        // requests made during view setup find it ready.
        rxApiRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());
        menuAdapter = new TradeMenuAdapter();
        // The menu adapter learns the account type only when a trade user exists. Otherwise
        // lastAccountType stays -1, and refreshMenuAdapter applies the type on a later visible
        // pass.
        if (accountManager.getTradeUser() != null) {
            int accountType = accountManager.getAccountType();
            menuAdapter.setAccountType(accountType);
            lastAccountType = accountType;
        }
        // Snapshot used as the baseline for hasAccountChanged. A user already present here does
        // not count as a change on the first visible pass.
        tradeUser = accountManager.getTradeUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because initListeners dereferences every field it fills and
        // would throw on a null view.
        initViews(view);
        initListeners(savedInstanceState);
        setStatusBarColor(SkinManager.getInstance().getColor(R.color.ggt_trade_main_title_bg));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_trade;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child manager restores its fragments after recreation, so children are added only
        // when none exist; adding them again would stack duplicate positions and orders views in
        // the container. Neither is hidden here, and the tag names are what the tab listener and
        // restoreTradeFragments look up.
        if (this.getChildFragmentManager().getFragments().isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            TradePositionFragment tradePositionFragment = TradePositionFragment.newInstance(null);
            TradeOrdersFragment tradeOrdersFragment = TradeOrdersFragment.newInstance();
            transaction.add(R.id.fl_container, tradePositionFragment, "TradePositionFragment");
            transaction.add(R.id.fl_container, tradeOrdersFragment, "TradeOrdersFragment");
            transaction.commit();
        }
    }

    protected void initViews(View view) {
        scrollView = view.findViewById(R.id.nested_scroll_view);
        fragmentContainer = view.findViewById(R.id.fl_container);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        warningContentView = view.findViewById(R.id.text_warning_content);
        warningCloseView = view.findViewById(R.id.image_warning_close);
        mktView = view.findViewById(R.id.trade_view);
        menuPager = (ViewPager) getViewById(R.id.viewpage_trade_menu);
        menuIndicator = (CirclePageIndicator) getViewById(R.id.indicator_trade_menu);
        tabLayout = view.findViewById(R.id.tab_trade);
        titleText = view.findViewById(R.id.tv_titlebar_title);
        modeView = view.findViewById(R.id.iv_mode);
        refreshView = view.findViewById(R.id.iv_refresh);
        searchView = view.findViewById(R.id.iv_search);
        redDotView = view.findViewById(R.id.red_dot);
    }

    @Override
    public void onThemeUpdate(SkinTheme theme) {
        super.onThemeUpdate(theme);
        // Reapplies the colors and icons this fragment sets in code, since those come from
        // explicit calls rather than from layout attributes.
        updateModeIcon();

        setStatusBarColor(SkinManager.getInstance().getColor(R.color.ggt_trade_main_title_bg));

        updateTabColors();

        // The adapter is rebound so menu items redraw with the new theme colors. The null guard
        // covers a theme event arriving before onCreate has built the adapter.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    protected void initListeners(Bundle savedInstanceState) {
        // Sets the title before any account change is detected; onAccountChanged calls the same
        // method again when the account type changes.
        updateTitle();
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon. onPortfolioLoaded stops it through
                // startRefreshAnimation(false), so the icon keeps spinning until a portfolio
                // arrives.
                startRefreshAnimation(true);
                refreshChildFragments(null);
            }
        });

        // Sizes the child container once the scroll view has been measured, so the positions or
        // orders list gets exactly one screen below the tab bar.
        final ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height is 0 before the first layout pass. The listener stays registered until a
                // positive height arrives and then removes itself, so the sizing runs once.
                // Example: a 1000 px scroll view at density 3 loses 132 px (44 dp) and leaves an
                // 868 px container.
                int totalHeight = scrollView.getHeight();
                if (totalHeight > 0) {
                    // the container fills the scroll view minus the 44dp tab bar
                    totalHeight = (int) (totalHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
                    // Uses LinearLayout params, so the container's direct parent must be a
                    // LinearLayout or these params will not match its parent.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            totalHeight
                    );
                    fragmentContainer.setLayoutParams(params);
                    // removeOnGlobalLayoutListener exists from API 16. Older releases only have
                    // the deprecated removeGlobalOnLayoutListener under the other name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                }
            }
        });

        // Tapping the warning text opens the IPO tab page with no arguments.
        warningContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDynamicPage(IPOTabFragment.class.getName(), null);
            }
        });
        // Only writes the current date to StockCache under ipo_warning. This handler changes no
        // view.
        warningCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭显示ipo warning, 记录当天已显示
                StockCache.getInstance().put("ipo_warning", TimeUtils.getCurrentDate());
            }
        });

        // The asset view gets this fragment as its listener before building its layout.
        // inflateMktLayout calls inflateLayout again after an account change.
        mktView.setListener(this);
        mktView.inflateLayout();

        // The indicator reads the pager's adapter when it is attached, so the adapter has to be
        // set on the pager first.
        menuPager.setAdapter(menuAdapter);
        menuIndicator.setViewPager(menuPager);

        // Every handler that tracks logs an event with the account id only for account type 2;
        // other types log nothing.
        menuAdapter.setMenuClickListener(new TradeMenuAdapter.MenuClickListener() {
            @Override
            public void onBuyClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "买入", properties);
                }
                // bsflag B opens the order page on the buy side, and onSellClick passes S. The
                // bundle is final so the password callbacks can reuse it.
                final Bundle args = new Bundle();
                args.putString("bsflag", "B");

                // Authentication gate shared by buy, sell, cancel and exchange. A logged-in
                // session opens at once. A user whose set_trade_pwd is 0 gets the set-password
                // dialog. Anyone else, including a null trade user, gets the password entry dialog
                // through setTradePassword.
                if (accountManager.isTradeLoggedIn()) {
                    openDynamicPage(TradePlaceFragment.class.getName(), args);
                } else {
                    if (accountManager.getTradeUser() != null && accountManager.getTradeUser().getSet_trade_pwd() == 0) {
                        showSetIbPasswordDialog(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                // The success callback can arrive after the dialog has outlived
                                // this fragment, and isFragmentAlive stops a page from being
                                // opened from a fragment that is no longer attached.
                                if (isFragmentAlive()) {
                                    openDynamicPage(TradePlaceFragment.class.getName(), args);
                                }
                            }
                        });
                    } else {
                        setTradePassword(accountManager.getAccountId(), new TradeCallback() {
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
            public void onSellClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "卖出", properties);
                }
                final Bundle args = new Bundle();
                args.putString("bsflag", "S");

                if (accountManager.isTradeLoggedIn()) {
                    openDynamicPage(TradePlaceFragment.class.getName(), args);
                } else {
                    if (accountManager.getTradeUser() != null && accountManager.getTradeUser().getSet_trade_pwd() == 0) {
                        //用户未设置交易密码
                        showSetIbPasswordDialog(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (isFragmentAlive()) {
                                    openDynamicPage(TradePlaceFragment.class.getName(), args);
                                }
                            }
                        });
                    } else {
                        setTradePassword(accountManager.getAccountId(), new TradeCallback() {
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
            public void onCancel() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "撤单", properties);
                }
                if (accountManager.isTradeLoggedIn()) {
                    openDynamicPage(CancelOrderTabFragment.class.getName(), null);
                } else {
                    if (accountManager.getTradeUser() != null && accountManager.getTradeUser().getSet_trade_pwd() == 0) {
                        showSetIbPasswordDialog(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (isFragmentAlive()) {
                                    openDynamicPage(CancelOrderTabFragment.class.getName(), null);
                                }
                            }
                        });
                    } else {
                        setTradePassword(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (isFragmentAlive()) {
                                    openDynamicPage(CancelOrderTabFragment.class.getName(), null);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onHistoryClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "历史委托", properties);
                }
                openDynamicPage(OrderHistoryTabFragment.class.getName(), null);
            }

            @Override
            public void onFundClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "资金明细", properties);
                }
                openDynamicPage(FundHistoryTabFragment.class.getName(), null);
            }

            @Override
            public void onDepositClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "存入资金", properties);
                }
                switch (accountManager.getAccountType()) {
                    case 3:
                        openWebPage("", UrlBuilder.buildUrl("app/module/saxoDepositCardStyle.html"));
                        break;
                    case 2:
                        openWebPage("", H5UrlBuilder.buildDepositUrl(H5UrlBuilder.getBaseUrl()));
                        break;
                    case 1:
                        openHkCashWeb(false);
                        break;
                    default:
                        openWebPage("快捷入金",
                                "https://trade-h5.example/gmg/gmg-app-h5/index.html#/refund-quick?type=light");
                        break;
                }
            }

            @Override
            public void onWithdrawClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "提取资金", properties);
                }
                switch (accountManager.getAccountType()) {
                    case 3:
                        openWebPage("", UrlBuilder.buildUrl("app/module/saxoDrawGuide.html"));
                        break;
                    case 2:
                        openWebPage("", H5UrlBuilder.buildWithdrawUrl(H5UrlBuilder.getBaseUrl()));
                        break;
                    case 1:
                        openHkCashWeb(true);
                        break;
                    default:
                        openWebPage("快捷出金",
                                "https://trade-h5.example/gmg/gmg-app-h5/index.html#/refund-quick?type=light");
                        break;
                }

            }

            @Override
            public void onIpoClick() {
                openDynamicPage(IPOTabFragment.class.getName(), null);
            }

            @Override
            public void onExchangeClick() {
                if (2 == accountManager.getAccountType()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("account", accountManager.getAccountId());
                    TradeTracker.track("IB交易", "货币兑换", properties);
                }
                if (accountManager.isTradeLoggedIn()) {
                    TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null);
                    fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                } else {
                    if (accountManager.getTradeUser() != null && accountManager.getTradeUser().getSet_trade_pwd() == 0) {
                        showSetIbPasswordDialog(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (isFragmentAlive()) {
                                    TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null);
                                    fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                }
                            }
                        });
                    } else {
                        setTradePassword(accountManager.getAccountId(), new TradeCallback() {
                            @Override
                            public void onSuccess() {
                                if (isFragmentAlive()) {
                                    TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null);
                                    fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onAccountClick() {
                if (portfolio != null) {
                    if (2 == accountManager.getAccountType()) {
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("account", accountManager.getAccountId());
                        TradeTracker.track("IB交易", "账户信息", properties);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("portfolio", portfolio);
                    openDynamicPage(TradeAccountRiskFragment.class.getName(), bundle);
                }
            }
        });

        // Pull-to-refresh reloads both children; the spinner ends when a child calls
        // onLoadFinished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshChildFragments(null);
            }
        });


        // The position tab is selected while it is added, before the listener below is registered,
        // so this first selection does not run onTabSelected. Initial visibility comes from
        // onActivityCreated instead.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_asset_tab_position), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_asset_tab_today), 1, false);
        // Each tab is laid out against half the screen width; see adjustTabWidth for the margin
        // arithmetic.
        adjustTabWidth(tabLayout, DensityUtils.getScreenWidth(getActivity()) / 2);
        updateTabColors();

        // Finds the child for the chosen tab by tag and recreates it if it is missing, for example
        // after restoreTradeFragments or a replace by onCashInEntrance. It then shows that child
        // and hides every other one in a single transaction.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                androidx.fragment.app.Fragment selectedFragment;
                if (tab.getPosition() == 0) {
                    selectedFragment = fm.findFragmentByTag("TradePositionFragment");
                    if (null == selectedFragment) {
                        Log.d(TAG, "TradePositionFragment fragment not found");
                        selectedFragment = TradePositionFragment.newInstance(null);
                        transaction.add(R.id.fl_container, selectedFragment, "TradePositionFragment");
                    }
                } else {
                    selectedFragment = fm.findFragmentByTag("TradeOrdersFragment");
                    if (null == selectedFragment) {
                        Log.d(TAG, "TradeOrdersFragment fragment not found");
                        selectedFragment = TradeOrdersFragment.newInstance();
                        transaction.add(R.id.fl_container, selectedFragment, "TradeOrdersFragment");
                    }
                }

                // getFragments does not list a fragment added in this still-uncommitted
                // transaction, so a newly created child is never hidden and shows on commit, while
                // every listed sibling is hidden.
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment == selectedFragment) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
                transaction.commit();
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Sets the icon now; onThemeUpdate refreshes it after each skin change.
        updateModeIcon();
        modeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the dark skin and the system skin; the icon updates when the
                // resulting theme update arrives.
                if (isDarkSkin()) {
                    restoreSystemSkin();
                } else {
                    switchToDarkSkin();
                }
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens the login flow through LoginNavigator, and only while the
                // fragment is attached to an activity.
                if (getActivity() != null) {
                    LoginNavigator.openLogin(getActivity(), false);
                }
            }
        });
        redDotView.setListener(redDotListener);
    }
    /**
     * The first child of TabLayout is the strip that holds the tab views. Each tab loses its
     * minimum width and horizontal padding, and the first and last tabs get equal start and end
     * margins of (screenWidth - 60dp) / 2. Example: 540 px passed at density 3 gives (540 - 180) /
     * 2 = 180 px on each side. Tabs between them get no margin, and a single tab takes the
     * first-tab branch.
     */
    public void adjustTabWidth(TabLayout tabLayout, int screenWidth) {
        View slidingTabStrip = tabLayout.getChildAt(0);
        if (slidingTabStrip instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) slidingTabStrip;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                child.setMinimumWidth(0);
                child.setPadding(0, child.getPaddingTop(), 0, child.getPaddingBottom());
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    if (i == 0) {
                        int margin = (screenWidth -
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) / 2;
                        setMargins(marginLayoutParams, margin, margin);
                    } else if (i == childCount - 1) {
                        int margin = (screenWidth -
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) / 2;
                        setMargins(marginLayoutParams, margin, margin);
                    } else {
                        setMargins(marginLayoutParams, 0, 0);
                    }
                }
            }
            // Margin changes on existing params take effect only after a new layout pass.
            tabLayout.requestLayout();
        }
    }

    /**
     * The null guard covers a theme update arriving before initViews has found the tab bar. Colors
     * come from the current skin through the base class helpers.
     */
    private void updateTabColors() {
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorColor(getThemeColor(R.color.ggt_trade_common_tab_text_selected));
            tabLayout.setTabTextColors(getThemeColorStateList(R.drawable.ggt_trade_tab_layout_text_color, true));
        }
    }

    /**
     * Start and end margins exist from API 17 and mirror in right-to-left layouts. Older releases
     * fall back to left and right.
     */
    private void setMargins(ViewGroup.MarginLayoutParams lp, int left, int right) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginStart(left);
            lp.setMarginEnd(right);
        } else {
            lp.leftMargin = left;
            lp.rightMargin = right;
        }
    }

    /**
     * Opens the HK cash page inside WebFragment. isDraw chooses the withdraw entrance and false
     * chooses the deposit page.
     */
    private void openHkCashWeb(boolean isDraw) {
        Bundle args = new Bundle();
        args.putString("web_url", UrlBuilder.buildUrl(isDraw ? "app/module/hkDrawEntrance.html" : "app/module/hkDepositCurrencyBank.html"));
        openDynamicPage(WebFragment.class.getName(), args);
    }

    /**
     * 判断当前皮肤是否为DarkSkin
     */
    private boolean isDarkSkin() {
        // A null current skin counts as not dark, so the mode icon and toggle treat it as the
        // default skin.
        SkinTheme theme = SkinManager.getInstance().getCurrentSkin();
        return (theme != null && theme.name.equals("dark"));
    }

    /**
     * 根据是否为DarkSkin切换ModeIcon
     */
    private void updateModeIcon() {
        // Shows the icon for the mode a tap would switch to: day in dark skin, night otherwise.
        modeView.setImageResource(isDarkSkin() ? R.mipmap.icon_daymode : R.mipmap.icon_nightmode);
    }

    /**
     * 恢复成默认皮肤
     */
    private void restoreSystemSkin() {
        SkinManager.getInstance().restoreSystemTheme();
    }

    /**
     * 切换成黑色皮肤
     */
    private void switchToDarkSkin() {
        // Success and failure are reported by toast only; the icon and colors change through
        // onThemeUpdate.
        SkinManager.getInstance().loadSkin(SkinManager.getInstance().getTheme("dark"), new ILoaderListener() {
            @Override
            public void onStart() {
                Log.e("startloadSkin");
            }

            @Override
            public void onSuccess() {
                Log.e("loadSkinSuccess");
                Toast.makeText(getContext(), "切换成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed() {
                Log.e("loadSkinFail");
                Toast.makeText(getContext(), "切换失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets trade_account_sb when there is no trade user or the account type is 3. For other types
     * the method leaves whatever title is already shown.
     */
    private void updateTitle() {
        if (accountManager.getTradeUser() == null) {
            //设置默认
            setTitleText(R.string.trade_account_sb);
        } else {
            if (accountManager.getAccountType() == 3) {
                setTitleText(R.string.trade_account_sb);
            }
        }
    }

    private void setTitleText(int stringId) {
        if (titleText != null) {
            titleText.setText(stringId);
        }
    }

    private void onAccountChanged() {
        updateTitle();
    }

    /**
     * The argument is ignored; every refresh reloads by child type.
     */
    protected void refreshChildFragments(Bundle args) {
        refreshChildFragmentsByTab();
    }

    /**
     * Asks each child to reload, visible or hidden: orders load today's orders, and positions load
     * the portfolio with "1". Any other child, such as TradeEmptyMoneyFragment, is skipped.
     */
    private void refreshChildFragmentsByTab() {
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TradeOrdersFragment) {
                ((TradeOrdersFragment) fragment).loadTodayOrders();
            } else if (fragment instanceof TradePositionFragment) {
                ((TradePositionFragment) fragment).loadPortfolio("1");
            }
        }
    }

    @Override
    public void onAssetClicked() {
        // Asset explanation dialog. If ipo_pending is "1" it shows the IPO rows. Otherwise it
        // hides them and sets the description for type 2 or type 3, while other types keep the
        // layout's own text.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());

        // Inflated against the dialog content view with attachToRoot false, so the root's layout
        // params come from that parent without attaching it yet.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_asset, (ViewGroup) dialog.getContentView(), false);
        if (portfolio != null && TextUtils.equals("1", portfolio.getIpo_pending())) {
            view.findViewById(R.id.text_ipo).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text_ipo_view).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.text_ipo).setVisibility(View.GONE);
            view.findViewById(R.id.text_ipo_view).setVisibility(View.GONE);
            TextView textView = view.findViewById(android.R.id.content);
            switch (accountManager.getAccountType()) {
                case 2:
                    textView.setText(R.string.trade_asset_describe_ib);
                    break;
                case 3:
                    textView.setText(R.string.trade_asset_describe_saxo);
                    break;
                default:
                    break;
            }
        }
        dialog.setTitle(R.string.trade_total_asset_label_1);
        dialog.showCloseButton(true);
        dialog.setContentView(view);
        dialog.setRightButtonInfo(getString(R.string.trade_total_asset_click), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 accounts get one help URL; every other type gets the other one.
                openWebPage(getString(R.string.mine_help), accountManager.getAccountType() == 2 ?
                        H5UrlBuilder.buildHelpUrl(H5UrlBuilder.getBaseUrl()) :
                        H5UrlBuilder.buildHelpUrlOther(H5UrlBuilder.getBaseUrl()));
            }
        });
        // The IPO link opens the IPO order tab on its detail page and closes the dialog; it is
        // registered even when the row is hidden.
        view.findViewById(R.id.text_ipo_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("curTab", "IpoOrderDetailFragment");
                openDynamicPage(IPOOrderTabFragment.class.getName(), bundle);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onUpgradeBtnClicked() {
        openDynamicPage(AccountUpgradeFragment.class.getName(), null);
    }

    @Override
    public void onUpgradeTipsClicked() {
        // Chooses the HK or global upgrade tip from the trade user, so it expects a trade user to
        // be present. The button opens the same upgrade page as onUpgradeBtnClicked.
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_asset_finance);
        if (accountManager.getTradeUser().isHKAccount()) {
            dialog.setMessage(R.string.mine_upgrade_personal_cash_bond_account_tip3_hk);
        } else {
            dialog.setMessage(R.string.mine_upgrade_personal_cash_bond_account_tip3_globle);
        }
        dialog.setRightButtonInfo(getString(R.string.trade_asset_upgrade_now), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                openDynamicPage(AccountUpgradeFragment.class.getName(), null);
            }
        });
    }

    @Override
    public void onFrozenTipsClicked() {
        // Dialog creation and inflation need the activity, so a detached fragment returns early.
        if (getActivity() == null) {
            return;
        }
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_asset_frozen_title);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frozen_funds, null);
        dialog.setContentView(dialogView);
        // The entrustment row appears only when os_buy parses to a number above zero. An empty
        // value, a null portfolio, zero, a negative value or unparseable text hides it. The shown
        // text is the raw string plus a currency label, for example "1200.5" followed by the HK
        // label. In usdMode it shows os_buy_usd, although the check still uses os_buy.
        if (portfolio != null && !TextUtils.isEmpty(portfolio.getOs_buy())) {
            try {
                double osBuy = Double.parseDouble(portfolio.getOs_buy());
                if (osBuy > 0) {
                    dialogView.findViewById(R.id.layout_entrustment).setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.text_entrustment_num)).setText(
                            usdMode ? String.format("%s%s", portfolio.getOs_buy_usd(), getString(R.string.stock_currency_US)) :
                            String.format("%s%s", portfolio.getOs_buy(), getString(R.string.stock_currency_HK)));
                } else {
                    dialogView.findViewById(R.id.layout_entrustment).setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                dialogView.findViewById(R.id.layout_entrustment).setVisibility(View.GONE);
            }
        } else {
            dialogView.findViewById(R.id.layout_entrustment).setVisibility(View.GONE);
        }

        // Same rule as the entrustment row for ipo_hold. A visible row also gets a link that opens
        // the IPO order detail tab and dismisses the dialog.
        if (portfolio != null && !TextUtils.isEmpty(portfolio.getIpo_hold())) {
            try {
                double ipoHold = Double.parseDouble(portfolio.getIpo_hold());
                if (ipoHold > 0) {
                    dialogView.findViewById(R.id.layout_ipo).setVisibility(View.VISIBLE);
                    ((TextView) dialogView.findViewById(R.id.text_ipo_num)).setText(
                        usdMode ? String.format("%s%s", portfolio.getIpo_hold_usd(), getString(R.string.stock_currency_US)) :
                        String.format("%s%s", portfolio.getIpo_hold(), getString(R.string.stock_currency_HK))
                    );
                    dialogView.findViewById(R.id.text_ipo_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("curTab", "IPOOrderDetailFragment");
                            openDynamicPage(IPOOrderTabFragment.class.getName(), bundle);
                            dialog.dismiss();
                        }
                    });
                } else {
                    dialogView.findViewById(R.id.layout_ipo).setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                dialogView.findViewById(R.id.layout_ipo).setVisibility(View.GONE);
            }
        } else {
            dialogView.findViewById(R.id.layout_ipo).setVisibility(View.GONE);
        }
        // The acknowledge button's own handler does nothing.
        dialog.setRightButtonInfo(getString(R.string.dialog_i_have_know), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onDebtClicked() {
        // Requires a loaded portfolio with cash data, which is handed to the debt sheet. The sheet
        // is shown on the child fragment manager under the DebtDialog tag.
        if (portfolio != null && portfolio.getCash() != null) {
            TradeDebtFragment fragment = TradeDebtFragment.newInstance(portfolio.getCash());
            fragment.setListener(new TradeDebtFragment.DebtActionListener() {
                @Override
                public void onItemLinkClick(final Portfolio.Cash cash) {
                    if (accountManager.isTradeLoggedIn()) {
                        TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, cash.getCurrency());
                        fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                    } else {
                        if (accountManager.getTradeUser().getSet_trade_pwd() == 0) {
                            showSetIbPasswordDialog(accountManager.getAccountId(), new TradeCallback() {
                                @Override
                                public void onSuccess() {
                                    if (isFragmentAlive()) {
                                        TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, cash.getCurrency());
                                        fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                    }
                                }
                            });
                        } else {
                            setTradePassword(accountManager.getAccountId(), new TradeCallback() {
                                @Override
                                public void onSuccess() {
                                    if (isFragmentAlive()) {
                                        TradeExchangeVerifyFragment fragment = new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, cash.getCurrency());
                                        fragment.show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onLinkClick() {
                    // Opens the account risk page with the current portfolio, only when one is
                    // loaded.
                    if (portfolio != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("portfolio", portfolio);
                        openDynamicPage(TradeAccountRiskFragment.class.getName(), bundle);
                    }
                }

                @Override
                public void onConfirm() {
                    // The confirm button always opens the H5 deposit page, whatever the account
                    // type.
                    openWebPage("", H5UrlBuilder.buildDepositUrl(H5UrlBuilder.getBaseUrl()));
                }
            });
            fragment.show(getChildFragmentManager(), "DebtDialog");
        }
    }

    @Override
    public void onCFDClicked(double usdMarketValue, double usdCfdPl, double hsdMarketValue, double hsdCdfPl) {
        // Reads portfolio.getBase_ccy() below, so it needs a loaded portfolio. The four amounts
        // come from the caller and are shown with two decimals.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.asset_value_cfd);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_trade_cfd, (ViewGroup) dialog.getContentView(), false);

        TextView textViewHead1 = dialogView.findViewById(R.id.text1);
        TextView textViewHead2 = dialogView.findViewById(R.id.text2);
        TextView textViewHead3 = dialogView.findViewById(R.id.text3);

        TextView textViewBody_usdMarketValue = dialogView.findViewById(R.id.text4);
        TextView textViewBody_usdCfdPl = dialogView.findViewById(R.id.text5);
        TextView textViewBody_hsdTotalPl = dialogView.findViewById(R.id.text6);

        TextView textViewBody_hsdMarketValue = dialogView.findViewById(R.id.text7);
        TextView textViewBody_hsdCfdPl = dialogView.findViewById(R.id.text8);

        String base_ccy = portfolio.getBase_ccy();
        // The chosen currency label fills the placeholder in both header strings.
        String baseCcyStr = getString(TextUtils.equals(KEY_HSD, base_ccy) ? R.string.trade_fund_ccy_hsd : R.string.trade_fund_ccy_usd);
        textViewHead1.setText(getString(R.string.derivatives_value1, baseCcyStr));
        textViewHead2.setText(getString(R.string.derivatives_value2, baseCcyStr));

        textViewBody_usdMarketValue.setText(NumberUtils.format(usdMarketValue, 2));
        textViewBody_usdCfdPl.setText(NumberUtils.format(usdCfdPl, 2));
        textViewBody_hsdMarketValue.setText(NumberUtils.format(hsdMarketValue, 2));
        textViewBody_hsdCfdPl.setText(NumberUtils.format(hsdCdfPl, 2));
        // Totals add the absolute P/L to market value, so a loss also increases the total.
        // Example: market value 100 and P/L -25 show 125.00. text3 shows the usd-side total and
        // text6 the hsd-side total.
        textViewHead3.setText(NumberUtils.format(usdMarketValue + Math.abs(usdCfdPl), 2));
        textViewBody_hsdTotalPl.setText(NumberUtils.format(Math.abs(hsdCdfPl) + hsdMarketValue, 2));

        dialog.setContentView(dialogView);
        // The button has no listener of its own.
        dialog.setRightButtonInfo(getString(R.string.common_dialog_i_known), null);
        dialog.show();
    }

    @Override
    public void onRiskLevelClicked(int level, String tipContent) {
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        if (level == 0) {
            dialog.setImageTitle(R.mipmap.ggt_trade_ic_status_safe);
        } else if (level == -1) {
            dialog.setImageTitle(R.mipmap.ggt_trade_ic_status_risk_companion);
        } else {
            dialog.setMessageContentGravity(Gravity.START);
            if (level == 1) {
                dialog.setImageTitle(R.mipmap.ggt_trade_ic_status_low_risk);
            } else if (level == 2) {
                dialog.setImageTitle(R.mipmap.ggt_trade_ic_status_dangerous);
            } else {
                dialog.setImageTitle(R.mipmap.ggt_trade_ic_status_high_dangerous);
            }
        }

        dialog.setMessage(tipContent);

        // Types 2 and 3 open the account risk page with the portfolio, which may be null. Every
        // other type opens the risk help web page.
        CommonBigAlertDialog.OnButtonClickListener helpListener = new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                if (accountManager.getAccountType() == 2 || accountManager.getAccountType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("portfolio", portfolio);
                    openDynamicPage(TradeAccountRiskFragment.class.getName(), bundle);
                } else {
                    openWebPage(getString(R.string.mine_help), H5UrlBuilder.buildRiskHelpUrl(H5UrlBuilder.getBaseUrl()));
                }

            }
        };

        // Button layout by type. Type 1 has deposit on the right, acting only for HK accounts, and
        // know-more on the left. Types 2 and 3 have know-more on the right and a type-specific
        // deposit on the left. Any other type has only know-more.
        if (accountManager.getAccountType() == 1) {
            dialog.setRightButtonInfo(getString(R.string.trade_deposit_now), new CommonBigAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(View view) {
                    if (accountManager.getTradeUser().isHKAccount()) {
                        openHkCashWeb(false);
                    }
                }
            });
            dialog.setLeftButtonInfo(getString(R.string.trade_know_more), helpListener);
        } else {
            if (accountManager.getAccountType() == 2 || accountManager.getAccountType() == 3) {
                dialog.setRightButtonInfo(getString(R.string.trade_know_more), helpListener);
                dialog.setLeftButtonInfo(getString(R.string.trade_deposit_now), new CommonBigAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (accountManager.getAccountType() == 2) {
                            openWebPage("", H5UrlBuilder.buildDepositUrl(H5UrlBuilder.getBaseUrl()));
                        } else {
                            openWebPage("", UrlBuilder.buildUrl("app/module/saxoDepositCardStyle.html"));
                        }
                    }
                });
            } else {
                dialog.setRightButtonInfo(getString(R.string.trade_know_more), helpListener);
            }
        }
        dialog.show();
    }

    @Override
    public void onExchangeClicked() {
        // The flag flips even with no portfolio, so the choice is kept and applied at the next
        // header or value update.
        usdMode = !usdMode;
        if (portfolio == null) {
            return;
        }
        mktView.updateHeaderViews(portfolio, usdMode);
        mktView.updateMktValues(portfolio, usdMode);
    }

    @Override
    public void updateAllAssetStatus() {
        // Without a portfolio the asset view shows its empty placeholders; otherwise it redraws
        // both header and values.
        if (portfolio == null) {
            mktView.updateWithNoneValues();
        } else {
            mktView.updateHeaderViews(portfolio, usdMode);
            mktView.updateMktValues(portfolio, usdMode);
        }
    }

    @Override
    public void saveEyesStatus() {
        // Stores the inverse of the current visibility flag, which defaults to true. Example: with
        // nothing stored the flag reads true, so false is written and the next call writes true.
        if (getEyesStatus()) {
            StockCache.getInstance().putBoolean("trade_asset_visiable", false);
        } else {
            StockCache.getInstance().putBoolean("trade_asset_visiable", true);
        }
    }

    @Override
    public boolean getEyesStatus() {
        return StockCache.getInstance().getBoolean("trade_asset_visiable", true);
    }

    @Override
    public double getCurrencyRate(int currencyNo) {
        // Currency number 0 gets rate, 1 the HKD/CNY rate, 2 the USD/CNY rate, and anything else
        // returns 1, so the value stays unchanged.
        switch (currencyNo) {
            case 0:
                return rate;
            case 1:
                return hkdCnyRate;
            case 2:
                return usdCnyRate;
            default:
                return 1;
        }
    }

    @Override
    public boolean checkRiskDialogAutoDisplayed() {
        // Defaults to false, so the risk dialog counts as not yet shown until
        // saveDialogAutoDisplayStatus writes true.
        return StockCache.getInstance().getBoolean("DisplayRiskDialog", false);
    }

    @Override
    public void saveDialogAutoDisplayStatus(boolean status) {
        StockCache.getInstance().putBoolean("DisplayRiskDialog", status);
    }

    @Override
    public void onCashInEntrance(String accountType) {
        // Hides the tabs and replaces every child in the container with the empty-money screen.
        // restoreTradeFragments recognises this state by that fragment being the first child.
        tabLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        TradeEmptyMoneyFragment emptyMoneyFragment = TradeEmptyMoneyFragment.newInstance(accountType);
        transaction.replace(R.id.fl_container, emptyMoneyFragment, "TradeEmptyMoneyFragment");
        transaction.commit();
    }

    @Override
    public void onPortfolioLoaded(Portfolio portfolio) {
        // Stops the spin started by the refresh icon; this is the only stop call in this class.
        startRefreshAnimation(false);

        this.portfolio = portfolio;
        // Each rate is replaced only when the parse gives a finite number; NaN or infinity keeps
        // the previous or default value. Example: "7.75" becomes the new rate, while a NaN result
        // leaves it unchanged.
        double rateRet = NumberUtils.parseDouble(this.portfolio.getRate());
        double usdCnyRateRet = NumberUtils.parseDouble(this.portfolio.getUsd_cny_rate());
        double hkdCnyRateRet = NumberUtils.parseDouble(this.portfolio.getHkd_cny_rate());
        rate = (NumberUtils.isNaN(rateRet) || NumberUtils.isInfinite(rateRet)) ? rate : rateRet;
        usdCnyRate = (NumberUtils.isNaN(usdCnyRateRet) || NumberUtils.isInfinite(usdCnyRateRet)) ? usdCnyRate : usdCnyRateRet;
        hkdCnyRate = (NumberUtils.isNaN(hkdCnyRateRet) || NumberUtils.isInfinite(hkdCnyRateRet)) ? hkdCnyRate : hkdCnyRateRet;

        // The three total strings are set to "0" on the loaded object before the header is drawn,
        // so the header shows zero for those totals at this point.
        this.portfolio.setTotal_mkt_value("0");

        this.portfolio.setTotal_mkt_value_usd("0");

        this.portfolio.setTotal_asset_cash_usd("0");

        mktView.updateHeaderViews(portfolio, usdMode);
    }

    @Override
    public void onPositionsChanged() {
        // Market values are redrawn from the stored portfolio and current mode each time the
        // positions child reports a change.
        mktView.updateMktValues(portfolio, usdMode);
    }


    @Override
    public void onLoadFinished() {
        // Ends the pull-to-refresh spinner as successful; this fragment never finishes it with
        // failure.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onOrdersChanged() {
        // Shows the child whose list index equals the selected tab position and hides the rest.
        // This relies on getFragments keeping the add order, positions then orders. With no tab
        // selected the position is -1 and every child is hidden.
        int currentIndex = tabLayout.getSelectedTabPosition();
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();

        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (currentIndex == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A thin route to the login dialog with forgetPwd false; the base dialog's result reaches the
     * caller through callback.
     */
    private void setTradePassword(String account, TradeCallback callback) {
        showLoginDialog(account, false, callback);
    }

    @Override
    public void showLoginDialog(String account, boolean forgetPwd, TradeCallback callback) {
        // An empty or null account shows a toast and opens no dialog, so the callback is never
        // called in that case.
        if (!TextUtils.isEmpty(account)) {
            showLoginPasswordDialog(account, false, forgetPwd, callback);
        } else {
            showToastResId(R.string.trade_login_account_empty);
        }
    }

    //打开webPage
    private void openWebPage(String title, String url) {
        // Web pages open in a new DynamicActivity that hosts WebFragment. The class name and a
        // bundle go into the intent, and web_title is included only when non-empty.
        Intent intent = new Intent(getContext(), DynamicActivity.class);
        Bundle params = new Bundle();
        params.putString("web_url", url);
        if (!TextUtils.isEmpty(title)) {
            params.putString("web_title", title);
        }
        intent.putExtra("class", WebFragment.class.getName());
        intent.putExtra("args", params);
        startActivity(intent);
    }

    /**
     * 检测是否需要更新,主要检测帐号
     */
    private TradeUser tradeUser = null;

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs only when a user id is present. Children reload on every visible pass, and then the
        // account checks decide whether to rebuild.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            refreshChildFragments(null);
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("account", accountManager.getAccountId());
            TradeTracker.track("交易", properties);

            if (2 == accountManager.getAccountType()) {
                TradeTracker.track("IB交易");
            }

            // refreshMenuAdapter updates lastAccountType, so the second hasAccountTypeChanged call
            // below always returns false. Whether the fragments are rebuilt therefore depends on
            // hasAccountChanged, which is evaluated on every pass and updates the cached user.
            if (hasAccountTypeChanged()) {
                refreshMenuAdapter();
                onAccountChanged();
            }
            if (hasAccountTypeChanged() || hasAccountChanged()) {
                restoreTradeFragments();
                inflateMktLayout();
            }
        }
    }

    /**
     * Compares the manager's current user with the cached one by trade account and updates the
     * cache as a side effect, so each change is reported once. Going from no user to a user, from
     * a user to none, or to a different trade account returns true; the same account returns
     * false.
     */
    private boolean hasAccountChanged() {
        TradeUser user = accountManager.getTradeUser();
        if (user == null) {
            if (tradeUser == null) {
                return false;
            }
            tradeUser = null;
            return true;
        } else if (tradeUser == null) {
            tradeUser = user;
            return true;
        } else if (!tradeUser.getTrade_account().equals(user.getTrade_account())) {
            tradeUser = user;
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the asset view's layout for the current account, guarded for a view that was never
     * found.
     */
    private void inflateMktLayout() {
        if (mktView != null) {
            mktView.inflateLayout();
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Only the positions child holds quote subscriptions; they are dropped while the screen is
        // hidden and reloaded on the next visible pass.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TradePositionFragment) {
                ((TradePositionFragment) fragment).unsubscribeQuotes();
            }
        }
    }

    /**
     * 恢复TradePositionFragment,以及TradeOrderFragment,用于显示当日委托
     */
    private void restoreTradeFragments() {
        // The tab bar is always made visible. Fragments are rebuilt only when the first child is
        // the empty-money screen: all children are removed, and fresh positions and orders
        // fragments are added in one transaction.
        tabLayout.setVisibility(View.VISIBLE);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0
                && (fragments.get(0) instanceof TradeEmptyMoneyFragment)) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            //remove the fragment
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            //恢复默认的container
            TradePositionFragment tradePositionFragment = TradePositionFragment.newInstance(null);
            TradeOrdersFragment tradeOrdersFragment = TradeOrdersFragment.newInstance();
            transaction.add(R.id.fl_container, tradePositionFragment, "TradePositionFragment");
            transaction.add(R.id.fl_container, tradeOrdersFragment, "TradeOrdersFragment");
            transaction.commit();
        }
    }

    private void refreshMenuAdapter() {
        // With no trade user there is no type to apply, so lastAccountType keeps its old value.
        if (accountManager == null || accountManager.getTradeUser() == null
                || menuAdapter == null) {
            return;
        }
        int accountType = accountManager.getAccountType();
        menuAdapter.setAccountType(accountType);
        menuAdapter.notifyDataSetChanged();
        lastAccountType = accountType;
    }

    private boolean hasAccountTypeChanged() {
        // Reports false whenever there is no trade user, so logging out is not a type change;
        // hasAccountChanged covers that case.
        return null != accountManager && null != accountManager.getTradeUser() && lastAccountType != accountManager.getAccountType();
    }

    public void startRefreshAnimation(boolean isStart) {
        // Returns early when the icon is missing or not visible, so both starting and stopping are
        // skipped while it is hidden.
        if (null == refreshView || refreshView.getVisibility() != View.VISIBLE)
            return;
        // The icon rotates a full turn about its own centre at a constant speed, once per medium
        // animation duration. The animation is also built on the stop path but is not used there.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The icon spins until clearAnimation is called on the stop path.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        if (isStart) {
            refreshView.startAnimation(rotateAnimation);
        } else {
            refreshView.clearAnimation();
        }
    }

    private Function0<Unit> redDotListener;

    @Override
    protected boolean isCustomStatusBar() {
        // Returns true to the base class hook; the bar color itself is applied in onViewCreated
        // and onThemeUpdate.
        return true;
    }

}
