/*
 * Drives one stock's quotation detail page: chart, quote panel, tabbed pager, watchlist button,
 * banner and the key-point signal line under the chart. newInstance packs the arguments, and
 * onViewCreated reads them before calling super, registers on EventBus (onDestroy unregisters),
 * binds views and restores the saved chart line type. The fields lineType and indexName are shared
 * state: indicator changes, login, permission and kick events read them to decide whether to
 * reload chart data or redraw the key-point line, and onSaveInstanceState persists them.
 * Visibility callbacks pair up: onUserVisible subscribes the K-line for indexStock, rebuilds the
 * banner and refreshes the watchlist button, while onUserInvisible unsubscribes and closes the
 * exposure tracking.
 */
package com.soltetec.newstar.module.quote.detail.bjs;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.LineType;
import com.lorneza.data.Stock;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.BaseFdzqQuotationFragment;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.detail.QuoteDetailTab;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanModel;
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanPopupWindow;
import com.soltetec.newstar.module.quote.detail.widget.DeleteOptionalFloatLayerWindow;
import com.soltetec.newstar.module.quote.detail.widget.OptionalAddedFloatLayerView;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.support.widget.GuideView;
import com.soltetec.vitrualanchor.view.VaQuotationDetailBannerVew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.select.StrategyModel;
import com.sina.ggt.sensorsdata.QuataLiaTrackEventKt;
import com.sina.ggt.sensorsdata.FeatureTraceEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import com.soltetec.newstar.provider.event.LoginStatusEvent;

import app.quote.StockColorHelper;
import app.quote.QuoteTracker;

import app.quote.report.BaseStockPagerAdapter;
import app.quote.report.HsPagerAdapter;

import app.quote.detail.LanriVanData;
import app.quote.detail.LanriVanCallback;
import app.quote.detail.LanriVanView;

import app.calendar.IndividualMarketIndexEvent;
import app.calendar.StockQuoteItemsBuilder;

import app.util.ScreenUtil;
import app.util.ScreenUtils;
import app.util.ToastUtil;
import app.util.MmkvUtils;

import app.ext.ViewExtKt;

import app.util2.LoginGuardKt;
import app.util2.RemoteConfig;
import app.util2.StockUtils;

import app.quote.radar.RadarPopup;

import app.signal.ui.SignalTextHelperKt;

import app.market.index.MarketIndexHolder;

import app.user.permission.StockCategory;

import app.stockpage.BooleanHolder;
import app.stockpage.ScrollListenerBinder;

import app.zenbemex.ZenbeMexTrackerKt;

import app.news2.KickEvent;

import app.data.EnabledFlag;
import app.data.UserPermissionChangedEvent;
import events.ScrollEvent;
import app.data.ToggleState;

import chart.aimarker.TimedLabel;

import app.stock.format.StockFormatter;

import app.user.UserHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import radar.RadarItem;

import eventbus.EventBusHelper;

import format.NumberFormatUtil;

import chart.util.DecimalMath;

/**
 * 北交所
 */
public class BjsQuotationFragment extends BaseFdzqQuotationFragment implements GuideView.OnFinishListener,
        ViewPager.OnPageChangeListener {

    /**
     * The Bundle keys written here match the ones readArguments reads; mivaRex is stored as the
     * push flag that later becomes fromPush.
     */
    public static BjsQuotationFragment newInstance(Stock stock,
                                                   StrategyModel strategyModel,
                                                   int viewPagerIndex,
                                                   boolean mivaRex) {
        BjsQuotationFragment fragment = new BjsQuotationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stock_data", stock);
        bundle.putParcelable("key_strategy_model", strategyModel);
        bundle.putInt("key_view_pager_index", viewPagerIndex);
        bundle.putBoolean("key_stare_from_push", mivaRex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quotation_bjs;
    }

    /**
     * 当前选中的指标类型
     */
    public LineType lineType = LineType.avg;
    /**
     * Defaults to VOLUME, the same fallback restoreState uses; onKickEvent compares it with "DK"
     * together with lineType.
     */
    public String indexName = "VOLUME";

    /**
     * Created once, lazily, in initTitleBar; updateQuoteData dereferences it, so initTitleBar must
     * have run with an attached activity before quote data arrives.
     */
    public LanriVanView lanrivanPresenter;
    @BindView(R.id.vab)
    public VaQuotationDetailBannerVew vaQuotationDetailBannerVew;

    /**
     * Gates the key-point line: updateLayoutForOrientation2 shows the container in portrait only
     * when this is true, and updateKeyPointView hides it and clears chart labels when it is false.
     */
    public boolean showKeyPoint = false;
    @BindView(R.id.form_anchor)
    public ConstraintLayout mAnchorView;
    @BindView(R.id.form_arrow)
    public ImageView mFormArrow;
    @BindView(R.id.fl_relative_plate_container)
    public FrameLayout mRelativePlateContainer;
    @BindView(R.id.fl_bottom_container)
    public LinearLayout mFlBottomContainer;
    @BindView(R.id.optional_added_float_view)
    public OptionalAddedFloatLayerView addedFloatLayerView;
    @BindView(R.id.individual_key_point_container)
    public LinearLayout mIndividualKeyPointContainer;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    public ViewPager viewPager;
    @BindView(R.id.v_lanrivan_dialog_bg)
    public View vLanrivanDialogBg;
    /**
     * Initial pager page from the arguments; initListeners passes it to setPagerIndex.
     */
    public int viewPagerIndex = 0;
    /**
     * -1 means no plate height has been recorded, so the next layout pass seen by
     * onRelativePlateLayout counts as a change and scrolls.
     */
    public int lastPlateHeight = -1;
    public boolean fromPush = false;

    /**
     * Read from the arguments; applyStrategy turns its name and in-time into a chart label.
     */
    public StrategyModel strategyModel;

    @BindView(R.id.tv_add_optional)
    public TextView addOptionalView;
    @BindView(R.id.common_lanrivan_layout)
    public ViewGroup rlLanrivanContent;
    @BindView(R.id.form_name)
    public TextView mIndividualFormName;
    /**
     * Null until onMarketIndexSwitchEvent sets it; onUserVisible resubscribes with whatever value
     * it holds.
     */
    public Stock indexStock;
    @BindView(R.id.form_time)
    public TextView mFormTime;
    @BindView(R.id.cl_chart_container)
    public ConstraintLayout clChartContainer;
    @BindView(R.id.vb_login)
    public FrameLayout loginCover;
    @BindView(R.id.a_lanrivan_layout)
    public LinearLayout lanrivanLayout;

    /**
     * Signals for the key-point line; an empty list selects the no-signal text and stops
     * onMoreClicked from opening the popup.
     */
    public List<RadarItem> signalList = new ArrayList<>();
    /**
     * Id returned by featureExposureStart and handed back to featureExposureEnd; empty until the
     * first start.
     */
    public String exposureId = "";
    /**
     * Set from the BooleanHolder event; while it is true, the visibility callbacks neither start
     * nor end exposure tracking.
     */
    public boolean zhengGuExposed = false;

    /**
     * Kept as one instance so that removeCallbacks in showLanrivanDialog cancels exactly the
     * runnable that postDelayed queued; a fresh method reference each time would not match.
     */
    private final Runnable showDialogBgRunnable = this::showDialogBg;

    /**
     * Runs 100 ms after being posted, so the view field is checked again at that point.
     */
    private void showDialogBg() {
        if (vLanrivanDialogBg != null) {
            vLanrivanDialogBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used as the popup's show listener, turning the arrow to 0 degrees while the list is open.
     */
    private void resetArrow(DialogInterface dialog) {
        mFormArrow.setRotation(0);
    }

    /**
     * Used as the popup's dismiss listener, returning the arrow to 180 degrees, the rotation
     * bindIndividualViews sets initially.
     */
    private void rotateArrowUp(DialogInterface dialog) {
        mFormArrow.setRotation(180);
    }

    /**
     * Opens the signal popup only when signals exist, anchored at the form row; the click is
     * passed to the analytics auto-tracker in every case, including an empty list.
     */
    @SensorsDataInstrumented
    private void onMoreClicked(View v) {
        if (!signalList.isEmpty()) {
            if (stock != null) {
                QuataLiaTrackEventKt.clickQuataLiaMore("minute", StockUtils.getDisplayName(stock), stock.symbol, "hushen");
            }
            RadarPopup popup = new RadarPopup(requireContext());
            popup.setOnShowListener(this::resetArrow);
            popup.setOnDismissListener(this::rotateArrowUp);
            popup.showAtAnchor(mAnchorView);
            popup.setData(signalList);
            popup.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called from the lanrivan callback for both the more and the panel click; reads stock.name
     * and code directly.
     */
    private void trackDiskPortMore() {
        SensorsBaseEvent.onEvent("click_disk_port_more",
                "title", stock.name,
                "code", stock.getCode(),
                "type", "gegu",
                "market", "hushen");
    }

    /**
     * Returns Unit to match the Kotlin callback type; only a true value changes the title bar, and
     * false leaves it as it is.
     */
    private Unit onBannerVisibilityChanged(Boolean visible) {
        if (visible) {
            titleBar.setVaVisible(true);
        }
        return null;
    }

    /**
     * Returns early when the title bar is not bound; the dismissed stock argument is not read.
     */
    private Unit onBannerDismiss(Stock stock) {
        if (titleBar == null) {
            return null;
        }
        titleBar.setVaVisible(true);
        return null;
    }

    /**
     * Static because it only sends the click event and touches no fragment state.
     */
    public static Unit onBannerClick() {
        ZenbeMexTrackerKt.trackZhenguClick("gegu_detail");
        return null;
    }

    /**
     * Result callback of showIfSpaceAvailable in onTabSelected; like onBannerVisibilityChanged,
     * only true has an effect.
     */
    private Unit onBannerStateChanged(Boolean visible) {
        if (visible) {
            titleBar.setVaVisible(true);
        }
        return null;
    }

    /**
     * Runs when the delete float layer is confirmed; loadData follows the removal so that the
     * button text and icon switch back to the add state.
     */
    private Unit onDeleteOptionalConfirmed(View v) {
        deleteOptional(v);
        loadData();
        return null;
    }

    /**
     * Global layout callbacks fire on every layout pass, so the page scrolls only when the plate
     * height differs from the last one seen. The target is the sum of the views above plus 6dp.
     * For example, lanrivan 300 + chart 800 + ad 0 + 18 (6dp at density 3) + key point 40 + plate
     * 200 gives 1358px.
     */
    private void onRelativePlateLayout() {
        if (mRelativePlateContainer == null) {
            return;
        }
        if (lastPlateHeight != mRelativePlateContainer.getHeight()) {
            if (nestedScrollView != null
                    && lanrivanContainer != null
                    && chartView != null
                    && adContainer != null
                    && getContext() != null
                    && mIndividualKeyPointContainer != null) {
                nestedScrollView.smoothScrollTo(0, lanrivanContainer.getHeight()
                        + chartView.getHeight() + adContainer.getHeight() +
                        ScreenUtil.dpToPx(getContext(), 6)
                        + mIndividualKeyPointContainer.getHeight() + mRelativePlateContainer.getHeight());
            }
            // Stored even when a view was missing and no scroll happened, so the page is not
            // scrolled again until the plate height changes once more.
            lastPlateHeight = mRelativePlateContainer.getHeight();
        }
    }

    /**
     * Bound as the tap action of the no-signal text in updateKeyPointView.
     */
    private Unit onHistoryClick() {
        QuoteTracker.trackEvent("click_history");
        getChartFragment().switchLineType(LineType.k1d, lineType, "RADAR"); // 切到日K，携带当前周期
        return null;
    }

    /**
     * Bound as the tap action when the AI permission check fails; the login page opens only while
     * an activity is attached.
     */
    private Unit onLoginClick() {
        QuoteTracker.trackEvent("click_login_in");
        if (getActivity() != null) {
            LoginGuardKt.openLoginPage(getActivity(), "AI_leida");
        }
        return null;
    }

    /**
     * Bound as the tap action when radar signal permission is missing.
     */
    private Unit onPermissionClick() {
        QuoteTracker.trackEvent("click_quanxian");
        dispatchAiAction("RADAR", "zoushitu");
        return null;
    }

    /**
     * Called when the guide finishes; records key_first_individual as false through MmkvUtils with
     * the package name, and does nothing once detached.
     */
    @Override
    public void onFinish(String lastTag) {
        if (getActivity() == null) {
            return;
        }
        MmkvUtils.putBoolean2(getActivity().getPackageName(), "key_first_individual", false);
    }

    /**
     * Always false for this page type.
     */
    @Override
    public boolean shouldShowQuataLia() {
        return false;
    }


    @Subscribe
    public void refreshLabels(EnabledFlag flag) {
        //没实现
    }


    /**
     * Same target sum as onRelativePlateLayout but with a 14dp gap and no null checks, so every
     * referenced view must be bound; at density 3 with lanrivan 300, chart 800, ad 0, 42, key
     * point 40 and plate 200 the target is 1382px.
     */
    public final void scrollToNestedBottom() {
        this.nestedScrollView.smoothScrollTo(0, this.lanrivanContainer.getHeight() +
                this.chartView.getHeight() + this.adContainer.getHeight() +
                ScreenUtil.dpToPx(getContext(), 14) +
                this.mIndividualKeyPointContainer.getHeight() +
                this.mRelativePlateContainer.getHeight());
    }

    /**
     * Showing is delayed by 100 ms; hiding first cancels a pending show, so a hide that arrives
     * inside that window leaves the background gone instead of letting it appear afterwards.
     */
    public final void showLanrivanDialog(boolean show) {
        if (show) {
            vLanrivanDialogBg.postDelayed(showDialogBgRunnable, 100);
        } else {
            vLanrivanDialogBg.removeCallbacks(showDialogBgRunnable);
            vLanrivanDialogBg.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the activity's requested orientation, not the current configuration. With
     * onlyLowerLevel true, portrait returns at once, so onViewCreated and onUserVisible only
     * relayout for other orientations, while onConfigurationChanged passes false to handle both.
     */
    public final void updateLayoutForOrientation2(boolean onlyLowerLevel) {
        if (getActivity() == null) {
            return;
        }

        int screenOrientation = getActivity().getRequestedOrientation();
        if (onlyLowerLevel && screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }

        // The cast requires the scroll view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 49dp is converted with the display density, for example 147px at density 3, and used
            // as the bottom margin in portrait.
            layoutParams.setMargins(0, 0, 0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics()));
            if (showKeyPoint) {
                mIndividualKeyPointContainer.setVisibility(View.VISIBLE);
            }
            setupBanner();
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            mIndividualKeyPointContainer.setVisibility(View.GONE);
            ViewExtKt.setGone(vaQuotationDetailBannerVew);
        }
        // Runs for both orientations after the margins and visibility change, followed by the
        // pager height sync.
        ScreenUtils.fitContainer(getActivity(), clChartContainer);
        syncViewPageHeight();
    }

    /**
     * Removes the stock and sends the delete click event; it does not refresh the button, so
     * callers run loadData afterwards.
     */
    public final void deleteOptional(View v) {
        OptionalManager.removeStock(stock);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("delete_stock")
                .withParam("source", "stockpage")
                .withParam("type", StockUtils.getCategory(stock))
                .track();

    }

    /**
     * Both popups need a stock with a market code and a code. The news popup is anchored at
     * ll_deliver_news, and the market popup, anchored at adContainer, also needs an attached
     * activity.
     */
    public final void setupDeliverNews(View view) {
        View dcNewsPopupAnchor = view.findViewById(R.id.ll_deliver_news);
        if (stock == null
                || TextUtils.isEmpty(stock.getMarketCode())
                || TextUtils.isEmpty(stock.getCode())) {
            return;
        }

        ScrollListenerBinder.Companion.showFentaLia(
                this,
                dcNewsPopupAnchor,
                stock.symbol,
                stock.name,
                stock.market
        );
        if (getActivity() == null) {
            return;
        }
        ScrollListenerBinder.Companion.showMarketPopup(
                this,
                adContainer,
                stock.getMarketCode(),
                stock.name,
                "沪深"
        );
    }

    /**
     * Membership is checked on the lower-cased market code. In a group and logged in gives the
     * settings label, in a group but logged out gives the delete label, and otherwise the add
     * label, the same three cases onAddOptional acts on.
     */
    @Override
    public void loadData() {
        if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase())) {
            if (UserHelper.getInstance().isLogin()) {
                addOptionalView.setText(R.string.quote_setting_bottom_category);
                setAddOptionalIcon(R.mipmap.ic_setting_optional_white);
            } else {
                setAddOptionalIcon(R.mipmap.stock_detail_clear_white);
                addOptionalView.setText(R.string.quote_delete_bottom_category);
            }
        } else {
            setAddOptionalIcon(R.mipmap.stock_detail_add_white);
            addOptionalView.setText(R.string.quote_add_bottom_category);
        }
    }

    /**
     * Saved values are applied first, then an existing chart fragment overrides lineType with its
     * current type; indexName keeps the saved or default value.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lineType = (LineType) savedInstanceState.getSerializable("key_current_line_type");
            indexName = savedInstanceState.getString("key_current_index_name", "VOLUME");
        }

        if (getChartFragment() != null) {
            lineType = getChartFragment().getCurrentLineType();
        }
    }

    /**
     * Re-finds two views that ButterKnife also binds, hides the key-point container until
     * something shows it, and starts the arrow at 180 degrees to match the dismissed-popup state.
     */
    public final void bindIndividualViews(View view) {
        mIndividualKeyPointContainer = view.findViewById(R.id.individual_key_point_container);
        mIndividualFormName = view.findViewById(R.id.form_name);

        mIndividualKeyPointContainer.setVisibility(View.GONE);

        mFormArrow.setRotation(180);

        mFormArrow.setOnClickListener(this::onMoreClicked);
    }

    /**
     * Builds the presenter only once and only with an attached activity. Inside the anonymous
     * callback, onLanriVanClick calls the callback's own onMoreClick, so both clicks end in
     * trackDiskPortMore.
     */
    @Override
    public void initTitleBar() {
        if (getActivity() == null) {
            return;
        }
        if (lanrivanPresenter == null) {
            lanrivanPresenter = new LanriVanView(rlLanrivanContent, getChildFragmentManager(), new LanriVanCallback() {
                @Override
                public void onMoreClick() {
                    trackDiskPortMore();
                }

                @Override
                public void onLanriVanClick() {
                    onMoreClick();
                }
            });
        }
    }

    /**
     * Runs before super.onViewCreated, so viewPagerIndex, fromPush and strategyModel are set
     * before the base class builds the page; missing keys fall back to 0, false and null.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //获取当前VIewpager的页面
            viewPagerIndex = bundle.getInt("key_view_pager_index", 0);
            fromPush = bundle.getBoolean("key_stare_from_push", false);
            strategyModel = bundle.getParcelable("key_strategy_model");
        }
    }

    public final void dismissLoginDialog() {
        RemoteConfig.isGameChannel(getActivity());
    }

    /**
     * The fields are updated before updateKeyPointView because that method reads lineType to
     * decide whether the key-point line applies.
     */
    @Override
    public void onIndicatorChanged(LineType lineType, String indexName) {
        super.onIndicatorChanged(lineType, indexName);
        this.lineType = lineType;
        this.indexName = indexName;
        reportLineType(lineType, indexName);
        updateKeyPointView();
        adjustChartHeight(lineType);
    }

    /**
     * Registers all three banner callbacks with the current stock; visibility results arrive in
     * onBannerVisibilityChanged.
     */
    public final void setupBanner() {
        vaQuotationDetailBannerVew.checkBannerVisibility(stock, this::onBannerVisibilityChanged, "other");
        vaQuotationDetailBannerVew.setDismissListener(this::onBannerDismiss);
        vaQuotationDetailBannerVew.setOnBannerViewClick(() -> onBannerClick());
    }

    /**
     * The offscreen limit equals the page count, so every header page stays alive while the user
     * swipes; tab labels come from QuoteDetailTab and the initial page from viewPagerIndex.
     */
    @Override
    public void initListeners() {
        BaseStockPagerAdapter headerAdapter = new HsPagerAdapter(getChildFragmentManager());
        headerAdapter.setStock(stock);
        viewPager.setAdapter(headerAdapter);
        viewPager.setOffscreenPageLimit(headerAdapter.getCount());
        viewPager.addOnPageChangeListener(this);
        String[] tabLabels = QuoteDetailTab.getShortLabels();
        tabLayout.setViewPager(viewPager, tabLabels);
        setPagerIndex(viewPager, viewPagerIndex, tabLabels);
    }

    @Override
    public boolean handleDispatchTouchEvent(MotionEvent ev) {
        if (nestedScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                int[] currentChartPosOnScreen = new int[2];
                this.chartView.getLocationOnScreen(currentChartPosOnScreen);
            }
        }
        return super.handleDispatchTouchEvent(ev);
    }

    @Override
    public void onDragMove() {

    }

    @Override
    public void onDragEnd() {

    }

    /**
     * Lets the banner decide, for the selected tab position, whether it fits, with the outcome
     * going to onBannerStateChanged.
     */
    @Override
    public void onTabSelected(int position) {
        vaQuotationDetailBannerVew.showIfSpaceAvailable(stock, position, this::onBannerStateChanged);
    }

    @Override
    public void onHighlightHide() {

    }

    @Override
    public void onHighlightShow() {

    }

    @Override
    public void initAdView() {

    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return null;
    }

    /**
     * The listener stays registered and fires on every layout pass; onRelativePlateLayout filters
     * those calls by height change. onViewCreated schedules this only for push launches or
     * full-screen mode.
     */
    public final void addPlateLayoutListener() {
        if (mRelativePlateContainer == null) {
            return;
        }
        ViewTreeObserver vto = mRelativePlateContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this::onRelativePlateLayout);
    }

    public final void setAddOptionalIcon(int resId) {
        // setCompoundDrawables draws nothing unless bounds are set, so they are set from the
        // drawable's minimum width and height.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addOptionalView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Posts the close event for the market popup first. When the stock is in a group, logged-in
     * users confirm through a float layer and logged-out users delete at once. Otherwise a full
     * watchlist shows a toast and returns before loadData, and a successful add ends by refreshing
     * the button.
     */
    @OnClick(R.id.tv_add_optional)
    public void onAddOptional(View v) {
        //通知大盘更多关闭
        EventBus.getDefault().post(new IndividualMarketIndexEvent(false));
        if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase())) {
            if (UserHelper.getInstance().isLogin()) {
                new DeleteOptionalFloatLayerWindow(this.stock, requireContext(), () -> onDeleteOptionalConfirmed(v))
                        .showPopupWindow(addOptionalView);
            } else {
                deleteOptional(v);
            }
        } else {
            if (!OptionalManager.canAddMoreStocks()) {
                ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.add_stock_failed));
                return;
            }
            //设置交易所
            if (stock != null && !TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
                // The exchange is filled only when a market is set and no exchange is present; the
                // Shanghai and Shenzhen checks run separately, each writing its own code.
                if (StockUtils.isShStock(stock)) {
                    stock.exchange = "SHA";
                }
                if (StockUtils.isSzStock(stock)) {
                    stock.exchange = "SZA";
                }
            }
            // After adding, logged-in users get the added float layer for the stock, and others
            // get a short toast.
            OptionalManager.addStock(requireContext(), stock);
            if (UserHelper.getInstance().isLogin()) {
                addedFloatLayerView.setVisibility(View.VISIBLE);
                addedFloatLayerView.show(stock);
            } else {
                ToastUtil.showToast(requireContext().getResources().getString(R.string.text_added));
            }

            trackAddOptional("beijiaosuo_detail_jiazixuan");
        }
        loadData();
    }

    /**
     * An enabled value ends the running exposure with the stored id; a disabled value starts a new
     * one and keeps its id for a later end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharPermissionShow(BooleanHolder permission) {
        zhengGuExposed = permission.getEnabled();
        if (zhengGuExposed) {
            FeatureTraceEventKt.featureExposureEnd(exposureId, "stockpage_zhengu_button");
        } else {
            exposureId = FeatureTraceEventKt.featureExposureStart("stockpage_zhengu_button");
        }
    }

    /**
     * Passes false so that both portrait and landscape are relaid out after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation2(false);
    }

    /**
     * Pairs with the registration in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Hides the login cover only when the chart shows the daily K-line with the DK indicator.
     */
    @Subscribe
    public void onKickEvent(KickEvent event) {
        if (lineType == LineType.k1d && indexName.equals("DK")) {
            if (loginCover != null) {
                loginCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The login dialog step runs for logouts too; after that, only a login with a chart fragment
     * continues. Daily, 15-minute and 60-minute K-lines reload their data, and a stock already in
     * a group refreshes the watchlist button.
     */
    @Subscribe
    public void onLoginStausChanged(LoginStatusEvent holder) {
        dismissLoginDialog();
        if (getChartFragment() == null || !holder.isLogin) {
            return;
        }
        if (lineType == LineType.k1d || lineType == LineType.k15m || lineType == LineType.k60m) {
            getChartFragment().reloadCurrentData();
        }
        if (OptionalManager.isCodeInGroups(stock.getMarketCode().toLowerCase()) && holder.isLogin) {
            loadData();
        }
    }

    /**
     * The old K-line subscription is dropped before the new one starts, so only one stays live.
     * indexStock is kept so that onUserVisible subscribes to the same index again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketIndexSwitchEvent(MarketIndexHolder holder) {
        unsubscribeKLine();
        indexStock = StockUtils.toStock(holder.toQuoteModel());
        subscribeKLine(indexStock);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Returns when there is no adapter or no title; otherwise the page title is both the tracked
     * value and the selected name.
     */
    @Override
    public void onPageSelected(int position) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        CharSequence sequence = viewPager.getAdapter().getPageTitle(position);
        if (sequence == null) {
            return;
        }
        SensorsBaseEvent.sensorPagerSelect(sequence.toString());
        setSelectedName(sequence.toString());
    }

    /**
     * Maps the popup's visibility straight onto the delayed dim background.
     */
    @Subscribe
    public void onLanriVanDialogShowEvent(LanriVanPopupWindow.ShowStateEvent event) {
        showLanrivanDialog(event.getVisible());
    }

    /**
     * K-line types reload only when the base class has a refresh pending. Every other case reaches
     * the else branch, where only the intraday avg view of a logged-in user redraws the key-point
     * line, so a K-line without a pending refresh does nothing.
     */
    @Override
    @Subscribe
    public void onPermissionEvent(UserPermissionChangedEvent event) {
        if (((lineType == LineType.k1d || lineType == LineType.k15m || lineType == LineType.k60m)) && refreshPending) {
            getChartFragment().reloadCurrentData();
        } else {
            if (lineType == LineType.avg && UserHelper.getInstance().isLogin()) {
                updateKeyPointView();
            }
        }
    }

    /**
     * The toggle's selected state decides whether the dim background is shown or hidden.
     */
    @Subscribe
    public void onPopupWindowDismissEvent(ToggleState toggle) {
        showLanrivanDialog(toggle.getSelected());
    }

    /**
     * Keys match the ones restoreState reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_current_line_type", lineType);
        outState.putString("key_current_index_name", indexName);
    }

    /**
     * Scrolls immediately and resets the recorded height, so a registered plate layout listener
     * also treats the next layout pass as a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollEvent event) {
        lastPlateHeight = -1;
        scrollToNestedBottom();
    }

    /**
     * Exposure is ended here only when the permission event has not already ended it.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        unsubscribeKLine();
        if (!zhengGuExposed) {
            FeatureTraceEventKt.featureExposureEnd(exposureId, "stockpage_zhengu_button");
        }
    }

    /**
     * The title bar's banner flag is cleared first; setupBanner's visibility callback sets it
     * again if the banner turns out visible. The K-line is resubscribed with the last chosen
     * index, and the orientation relayout skips portrait.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        titleBar.setVaVisible(false);
        setupBanner();
        subscribeKLine(indexStock);
        loadData();
        updateLayoutForOrientation2(true);
        if (!zhengGuExposed) {
            exposureId = FeatureTraceEventKt.featureExposureStart("stockpage_zhengu_button");
        }
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked(View view) {
        // The host activity is cast to QuotationDetailActivity, so this fragment must be hosted
        // there for sharing to work.
        if (view.getId() == R.id.tv_share) {
            //通知大盘更多关闭
            EventBus.getDefault().post(new IndividualMarketIndexEvent(false));
            ((QuotationDetailActivity) getActivity()).shareStockAsync(stock, getView(), nestedScrollView);
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withTitle("个股详情页(A股)")
                    .withElementContent("click_share_stockdetail_page")
                    .track();
        }
    }

    /**
     * readArguments runs before super and EventBus registration follows it. State is restored
     * after the views are bound, and the strategy label is applied after that, once the chart
     * fragment can be reached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        readArguments();

        super.onViewCreated(view, savedInstanceState);

        EventBusHelper.register(this);

        updateLayoutForOrientation2(true);

        bindIndividualViews(view);

        prepareQuotationInfo();

        setupDeliverNews(view);

        restoreState(savedInstanceState);

        applyStrategy();

        // The plate layout listener is attached 100 ms later and only for push launches or full
        // screen.
        if (getView() != null && (fromPush || isFullScreenFlag())) {
            getView().postDelayed(this::addPlateLayoutListener, 100);
        }
    }

    /**
     * Applies only to the intraday avg line with showKeyPoint set. The checks run in order: failed
     * AI permission gives the no-login text with a login action, missing radar permission gives
     * the no-permission text, an empty list gives the no-signal text with a history action, and
     * otherwise the signals are bound. The arrow appears only with more than one signal, since the
     * popup lists the rest. This method hides the container but never shows it.
     */
    public void updateKeyPointView() {
        if (showKeyPoint && lineType == LineType.avg) {
            mFormTime.setVisibility(View.GONE);
            mFormArrow.setVisibility(View.GONE);
            if (!isAiPermissionAllowed()) {
                SignalTextHelperKt.bindKeyPointText(
                        requireContext(),
                        mIndividualFormName,
                        MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_login"),
                        this::onLoginClick
                );
            } else {
                if (!isSignalPermissionAllowed(StockCategory.AI_RADAR_STOCK)) {
                    SignalTextHelperKt.bindKeyPointText(
                            requireContext(),
                            mIndividualFormName,
                            MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_permission"),
                            this::onPermissionClick
                    );
                } else {
                    if (signalList.isEmpty()) {
                        SignalTextHelperKt.bindNoSignalText(
                                requireContext(),
                                mIndividualFormName,
                                MmkvUtils.getString3("mmkv_ai_key_point_file_name", "mmkv_key_point_no_signal"),
                                this::onHistoryClick
                        );
                    } else {
                        if (signalList.size() > 1) {
                            mFormArrow.setVisibility(View.VISIBLE);
                        }
                        mFormTime.setVisibility(View.VISIBLE);
                        getChartFragment().updateAvgDealList(signalList);
                        SignalTextHelperKt.bindSignalList(requireContext(), signalList, mIndividualFormName, mFormTime);
                    }
                }
            }
            // Runs after every branch of the avg case, so chart marks are refreshed even when only
            // a prompt text is shown.
            getChartFragment().updateMarkView();
        } else {
            mIndividualKeyPointContainer.setVisibility(View.GONE);
            getChartFragment().clearMarkLabel();
        }
    }

    /**
     * Needs a chart fragment and a strategy with a non-empty name; the label pairs that name with
     * the strategy's in-time.
     */
    public final void applyStrategy() {
        if (getChartFragment() != null && strategyModel != null && !TextUtils.isEmpty(strategyModel.getName())) {
            TimedLabel timedLabel = new TimedLabel();
            timedLabel.text = strategyModel.getName();
            timedLabel.timestamp = strategyModel.getInTime();
            getChartFragment().setIndicatorParams(timedLabel);
        }
    }

    /**
     * 准备 quotationInfo 数据
     */
    public final void prepareQuotationInfo() {
        if (quotationInfo == null) {
            quotationInfo = new QuotationInfo();
        }
        Stock completedStock = NBApplication.getInstance().completeStock(StockUtils.fromQuotationInfo(quotationInfo));
        if (completedStock != null && completedStock.dynaQuotation != null) {
            quotationInfo.flowMoney = completedStock.dynaQuotation.sharesOutTotalFloat;
            quotationInfo.totalMoney = completedStock.dynaQuotation.sharesOut;
        }
    }

    /**
     * Only pages 1 and 2 send a view event; every other position is ignored.
     */
    @Override
    public void onPageChanged(int position) {
        if (position == 1) {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_details_stockdetail_page")
                    .track();
        } else if (position == 2) {
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_largesingle_stockdetail_page")
                    .track();
        }
    }

    /**
     * Missing statistics or quotation data leave every value at 0. Open, high and low are each
     * coloured by comparing them with the previous close, which is narrowed to float, so all three
     * colours share one reference.
     */
    @Override
    public void updateQuoteData() {
        List<LanriVanData> buyList = StockQuoteItemsBuilder.INSTANCE.buildQuoteItems(stock);
        lanrivanPresenter.setBuyList(buyList);
        double openPrice = 0;
        float preClosePrice = 0;
        if (stock != null && stock.statistics != null) {
            openPrice = stock.statistics.openPrice;
            preClosePrice = (float) stock.statistics.preClosePrice;
        }
        float lastPrice = 0;
        float highestPrice = 0;
        float lowestPrice = 0;
        double amount = 0;
        double ratio = 0;
        if (stock != null && stock.dynaQuotation != null) {
            lastPrice = (float) stock.dynaQuotation.lastPrice;
            amount = stock.dynaQuotation.amount;
            highestPrice = (float) stock.dynaQuotation.highestPrice;
            lowestPrice = (float) stock.dynaQuotation.lowestPrice;
            ratio = stock.dynaQuotation.ratio;
        }
        int openPriceColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff((float) openPrice, preClosePrice));
        int highPriceColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff(highestPrice, preClosePrice));
        int lowPriceColor = getThemeColor(StockColorHelper.INSTANCE.getColorByDiff(lowestPrice, preClosePrice));

        LanriVanModel model = new LanriVanModel();
        // Open and previous close go through formatPrice, high and low through formatFixed, and
        // the amount through formatAmount, each with two decimals.
        model.setTodayOpens(NumberFormatUtil.formatPrice(openPrice, false, 2));
        model.setYesterdayClose(NumberFormatUtil.formatPrice(preClosePrice, false, 2));
        model.setHighest(DecimalMath.formatFixed(highestPrice, 2));
        model.setLowest(DecimalMath.formatFixed(lowestPrice, 2));
        model.setVolume(StockFormatter.getRatioText(stock, false));
        model.setDVolume(ratio);
        model.setLast(lastPrice);
        model.setPreClose(preClosePrice);
        model.setTurnover(NumberFormatUtil.formatAmount(amount, 2));
        // Binds the model and the three colours into the lanrivan layout in one call after all
        // values are set.
        lanrivanPresenter.bindVolumeRatioView(lanrivanLayout, model, openPriceColor, highPriceColor, lowPriceColor);
    }
}
