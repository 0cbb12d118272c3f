/*
 * Hosts a quote detail page built around a child chart fragment, a nested scroll area and a title
 * bar, and switches its layout between portrait and landscape. onCreateView inflates and binds
 * views and restores the stock. onViewCreated registers for bus events, creates or reuses the
 * chart fragment, then runs initView, which calls the subclass hooks for the title bar, ads,
 * listeners and loading. Bus stock events replace the shared stock field and refresh the title,
 * quote data and chart, while visibility callbacks start and stop live quote subscriptions. Chart
 * callbacks send indicator and signal clicks through permission checks to a permission dialog, the
 * purchase flow or the chart page, leaving landscape first.
 */
package com.soltetec.newstar.module.quote.detail;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.ChartFragment;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.fq.kline.KlineSettingActivity;
import com.soltetec.newstar.module.fq.ma.MaSettingActivity;
import com.soltetec.newstar.module.quote.quatalia.QuataLiaSignalPoolActivity;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.soltetec.newstar.module.quote.view.QuoteTitleBarSwitch;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sina.ggt.sensorsdata.QuataLiaTrackEventKt;
import com.sina.ggt.sensorsdata.FqSettingEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.base.arch.BaseRxPresenter;
import app.base.arch.ResultObserver;

import app.quote.IndexUtilsKt;
import app.quote.QuoteTracker;

import app.data.UserPermissionChangedEvent;
import app.banner2.BannerManager;
import app.dialog2.TipDialog;
import app.news2.StockEvent;
import eventbus.EventBusHelper;
import app.ext.DeviceOrientationUtils;
import app.util2.LoginGuardKt;
import app.util2.StockNavigator;
import app.util2.StockUtils;
import app.util.MmkvUtils;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.promo.AppExtendStatus;
import app.permission2.PermissionPurchase;
import app.stockpage.ScrollListenerBinder;
import app.stockpage.ServiceTrackUtilsKt;
import app.keyvalue.DefaultKeyValueStore;
import app.user.UserHelper;
import app.webview.WebViewActivityUtil;
import app.dialog8.PermissionDialog2;

import chart.gesture.ChartActionCallback;
import chart.gesture.ChartSettingsCallback;
import chart.gesture.PreferenceStore;
import chart.util2.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.uber.autodispose.AutoDispose;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import quotetitle.QuoteTitleBarHelper;

import screen.ScreenUtils;

import kotlin.Unit;

public abstract class BaseFdzqQuotationFragment<T extends BaseRxPresenter> extends BaseQuotationFragment<T> implements ChartActionCallback, QuoteTitleBar.QuoteTitleBarListener {
    /**
     * Amount added to the chart container height when the chart reports a radar height of zero;
     * 28dp is converted to pixels once, when the class loads.
     */
    public static final int defaultChartHeightStep = (int) DensityUtils.dpToPx(28.0F);
    public static String quotationTypeKey = "key_quotation_type";
    /**
     * Subtracted, along with the landscape title bar height, when the landscape chart height is
     * computed in updateLayoutForOrientation.
     */
    public static final int landChartMargin = (int) DensityUtils.dpToPx(10.0F);

    /**
     * The stock shared by every method here: loaded in loadStockFromBundle, replaced by
     * onStockEvent and written back in onSaveInstanceState.
     */
    public Stock stock;

    public QuotationInfo quotationInfo;
    @BindView(R.id.fragment_container)
    public FrameLayout chartView;
    @BindView(R.id.fl_bottom_container)
    public ViewGroup bottomContainerView;
    @BindView(R.id.nested_scroll_view)
    public FixedNestedScrollView nestedScrollView;
    public QuoteTitleBar titleBar;
    @BindView(R.id.ll_other_container)
    public ViewGroup otherContainer;
    public ViewGroup lanrivanContainer;
    public FrameLayout relativePlateContainer;
    public LinearLayout adContainer;

    public View horizontalBottomBlock;

    @BindView(R.id.ll_view_page_container)
    public ConstraintLayout viewPageContainerView;
    public Unbinder unbinder;
    /**
     * Its pending callbacks and messages are all cleared in onUserInvisible.
     */
    public Handler handler = new Handler();
    public CategoryInfo categoryInfo;
    /**
     * Chart container height captured after the first layout pass. It stays 0 until then.
     * adjustChartHeight uses it as the baseline to grow from and to restore to.
     */
    public int savedChartHeight = 0;
    /**
     * Set by onUserVisible and onUserInvisible. onStockEvent reads it to drop type 7 events while
     * the page is hidden.
     */
    public boolean userVisible = false;
    /**
     * Starts true and is set true again whenever the radar store's setSelectedKey runs.
     */
    public boolean refreshPending = true;
    /**
     * Created on first use in showIndicatorLine, so every other use checks it for null first.
     */
    public BannerManager indexHelper = null;
    public TipDialog loadingDialog = null;

    /**
     * The order matters. The title bar is fetched before initTitleBar, and the ad container is
     * found before initAdView and bindNestedScroll, which passes it to the scroll binder. loadData
     * runs last, after the listeners and scroll binding are in place.
     */
    private void initView(View view) {
        titleBar = getTitleBarSwitch();
        initTitleBar();
        adContainer = view.findViewById(R.id.ll_quote_ad);
        initAdView();
        relativePlateContainer = view.findViewById(R.id.fl_relative_plate_container);
        horizontalBottomBlock = view.findViewById(R.id.v_horizontal_bottom_block);
        lanrivanContainer = view.findViewById(R.id.lanrivan_container);
        // The listener removes itself after its first callback, so later height changes made by
        // adjustChartHeight never overwrite the captured baseline.
        chartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Guards the case where the layout callback arrives while chartView is null.
                if (chartView == null) {
                    return;
                }
                savedChartHeight = chartView.getHeight();
                chartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initListeners();
        bindNestedScroll();
        loadData();
    }

    public abstract void initTitleBar();

    public abstract void initListeners();

    public abstract void initAdView();

    public abstract void loadData();

    /**
     * In portrait, day, 15-minute and 60-minute lines grow the chart once by the radar height, and
     * every other line type restores the baseline. Example: baseline 600, radar 120 gives 720. A
     * second call for k1d sees 600 < 720 and returns, so the growth is not added twice. Landscape
     * is skipped because updateLayoutForOrientation owns the height there.
     */
    public void adjustChartHeight(LineType lineType) {
        if (DeviceOrientationUtils.isLandscape(requireActivity())) {
            return;
        }
        ViewGroup.LayoutParams chartLp = chartView.getLayoutParams();
        if (LineType.k1d.equals(lineType) || LineType.k15m.equals(lineType) || LineType.k60m.equals(lineType)) {
            // A current height above the baseline means the growth has already been applied.
            if (savedChartHeight < chartLp.height) {
                return;
            }
            int step = chartFragment.getRadarHeight();
            if (step == 0) {
                step = defaultChartHeightStep;
            }
            chartLp.height += step;
        } else {
            // A baseline of 0 means the first layout has not happened, so there is nothing to
            // restore to.
            if (chartLp.height == savedChartHeight || savedChartHeight == 0) {
                return;
            }
            chartLp.height = savedChartHeight;
        }
        chartView.setLayoutParams(chartLp);
    }

    /**
     * Adapter for the scroll binder's Kotlin lambda, so it returns null in place of Unit. The
     * vertical scroll offset is passed both to the title bar and to onTabSelected.
     */
    private Unit handleChartBlockEvent(View v, Integer scrollX, Integer scrollY, Integer oldScrollX, Integer oldScrollY) {
        titleBar.bindStockByTime(stock, scrollY);
        onTabSelected(scrollY);
        return null;
    }

    public void onTabSelected(int position) {

    }

    /**
     * Only types that have a non-empty track name open the service page. It is passed the current
     * K-line type name and the stock.
     */
    private void openDetailPage(String type) {
        if (!TextUtils.isEmpty(IndexUtilsKt.getIndexTrackName(type))) {
            ServiceTrackUtilsKt.openService((CommonBaseActivity) getActivity(), type, getKlineTypeName(), stock);
        }
    }

    /**
     * Returns null as Unit so it can serve as a Kotlin lambda in onIndicatorChanged. It reattaches
     * the scroll listener to the chart's haze view on every call, not only when the helper is
     * created.
     */
    private Unit showIndicatorLine(LineType lineType, String type) {
        if (indexHelper == null) {
            indexHelper = new BannerManager();
        }
        indexHelper.switchLineType(lineType, type);
        indexHelper.bindScrollListener(chartFragment.getHazeView());
        return null;
    }

    /**
     * Only checks authorization. Unlike isSignalPermissionAllowed, it gives no pass to users for
     * whom isSameJobUser is true.
     */
    public boolean isSignalBlocked(StockCategory category) {
        return !UserPermissionManager.getInstance().hasStockAuthorized(category);
    }

    @Override
    public boolean isIndicatorSelected(int lineType) {
        // A lineType of 1 requests landscape and any other value requests portrait. The method
        // returns true whether or not an activity is attached.
        int orientation = lineType == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(orientation);
        }
        return true;
    }

    @Override
    public boolean isSubChartEnabled() {
        return AppExtendStatus.isExtendStatusTwo();
    }

    public ChartFragment getChartFragment() {
        return chartFragment;
    }

    /**
     * Allowed when isSameJobUser is true, or when the user is authorized for the category.
     */
    public boolean isSignalPermissionAllowed(StockCategory category) {
        return StockNavigator.isSameJobUser(getContext()) || UserPermissionManager.getInstance().hasStockAuthorized(category);
    }

    /**
     * Used as the radar store's readiness check: true when isSameJobUser is true, or when the user
     * is logged in.
     */
    public boolean isAiPermissionAllowed() {
        return StockNavigator.isSameJobUser(getContext()) || UserHelper.getInstance().isLogin();
    }

    /**
     * This and the next two methods wrap void calls as Unit-returning functions for the three
     * branches of AppExtendStatus.dispatchExtendStatus.
     */
    private Unit openRelatedPage(String type, String subType) {
        openChartPage(type, subType);
        return null;
    }

    private Unit handleIconClick(String type, String subType) {
        handleIndicatorClick(type, subType);
        return null;
    }

    private Unit handleLineEvent(String type, String subType) {
        if (indexHelper != null) {
            indexHelper.trackClick(type, subType);
        }
        handleSignalClick(type, subType);
        return null;
    }

    public void initChartFragment() {
        // If findFragmentByTag returns a fragment for the ChartFragment class name, that fragment
        // is reused. Otherwise a new ChartFragment is created. Only a new instance gets the radar
        // store and the settings callback attached. The setup after the if/else runs in both
        // cases.
        Fragment enquiryFragment = getChildFragmentManager().findFragmentByTag(ChartFragment.class.getName());
        // Only a newly created fragment is added to the container under the class-name tag, so the
        // lookup above can find it on later view creations.
        if (enquiryFragment == null) {
            chartFragment = ChartFragment.newInstance(getCategoryInfo());
            // The radar store is attached only when the subclass opts in through
            // shouldShowQuataLia.
            if (shouldShowQuataLia()) {
                chartFragment.setTjxController(new PreferenceStore() {
                    @Override
                    public boolean isReady() {
                        return isAiPermissionAllowed();
                    }

                    @Override
                    public String getSelectedKey() {
                        // getSelectedKey, getDefaultKey and getLastKey read three different keys
                        // from the same MMKV file.
                        return MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_permission");
                    }

                    @Override
                    public boolean containsKey(String type) {
                        // A type with no known category counts as allowed.
                        StockCategory category = IndexUtilsKt.findIndexType(type);
                        if (category != null) {
                            return isSignalPermissionAllowed(category);
                        }
                        return true;
                    }

                    @Override
                    public void clearAll() {
                        if (stock != null) {
                            QuataLiaTrackEventKt.clickQuataLiaMore("day", StockUtils.getDisplayName(stock), stock.symbol, "hushen");
                        }
                    }

                    @Override
                    public void removeKey(String type) {
                        // Status sent with the click: "1" when logged out, "3" when logged in and
                        // authorized, "2" when logged in without authorization, and empty when the
                        // type maps to no category.
                        String loginStatus = "";
                        if (!UserHelper.getInstance().isLogin()) {
                            loginStatus = "1";
                        } else {
                            StockCategory category = IndexUtilsKt.findIndexType(type);
                            if (category != null) {
                                loginStatus = UserPermissionManager.getInstance().hasStockAuthorized(category) ? "3" : "2";
                            }
                        }
                        if (indexHelper != null)
                            indexHelper.show(type);
                        QuoteTracker.trackIndexClick(type, stock, getKlineTypeName(), loginStatus);
                    }


                    @Override
                    public void setSelectedKey(String key) {
                        refreshPending = true;
                        // When logged out, the screen is first returned to portrait so the login
                        // page opens over the portrait layout.
                        if (!UserHelper.getInstance().isLogin()) {
                            exitLandscapeIfNeeded();
                            LoginGuardKt.openLoginPage(getActivity(), IndexUtilsKt.getIndexTrackNameOrOthers(key));
                        }

                    }

                    @Override
                    public String getDefaultKey() {
                        return MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_signal");
                    }

                    @Override
                    public void save() {
                        QuataLiaSignalPoolActivity.Companion.start(requireContext(), "stockpage");
                    }

                    @Override
                    public String getLastKey() {
                        return MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_login");
                    }

                    @Override
                    public boolean hasChanged() {
                        // This flag is written as true by commit below, under the same file and
                        // key.
                        return MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "index_taiji_line_bottom", false);
                    }

                    @Override
                    public void put(String selectedKey, String type) {
                        // Only these five keys act; any other key is ignored. VOLUME is handled as
                        // RADAR for both the category lookup and the page that opens. An allowed
                        // category opens the chart page, while a denied or unknown category goes
                        // to handleAiEvent.
                        if ("RADAR".equals(selectedKey) || "TJX".equals(selectedKey) || "TJQ".equals(selectedKey) ||
                                "DK".equals(selectedKey) || "VOLUME".equals(selectedKey)) {
                            String indexName = "VOLUME".equals(selectedKey) ? "RADAR" : selectedKey;
                            StockCategory category = IndexUtilsKt.findIndexType(indexName);
                            if (category != null) {
                                if (isSignalPermissionAllowed(category)) {
                                    openChartPage(indexName, type);
                                } else {
                                    handleAiEvent(indexName, type);
                                }
                            } else {
                                handleAiEvent(indexName, type);
                            }
                        }
                    }

                    @Override
                    public void removeValue(String selectedKey) {
                        QuoteTracker.trackIndexExposure(selectedKey);

                    }

                    @Override
                    public void commit() {
                        MmkvUtils.putBoolean2("com.nortevio.silve", "index_taiji_line_bottom", true);
                    }
                });
            }
            chartFragment.setFqCallback(new ChartSettingsCallback() {
                @Override
                public void setCrosshairEnabled(boolean isLongPressCursor) {
                    FqSettingEventKt.clickConfirmCancelBtnEvent(isLongPressCursor);
                }

                @Override
                public void onReset() {
                    FqSettingEventKt.clickKlineExplainEvent();
                    requireActivity().startActivity(WebViewActivityUtil.buildKlineSettingIntent(requireActivity()));
                }

                @Override
                public void onParamsChanged(String period, String num) {
                    FqSettingEventKt.clickSetFqEvent(period, num);
                }

                @Override
                public void onFqTypeChanged(FQType type) {
                    // A null type is ignored, so the stored value keeps its previous setting.
                    if (type != null)
                        new DefaultKeyValueStore("fq_file_name").saveInt("fq_type", type.getValue());
                }

                @Override
                public FQType getFqType() {
                    // Reads the value written by onFqTypeChanged and falls back to QFQ's value
                    // when nothing is stored. 0 maps to BFQ, 2 to HFQ, and anything else to QFQ.
                    int fqType = new DefaultKeyValueStore("fq_file_name").getInt("fq_type", FQType.QFQ.getValue());
                    if (fqType == 0) {
                        return FQType.BFQ;
                    }

                    if (fqType == 2) {
                        return FQType.HFQ;
                    }

                    return FQType.QFQ;
                }

                @Override
                public void onSettingsOpened() {
                    FqSettingEventKt.clickMaAverageSettingEvent();
                    // Delays launch of the MA settings screen; onRefresh below launches the K-line
                    // settings screen instead.
                    showKlineSetting(true);
                }

                @Override
                public void onSettingsClosed() {
                    FqSettingEventKt.clickEnterFqSettingDialogEvent();
                }

                @Override
                public void onRefresh() {
                    FqSettingEventKt.clickKlineSettingEvent();
                    showKlineSetting(false);
                }
            });
            // executePendingTransactions runs the replace at once, so the chart fragment is
            // attached before the setup that follows.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, chartFragment, ChartFragment.class.getName()).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        } else
            chartFragment = (ChartFragment) enquiryFragment;
        // This setup runs for both new and reused fragments, because the listener and popup
        // callback point at this fragment instance.
        applyLineType();
        chartFragment.setFragmentListener(this);
        chartFragment.setPopupCallback(this::showLoading);
        chartFragment.setDisallowIntercept(true);
    }

    /**
     * Works from the orientation the activity requested, not the current configuration. Portrait
     * shows the side containers and resets the chart to its dimension height. Otherwise it hides
     * them and fills the screen: for example, screen 1080, title bar 120 and margin 30 give 930.
     * The height is written straight into the existing layout params.
     */
    public final void updateLayoutForOrientation(boolean force) {
        if (getActivity() != null) {
            int orientation = getActivity().getRequestedOrientation();
            // 在onUserVisible时,只有 竖屏 且 force = true 时不执行
            if (force && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return;
            }
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                otherContainer.setVisibility(View.VISIBLE);
                lanrivanContainer.setVisibility(View.VISIBLE);
                bottomContainerView.setVisibility(View.VISIBLE);
                // These three views are looked up with findViewById rather than bound, so each is
                // checked for null.
                if (relativePlateContainer != null) {
                    relativePlateContainer.setVisibility(View.VISIBLE);
                }
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (horizontalBottomBlock != null) {
                    horizontalBottomBlock.setVisibility(View.GONE);
                }
                chartView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.quote_chart_height);
            } else {
                otherContainer.setVisibility(View.GONE);
                lanrivanContainer.setVisibility(View.GONE);
                bottomContainerView.setVisibility(View.GONE);
                if (relativePlateContainer != null) {
                    relativePlateContainer.setVisibility(View.GONE);
                }
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                if (horizontalBottomBlock != null) {
                    horizontalBottomBlock.setVisibility(View.VISIBLE);
                }
                chartView.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext()) - getResources().getDimensionPixelSize(R.dimen.quote_chart_title_bar_land_height) - landChartMargin;
            }
        }
    }

    public boolean isFullScreenFlag() {
        // The cast throws ClassCastException if the host is not a QuotationDetailActivity.
        QuotationDetailActivity activity = (QuotationDetailActivity) requireActivity();
        return activity.stareMarket;
    }

    /**
     * Built once and cached, so later changes to the stock do not reach it. The stock must be
     * non-null here. showTJX reads type as it is after setMarketCode. preClose is set only when
     * the completed stock has statistics and a non-zero previous close.
     */
    public CategoryInfo getCategoryInfo() {
        if (categoryInfo != null) {
            return categoryInfo;
        }
        categoryInfo = new CategoryInfo();
        categoryInfo.setMarketCode(TextUtils.isEmpty(stock.market) ? "" : stock.market,
                TextUtils.isEmpty(stock.symbol) ? "" : stock.symbol);
        categoryInfo.exchange = stock.exchange;
        boolean isBjStock = StockUtils.isBjStock(stock);
        categoryInfo.showTJX = categoryInfo.type == 0 && !isBjStock;
        categoryInfo.showKlineIndex = !StockUtils.isIndex(stock.getMarketCode()) && !isBjStock;
        categoryInfo.showHotTag = !isBjStock;
        Stock nbStock = NBApplication.getInstance().completeStock(stock);
        if (nbStock.statistics != null && nbStock.statistics.preClosePrice != 0) {
            categoryInfo.preClose = (float) nbStock.statistics.preClosePrice;
        }
        return categoryInfo;
    }

    public abstract boolean shouldShowQuataLia();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Not forced, so portrait is laid out as well; onUserVisible passes force and skips
        // portrait.
        updateLayoutForOrientation(false);
    }

    /**
     * Returns null when there is no activity, the host is not a QuotationDetailActivity, or its
     * title bar is null, so titleBar may be null and updateTitle checks for it.
     */
    public QuoteTitleBarSwitch getTitleBarSwitch() {
        if (getActivity() == null) return null;
        if (getActivity() instanceof QuotationDetailActivity && ((QuotationDetailActivity) getActivity()).titleBar3 != null) {
            return ((QuotationDetailActivity) getActivity()).titleBar3;
        }
        return null;
    }

    public final String getKlineTypeName() {
        // Compares line type names. A day line gives "ri_k" and every other line gives "fenshi".
        // chartFragment must already be set.
        return LineType.k1d.name.equals(chartFragment.getCurrentLineType().name) ? "ri_k" : "fenshi";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, v);
        // Restores the stock here so it is available before onViewCreated builds the chart's
        // category info from it.
        loadStockFromBundle(savedInstanceState);
        return v;
    }

    /**
     * Saved state takes priority over the arguments. If neither holds a stock, it stays null.
     * Arguments must be present whenever saved state has none.
     */
    public void loadStockFromBundle(@NotNull Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            stock = savedInstanceState.getParcelable("key_stock_data");
        }
        if (stock == null) {
            stock = getArguments().getParcelable("key_stock_data");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the registration in onViewCreated, so the bus does not deliver events to a
        // fragment without a view.
        EventBusHelper.unregister(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onHandleBack() {
        // In landscape, back rotates to portrait and is consumed; only in portrait does the parent
        // handle it.
        if (exitLandscapeIfNeeded()) {
            return true;
        }
        return super.onHandleBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (indexHelper != null) {
            indexHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (indexHelper != null) {
            indexHelper.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written so that loadStockFromBundle prefers this copy over the arguments after
        // recreation.
        outState.putParcelable("key_stock_data", stock);
        super.onSaveInstanceState(outState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockEvent(StockEvent event) {
        // While hidden, only type 7 events are dropped; other types still update the page.
        if (!userVisible && event.type == 7) {
            return;
        }
        // 展示的股票行情更新.
        if (StockUtils.isSameStockItem(event, stock)) {
            // An update without a name keeps the name already shown.
            if (TextUtils.isEmpty(event.stock.name)) {
                event.stock.name = stock.name;
            }
            this.stock = event.stock;
            updateTitle();
            updateQuoteData();
            // The chart's average-line flash follows whether the new stock is suspended.
            chartFragment.setAvgFlash(StockUtils.isSuspended(stock));
        }
    }

    public abstract void updateQuoteData();

    @Subscribe
    public void onPermissionEvent(UserPermissionChangedEvent event) {
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        userVisible = false;
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        unsubscribeDynaQuotation();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateTitle();
        userVisible = true;
        // Resubscribes for the current stock. Passing force true then leaves a portrait layout
        // untouched.
        subscribeDynaQuotation(stock);
        updateLayoutForOrientation(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers before the chart is built. initChartFragment runs before initView so
        // chartFragment is set for adjustChartHeight, showIndicatorLine and getKlineTypeName.
        EventBusHelper.register(this);
        initChartFragment();
        initView(view);
    }

    /**
     * Types with no known category are ignored. When blocked, a permission dialog opens and its
     * action opens the service page. When allowed, "illustrate_icon" opens the chart page and
     * every other subtype opens the service page with source "other".
     */
    public final void handleIndicatorClick(String type, String subType) {
        StockCategory category = IndexUtilsKt.findIndexType(type);
        if (category == null) return;
        if (isSignalBlocked(category)) {
            PermissionDialog2 permissionDialog = new PermissionDialog2(requireActivity(), 1);
            permissionDialog.setActionListener(() -> openDetailPage(type));
            permissionDialog.show();
        } else {
            if (!"illustrate_icon".equals(subType)) {
                ServiceTrackUtilsKt.openService((CommonBaseActivity) requireActivity(), type, "other", stock);
            } else {
                openChartPage(type, subType);
            }
        }
    }

    public final void handleAiEvent(String type, String subType) {
        dispatchAiAction(type, subType);
    }

    public void dispatchAiAction(String type, String subType) {
        // Returns to portrait before dispatching, so whichever of the three actions runs opens
        // over the portrait layout.
        exitLandscapeIfNeeded();
        AppExtendStatus.dispatchExtendStatus(
                () -> openRelatedPage(type, subType),
                () -> handleIconClick(type, subType),
                () -> handleLineEvent(type, subType)
        );
    }

    /**
     * Tracks the click when the type has a track name. Blocked categories, and allowed ones with
     * any subtype except "illustrate_icon", go to the purchase flow. Only an allowed
     * "illustrate_icon" click opens the chart page.
     */
    public final void handleSignalClick(String type, String subType) {
        StockCategory category = IndexUtilsKt.findIndexType(type);
        if (category == null) return;
        String indexName = IndexUtilsKt.getIndexTrackName(type);
        if (!TextUtils.isEmpty(indexName)) {
            ServiceTrackUtilsKt.trackOpenServiceClick(indexName, subType, stock, type);
        }
        if (isSignalBlocked(category)) {
            showSignalDetail(category);
        } else if (!"illustrate_icon".equals(subType)) {
            showSignalDetail(category);
        } else {
            openChartPage(type, subType);
        }
    }

    public final void showSignalDetail(StockCategory category) {
        PermissionPurchase purchase = new PermissionPurchase(requireContext());
        // The second argument is passed as null.
        purchase.openPermissionWithWelfare(category, null);
    }

    /**
     * Reuses one dialog for the fragment's lifetime and shows it only if it is not already
     * showing, so repeated popup callbacks never stack dialogs.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing without an activity. Otherwise it returns to portrait and then shows the chart
     * permission view through the child fragment manager.
     */
    public final void openChartPage(String type, String subType) {
        if (getActivity() != null) {
            exitLandscapeIfNeeded();
            ServiceTrackUtilsKt.showChartPermission(getChildFragmentManager(), type, stock, getKlineTypeName(), subType);
        }
    }

    @Override
    public boolean isFullScreen() {
        return AppExtendStatus.isExtendStatusOne();
    }

    /**
     * Returns true when the configuration is not portrait, even without an activity to rotate;
     * callers use true to mean the back press or action was taken over.
     */
    public boolean exitLandscapeIfNeeded() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackClicked() {
        onHandleBack();
    }

    @Override
    public void onHighlightShow() {
        // The picture type is "fenshi_picture" for the average line and "Kxian_picture" for every
        // other line type.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("longpress_obtain_cursor_verticalpage")
                .withParam("longpress_picture_type", chartFragment.getCurrentLineType() == LineType.avg ? "fenshi_picture" : "Kxian_picture").track();
    }

    @Override
    public Map<String, String> getIndicatorParams() {
        // Chart indicator parameters come straight from BannerManager's image URL map.
        return BannerManager.Companion.getImageUrls();
    }

    @Override
    public void onPageChanged(int direction) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_base_quotation;
    }

    @Override
    public void onShortClicked() {
        QuoteTitleBarHelper.onShortClicked(this);
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
        QuoteTitleBarHelper.onExpandChanged(this, isExpand);
    }

    @Override
    public void onMortgageClicked() {
        QuoteTitleBarHelper.onMortgageClicked(this);
    }


    @Override
    public void onCfdClicked() {
        QuoteTitleBarHelper.onCfdClicked(this);
    }


    @Override
    public void onLoanRateClicked() {
        QuoteTitleBarHelper.onLoanRateClicked(this);
    }

    @Override
    public void onSearchClicked() {
        if (getActivity() != null) {
            getActivity().startActivity(SearchActivity.createCommonIntent(getActivity(), "stockpage"));
        }

    }

    @Override
    public void onIndicatorChanged(LineType lineType, String type) {
        // The indicator line is shown only in the second extend status.
        AppExtendStatus.onExtendStatusTwo(() -> showIndicatorLine(lineType, type));
    }

    public final void showKlineSetting(boolean isMa) {
        // Launches after a 100 ms timer on the main thread. AutoDispose ties the subscription to
        // this fragment's lifecycle, so the launch is dropped if the lifecycle ends first.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ResultObserver<Long>() {
                    @Override
                    public void onNext(Long time) {
                        if (isMa) {
                            MaSettingActivity.Launcher.launch(requireActivity(), "");
                        } else {
                            KlineSettingActivity.Launcher.launch(requireActivity(), "");
                        }
                    }
                });
    }

    /**
     * Sends two click events: a generic add-to-watchlist click, then one carrying the source,
     * stock type, market category, name and code. The stock must be non-null.
     */
    public void trackAddOptional(String source) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_jiazixuan_stockdetail_page")
                .track();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("source", source)
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategoryByMarket(stock.market))
                .withParam("title", stock.name)
                .withParam("code", stock.getCode())
                .track();
    }

    public void updateTitle() {
        if (titleBar != null) {
            // Reads stock.name only inside the title bar check, so a missing title bar avoids
            // touching the stock.
            Logger.debugWithTag("BaseQuotationFragment", "updateTitle" + toString() + stock.name);
            titleBar.setData(stock);
        }
    }

    /**
     * The listener stays attached until the scroll view reports a non-zero height. It then removes
     * itself and gives the view page container that same height, so the pages fill exactly one
     * visible screen of the scroll view.
     */
    public void syncViewPageHeight() {
        if (nestedScrollView == null) return;

        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (nestedScrollView == null) return;
                int viewPageHeight = nestedScrollView.getHeight();
                if (viewPageHeight != 0) {
                    nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPageHeight);
                    viewPageContainerView.setLayoutParams(lp);
                }
            }
        });
    }

    public void bindNestedScroll() {
        // Height syncing is set up before the scroll listener. The ad container is passed to the
        // binder, and each scroll reaches handleChartBlockEvent.
        syncViewPageHeight();
        ScrollListenerBinder.bindScrollListener(
                nestedScrollView,
                new View[]{adContainer},
                (view, scrollX, scrollY, oldScrollX, oldScrollY) -> handleChartBlockEvent(view, scrollX, scrollY, oldScrollX, oldScrollY)
        );
    }
}
