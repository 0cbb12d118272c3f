/*
 * Hosts a stock chart screen that switches between an intraday chart (avg), a five-day chart
 * (avg5d) and a candlestick chart with a sub-indicator chart under it. The data comes from a
 * shared CategoryChart. reloadCurrentData asks it to startLoad, and the results come back through
 * deliverQuotes, plus onQuoteUpdate for live ticks. deliverQuotes drops any result whose symbol,
 * line type or fq type no longer matches, inflates the matching ViewStub through postDisplay, and
 * then feeds the cached quotes to the chart adapters. Views are inflated lazily and cleared in
 * onDestroyView, so most UI methods check for null or check destroyed. currentTab, currentIndex,
 * fqType and the tjxController's isReady/containsKey state together decide the haze overlay, the
 * labels and which extra lines the kline adapter draws.
 */
package com.nortevio.stock.chart;

import app.ui.chart.LineTypePopup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nortevio.stock.chart.dialog.NewSelectIndexDialog;
import com.nortevio.stock.chart.fragment.IndividualDetailFragment;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.PriceCompetitionType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.TimerAxis;
import com.nortevio.stock.chart.view.AvgChartView;
import com.nortevio.stock.chart.view.AvgVolumnChartView;
import com.nortevio.stock.chart.view.IndexChartView;
import com.nortevio.stock.chart.view.KlineChartView;
import com.nortevio.stock.chart.widget.AvgMarkView;
import com.nortevio.stock.chart.widget.KlineMarkView;
import com.nortevio.stock.chart.widget.LineTypeTabContainer;
import com.nortevio.stock.chart.widget.RadarNavigationView;
import com.nortevio.stock.chart.widget.bubble.BubblePopup;
import com.bumptech.glide.Glide;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.Stock;
import com.lorneza.data.StockFundamental;
import com.lorneza.data.fq.BfqInfo;
import com.lorneza.data.fq.FqInfo;
import com.lorneza.data.index.TJX.TJXHttpBean;
import com.lorneza.data.result.BfqResult;
import com.lorneza.data.result.FdResult;
import com.lorneza.data.result.FqResult;
import com.github.mikephil.charting.charts.Chart;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import header.HeaderHelper;
import header.StateProvider;

import app.chart.data.CategoryChart;
import app.chart.data.ChartDataSource;
import app.chart.data.QuoteDataListener;

import app.indicator.core.IndicatorCodes;
import app.indicator.core.IndicatorFactory;

import chart.aimarker.TimedLabel;
import radar.RadarItem;
import chart.core.AvgChartAdapter;
import chart.core.KlineChart;
import chart.core.TrendChart;
import chart.core.VolumeChartAdapter;
import chart.gesture.ChartActionCallback;
import chart.gesture.ChartHighlightListener;
import chart.gesture.ChartSettingsCallback;
import chart.gesture.ChartTapListener;
import chart.gesture.HighlightGestureListener;
import chart.gesture.KlineGestureListener;
import chart.gesture.OnDragListener;
import chart.gesture.OnIndexChangedListener;
import chart.gesture.OnLineTypeChangedListener;
import chart.gesture.PagedDataSource;
import chart.gesture.PreferenceStore;
import listener.TipPopupCallback;
import chart.popup.FqTypePopup;
import setting.KlineFqPopup;
import chart.ui.FqNoteDialog;
import chart.ui.IndexPopupWindow;
import util.ChartDataUtils;
import chart.util2.ChartUtil;
import util.CustomToast;
import chart.util2.DateUtils2;
import chart.util2.DensityUtils;
import util.FqHelper;
import util.FqLabels;
import chart.util2.IndicatorUtils;
import chart.util2.MarkLabelHelper;
import chart.util2.OrientationUtils;
import chart.util2.QuoteFormatter;
import chart.util2.SignalTextHelper;
import chart.util2.SubChartIndexStoreKt;
import util.TextStateHelper;
import chart.util2.ViewAnimations;
import display.DimenUtils;

import network2.ApiProvider;
import theme.ChartTheme;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the data source, gesture listener, tab listener and quote listener for its own charts,
 * so every callback below runs against the fragment's shared fields such as lineType, currentTab
 * and the adapters.
 */
public class ChartFragment extends Fragment
        implements ChartDataSource, KlineGestureListener.DataListener,
        ChartTapListener, ChartHighlightListener, OnLineTypeChangedListener,
        OnIndexChangedListener, QuoteDataListener,
        OnDragListener, StateProvider {

    private static final String TAG = "ChartFragment";
    /**
     * Key used with IndicatorFactory for the MA series that refreshMaLabels rebuilds. It is kept
     * separate from TAB_MA, which is compared against tab selections.
     */
    private static final String SYNC_KEY_MA = "MA";
    /**
     * Tab keys compared against currentTab and currentIndex. The same strings are used as keys in
     * tjxController, whose containsKey decides whether a tab is shown or hidden behind the haze
     * view.
     */
    private static final String TAB_RADAR = "RADAR";
    private static final String TAB_DK = "DK";
    private static final String TAB_TJX = "TJX";
    private static final String TAB_TJQ = "TJQ";
    private static final String TAB_MA = "MA";
    private static final String TAB_VOLUME = "VOLUME";
    private static final String TAB_AMBITION = "AMBITION";

    // Views
    public LineTypeTabContainer lineTypeTabContainer;
    /**
     * Parent of the charts. Drag and highlight callbacks toggle requestDisallowInterceptTouchEvent
     * on it, so the page does not steal chart gestures.
     */
    public ViewGroup chartContainer;
    public ProgressBar progressBar;
    /**
     * Wraps the intraday chart. updateChartVisibility shows it only when lineType is avg. It stays
     * null until the avg stub is inflated.
     */
    public ViewGroup avgContainer;

    public ViewGroup avg5Container;
    /**
     * The kline main chart and the sub chart below it share klineController as their gesture
     * listener, so panning one moves the window of both.
     */
    public KlineChartView klineChartView;
    public ViewGroup klineContainer;
    public IndexChartView indexChartView;
    public AvgChartView avgChartView;

    public AvgChartView avg5ChartView;
    public AvgVolumnChartView avgVolumnChartView;
    public AvgVolumnChartView avg5VolumnChartView;

    /**
     * Holds the child IndividualDetailFragment. It comes from the avg stub, so it is null until
     * initAvgView has run and again after onDestroyView.
     */
    public ViewGroup individualDetailContainer;
    public TextView dropBtn, mainIndexText, markLabel;

    public ImageView markLabelMore;
    public TextView quataLiaSignalLabel;
    public LinearLayout dkTipLayout;
    public RadarNavigationView radarNavigation;
    public RelativeLayout subKlineLayout;
    public ImageView quataLiaQuestionIcon;

    public TextView fqText;
    public ImageView taijiLineBottomIcon;

    public ConstraintLayout klineHazeView;
    public TextView klineHazeStatusText;
    public ImageView appExtendIcon;
    public TextView avgAiLabelTop;

    // Views created on demand
    public AvgMarkView avgMarkView;
    /**
     * Both mark views come from one stub in initMarkViews. avgMarkView is rebound to whichever of
     * the avg and avg5 charts is current.
     */
    public KlineMarkView klineMarkView;

    // Models
    public CategoryInfo categoryInfo;

    /**
     * Per-category instance that loads and caches quotes. onViewCreated creates it only when null,
     * so it survives a view being recreated within the same fragment instance.
     */
    public CategoryChart dataManager;

    /**
     * The adapters are recreated in every onViewCreated. This is why the radar items and renderer
     * stored in fields are applied to them again there and in the init*View methods.
     */
    public KlineChart klineChartAdapter;

    public TrendChart indexChartAdapter;

    public AvgChartAdapter avgChartAdapter;
    public AvgChartAdapter avg5ChartAdapter;
    public VolumeChartAdapter avgVolumnAdapter;
    public VolumeChartAdapter avg5VolumnAdapter;

    public IndividualDetailFragment individualDetailFragment;

    public HighlightGestureListener avgGestureHelper;
    public HighlightGestureListener avg5GestureHelper;

    /**
     * Keeps the start and end index of the visible kline window. updateKlineData copies that range
     * into both kline adapters.
     */
    public KlineGestureListener klineController;

    @Nullable
    public View netReminderView;

    /**
     * Built lazily from the category's bond category by initTimerAxis, either on the first request
     * or on the first delivery.
     */
    public TimerAxis timerAxis;

    /**
     * Starts as the intraday chart. onLineTypeChanged or setLineTypeAndKind changes it, and
     * deliverQuotes drops data for any other type.
     */
    public LineType lineType = LineType.avg;

    /**
     * currentIndex is the sub-chart indicator and currentTab the main-chart tab. Both start as
     * VOLUME, and onViewCreated replaces currentIndex with the stored selection.
     */
    public String currentIndex = TAB_VOLUME, currentTab = TAB_VOLUME;

    /**
     * Requested fq type. getFqType only reports it for daily individual charts; elsewhere it
     * reports QFQ.
     */
    public FQType fqType = FQType.QFQ;

    /**
     * Replaced wholesale by onBfqResult and passed to ChartDataUtils.recordBfq on each kline
     * update.
     */
    public List<BfqInfo> bfqInfos = new ArrayList<>();
    /**
     * Kept so that an adapter recreated in onViewCreated or initKlineView gets the same renderer
     * again.
     */
    public TimedLabel indicatorParams;

    public IndexPopupWindow indexPopup;
    public LineTypePopup indexSelectPopup;

    public FqTypePopup fqSettingPopup;
    public KlineFqPopup klineFqPopup;

    public View.OnClickListener landscapeClickListener;

    public TextView ambitionParamText, ambitionWarningText;

    public ImageView ambitionNoLoginLogo, avgFullScreenIcon, avg5FullScreenIcon, klineFullScreenIcon;

    /**
     * Cached signal items, so adapters created after the items arrive can still be given them. The
     * kline list also feeds noSignalHint and the radar bubble.
     */
    public List<RadarItem> avgRadarItems = new ArrayList<>();
    public List<RadarItem> klineRadarItems = new ArrayList<>();
    public String noSignalHint = "";
    public BubblePopup radarBubble;

    // Flags
    public boolean destroyed;
    /**
     * Set by setIndividualVisible. When true, the detail fragment is removed and its container
     * hidden.
     */
    public boolean individualHidden;
    /**
     * Starts true, is cleared by onHighlightShow and set again by onHighlightHide. MarkLabelHelper
     * uses it when drawing the radar label.
     */
    public boolean highlightHidden = true;
    /**
     * Both flags only ever switch features on in a newly created detail fragment, inside
     * loadIndividualFlags.
     */
    public boolean detailPendingFlag;
    public boolean shouldShowAiHeader;
    /**
     * Passed to the kline chart view when it is inflated. Changing it afterwards has no effect on
     * a view that already exists.
     */
    public boolean disallowIntercept;
    /**
     * When true, updateTaijiIcon returns before touching the icon.
     */
    public boolean disableQuickIcon = false;

    // State
    public QuoteData latestQuote;
    /**
     * Last live quote. Its open becomes the base price of the volume adapters, and its high goes
     * to the detail fragment.
     */
    @Nullable
    public ChartActionCallback fragmentListener;

    @Nullable
    public ChartSettingsCallback fqCallback;

    public TipPopupCallback popupCallback;

    public PagedDataSource ambitionHelper;

    public HeaderHelper headerHelper;

    @Nullable
    public PreferenceStore tjxController;
    /**
     * Reported by isReady and checked by refreshIfShown. This class only reads it.
     */
    public boolean fragmentActive;

    // ---- Lifecycle ----

    public static ChartFragment newInstance(CategoryInfo info) {
        // The key "CategoryInfo" must match the one read in onViewCreated. A fragment built
        // without this factory has null arguments and fails there.
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("CategoryInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Measures only the inflation and logs the milliseconds it took.
        long t = System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_stock_chart2, container, false);
        Log.i(TAG, "display layout use time: " + (System.currentTimeMillis() - t));
        View llChartContainer = view.findViewById(R.id.ll_chart_container);
        llChartContainer.setBackgroundColor(ChartTheme.current.baseTheme.surface);
        lineTypeTabContainer = (LineTypeTabContainer) view.findViewById(R.id.line_type_tab_container);
        progressBar = (ProgressBar) view.findViewById(R.id.chart_module_progress_bar);
        chartContainer = (ViewGroup) view.findViewById(R.id.fl_chart);
        // The tab container exists once the view is inflated, so the landscape fq settings button
        // is wired here, ahead of onViewCreated.
        lineTypeTabContainer.setFqLandSetting(this::onFqLandSettingClick);
        return view;
    }

    /**
     * Builds the models, adapters and gesture helpers for a fresh view. Chart views are not
     * created here; they are inflated later through postDisplay once data or a line type arrives.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
        // Assumes the fragment was created through newInstance, so getArguments is non-null.
        this.categoryInfo = getArguments().getParcelable("CategoryInfo");
        headerHelper = new HeaderHelper(this);

        lineTypeTabContainer.setCategoryInfo(categoryInfo);
        // Restores the sub-chart indicator stored for this context, overriding the VOLUME default.
        currentIndex = SubChartIndexStoreKt.getSelectedIndexType(requireContext());
        Activity activity = getActivity();
        lineTypeTabContainer.setmWindow(activity.getWindow());
        lineTypeTabContainer.hideDkTab(categoryInfo.hasDk(), landscapeClickListener);
        lineTypeTabContainer.setOnLineTypeChangeListener(this);
        // Only the first view creation builds the data manager and starts realtime refresh. Later
        // recreations reuse it along with its cache.
        if (dataManager == null) {
            dataManager = CategoryChart.getInstance(categoryInfo);
            dataManager.setLineType(lineType);
            dataManager.refreshRealtimeData();
        }
        klineChartAdapter = new KlineChart(activity);
        indexChartAdapter = new TrendChart(activity);
        avgChartAdapter = new AvgChartAdapter(activity);
        avgVolumnAdapter = new VolumeChartAdapter(activity);
        avg5ChartAdapter = new AvgChartAdapter(activity);
        avg5VolumnAdapter = new VolumeChartAdapter(activity);
        // Signal items that arrived before this view existed are re-applied to the new adapters,
        // and noSignalHint is recomputed from the kline items.
        if (!avgRadarItems.isEmpty()) {
            avgChartAdapter.addPrimaryIndicators(avgRadarItems, true);
        }
        if (!klineRadarItems.isEmpty()) {
            noSignalHint = MarkLabelHelper.getNoSignalHint(klineRadarItems);
            klineChartAdapter.addSecondaryIndicators(klineRadarItems, true);
        }
        if (indicatorParams != null) {
            klineChartAdapter.setRenderer(indicatorParams);
        }
        // The kline gesture listener drives data paging, taps, highlights and drags. Its default
        // window size comes from ChartUtil.getVisibleItemCount.
        klineController = new KlineGestureListener();
        klineController.setDataListener(this);
        klineController.setTapListener(this);
        klineController.setHighlightListener(this);
        klineController.setDragListener(this);
        klineController.setDefaultDataNumber(ChartUtil.getVisibleItemCount());
        // The avg and avg5 charts each have their own highlight helper, so clearing one does not
        // affect the other. Both report back to this fragment.
        avgGestureHelper = new HighlightGestureListener();
        avgGestureHelper.setTapListener(this);
        avgGestureHelper.setHighlightListener(this);
        avg5GestureHelper = new HighlightGestureListener();
        avg5GestureHelper.setTapListener(this);
        avg5GestureHelper.setHighlightListener(this);

        if (headerHelper != null) {
            headerHelper.bindCategory(categoryInfo);
            headerHelper.updateCategory(categoryInfo);
        }
        // Runs after the adapters and klineController exist, because refreshLayout in landscape
        // calls updateKlineData, which uses both.
        syncTabContainer();
        refreshShareOut();
        refreshLayout(true);
        refreshFqSetting();
        // A settings callback, when present, overrides the default fq type. The value is then
        // pushed into the data manager so its loads use it.
        if (fqCallback != null) {
            fqType = fqCallback.getFqType();
            if (dataManager != null) {
                dataManager.setFqType(fqType);
            }

        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Resets the data manager's per-day fetch state when the fragment itself is destroyed, not
     * just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataManager != null) {
            dataManager.resetTodayFetch();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the header helper before the view hierarchy goes away.
        if (headerHelper != null) {
            headerHelper.release();
        }
        super.onDestroyView();
        destroyed = true;
        // Views inflated from stubs belong to the old hierarchy, so they are cleared to let a
        // recreated view inflate its own stubs.
        avgChartView = null;
        avgVolumnChartView = null;
        avg5ChartView = null;
        avg5VolumnChartView = null;
        klineChartView = null;
        indexChartView = null;
        avgMarkView = null;
        klineMarkView = null;
        netReminderView = null;
        individualDetailContainer = null;
    }

    /**
     * Stops quote and receiver callbacks while paused, so deliverQuotes and onQuoteUpdate do not
     * run against a hidden UI. It then asks the manager to refresh history.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (dataManager != null) {
            dataManager.removeReceiver(this);
            dataManager.removeQuoteListener(this);
            dataManager.refreshHistory();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Registers the callbacks again, reloads the current line type and restarts the trend refresh.
     * dataManager is used without a null check, so onViewCreated must have run first.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // When the controller is ready and the TJQ tab is current and present in the controller,
        // the tab is re-applied so the chart redraws its unlocked lines.
        if (tjxController != null && tjxController.isReady()) {
            if (TAB_TJQ.equals(currentTab) && tjxController.containsKey(currentTab)) {
                setTabAndRefresh(currentTab);
            }
        }
        if (dataManager != null) {
            dataManager.addReceiver(this);
            dataManager.addQuoteListener(this);
        }
        reloadCurrentData();
        dataManager.refreshTrend();
        // The taiji icon is only a candidate for categories with showTJX, on the k1d chart, and
        // outside the DK tab.
        updateTaijiIcon(categoryInfo != null && categoryInfo.showTJX
                && LineType.k1d.equals(lineType) && !TAB_DK.equals(currentTab));
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Passes false so that refreshLayout's portrait early return, which applies only to the first
     * call, never skips a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout(false);
    }

    /**
     * Shows the ambition texts only for the AMBITION index. Selecting it also notifies
     * ambitionHelper.
     */
    public final void updateAmbitionForIndex(String indexKey) {
        setAmbitionVisible(TAB_AMBITION.equals(indexKey));
        if (TAB_AMBITION.equals(indexKey)) {
            if (ambitionHelper != null) {
                ambitionHelper.onAmbitionSelected();
            }
        }
    }

    /**
     * Every load, the delivery filter and the indicator series go through this value. For example,
     * on a chart where ChartUtil.isDailyIndividual is false, a stored HFQ still reports QFQ.
     */
    public final FQType getFqType() {
        return ChartUtil.isDailyIndividual(lineType, categoryInfo) ? fqType : FQType.QFQ;
    }

    /**
     * Needs a non-empty list whose first entry has a Rule. The last entry's Rule becomes
     * dataManager.tag only if it is non-empty and its To value, in seconds and multiplied by 1000
     * to get milliseconds, falls in the current year.
     */
    public void onFqResult(FqResult<List<FqInfo>> fqResult) {
        if (fqResult != null && fqResult.data != null && fqResult.data.size() > 0
                && !TextUtils.isEmpty(fqResult.data.get(0).Rule) && dataManager != null) {
            if (!TextUtils.isEmpty(fqResult.data.get(fqResult.data.size() - 1).Rule)
                    && DateUtils2.isSameYear(fqResult.data.get(fqResult.data.size() - 1).To * 1000L)) {
                dataManager.tag = fqResult.data.get(fqResult.data.size() - 1).Rule;
            }
        }
    }

    /**
     * Makes sure the time axis exists. Only a NORMAL query leads to reloadData; HISTORY and FUTURE
     * requests change nothing here.
     */
    @Override
    public void requestQuotes(String symbol, LineType lineType, QueryType queryType, FQType fqType) {
        if (timerAxis == null) {
            initTimerAxis();
        }
        if (queryType == QueryType.NORMAL) {
            reloadData();
        }
    }

    /**
     * Rejects results for another symbol, another line type or another fq type, so a k1d result
     * that arrives after the user switched to avg is dropped. An empty FUTURE result is ignored,
     * and an empty HISTORY result only clears the loading state.
     */
    @Override
    public void deliverQuotes(List<QuoteData> quotes, String symbol, LineType lineType, QueryType queryType, FQType fqType) {
        if (quotes == null || !categoryInfo.id.equals(symbol)
                || getFqType() != fqType || this.lineType != lineType) {
            return;
        }
        if (queryType == QueryType.FUTURE && quotes.isEmpty()) {
            return;
        }
        if (queryType == QueryType.HISTORY && quotes.isEmpty()) {
            hideLoadingOnUi();
            return;
        }

        long startTime = System.currentTimeMillis();
        if (timerAxis == null) {
            initTimerAxis();
        }
        // Makes sure the chart for the current line type is inflated and visible before its
        // adapters are filled. runOnUiThread runs it inline when already on the main thread.
        postDisplay();
        if (this.lineType == LineType.avg) {
            updateAvgData();
        } else if (this.lineType == LineType.avg5d) {
            updateAvg5Data();
        } else {
            updateKlineData(queryType);
        }
        hideLoadingOnUi();
        Log.d(TAG, "display onReceiverData use time: " + (System.currentTimeMillis() - startTime) + "," + lineType + queryType);
    }

    /**
     * Applies a live tick. The quote goes to the kline adapter, and its open becomes the volume
     * base price. Intraday charts redraw from cache; kline charts append it as a FUTURE update.
     */
    @Override
    public void onQuoteUpdate(QuoteData update) {
        this.latestQuote = update;
        if (klineChartAdapter != null) {
            klineChartAdapter.setReferenceQuote(update);
        }
        if (avgVolumnAdapter != null) {
            avgVolumnAdapter.setBasePrice(latestQuote.open);
        }
        if (avg5VolumnAdapter != null) {
            avg5VolumnAdapter.setBasePrice(latestQuote.open);
        }
        if (ChartUtil.isAvgType(lineType)) {
            if (lineType == LineType.avg) {
                refreshIndividualDetailData();
                updateAvgData();
            } else {
                updateAvg5Data();
            }
        } else {
            updateKlineData(QueryType.FUTURE);
            // On the DK tab of the daily chart, and on intraday kline types, a FUTURE load is also
            // started, always with QFQ.
            if (lineType == LineType.k1d && currentTab.equals(TAB_DK)) {
                dataManager.startLoad(lineType, QueryType.FUTURE, FQType.QFQ);
            }
            if (ChartUtil.isIntradayType(lineType)) {
                dataManager.startLoad(lineType, QueryType.FUTURE, FQType.QFQ);
            }
        }
    }

    /**
     * Reloads only when the request matches the line type and fq type currently shown; other
     * requests are ignored.
     */
    @Override
    public void refreshLine(LineType lineType, FQType fqType) {
        if (lineType == this.lineType && fqType == getFqType()) {
            dataManager.startLoad(this.lineType, QueryType.NORMAL, fqType);
        }
    }

    // ---- State Query Methods ----

    public LineType getCurrentLineType() {
        return lineType;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    /**
     * Returns 0 when the navigation is missing or GONE. An INVISIBLE navigation still reports its
     * height.
     */
    public int getRadarHeight() {
        if (radarNavigation != null && radarNavigation.getVisibility() != View.GONE) {
            return radarNavigation.getHeight();
        }
        return 0;
    }

    public View getHazeView() {
        return appExtendIcon;
    }

    /**
     * True only with both avg views and the detail container inflated, the container visible, the
     * avg line type active and the detail not hidden.
     */
    public boolean isAvgMode() {
        return avgChartView != null && avgVolumnChartView != null
                && individualDetailContainer != null && individualDetailContainer.getVisibility() == View.VISIBLE
                && LineType.avg.equals(lineType) && !individualHidden;
    }

    /**
     * Assigns the fields without reloading or touching any view. The change only shows after a
     * later reload, such as the one in onResume.
     */
    public void setLineTypeAndKind(LineType lineType, String kind) {
        this.lineType = lineType;
        this.currentTab = kind;
    }

    /**
     * The second argument is always true at this call site.
     */
    public void initTimerAxis() {
        timerAxis = TimerAxis.buildFromBondCategory(categoryInfo.getBondCategory(), true);
    }

    // ---- Tip Popups ----

    public void showRadarTips() {
        // Chooses the intraday signal label in four steps. If the controller is not ready, the
        // latest signal is shown with a login action. If RADAR is not unlocked, it is shown with a
        // permission action. With no items, a no-signal text with a history action is shown.
        // Otherwise a summary is shown. Without a controller the label is only made visible.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        SignalTextHelper.setVisibilityByOrientation(activity, true, avgAiLabelTop);
        if (tjxController != null) {
            if (!tjxController.isReady()) {
                SignalTextHelper.showLatestSignal(requireContext(), avgAiLabelTop,
                        tjxController.getLastKey(), this::onLoginClick);
            } else if (!tjxController.containsKey(TAB_RADAR)) {
                SignalTextHelper.showLatestSignal(requireContext(), avgAiLabelTop,
                        tjxController.getSelectedKey(), this::onPermissionClick);
            } else if (avgRadarItems.isEmpty()) {
                SignalTextHelper.showNoSignal(requireContext(), avgAiLabelTop,
                        tjxController.getDefaultKey(), this::onHistoryClick);
            } else {
                SignalTextHelper.showSignalSummary(requireContext(), avgRadarItems, avgAiLabelTop);
            }
        }
    }

    /**
     * Returns early when handleNoLogin showed the login haze. Otherwise the current tab is
     * recorded in the controller under "zoushitu", unless it is already present.
     */
    public void tryShowTjx() {
        if (tjxController != null) {
            if (handleNoLogin()) {
                return;
            }
            if (!tjxController.containsKey(currentTab)) {
                tjxController.put(currentTab, "zoushitu");
            }
        }
    }

    /**
     * Returns true only when a controller exists and is not ready; in that case haze status 0 is
     * shown. A ready controller shows status 1 haze only for tabs it does not contain, and returns
     * false.
     */
    public boolean handleNoLogin() {
        if (tjxController != null) {
            if (!tjxController.isReady()) {
                updateHazeView(true, 0);
                return true;
            } else {
                updateHazeView(!tjxController.containsKey(currentTab), 1);
            }
        }
        return false;
    }

    /**
     * Hides the intraday AI label, using the same orientation rule as refreshLayout but with the
     * flag false.
     */
    public void clearChartState() {
        SignalTextHelper.setVisibilityByOrientation(requireActivity(), false, avgAiLabelTop);
    }

    /**
     * True only for the k1d, k1w and k1M types, with a ready controller, a tabKey among
     * TJX/TJQ/DK/RADAR that the controller contains, and fq support. The last check reads the
     * field lineType, not the parameter.
     */
    public final boolean isTjxRadarFq(LineType lineType, String tabKey) {
        if (lineType != null && (LineType.k1d.equals(lineType)
                || LineType.k1w.equals(lineType) || LineType.k1M.equals(lineType))) {
            if (tjxController != null && tjxController.isReady()
                    && (TAB_TJX.equals(tabKey) && tjxController.containsKey(TAB_TJX)
                    || TAB_TJQ.equals(tabKey) && tjxController.containsKey(TAB_TJQ)
                    || TAB_DK.equals(tabKey) && tjxController.containsKey(TAB_DK)
                    || TAB_RADAR.equals(tabKey) && tjxController.containsKey(TAB_RADAR))
                    && FqHelper.supportsFq(this.lineType, categoryInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The popup is built once and reused, so its anchor is the one passed on the first call. The
     * selection is always reported to fqCallback before the same-type early return. The activity
     * is dimmed to 0.6 and restored to 1.0 on dismiss.
     */
    public final void showKlineFqPopup(View anchor) {
        if (getActivity() == null) return;
        if (klineFqPopup == null) {
            klineFqPopup = new KlineFqPopup(requireContext(), anchor, new KlineFqPopup.Listener() {
                @Override
                public void onFqTypeSelected(@Nullable FQType type) {
                    if (fqCallback != null) fqCallback.onParamsChanged(FqLabels.getFqCode(type), "kline");
                    if (fqType == type) return;
                    applyFqType(type);
                }
            });

            klineFqPopup.setOnDismissListener(ChartFragment.this::restoreBackgroundAlphaKline);
        }
        klineFqPopup.setFqType(fqType);
        FqHelper.setActivityAlpha(getActivity(), 0.6f);
        if (anchor != null) klineFqPopup.show();
    }

    /**
     * Full settings popup, created once. On a tab for which isTjxRadarFq is true, choosing QFQ
     * applies it directly, while any other type first opens the confirmation dialog. Elsewhere the
     * choice is applied directly.
     */
    public void showFqPopup(View anchor) {
        if (getActivity() == null) return;
        if (fqSettingPopup == null) {
            fqSettingPopup = new FqTypePopup(getActivity(), anchor, new FqTypePopup.Listener() {
                @Override
                public void onFqTypeSelected(@Nullable FQType fqTypeValue) {
                    if (fqCallback != null) fqCallback.onParamsChanged(FqLabels.getFqCode(fqTypeValue), "all");
                    if (fqType == fqTypeValue) return;
                    if (isTjxRadarFq(lineType, currentTab)) {
                        if (fqTypeValue == FQType.QFQ) {
                            applyFqType(fqTypeValue);
                        } else {
                            showFqDialog(fqTypeValue);
                        }
                    } else {
                        applyFqType(fqTypeValue);
                    }
                }

                @Override
                public void onPriceCompetitionSelected(@NotNull PriceCompetitionType type) {
                }

                // The remaining callbacks only forward to fqCallback and do nothing when it is
                // null.
                @Override
                public void onFqConfirm(boolean display) {
                    if (fqCallback != null) fqCallback.setCrosshairEnabled(display);
                }

                @Override
                public void onMaSettingClick() {
                    if (fqCallback != null) fqCallback.onSettingsOpened();
                }

                @Override
                public void onKlineIndexClick() {
                    if (fqCallback != null) fqCallback.onRefresh();
                }

                @Override
                public void onSettingClick() {
                    if (fqCallback != null) fqCallback.onReset();
                }
            });
            fqSettingPopup.setOnDismissListener(ChartFragment.this::restoreBackgroundAlpha);
        }
        fqSettingPopup.setFqType(fqType);
        FqHelper.setActivityAlpha(getActivity(), 0.6f);
        if (anchor != null) fqSettingPopup.show();
    }

    /**
     * Confirming the dialog moves the chart to the MA tab before applying the new type, so the tab
     * that required QFQ is no longer active.
     */
    public final void showFqDialog(FQType fqTypeValue) {
        FqNoteDialog dialog = new FqNoteDialog(requireContext(), FqLabels.getFqTitle(fqTypeValue));
        dialog.setOnItemClickListener(() -> applyFqAndRefresh(fqTypeValue));
        dialog.show();
    }

    /**
     * selectIndex(TAB_MA, true) also clears any cached MA key in the controller before the reload
     * starts.
     */
    private void applyFqAndRefresh(FQType fqType) {
        selectIndex(TAB_MA, true);
        applyFqType(fqType);
    }

    /**
     * Stores the type, updates the fq label and notifies the callback. It then starts a NORMAL
     * load, but only when a data manager exists and the chart supports fq. An empty label hides
     * the text view; this method never shows it again.
     */
    public final void applyFqType(FQType fqType) {
        this.fqType = fqType;
        String fqLabel = FqHelper.getFqLabel(requireContext(), this.fqType);
        if (fqText != null) {
            if (!TextUtils.isEmpty(fqLabel)) {
                fqText.setText(fqLabel);
            } else {
                fqText.setVisibility(View.GONE);
            }
        }
        setFqTypeField(fqType);
        QueryType queryType = QueryType.NORMAL;
        showLoadingOnUi(queryType);
        if (dataManager == null) {
            return;
        }
        if (!FqHelper.supportsFq(lineType, categoryInfo)) {
            return;
        }
        dataManager.setFqType(fqType);
        dataManager.startLoad(lineType, queryType, fqType);
    }

    /**
     * Null is ignored. Without a callback this method changes nothing; applyFqType has already
     * stored the value.
     */
    public final void setFqTypeField(FQType fqType) {
        if (fqType == null) {
            return;
        }
        if (fqCallback != null) {
            this.fqType = fqType;
            fqCallback.onFqTypeChanged(fqType);
        }
    }

    public void setPopupCallback(TipPopupCallback callback) {
        this.popupCallback = callback;
    }

    public void setFqCallback(@Nullable ChartSettingsCallback callback) {
        this.fqCallback = callback;
    }

    public void setFragmentListener(@Nullable ChartActionCallback listener) {
        this.fragmentListener = listener;
    }

    public void setTjxController(@Nullable PreferenceStore controller) {
        this.tjxController = controller;
    }

    /**
     * Only reaches an inflated intraday chart; before initAvgView the value is dropped.
     */
    public void setAvgFlash(boolean value) {
        if (avgChartView != null) {
            avgChartView.setShowFlash(value);
        }
    }

    /**
     * Writes straight into the shared CategoryInfo, so every holder of the same object sees the
     * change.
     */
    public void setEi(int ei) {
        if (categoryInfo != null) {
            categoryInfo.ei = ei;
        }
    }

    public void setDisallowIntercept(boolean value) {
        disallowIntercept = value;
    }

    /**
     * The argument is stored in individualHidden as given. The detail and data are only refreshed
     * while the fragment is visible.
     */
    public void setIndividualVisible(boolean visible) {
        individualHidden = visible;
        if (isVisible()) {
            if (individualDetailContainer != null) updateIndividualDetail();
            reloadCurrentData();
        }
    }

    /**
     * Stored first so later adapters get it as well; an existing adapter is updated and redrawn at
     * once.
     */
    public void setIndicatorParams(TimedLabel params) {
        this.indicatorParams = params;
        if (klineChartAdapter != null) {
            klineChartAdapter.setRenderer(params);
            klineChartAdapter.notifyDataChanged();
        }
    }

    /**
     * Copies the items into the fragment's own list. noSignalHint is recomputed only when the
     * adapter exists; otherwise onViewCreated computes it from the list.
     */
    public void updateKlineDealList(List<RadarItem> allItemAvg) {
        klineRadarItems.clear();
        klineRadarItems.addAll(allItemAvg);
        if (klineChartAdapter != null) {
            noSignalHint = MarkLabelHelper.getNoSignalHint(allItemAvg);
            klineChartAdapter.addSecondaryIndicators(klineRadarItems, true);
            klineChartAdapter.notifyDataChanged();
        }
    }

    /**
     * Same pattern for intraday items, which are given to the adapter as primary indicators.
     */
    public void updateAvgDealList(List<RadarItem> allItemAvg) {
        avgRadarItems.clear();
        avgRadarItems.addAll(allItemAvg);
        if (avgChartAdapter != null) {
            avgChartAdapter.addPrimaryIndicators(avgRadarItems, true);
            avgChartAdapter.notifyDataChanged();
        }
    }

    /**
     * loginStatus 0 selects the first label and any other value the second. The extra icon appears
     * only while haze covers one of the four signal tabs and the status is not 0. In sub-chart
     * mode it loads the image that getIndicatorParams maps to the tab. In full screen it loads the
     * TJQ or TJX background and stays hidden on RADAR and DK.
     */
    public void updateHazeView(boolean showHaze, int loginStatus) {
        if (klineHazeView != null) {
            klineHazeView.setVisibility(showHaze ? View.VISIBLE : View.GONE);
        }
        if (klineHazeStatusText != null && showHaze) {
            klineHazeStatusText.setText(loginStatus == 0 ? "立即登录" : "解锁查看信号");
        }
        if (appExtendIcon != null && showHaze && (TAB_TJQ.equals(currentTab)
                || TAB_TJX.equals(currentTab)
                || TAB_RADAR.equals(currentTab)
                || TAB_DK.equals(currentTab))) {
            if (loginStatus == 0) {
                appExtendIcon.setVisibility(View.GONE);
            } else if (fragmentListener != null && (fragmentListener.isFullScreen()
                    || fragmentListener.isSubChartEnabled())) {
                if (fragmentListener.isSubChartEnabled()) {
                    Map<String, String> extMap = fragmentListener.getIndicatorParams();
                    if (extMap != null && !extMap.isEmpty()) {
                        appExtendIcon.setVisibility(View.VISIBLE);
                        Glide.with(this).load(extMap.get(currentTab)).into(appExtendIcon);
                    }
                }
                if (fragmentListener.isFullScreen()) {
                    if (!TAB_RADAR.equals(currentTab) && !TAB_DK.equals(currentTab)) {
                        appExtendIcon.setVisibility(View.VISIBLE);
                    } else {
                        appExtendIcon.setVisibility(View.GONE);
                    }
                    Glide.with(this).load(TAB_TJQ.equals(currentTab) ? R.drawable.ic_tg_bg_tjq : R.drawable.ic_tg_bg_tjx).into(appExtendIcon);
                }
            } else {
                appExtendIcon.setVisibility(View.GONE);
            }
        } else if (appExtendIcon != null) {
            appExtendIcon.setVisibility(View.GONE);
        }
        // Whatever the haze state, the primary and MA lines are recomputed for currentTab, because
        // showing the radar lines depends on the same controller state.
        if (klineChartAdapter != null) {
            updateQuataLiaButtons(currentTab);
            updateMaButtons(currentTab);
            klineChartAdapter.notifyDataChanged();
        }
    }

    /**
     * Clears and removes the MA series, then rebuilds it from the kline adapter's quotes only
     * while the MA tab is active. Requires categoryInfo and klineChartAdapter.
     */
    public void refreshMaLabels(boolean clearText) {
        IndicatorFactory.getOrCreate(categoryInfo.id, SYNC_KEY_MA).clearSeries(categoryInfo.id, lineType, getFqType());
        IndicatorFactory.removeIndicator(categoryInfo.id, SYNC_KEY_MA);
        if (TAB_MA.equals(currentTab)) {
            IndicatorFactory.getOrCreate(categoryInfo.id, SYNC_KEY_MA)
                    .setSeries(categoryInfo.id, lineType, klineChartAdapter.getQuotes(), getFqType());
        }
        if (clearText) {
            if (markLabel != null) markLabel.setText("");
        }
    }

    public final void clearMarkLabel() {
        if (markLabel != null) markLabel.setText("");
    }

    // ---- Chart View Initialization ----

    public final void initAvgView() {
        // Inflates the intraday stub once. ViewStub.inflate replaces the stub, so a second lookup
        // by its id would find nothing; the field check prevents that. Mark views are inflated
        // first because updateMarkView binds avgMarkView.
        if (destroyed) return;
        initMarkViews();
        if (avgChartView != null || avgVolumnChartView != null) return;
        View view = ((ViewStub) getView().findViewById(R.id.stub_avg_view)).inflate();
        bindAvgFullScreen(view);
        avgChartView = (AvgChartView) view.findViewById(R.id.chart_avg_view);
        avgContainer = (ViewGroup) view.findViewById(R.id.chart_avg_view_container);
        avgVolumnChartView = (AvgVolumnChartView) view.findViewById(R.id.avg_volumn_chart_view);
        individualDetailContainer = (ViewGroup) view.findViewById(R.id.fl_individual_detail_container);
        // The detail panel is only shown for individual categories that are not hidden.
        individualDetailContainer.setVisibility(individualHidden || !categoryInfo.isIndividual() ? View.GONE : View.VISIBLE);
        avgAiLabelTop = (TextView) view.findViewById(R.id.avg_ai_label_top_text);
        SignalTextHelper.setVisibilityByOrientation(requireActivity(), false, avgAiLabelTop);
        avgChartView.setOnChartGestureListener(avgGestureHelper);
        avgChartAdapter.setCategoryInfo(categoryInfo);
        avgChartAdapter.setTimerAxis(getTimerAxis());
        if (!avgRadarItems.isEmpty()) {
            avgChartAdapter.addPrimaryIndicators(avgRadarItems, true);
        }
        avgChartView.setChartAdapter(avgChartAdapter);
        updateMarkView();
        avgVolumnChartView.setOnChartGestureListener(avgGestureHelper);
        avgVolumnAdapter.setTimerAxis(getTimerAxis());
        avgVolumnAdapter.setCategoryInfo(categoryInfo);
        avgVolumnChartView.setChartAdapter(avgVolumnAdapter);
        // Automatic highlight reset is switched off for the intraday helper, as it is for the avg5
        // and kline helpers.
        avgGestureHelper.setAutoReset(false);
        // updateIndividualDetail calls adjustFullScreenIcons itself, so only non-individual charts
        // call it directly here.
        if (categoryInfo.isIndividual()) {
            updateIndividualDetail();
        } else {
            adjustFullScreenIcons();
        }
        avgVolumnChartView.setOnDrawLabelListener(indexes -> drawAvgVolumnLabels(view, indexes));
    }

    /**
     * Whether the marks are volume marks depends on currentIndex, not on the intraday chart.
     */
    private void drawAvgVolumnLabels(View anchor, List indexes) {
        MarkLabelHelper.showIndexMarkLabels(anchor, indexes, IndicatorCodes.isVolume(currentIndex));
    }

    /**
     * Inflates the kline stub once and wires every kline widget. klineMarkView must already exist,
     * which is why initMarkViews runs first.
     */
    public final void initKlineView() {
        if (destroyed) return;
        initMarkViews();
        if (klineChartView != null || indexChartView != null) return;
        View view = ((ViewStub) getView().findViewById(R.id.stub_kline_view)).inflate();
        bindKlineFullScreen(view);
        klineContainer = (ViewGroup) view.findViewById(R.id.kline_chart_view_container);
        klineChartView = (KlineChartView) view.findViewById(R.id.chart_module_kline_chart_view);
        indexChartView = (IndexChartView) view.findViewById(R.id.chart_sub_kline_chart_view);
        subKlineLayout = (RelativeLayout) view.findViewById(R.id.rl_chart_sub_kline_chart_view);
        dropBtn = (TextView) view.findViewById(R.id.tv_drop_btn);
        mainIndexText = (TextView) view.findViewById(R.id.tv_main_index);
        markLabel = (TextView) view.findViewById(R.id.mark_label);
        markLabelMore = (ImageView) view.findViewById(R.id.mark_label_more);
        markLabelMore.setOnClickListener(this::onMarkLabelMoreClick);
        quataLiaSignalLabel = (TextView) view.findViewById(R.id.label_ai_radar_signal);
        quataLiaSignalLabel.setOnClickListener(this::onQuataLiaSignalClick);
        dkTipLayout = (LinearLayout) view.findViewById(R.id.ll_dk_tip);
        dkTipLayout.setOnClickListener(this::onDkTipClick);
        // The DK tip depends on currentTab, so it is set right after the view is found.
        updateDkTipVisibility();
        bindAmbitionViews(view);
        updateAmbitionVisibility();
        radarNavigation = (RadarNavigationView) view.findViewById(R.id.chart_sub_radar_navigation_container);
        radarNavigation.setListener(this::onRadarNavigationSelected);
        if (categoryInfo.showKlineIndex) {
            radarNavigation.setVisibility(View.VISIBLE);
        } else {
            radarNavigation.setVisibility(View.GONE);
        }
        quataLiaQuestionIcon = (ImageView) view.findViewById(R.id.label_ai_radar_question);
        quataLiaQuestionIcon.setOnClickListener(this::onQuataLiaQuestionClick);
        fqText = (TextView) view.findViewById(R.id.label_fq_text);
        if (fqType != null) fqText.setText(FqHelper.getFqLabel(requireContext(), fqType));
        fqText.setOnClickListener(this::onFqLabelClick);
        taijiLineBottomIcon = (ImageView) view.findViewById(R.id.iv_check_taiJi_line_bottom);
        taijiLineBottomIcon.setOnClickListener(this::onTaijiLineCloseClick);
        klineMarkView.bindChart(klineChartView);
        klineChartView.setOnChartGestureListener(klineController);
        // disallowIntercept is copied into the chart only here.
        klineChartView.setRequestDisallowInterceptTouchEvent(disallowIntercept);
        klineChartAdapter.setTimerAxis(getTimerAxis());
        klineChartAdapter.setCategoryInfo(categoryInfo);
        if (!klineRadarItems.isEmpty()) {
            klineChartAdapter.addSecondaryIndicators(klineRadarItems, true);
        }
        if (indicatorParams != null) {
            klineChartAdapter.setRenderer(indicatorParams);
        }
        klineChartView.setChartAdapter(klineChartAdapter);
        indexChartView.setOnChartGestureListener(klineController);
        indexChartAdapter.setTimerAxis(getTimerAxis());
        indexChartAdapter.setCategoryInfo(categoryInfo);
        indexChartView.setChartAdapter(indexChartAdapter);
        klineController.setAutoReset(false);
        klineHazeView = (ConstraintLayout) view.findViewById(R.id.kline_haze_view);
        klineHazeView.setOnClickListener(this::onKlineHazeClick);
        klineHazeStatusText = (TextView) view.findViewById(R.id.kline_haze_status_text);
        appExtendIcon = (ImageView) view.findViewById(R.id.iv_app_extend);
        // The haze starts hidden; it is shown later through updateHazeFor or handleNoLogin.
        updateHazeView(false, 0);
        // The radar bubble hangs off markLabel. Its show and dismiss listeners turn the arrow to
        // 180 and back to 0 degrees.
        radarBubble = new BubblePopup(requireContext());
        radarBubble.attachTo(markLabel);
        radarBubble.setOnShowListener(dialog -> onIndexDialogShow(dialog));
        radarBubble.setOnDismissListener(dialog -> onIndexDialogDismiss(dialog));
        klineChartView.setOnDrawLabelListener(indexes -> drawKlineLabels(indexes));
        indexChartView.setOnDrawLabelListener(indexes -> drawIndexLabels(view, indexes));
        dropBtn.setOnClickListener(this::onKlineIndexClick);
        dropBtn.setText(IndicatorUtils.getIndexTitle(this.lineType, currentIndex, requireContext()));
        // The first primary-line choice uses currentIndex. Later tab switches recompute it from
        // currentTab in updateQuataLiaButtons.
        boolean chartInit = LineType.isKlineK1dType(lineType);
        klineChartAdapter.setShowPrimaryLines(
                IndicatorCodes.isDk(currentIndex) && chartInit && categoryInfo.hasDk(),
                IndicatorCodes.isRadar(currentIndex) && chartInit);
        mainIndexText.setOnClickListener(this::onMainIndexClick);
        setAmbitionTextState(false);
        updateRadarVisibility();
        updateTabVisibility();
    }

    /**
     * Five-day counterpart of initAvgView. There is no detail panel, so only the charts, gestures
     * and mark view are wired.
     */
    public final void initAvg5View() {
        if (destroyed) return;
        initMarkViews();
        if (avg5ChartView != null || avg5VolumnChartView != null) return;
        View view = ((ViewStub) getView().findViewById(R.id.stub_avg5_view)).inflate();
        bindAvg5FullScreen(view);
        avg5ChartView = (AvgChartView) view.findViewById(R.id.chart_avg5_view);
        avg5Container = (ViewGroup) view.findViewById(R.id.chart_avg5_view_container);
        avg5VolumnChartView = (AvgVolumnChartView) view.findViewById(R.id.avg5_volumn_chart_view);
        avg5GestureHelper.setAutoReset(false);
        avg5ChartView.setOnChartGestureListener(avg5GestureHelper);
        avg5ChartAdapter.setTimerAxis(getTimerAxis());
        avg5ChartAdapter.setCategoryInfo(categoryInfo);
        avg5ChartView.setChartAdapter(avg5ChartAdapter);
        updateMarkView();
        avg5VolumnChartView.setOnChartGestureListener(avg5GestureHelper);
        avg5VolumnAdapter.setTimerAxis(getTimerAxis());
        avg5VolumnAdapter.setCategoryInfo(categoryInfo);
        avg5VolumnChartView.setChartAdapter(avg5VolumnAdapter);
        avg5VolumnChartView.setOnDrawLabelListener(indexes -> drawAvg5VolumnLabels(view, indexes));
    }

    private void drawAvg5VolumnLabels(View anchor, List indexes) {
        MarkLabelHelper.showIndexMarkLabels(anchor, indexes, IndicatorCodes.isVolume(currentIndex));
    }

    /**
     * A single stub holds both mark views, so the guard checks both. The kline mark view takes its
     * type from the category's quotation type.
     */
    public final void initMarkViews() {
        if (destroyed) return;
        if (avgMarkView != null || klineMarkView != null) return;
        View view = ((ViewStub) getView().findViewById(R.id.stub_mark_view)).inflate();
        avgMarkView = (AvgMarkView) view.findViewById(R.id.avg_mark_view);
        klineMarkView = (KlineMarkView) view.findViewById(R.id.kline_mark_view);
        klineMarkView.setType(categoryInfo.getQuotationType());
    }

    // ---- UI Display Logic ----

    private void showChartForLineType() {
        // Picks the stub for the current type: avg, avg5d, or the kline view for any other type.
        // It then lets updateChartVisibility show only that container.
        if (destroyed) return;
        long t = System.currentTimeMillis();
        if (lineType == LineType.avg) {
            initAvgView();
        } else if (lineType == LineType.avg5d) {
            initAvg5View();
        } else {
            initKlineView();
        }
        updateChartVisibility(lineType);
        long t2 = System.currentTimeMillis();
        Log.d(TAG, "display initKLineChartView " + lineType + " use time: " + (t2 - t));
    }

    /**
     * The order matters: the tab and adapter change first, then the radar navigation and title,
     * then the haze for the new tab. refreshHaze also clears the tab's cached controller key.
     */
    public final void selectIndex(String indexName, boolean refreshHaze) {
        setTabAndRefresh(indexName);
        updateRadarTab(indexName);
        updateHazeFor(indexName, refreshHaze);
    }

    /**
     * getActivity must be non-null; a detached fragment would throw here.
     */
    public final void postDisplay() {
        getActivity().runOnUiThread(() -> showChartForLineType());
    }

    /**
     * Exactly one container is left visible. For example, k1w hides avg and avg5 and shows the
     * kline container.
     */
    public final void updateChartVisibility(LineType lineType) {
        if (destroyed) return;
        if (avgContainer != null) {
            avgContainer.setVisibility(lineType == LineType.avg ? View.VISIBLE : View.GONE);
        }
        if (avg5Container != null) {
            avg5Container.setVisibility(lineType == LineType.avg5d ? View.VISIBLE : View.GONE);
        }
        if (klineContainer != null) {
            klineContainer.setVisibility(LineType.isAvgOrAvg5d(lineType) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only for line types that LineType.isKineK1dK15mK60mType accepts and only with a controller;
     * other cases hide the haze. MA is never hazed. Otherwise a controller that is not ready gives
     * status 0, a missing key gives status 1, and an unlocked key removes the haze. When
     * clearCache removes the key first, the missing-key status 1 branch is taken.
     */
    public final void updateHazeFor(String indexName, boolean clearCache) {
        if (tjxController != null && LineType.isKineK1dK15mK60mType(lineType)) {
            if (clearCache) tjxController.removeKey(indexName);
            if ("MA".equals(indexName)) {
                updateHazeView(false, 0);
            } else if (!tjxController.isReady()) {
                updateHazeView(true, 0);
            } else if (!tjxController.containsKey(indexName)) {
                updateHazeView(true, 1);
            } else {
                updateHazeView(false, 1);
            }
        } else {
            updateHazeView(false, 0);
        }
    }

    /**
     * Only acts once the kline stub has created dropBtn.
     */
    public final void setAmbitionTextState(boolean active) {
        if (dropBtn != null) TextStateHelper.setState(dropBtn, active);
    }

    private void hideNetRemind() {
        if (netReminderView != null) netReminderView.setVisibility(View.GONE);
    }

    /**
     * Attaches or removes the detail child fragment and then sets the intraday views' line type.
     * avgChartView and individualDetailContainer must be inflated before this is called.
     */
    public final void updateIndividualDetail() {
        if (destroyed) return;
        if (!individualHidden) {
            IndividualDetailFragment f = (IndividualDetailFragment) getChildFragmentManager()
                    .findFragmentByTag(IndividualDetailFragment.class.getSimpleName());
            if (f == null) {
                individualDetailFragment = IndividualDetailFragment.newInstance(categoryInfo);
                // Flags are applied before the transaction. executePendingTransactions runs it at
                // once, so the fragment is attached before setTabListener is called.
                loadIndividualFlags();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_individual_detail_container, individualDetailFragment, IndividualDetailFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
                individualDetailFragment.setTabListener(fragmentListener);
            } else {
                individualDetailFragment = f;
                // A fragment restored by tag can keep a view that is no longer attached to any
                // parent, so it is added back into the container.
                if (individualDetailFragment.getView().getParent() == null) {
                    ((ViewGroup) getView().findViewById(R.id.fl_individual_detail_container))
                            .addView(individualDetailFragment.getView());
                }
            }
            individualDetailContainer.setVisibility(View.VISIBLE);
            if (latestQuote != null) {
                individualDetailFragment.updateBigOrderVolume(latestQuote.high);
            }
            if (!categoryInfo.isHkUsHsgt()) {
                individualDetailFragment.refreshFiveOrder();
            }
        } else {
            Fragment f = getChildFragmentManager().findFragmentByTag(IndividualDetailFragment.class.getSimpleName());
            if (f != null) {
                getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
            }
            individualDetailContainer.setVisibility(View.GONE);
        }
        // The intraday views get avg only in full avg mode; otherwise they are set to avg5d.
        if (isAvgMode()) {
            avgChartView.setLineType(LineType.avg);
            avgVolumnChartView.setLineType(LineType.avg);
        } else {
            avgChartView.setLineType(LineType.avg5d);
            avgVolumnChartView.setLineType(LineType.avg5d);
        }
        adjustFullScreenIcons();
    }

    /**
     * Flags only switch features on; a fragment keeps any setting applied earlier.
     */
    public final void loadIndividualFlags() {
        if (individualDetailFragment == null) return;
        if (shouldShowAiHeader) {
            individualDetailFragment.setScrollListenerEnabled(true);
        }
        if (detailPendingFlag) {
            individualDetailFragment.setDetailNestedScrollEnabled(true);
        }
    }

    public final void refreshShareOut() {
        fetchShareOut();
    }

    /**
     * Fetches only when the category type is not 0 and no positive share count is known yet. After
     * one successful parse the check skips later calls.
     */
    public final void fetchShareOut() {
        if (categoryInfo.type != 0 && categoryInfo.shareOut <= 0.0) {
            Stock stock = categoryInfo.getStock();
            ApiProvider.getQuoteApi().getFdStockDetail(stock.symbol, stock.market)
                    .subscribe(new rx.Subscriber<FdResult<StockFundamental>>() {
                        @Override
                        public void onNext(FdResult<StockFundamental> result) {
                            categoryInfo.shareOut = Double.parseDouble(result.data.getData().getTotalShare());
                        }

                        @Override
                        public void onCompleted() {
                            Log.d(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, e.toString());
                        }
                    });
        }
    }

    /**
     * Requires the kline stub. The controller is committed before the icon hides and its animation
     * is cancelled.
     */
    public final void hideTaijiIcon() {
        if (taijiLineBottomIcon.isShown()) {
            if (tjxController != null) tjxController.commit();
            taijiLineBottomIcon.setVisibility(View.GONE);
            ViewAnimations.cancelAnimation(taijiLineBottomIcon);
        }
    }

    /**
     * Exits first when the controller reports a change or quick icons are disabled. A null icon,
     * before the kline stub exists, makes both branches no-ops.
     */
    public final void updateTaijiIcon(boolean showTaiji) {
        if (tjxController != null && tjxController.hasChanged()) {
            return;
        }
        if (disableQuickIcon) {
            return;
        }
        if (!showTaiji && taijiLineBottomIcon != null) {
            taijiLineBottomIcon.setVisibility(View.GONE);
            return;
        }
        if (showTaiji && taijiLineBottomIcon != null) {
            taijiLineBottomIcon.setVisibility(View.GONE);
            ViewAnimations.startBounceAnimation(taijiLineBottomIcon);
        }
    }

    /**
     * Reloads only while fragmentActive is set and the fragment is visible.
     */
    public void refreshIfShown() {
        if (!fragmentActive || !isVisible()) return;
        reloadCurrentData();
    }

    /**
     * Changes the sub-chart index only when the stored value differs, so an unchanged store costs
     * nothing.
     */
    public void refreshIndexFromStorage() {
        String storedIndex = SubChartIndexStoreKt.resolveToggledIndex(requireContext(), currentIndex);
        if (currentIndex != null && !currentIndex.equals(storedIndex)) {
            changeIndex(storedIndex);
        }
    }

    // ---- Data Loading ----

    public void reloadCurrentData() {
        // Depends on dataManager, created in onViewCreated. The result arrives later through
        // deliverQuotes.
        QueryType queryType = QueryType.NORMAL;
        showLoadingOnUi(queryType);
        dataManager.startLoad(lineType, queryType, getFqType());
    }

    /**
     * Hides the network reminder on the UI thread. It is skipped once the view is destroyed.
     */
    public final void showLoadingOnUi(QueryType queryType) {
        if (destroyed) return;
        getActivity().runOnUiThread(() -> hideNetRemind());
    }

    /**
     * Reached from requestQuotes on a NORMAL query. It shows the reminder and hides the progress
     * bar; a successful deliverQuotes hides the reminder again through hideLoadingOnUi.
     */
    public final void reloadData() {
        if (destroyed) return;
        postDisplay();
        getActivity().runOnUiThread(() -> showContentAfterLoad());
    }

    /**
     * The view can be gone by the time the posted action runs, so it is checked again on the UI
     * thread.
     */
    private void showContentAfterLoad() {
        if (getView() == null) return;
        initNetRemind(getView());
        netReminderView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The destroyed check happens inside hideProgress, on the UI thread, but getActivity must
     * still be non-null here.
     */
    public final void hideLoadingOnUi() {
        getActivity().runOnUiThread(() -> hideProgress());
    }

    private void hideProgress() {
        if (destroyed) return;
        progressBar.setVisibility(View.GONE);
        if (netReminderView != null) {
            netReminderView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the reminder once, colours it from the current theme, and makes a tap on it reload
     * the current data.
     */
    public final void initNetRemind(View view) {
        if (destroyed) return;
        if (netReminderView != null) return;
        View vs = ((ViewStub) view.findViewById(R.id.stub_net_reminder)).inflate();
        ChartTheme.BaseTheme baseTheme = ChartTheme.current.baseTheme;
        netReminderView = vs.findViewById(R.id.rl_net_remind);
        netReminderView.setBackgroundColor(baseTheme.background);
        ((ImageView) netReminderView.findViewById(R.id.iv_net_remind))
                .setImageDrawable(getResources().getDrawable(baseTheme.remindIcon));
        netReminderView.setOnClickListener(ChartFragment.this::onNetRemindClick);
    }

    /**
     * On a locked signal tab, RADAR and DK still show the plain index label while TJX and TJQ
     * clear it. On an unlocked RADAR tab the label shows the radar summary and bubble. Every other
     * tab uses the plain label.
     */
    private void drawKlineLabels(List indexes) {
        if (tjxController != null && (!tjxController.isReady() || !tjxController.containsKey(currentTab))
                && (TAB_RADAR.equals(currentTab) || TAB_DK.equals(currentTab)
                || TAB_TJX.equals(currentTab) || TAB_TJQ.equals(currentTab))) {
            if (!TAB_TJX.equals(currentTab) && !TAB_TJQ.equals(currentTab)) {
                MarkLabelHelper.setIndexLabelText(lineType, indexes, markLabel);
            } else {
                markLabel.setText("");
            }
            return;
        }
        if (TAB_RADAR.equalsIgnoreCase(currentTab)) {
            MarkLabelHelper.updateMarkLabel(indexes, markLabel, klineRadarItems,
                    noSignalHint, highlightHidden, radarBubble, markLabelMore);
        } else {
            MarkLabelHelper.setIndexLabelText(lineType, indexes, markLabel);
        }
    }

    private void drawIndexLabels(View anchor, List indexes) {
        MarkLabelHelper.showIndexMarkLabels(anchor, indexes, IndicatorCodes.isVolume(currentIndex));
    }

    /**
     * Switches the main-chart tab. The lines, labels and visibility are updated, the indicator
     * series is rebuilt from the kline adapter's quotes, and the chart redraws with its highlight
     * cleared. klineChartAdapter must exist.
     */
    public final void setTabAndRefresh(String index) {
        currentTab = index;
        if (lineTypeTabContainer != null && lineTypeTabContainer.getCurrentTab() != null) {
            lineTypeTabContainer.getCurrentTab().setCurrentIndex(currentTab);
        }
        klineChartAdapter.setIndicator(index);
        updateQuataLiaButtons(index);
        updateMaButtons(index);
        clearMarkLabel();
        updateTabVisibility();
        IndicatorFactory.getOrCreate(categoryInfo.id, index)
                .setSeries(categoryInfo.id, lineType, klineChartAdapter.getQuotes(), getFqType());
        klineChartAdapter.notifyDataChanged();
        notifyChartSwitch();
    }

    /**
     * Empty names are ignored, so neither the navigation nor the title is cleared.
     */
    public final void updateRadarTab(String indexName) {
        if (TextUtils.isEmpty(indexName)) return;
        if (radarNavigation != null) radarNavigation.setCurrentSelectedTab(indexName);
        if (mainIndexText != null) mainIndexText.setText(SignalTextHelper.getIndicatorName(indexName));
    }

    /**
     * Without a controller, radar lines follow only the tab and k1d. With one, the tab must also
     * be unlocked; for example, RADAR on k1d with a ready controller that lacks the RADAR key
     * draws no radar lines.
     */
    public final void updateQuataLiaButtons(String tab) {
        boolean daily = LineType.isKlineK1dType(lineType);
        boolean showRadarLines = tjxController != null
                ? (TAB_RADAR.equals(tab) && tjxController.isReady() && tjxController.containsKey(tab) && daily)
                : (tab.equals(TAB_RADAR) && daily);
        klineChartAdapter.setShowPrimaryLines(tab.equals(TAB_DK) && daily && categoryInfo.hasDk(), showRadarLines);
    }

    /**
     * Switching from the radar navigation clears the cached key and may force QFQ through
     * showFqSwitchToast.
     */
    private void onRadarNavigationSelected(String key) {
        selectIndex(key, true);
        showFqSwitchToast();
    }

    /**
     * MA lines are drawn only on the MA tab of the k1d chart.
     */
    public final void updateMaButtons(String tab) {
        boolean daily = LineType.isKlineK1dType(lineType);
        boolean showMa = tab.equals(TAB_MA) && daily;
        klineChartAdapter.setShowSecondaryLineDaily(showMa);
    }

    /**
     * Applies to every tab except VOLUME and MA. When the fq type is HFQ or BFQ it is switched to
     * QFQ, which reloads the data, and a toast is shown.
     */
    public void showFqSwitchToast() {
        if (getContext() == null) return;
        if (TAB_VOLUME.equals(currentTab) || TAB_MA.equals(currentTab)) return;
        if (FQType.HFQ.equals(fqType) || FQType.BFQ.equals(fqType)) {
            applyFqType(FQType.QFQ);
            new CustomToast(getContext(), "由于当前指标仅适用于\"前复权\"行情，系统已自动为您切换",
                    ContextCompat.getDrawable(getContext(), R.drawable.custom_toast_bg)).show();
        }
    }

    /**
     * Shown only while currentTab is a DK code; every other case hides it.
     */
    public final void updateDkTipVisibility() {
        if (dkTipLayout == null) return;
        if (IndicatorCodes.isDk(currentTab)) {
            dkTipLayout.setVisibility(View.VISIBLE);
        } else if (FqHelper.supportsFq(lineType, categoryInfo)) {
            dkTipLayout.setVisibility(View.GONE);
        } else {
            dkTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The setting is offered only for individual quotations that
     * QuoteFormatter.isAhZsectorCategory does not accept.
     */
    public void refreshFqSetting() {
        if (categoryInfo == null || lineTypeTabContainer == null) return;
        lineTypeTabContainer.setFqSettingVisible(
                QuoteFormatter.quotationTypeOf(categoryInfo.id) == QuotationType.INDIVIDUAL
                        && !QuoteFormatter.isAhZsectorCategory(categoryInfo));
    }

    /**
     * Reads the field once into a local and dismisses through that copy.
     */
    public final void dismissTipPopup() {
        TipPopupCallback popupCallback = this.popupCallback;
        if (popupCallback != null) popupCallback.dismiss();
    }

    /**
     * Undoes the 0.6 dimming applied when an fq popup opens.
     */
    private void restoreBackgroundAlpha() {
        FqHelper.setActivityAlpha(getActivity(), 1.0f);
    }

    private void restoreBackgroundAlphaKline() {
        FqHelper.setActivityAlpha(getActivity(), 1.0f);
    }

    /**
     * Does nothing unless avg5d is current or while the cache is still empty. The same cached list
     * goes to both the price adapter and the volume adapter.
     */
    public void updateAvg5Data() {
        if (lineType == LineType.avg5d) {
            List<QuoteData> quotes = dataManager.getCachedData2(LineType.avg5d, getFqType());
            if (quotes == null) return;
            updateMarkView();
            avg5ChartAdapter.setQuotes(quotes, categoryInfo, LineType.avg5d);
            avg5VolumnAdapter.setQuotes(quotes, categoryInfo, LineType.avg5d);
        }
    }

    /**
     * Intraday counterpart; the mark view is rebound before the adapters receive the quotes.
     */
    public void updateAvgData() {
        if (lineType == LineType.avg) {
            List<QuoteData> quotes = dataManager.getCachedData2(LineType.avg, getFqType());
            if (quotes == null) return;
            updateMarkView();
            avgChartAdapter.setQuotes(quotes, categoryInfo, LineType.avg);
            avgVolumnAdapter.setQuotes(quotes, categoryInfo, LineType.avg);
        }
    }

    /**
     * Rebuilds or extends the kline window from cache. If the controller has no data yet, any
     * query is treated as NORMAL; a first FUTURE tick therefore initialises the window over all
     * cached items. NORMAL resets the visible count, FUTURE shifts the indices for appended items,
     * and HISTORY hands the new total to scrollTo.
     */
    public void updateKlineData(QueryType queryType) {
        List<QuoteData> quotes = dataManager.getCachedData2(lineType, getFqType());
        List<GkpResponse.DataBean> gkpData = dataManager.getGkpData();
        List<TJXHttpBean> tjxData = dataManager.attachTjxBeans(quotes, lineType, currentTab);
        if (quotes == null) return;
        int dataCount = quotes.size();
        if (klineController.getDataCount() == 0) {
            queryType = QueryType.NORMAL;
        }
        int defaultOffset = klineController.getDefaultDataNumber();
        if (queryType == QueryType.NORMAL) {
            klineChartAdapter.setVisibleCount(defaultOffset);
            indexChartAdapter.setVisibleCount(defaultOffset);
            klineController.initIndices(dataCount);
        } else if (queryType == QueryType.FUTURE) {
            klineController.shiftIndices(dataCount);
        } else if (queryType == QueryType.HISTORY) {
            klineController.scrollTo(dataCount);
        }
        // Both adapters use the same start and end. FUTURE updates them in place, while other
        // queries reload them with the gkp and tjx data. The main chart draws currentTab and the
        // sub chart currentIndex.
        klineChartAdapter.setRange(klineController.getStartIndex(), klineController.getEndIndex());
        if (queryType == QueryType.FUTURE) {
            klineChartAdapter.update(quotes, categoryInfo, lineType, currentTab, getFqType());
        } else {
            klineChartAdapter.load(quotes, categoryInfo, lineType, currentTab, getFqType(), gkpData, tjxData);
        }
        indexChartAdapter.setRange(klineController.getStartIndex(), klineController.getEndIndex());
        ChartDataUtils.INSTANCE.recordBfq(bfqInfos, quotes, lineType);
        if (queryType == QueryType.FUTURE) {
            indexChartAdapter.update(quotes, categoryInfo, lineType, currentIndex, getFqType());
        } else {
            indexChartAdapter.load(quotes, categoryInfo, lineType, currentIndex, getFqType(), gkpData, tjxData);
        }
        refreshShareOut();
    }

    /**
     * The ambition texts need the k1d chart outside DK, a HS individual quotation with
     * showIndexAmbition, and the AMBITION code as currentIndex.
     */
    public final void updateAmbitionVisibility() {
        boolean display = LineType.k1d.equals(lineType) && !TAB_DK.equals(currentTab)
                && categoryInfo != null && categoryInfo.isHs()
                && QuoteFormatter.quotationTypeOf(categoryInfo.id) == QuotationType.INDIVIDUAL
                && categoryInfo.showIndexAmbition;
        setAmbitionVisible(display && IndicatorCodes.isAmbition(currentIndex));
    }

    // ---- AI Icon ----

    public final void setAmbitionVisible(boolean visible) {
        // Both texts follow the same flag, then the no-login logo is re-evaluated.
        if (ambitionParamText != null) {
            ambitionParamText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (ambitionWarningText != null) {
            ambitionWarningText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        updateAiIcon(visible);
    }

    /**
     * avg takes precedence. The single avgMarkView moves between the intraday and five-day charts
     * as lineType changes.
     */
    public final void updateMarkView() {
        if (avgMarkView != null) {
            if (lineType == LineType.avg && avgChartView != null) {
                avgMarkView.bind(avgChartView, categoryInfo.isIndex());
                return;
            }
            if (lineType == LineType.avg5d && avg5ChartView != null) {
                avgMarkView.bind(avg5ChartView, categoryInfo.isIndex());
            }
        }
    }

    /**
     * The logo shows only while ambition is visible and the helper reports it is not loaded; its
     * image resource comes from ambitionHelper.getPageCount().
     */
    public void updateAiIcon(boolean visible) {
        if (ambitionNoLoginLogo == null) return;
        if (ambitionHelper != null && !ambitionHelper.isLoaded() && visible) {
            ambitionNoLoginLogo.setVisibility(View.VISIBLE);
            ambitionNoLoginLogo.setImageResource(ambitionHelper.getPageCount());
        } else {
            ambitionNoLoginLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility of the kline widgets. The question icon covers the four signal tabs on the types
     * LineType.isKineK1dK15mK60mType accepts, the signal label only RADAR on k1d, and the fq text
     * only the MA tab for eligible individual quotations. On those daily types the navigation tabs
     * are configured; on other types it and the main index text are hidden.
     */
    public final void updateTabVisibility() {
        boolean daily = LineType.isKineK1dK15mK60mType(lineType);
        boolean tipVisible = TAB_RADAR.equals(currentTab) || TAB_DK.equals(currentTab)
                || TAB_TJX.equals(currentTab) || TAB_TJQ.equals(currentTab);
        if (quataLiaQuestionIcon != null) {
            quataLiaQuestionIcon.setVisibility(tipVisible && daily ? View.VISIBLE : View.GONE);
        }
        if (quataLiaSignalLabel != null) {
            quataLiaSignalLabel.setVisibility(TAB_RADAR.equals(currentTab) && LineType.isKlineK1dType(lineType) ? View.VISIBLE : View.GONE);
        }
        if (fqText != null) {
            fqText.setVisibility(TAB_MA.equals(currentTab)
                    && QuoteFormatter.quotationTypeOf(categoryInfo.id) == QuotationType.INDIVIDUAL
                    && !QuoteFormatter.isAhZsectorCategory(categoryInfo) ? View.VISIBLE : View.GONE);
        }
        if (radarNavigation != null) {
            if (daily) {
                updateRadarVisibility();
                radarNavigation.setMaTjxTjqShow(taijiLineBottomIcon != null && dataManager != null
                        && dataManager.needsTjx(lineType) ? View.VISIBLE : View.GONE);
                radarNavigation.setQuataLiaViewShow(LineType.isKlineK1dType(lineType)
                        && categoryInfo != null && categoryInfo.isHsIndividual() ? View.VISIBLE : View.GONE);
                radarNavigation.setDkTabVisibility(categoryInfo != null && categoryInfo.hasDk()
                        && LineType.isKlineK1dType(lineType) ? View.VISIBLE : View.GONE);
                radarNavigation.setCurrentSelectedTab(currentTab);
            } else {
                SignalTextHelper.setViewVisible(false, radarNavigation);
            }
        }
        if (mainIndexText != null) {
            if (daily) {
                updateRadarVisibility();
            } else {
                SignalTextHelper.setViewVisible(false, mainIndexText);
            }
        }
    }

    /**
     * In portrait the navigation shows for HS categories with showKlineIndex and the main index
     * text is hidden. In landscape it is the other way round, and the text also requires needsTjx.
     * requireActivity throws if the fragment is detached.
     */
    public final void updateRadarVisibility() {
        boolean daily = LineType.isKineK1dK15mK60mType(lineType);
        if (SignalTextHelper.isPortrait(requireActivity())) {
            SignalTextHelper.setViewVisible(daily && categoryInfo != null
                    && categoryInfo.isHs() && categoryInfo.showKlineIndex, radarNavigation);
            SignalTextHelper.setViewVisible(false, mainIndexText);
        } else {
            SignalTextHelper.setViewVisible(false, radarNavigation);
            SignalTextHelper.setViewVisible(dataManager != null
                    && dataManager.needsTjx(lineType) && daily, mainIndexText);
        }
    }

    /**
     * The landscape index popup is created once and filled with the list for the current type each
     * time. The window is dimmed to 0.7 while it is open.
     */
    public final void showIndexPopup(View anchor) {
        if (categoryInfo == null || dataManager == null) return;
        if (indexPopup == null) {
            indexPopup = new IndexPopupWindow(getActivity());
            indexPopup.setListener(index -> selectIndexAndApply(index));
            indexPopup.setOnDismissListener(() -> onIndexPopupDismiss());
        }
        indexPopup.setData(IndicatorUtils.getIndexList(lineType, requireContext()), currentIndex);
        OrientationUtils.setWindowAlpha(getActivity().getWindow(), 0.7f);
        indexPopup.show(anchor);
    }

    /**
     * Dismissal resets the dropdown text state and the window alpha together.
     */
    private void onIndexPopupDismiss() {
        setAmbitionTextState(false);
        OrientationUtils.setWindowAlpha(getActivity().getWindow(), 1.f);
    }

    /**
     * A new popup is built on every call, because its options depend on HS individual status,
     * needsTjx and DK support for the current type. It drops 4dp below the anchor and dims the
     * window to 0.7.
     */
    public final void showIndexSelectPopup(View anchor) {
        if (categoryInfo == null || dataManager == null) return;
        boolean daily = LineType.isKlineK1dType(lineType);
        Context context = getContext();
        boolean isHs = daily && categoryInfo != null && categoryInfo.isHsIndividual();
        indexSelectPopup = new LineTypePopup(context, isHs, dataManager.needsTjx(lineType),
                categoryInfo != null && categoryInfo.hasDk() && daily);
        indexSelectPopup.setListener(index -> onDropdownIndexSelected(index));
        indexSelectPopup.setOnDismissListener(() -> restoreWindowAlpha());
        indexSelectPopup.setSelectedType(currentTab);
        int yOffset = (int) DensityUtils.dpToPx(4.0f);
        indexSelectPopup.showAsDropDown(anchor, 0, yOffset);
        OrientationUtils.setWindowAlpha(requireActivity().getWindow(), 0.7f);
    }

    /**
     * Portrait indicator picker. The selection goes through the toggle check in
     * SubChartIndexStoreKt before changeIndex runs; the dropdown text is active only while the
     * sheet is showing.
     */
    public final void showIndexSelectDialog() {
        // Held by this fragment's own manager, so the sheet is torn down while this fragment is
        // still attached and its dismiss callbacks can use the context.
        NewSelectIndexDialog.Companion.show(getChildFragmentManager(),
                new NewSelectIndexDialog.SelectListener() {
                    @Override
                    public void onSelect(String index) {
                        SubChartIndexStoreKt.selectIndexIfToggled(requireContext(), index,
                                idx -> applyIndex(idx));
                    }

                    @Override
                    public void onShow() {
                        setAmbitionTextState(true);
                    }

                    @Override
                    public void onDismiss() {
                        setAmbitionTextState(false);
                    }
                }, IndicatorUtils.getIndexList(lineType, requireContext()), currentIndex);
    }

    /**
     * A null tag from the popup is ignored.
     */
    private void selectIndexAndApply(@Nullable String selectedTag) {
        if (selectedTag == null) {
            return;
        }
        SubChartIndexStoreKt.selectIndexIfToggled(requireContext(), selectedTag,
                tag -> applyIndexFromPicker(tag));
    }

    /**
     * Adapts changeIndex to the Kotlin function type that SubChartIndexStoreKt callbacks expect.
     */
    private Unit applyIndexFromPicker(String type) {
        changeIndex(type);
        return null;
    }

    private Unit applyIndex(String type) {
        changeIndex(type);
        return null;
    }

    /**
     * The arrow points up while the radar bubble is showing and resets on dismiss.
     */
    private void onIndexDialogShow(DialogInterface dialog) {
        markLabelMore.setRotation(180f);
    }

    private void onIndexDialogDismiss(DialogInterface dialog) {
        markLabelMore.setRotation(0f);
    }

    private void restoreWindowAlpha() {
        OrientationUtils.setWindowAlpha(requireActivity().getWindow(), 1.0f);
    }

    /**
     * Overwrites the title set by updateRadarTab with the popup's own label for that type.
     */
    private void onDropdownIndexSelected(String indexType) {
        selectIndex(indexType, true);
        mainIndexText.setText(indexSelectPopup.labelFor(indexType));
        showFqSwitchToast();
    }

    /**
     * Switches the sub-chart indicator, rebuilds its series from the sub adapter's quotes, updates
     * the dropdown title, clears the highlight and updates the ambition texts. The main-chart tab
     * is left unchanged.
     */
    public final void changeIndex(String indexType) {
        currentIndex = indexType;
        indexChartAdapter.setIndicator(indexType);
        IndicatorFactory.getOrCreate(categoryInfo.id, indexType)
                .setSeries(categoryInfo.id, lineType, indexChartAdapter.getQuotes(), getFqType());
        indexChartAdapter.notifyDataChanged();
        if (dropBtn != null) {
            String name = IndicatorUtils.getIndexTitle(lineType, indexType, requireContext());
            dropBtn.setText(name);
        }
        notifyChartSwitch();
        updateAmbitionForIndex(indexType);
        if (LineType.isKlineK1dType(lineType) && !IndicatorCodes.isDk(currentTab)) {
            TAB_AMBITION.equals(indexType);
        }
    }

    // ---- Chart Switching ----

    @Override
    public void onLineTypeChanged(LineType lineType, LineType oldLineType, String kind) {
        // Ignored when neither the type nor the tab changes. notifyChartSwitch runs before
        // lineType is reassigned, so it clears the highlight of the outgoing chart.
        long t = System.currentTimeMillis();
        if (this.lineType == lineType && currentTab.equals(kind)) {
            return;
        }
        Log.d(TAG, "onLineTypeChanged" + lineType.value);
        notifyChartSwitch();
        this.lineType = lineType;
        this.currentTab = kind;
        // Entering a signal tab on a daily chart with a non-QFQ type forces QFQ and shows a toast
        // before the reload below.
        if (isTjxRadarFq(lineType, kind) && getFqType() != FQType.QFQ) {
            showFqSwitchToast();
        }
        if (dataManager != null) {
            dataManager.setLineType(lineType);
        }
        postDisplay();
        setAmbitionTextState(false);
        reloadCurrentData();
        updateTabVisibility();
        // false keeps the tab's cached controller key, unlike a user pick from the navigation.
        selectIndex(currentTab, false);
        if (lineType == LineType.avg) {
            refreshIndividualDetailData();
        }
        if (fragmentListener != null) {
            fragmentListener.onIndicatorChanged(lineType, kind);
        }
        adjustFullScreenIcons();
        // Both mark views are hidden until new data redraws them.
        if (avgMarkView != null) {
            avgMarkView.setVisibility(View.GONE);
        }
        if (klineMarkView != null) {
            klineMarkView.setVisibility(View.GONE);
        }

        long t2 = System.currentTimeMillis();
        Log.i(TAG, "display onLineTypeChanged use time: " + (t2 - t));
        updateTaijiIcon(categoryInfo != null && categoryInfo.showTJX
                && LineType.isKlineK1dType(lineType) && !IndicatorCodes.isDk(currentTab));
    }

    /**
     * Skipped for hidden detail, a detail fragment that is not added, and categories that
     * isHkUsHsgt accepts. The big-order value falls back to 0 before the first tick.
     */
    public final void refreshIndividualDetailData() {
        if (categoryInfo == null || individualHidden) return;
        if (individualDetailFragment == null || !individualDetailFragment.isAdded()) return;
        if (categoryInfo.isHkUsHsgt()) return;
        individualDetailFragment.updateBigOrderVolume(latestQuote != null ? latestQuote.high : 0.0F);
        individualDetailFragment.refreshDetail();
        individualDetailFragment.refreshFiveOrder();
    }

    /**
     * Updates the tab UI first, then follows the same path as a user tab change, including the
     * same-type early return.
     */
    public void switchLineType(LineType type, LineType oldLineType, String kind) {
        if (lineTypeTabContainer != null) {
            lineTypeTabContainer.updateCurrentTab(type, kind);
            lineTypeTabContainer.updateTabSelection(type, kind);
        }
        onLineTypeChanged(type, oldLineType, kind);
    }

    public final void syncTabContainer() {
        if (lineTypeTabContainer == null) return;
        lineTypeTabContainer.updateTabSelection(this.lineType, this.currentTab);
    }

    /**
     * Lets the parent intercept touches again after a drag; onDragMove blocks it while dragging.
     */
    @Override
    public void onDragEnd() {
        chartContainer.requestDisallowInterceptTouchEvent(false);
        if (fragmentListener != null) fragmentListener.onDragEnd();
    }

    @Override
    public void onDragMove() {
        chartContainer.requestDisallowInterceptTouchEvent(true);
        if (fragmentListener != null) fragmentListener.onDragMove();
    }

    /**
     * A double tap on the sub chart is always consumed. Elsewhere the listener decides, based on
     * the current orientation, and nothing is consumed without a listener.
     */
    @Override
    public boolean onDoubleTap(Chart chart, MotionEvent e) {
        Log.i(TAG, "=====onRequestedOrientation=====");
        return chart == indexChartView && indexChartView != null
                ? true
                : (fragmentListener != null ? fragmentListener.isIndicatorSelected(getResources().getConfiguration().orientation) : false);
    }

    /**
     * A single tap on the sub chart cycles to the next stored index; taps elsewhere are not
     * consumed.
     */
    @Override
    public boolean onSingleTap(Chart chart, MotionEvent e) {
        if (indexChartView != null && chart == indexChartView) {
            SubChartIndexStoreKt.switchToNextIndex(requireContext(), currentIndex, index -> applyIndex(index));
            return true;
        }
        return false;
    }

    @Override
    public void onIndexChanged(View view, String tab, String index) {
        changeIndex(index);
    }

    /**
     * Blocks parent interception while a highlight is shown and records the state for the radar
     * label.
     */
    @Override
    public void onHighlightShow() {
        Log.i(TAG, "=====onShowHighLight=====");
        highlightHidden = false;
        chartContainer.requestDisallowInterceptTouchEvent(true);
        if (fragmentListener != null) fragmentListener.onHighlightShow();
    }

    @Override
    public void onHighlightHide() {
        Log.i(TAG, "=====onHideHighLight=====");
        highlightHidden = true;
        chartContainer.requestDisallowInterceptTouchEvent(false);
        if (fragmentListener != null) fragmentListener.onHighlightHide();
    }

    /**
     * Pages back only for daily types with quote source 1, and stops once dataManager.isFlagSet is
     * true for this type and fq. An empty answer ends up in deliverQuotes' HISTORY branch.
     */
    @Override
    public void onLoadPrevious() {
        Log.i(TAG, "=====onQueryHistory=====");
        if (!ChartUtil.isDailyType(lineType) || categoryInfo.getQuoteSrc() != 1) return;
        if (dataManager.isFlagSet(lineType, getFqType())) return;
        QueryType queryType = QueryType.HISTORY;
        showLoadingOnUi(queryType);
        dataManager.startLoad(lineType, queryType, getFqType());
    }

    @Override
    public void onLoadNext() {
        Log.i(TAG, "=====onQueryFuture=====");
    }

    /**
     * A null result keeps the previous list. Each item's publish date is converted to milliseconds
     * in place before the list is replaced.
     */
    public void onBfqResult(BfqResult<List<BfqInfo>> bfqResult) {
        if (bfqResult == null || bfqResult.data == null) return;

        bfqInfos.clear();
        for (BfqInfo infor : bfqResult.data) {
            infor.time = DateUtils2.parseMillis(infor.infopubldate);
        }
        bfqInfos.addAll(bfqResult.data);
    }

    @Override
    public boolean isReady() {
        return fragmentActive;
    }

    /**
     * Portrait uses 100dp and landscape 72dp; at a density of 3.0 that gives 300px and 216px.
     */
    public void adjustViewHeight(@Nullable View view) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (OrientationUtils.isPortrait()) {
            layoutParams.height = (int) DensityUtils.dpToPx(100f);
        } else {
            layoutParams.height = (int) DensityUtils.dpToPx(72f);
        }
        view.setLayoutParams(layoutParams);
    }

    // ---- Layout & Configuration ----

    public final void refreshLayout(boolean initial) {
        // The first call in portrait does nothing; every configuration change runs the full pass.
        // The default window size is refreshed first, so the NORMAL rebuild below uses the new
        // count.
        if (initial && OrientationUtils.isPortrait()) {
            return;
        }
        klineController.setDefaultDataNumber(ChartUtil.getVisibleItemCount());
        if (!ChartUtil.isAvgType(lineType)) {
            updateKlineData(QueryType.NORMAL);
        }
        adjustFullScreenIcons();
        refreshAmbitionIcon();
        updateRadarVisibility();
        updateTabMargins();
        FragmentActivity activity = requireActivity();
        SignalTextHelper.setVisibilityByOrientation(activity, categoryInfo != null && categoryInfo.isHsIndividual(), avgAiLabelTop);
        adjustViewHeight(avgVolumnChartView);
        adjustViewHeight(avg5VolumnChartView);
        adjustViewHeight(subKlineLayout);
        if (radarBubble != null) {
            radarBubble.refreshPosition();
        }
    }

    /**
     * Refreshes the logo image only while it is already visible for a category with
     * showIndexAmbition.
     */
    public final void refreshAmbitionIcon() {
        if (ambitionNoLoginLogo != null && ambitionHelper != null && ambitionNoLoginLogo.getVisibility() == View.VISIBLE && categoryInfo != null && categoryInfo.showIndexAmbition) {
            ambitionNoLoginLogo.setImageResource(ambitionHelper.getPageCount());
        }
    }

    public final void updateTabMargins() {
        if (lineTypeTabContainer != null) {
            lineTypeTabContainer.updateTabMargins();
        }
    }

    /**
     * Hidden in landscape. In portrait the right margin is 0 in avg mode and 6dp otherwise, which
     * is 12px at a density of 2. The icon's layout params must be ConstraintLayout params.
     */
    public final void adjustFullScreenIcon(ImageView icon) {
        if (icon == null) {
            return;
        }
        if (OrientationUtils.isLandscape()) {
            icon.setVisibility(View.GONE);
            return;
        }
        float marginDp = DimenUtils.dp2px(6.0f);
        int rightMargin = (int) (isAvgMode() ? 0.0f : marginDp);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        icon.setLayoutParams(layoutParams);
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * Null icons, from stubs that were never inflated, are skipped by adjustFullScreenIcon.
     */
    public final void adjustFullScreenIcons() {
        adjustFullScreenIcon(avgFullScreenIcon);
        adjustFullScreenIcon(avg5FullScreenIcon);
        adjustFullScreenIcon(klineFullScreenIcon);
    }

    /**
     * Clears the highlight of the chart that matches lineType, so callers choose which chart by
     * calling it before or after changing the type.
     */
    public final void notifyChartSwitch() {
        if (lineType == LineType.avg) {
            if (avgGestureHelper != null) {
                avgGestureHelper.clearHighlight();
            }
        } else if (lineType == LineType.avg5d) {
            if (avg5GestureHelper != null) {
                avg5GestureHelper.clearHighlight();
            }
        } else {
            if (klineController != null) {
                klineController.clearHighlight();
            }
        }
    }

    // ---- Click Handlers ----

    @SensorsDataInstrumented
    private void onKlineIndexClick(View v) {
        // Portrait opens the bottom-sheet picker and landscape the popup anchored to dropBtn.
        if (OrientationUtils.isPortrait()) {
            showIndexSelectDialog();
        } else {
            showIndexPopup(dropBtn);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuataLiaSignalClick(View v) {
        if (tjxController != null) tjxController.save();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A controller that is not ready records the tab as selected; a ready one records it with
     * "illustrate_icon".
     */
    @SensorsDataInstrumented
    private void onQuataLiaQuestionClick(View v) {
        if (tjxController != null) {
            if (!tjxController.isReady()) {
                tjxController.setSelectedKey(currentTab);
            } else {
                tjxController.put(currentTab, "illustrate_icon");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Anchored to the fragment's root view rather than to the tapped button.
     */
    private void onFqLandSettingClick(View v) {
        if (fqCallback != null) fqCallback.onSettingsClosed();
        showFqPopup(getView());
    }

    @SensorsDataInstrumented
    private void onFqLabelClick(View v) {
        showKlineFqPopup(fqText);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the RADAR tab opens the bubble; other tabs only record the click.
     */
    @SensorsDataInstrumented
    private void onMarkLabelMoreClick(View v) {
        if (TAB_RADAR.equalsIgnoreCase(currentTab)) {
            markLabelMore.setRotation(180f);
            MarkLabelHelper.showRadarBubble(klineRadarItems, markLabel, radarBubble);
            if (tjxController != null) tjxController.clearAll();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDkTipClick(View v) {
        dismissTipPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTaijiLineCloseClick(View v) {
        hideTaijiIcon();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A controller that is not ready records the tab and stops; a ready one records it under
     * "zoushitu". The click is tracked once on either path.
     */
    @SensorsDataInstrumented
    private void onKlineHazeClick(View v) {
        if (tjxController != null) {
            if (!tjxController.isReady()) {
                tjxController.setSelectedKey(currentTab);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            tjxController.put(currentTab, "zoushitu");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each chart stub has its own iv_full_screen, so the id is looked up inside the inflated view
     * and not in the fragment root.
     */
    public final void bindAvg5FullScreen(View view) {
        avg5FullScreenIcon = (ImageView) view.findViewById(R.id.iv_full_screen);
        setupFullScreen(avg5FullScreenIcon);
    }

    public final void bindAvgFullScreen(View view) {
        avgFullScreenIcon = (ImageView) view.findViewById(R.id.iv_full_screen);
        setupFullScreen(avgFullScreenIcon);
    }

    public final void bindKlineFullScreen(View view) {
        klineFullScreenIcon = (ImageView) view.findViewById(R.id.iv_full_screen);
        setupFullScreen(klineFullScreenIcon);
    }

    /**
     * Uses the theme's icon, and every full-screen icon toggles orientation on click.
     */
    public final void setupFullScreen(ImageView icon) {
        icon.setImageResource(ChartTheme.current.baseTheme.fullScreenIcon);
        icon.setOnClickListener(this::onFullScreenClick);
    }

    /**
     * The rotation that follows reaches onConfigurationChanged, which runs refreshLayout(false).
     */
    @SensorsDataInstrumented
    private void onFullScreenClick(View v) {
        OrientationUtils.toggleOrientation(requireActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAmbitionParamClick(View v) {
        if (ambitionHelper != null) ambitionHelper.pause();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAmbitionWarningClick(View v) {
        if (ambitionHelper != null) ambitionHelper.resume();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAmbitionLoginClick(View v) {
        if (ambitionHelper != null) ambitionHelper.refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds the three ambition views, which send pause, resume and refresh to ambitionHelper when
     * it exists.
     */
    public final void bindAmbitionViews(View view) {
        ambitionParamText = (TextView) view.findViewById(R.id.tv_index_ambition_parameter);
        ambitionWarningText = (TextView) view.findViewById(R.id.tv_index_ambition_warning);
        ambitionNoLoginLogo = (ImageView) view.findViewById(R.id.iv_index_ambition_nologin_logo);
        ambitionParamText.setOnClickListener(this::onAmbitionParamClick);
        ambitionWarningText.setOnClickListener(this::onAmbitionWarningClick);
        ambitionNoLoginLogo.setOnClickListener(this::onAmbitionLoginClick);
    }

    @SensorsDataInstrumented
    private void onMainIndexClick(View v) {
        showIndexSelectPopup(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNetRemindClick(View v) {
        reloadCurrentData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This and the next two handlers are only passed to SignalTextHelper from inside
     * showRadarTips' non-null controller branch.
     */
    private void onPermissionClick() {
        tjxController.removeValue("click_quanxian");
        tjxController.put(currentTab, "zoushitu");
    }

    private void onLoginClick() {
        tjxController.removeValue("click_login_in");
        tjxController.setSelectedKey(currentTab);
    }

    /**
     * Jumps to the daily chart's RADAR tab through the same path as a tab tap.
     */
    private void onHistoryClick() {
        tjxController.removeValue("click_history");
        switchLineType(LineType.k1d, lineType, TAB_RADAR);
    }

    /**
     * These overrides only add analytics tracking on top of the framework behaviour.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
