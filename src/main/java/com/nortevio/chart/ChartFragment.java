/*
 * Shows one price chart for a category, either a candlestick (K-line) view with a main and a sub
 * indicator chart, or a time-share view with a volume chart and a five-order / tick-detail panel,
 * chosen by the current lineType. Each of the two containers is inflated from its ViewStub the
 * first time a period of its kind is needed, while adapters and gesture controllers are built
 * earlier in onCreateView. A period change runs through onSelectionChanged, which stores the
 * period, makes the right container visible, cancels the old fetch and starts a new one. Data then
 * comes back through updateChart, which routes to applyKlineData or to refreshChart and then
 * loadAvgData. Indicator tab choices are kept in ChartDataCache and saved instance state, and are
 * restored in loadData. Orientation decides whether the horizontal or the vertical indicator tab
 * hosts are active.
 */
package com.nortevio.chart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.ChartLabelView;
import com.nortevio.chart.view.FiveOrderView;
import com.nortevio.chart.view.IndexChartView;
import com.nortevio.chart.view.KlineChartView;
import com.nortevio.chart.view.TickDetailView;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.chart.widget.indexSetting.IndexTabContainer;
import com.nortevio.chart.widget.indexSetting.VerticalIndexTabContainer;
import com.nortevio.chart.widget.newLineType.LineTypeTabContainer;
import com.nortevio.logutil.Logger;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.IndexActionListener;

import indextab.IndexTabHost;
import indextab.SettingIndexTabHost;

import cache.ChartDataCache;

import app.chart.adapter.CandleChartAdapter;
import app.chart.adapter.IndicatorChartAdapter;
import app.chart.adapter.TimeShareAdapter;
import app.chart.adapter.VolumeAdapter;

import app.chart.renderer2.SignalRenderer;

import app.indicator.core2.IndicatorRegistry;
import app.indicator.core2.IndicatorStyle;

import chart.gesture2.GestureEventListener;
import chart.gesture2.GestureStateListener;
import chart.gesture2.HighlightGestureListener;
import chart.gesture2.IndexSettingListener;
import chart.gesture2.ItemChangeListener;
import chart.gesture2.ScrollGestureHandler;
import chart.gesture2.SelectionListener;
import chart.gesture2.StepNavigationListener;
import chart.gesture2.ViewTagListener;

import chart.model.CompareMode;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.KeyedValue;
import chart.model.OhlcSnapshot;
import chart.model.TextItem;
import chart.model.TimerAxis2;

import chart.rx.WeakFragmentConsumer;

import chart.theme2.ChartTheme;

import chart.util.IndexSettingStore;
import util.LineTypeHelper;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll-edge, gesture, selection, tag and signal callback interfaces so it can act
 * as the listener for its own gesture controllers, indicator tab hosts and time-share chart
 * signals. The nested holder is the way to build an instance through the base builder.
 */
@NBSInstrumented
public class ChartFragment extends BaseChartFragment implements ScrollGestureHandler.ScrollEdgeListener, GestureEventListener, GestureStateListener,
        SelectionListener, ViewTagListener, IndexActionListener, SignalRenderer.OnSignalListener {

    /**
     * Null until initKlineView inflates its stub, and set back to null in onDestroyView so a new
     * view inflates again; the K-line guards in this class test it to tell whether the K-line
     * views exist.
     */
    private ViewGroup klineContainer;
    /**
     * Null until initAvgView inflates its stub, and cleared in onDestroyView; loadAvgData and
     * refreshChart return early while it is null.
     */
    private ViewGroup avgContainer;

    /**
     * Gates updateTickDetail and updateFiveOrder. It also decides the ext-info and volume
     * visibility, but only when setupAvgTabs runs once at time-share inflation, so it must be set
     * before that to take effect there.
     */
    private boolean extInfoVisible;
    private ViewGroup extInfoContainer;
    protected TabLayout extTabLayout;

    private LineTypeTabContainer lineTypeTabContainer;
    protected ChartLabelView chartLabelView;

    // K线
    private ViewGroup verticalIndexContainer;
    /**
     * mainIndexView is an alias of whichever of the horizontal or vertical main host suits the
     * current orientation, and updateIndexContainers reassigns it on every call.
     */
    private IndexTabHost horizontalMainIndexContainer, verticalMainIndexContainer, mainIndexView;       // 主图指标
    private com.nortevio.chart.widget.indexSetting.IndexTabContainer horizontalSubIndexContainer;
    /**
     * Alias of the active sub-indicator host, chosen by orientation the same way as mainIndexView.
     */
    private IndexTabHost subIndexView;       // 子图指标
    private VerticalIndexTabContainer verticalSubIndexContainer;
    protected KlineChartView klineChartView;
    protected IndexChartView indexChartView;
    /**
     * Shared by the K-line chart and the sub-indicator chart, so scrolling and highlighting move
     * both together; its left and right offsets set the visible data window for both adapters.
     */
    private ScrollGestureHandler klineDataController;
    private ImageView klineToLandscapeButton;

    // 分时
    protected AvgChartView avgChartView;
    protected AvgVolumeChartView avgVolumeChartView;
    /**
     * Shared by the time-share chart and its volume chart.
     */
    private HighlightGestureListener avgGestureController;
    private ImageView avgToLandscapeButton;
    protected FiveOrderView fiveOrderView;
    protected TickDetailView tickDetailView;

    // adapter
    protected CandleChartAdapter klineAdapter;
    protected IndicatorChartAdapter indexAdapter;
    protected TimeShareAdapter avgAdapter;
    protected VolumeAdapter volumeAdapter;

    // data
    private List<KeyedValue> tickDetailItems;
    private List<TextItem> avgEntries;

    /**
     * Receives onItemInserted when leaving portrait and onItemDeleted otherwise, always with the
     * current period.
     */
    private ItemChangeListener orientationListener;
    protected StepNavigationListener tickDetailListener;

    protected IndexSettingListener indexSettingListener;
    /**
     * One-shot fallback read from saved state in onCreate and consumed by loadData only when the
     * cache has no main indicator.
     */
    private String restoredMainIndex;
    private String restoredSubIndex;

    @Override
    public void onPrepareFetch() {
        super.onPrepareFetch();
    }

    @Override
    public void resetLineType() {
        super.resetLineType();
        // resume from cache
        KLinePeriod cachedRandomLineType = ChartDataCache.getCachedLineType();
        if (cachedRandomLineType != null) {
            lineType = cachedRandomLineType;
        }
    }

    /**
     * Inflates only the outer layout; the two chart containers stay as stubs until a period needs
     * them. Adapters and controllers are created here so they exist before either container is set
     * up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.nortevio.chart.ChartFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        long startTime = System.currentTimeMillis();
        View rootView = inflater.inflate(R.layout.td_fragment_chart, container, false);
        Logger.info("display layout use time: " + (System.currentTimeMillis() - startTime));
        lineTypeTabContainer = rootView.findViewById(R.id.line_type_tab_container);
        chartLabelView = rootView.findViewById(R.id.chart_view_labels);
        lineTypeTabContainer.setOnLineTypeChangeListener(this);
        // K线
        klineAdapter = new CandleChartAdapter();
        indexAdapter = new IndicatorChartAdapter();
        // 分时
        avgAdapter = new TimeShareAdapter();
        volumeAdapter = new VolumeAdapter();

        klineDataController = new ScrollGestureHandler();
        // Created disabled; nothing in this class enables it. Every callback it fires (edge,
        // highlight, gesture) is routed back to this fragment.
        klineDataController.setEnabled(false);
        klineDataController.setScrollEdgeListener(this);
        klineDataController.setHighlightCallback(this);
        klineDataController.setGestureCallback(this);

        avgGestureController = new HighlightGestureListener();
        avgGestureController.setGestureStateListener(this);
        // Also created disabled, with this fragment as its highlight start/clear listener.
        avgGestureController.setEnabled(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.nortevio.chart.ChartFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any view exists, so the restored tab names are ready by the
        // time loadData runs.
        restoreIndexState(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * For each host, the cached selection wins. If the cache is empty, the restored value is used
     * once and then cleared, so a later call with an empty cache passes null to scrollToTab. Hosts
     * stay null until the K-line container has been inflated, so nothing happens before then.
     */
    @Override
    public void loadData() {
        if (mainIndexView != null) {
            String selected = ChartDataCache.getMainIndex();
            if (TextUtils.isEmpty(selected)) {
                selected = restoredMainIndex;
                restoredMainIndex = null;
            }

            mainIndexView.scrollToTab(selected);
        }
        if (subIndexView != null) {
            String selected = ChartDataCache.getSubIndex();
            if (TextUtils.isEmpty(selected)) {
                selected = restoredSubIndex;
                restoredSubIndex = null;
            }

            subIndexView.scrollToTab(selected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mainIndexView != null) {
            outState.putString("state_key_main_index", mainIndexView.getCurrentIndexType());
        }
        if (subIndexView != null) {
            outState.putString("state_key_sub_index", subIndexView.getCurrentIndexType());
        }
    }

    /**
     * Copies each saved tab name into its field, then removes the key from the bundle. A null
     * bundle, which comes on first creation, leaves both fields null.
     */
    private void restoreIndexState(Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("state_key_main_index")) {
            restoredMainIndex = state.getString("state_key_main_index");
            state.remove("state_key_main_index");
        }
        if (state.containsKey("state_key_sub_index")) {
            restoredSubIndex = state.getString("state_key_sub_index");
            state.remove("state_key_sub_index");
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.nortevio.chart.ChartFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.nortevio.chart.ChartFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSelectionChanged(KLinePeriod newLineType, KLinePeriod preLineType) {
        Logger.debugWithTag(logTag, String.format("===onLineTypeChanged, currentLineType:%s, preLineType:%s", newLineType.code, preLineType.code));
        lineType = newLineType;
        ChartDataCache.saveLineType(lineType);
        initChartView(getView());
        updateLineTypeViews(lineType);
        cancelFetch(preLineType);
        persistIndexSettings();
        Logger.debugWithTag(logTag, String.format("===fetchNormal from onLineTypeChanged, categoryId:%s, lineType:%s", categoryId, lineType.code));
        fetchData();
        if (LineTypeHelper.isAvg(preLineType)) {
            if (avgGestureController != null) {
                avgGestureController.endHighlight();
            }
        } else {
            if (klineDataController != null) {
                klineDataController.endGesture();
            }
        }

        // The label view is shared by both charts but shown only for K-line periods.
        if (chartLabelView != null) {
            if (LineTypeHelper.isAvg(lineType)) {
                chartLabelView.setVisibility(View.GONE);
            } else {
                chartLabelView.setVisibility(View.VISIBLE);
            }
        }
    }


    private void hideKlineContainer() {
        // INVISIBLE rather than GONE, so the container keeps its place in the layout while the
        // other one is shown.
        if (klineContainer != null) {
            klineContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any period that is not a K-line uses the time-share view. Each init call does nothing if its
     * container is already inflated.
     */
    private void initChartView(View view) {
        if (!KLinePeriod.isKLine(lineType)) {
            initAvgView(view);
        } else {
            initKlineView(view);
        }
    }

    /**
     * Shows the container for the given period and hides the other. The listener is passed the
     * field rather than the parameter; both callers have just set the field to the same value.
     */
    private void updateLineTypeViews(KLinePeriod lineType) {
        if (LineTypeHelper.isAvg(lineType)) {
            if (avgContainer != null) {
                avgContainer.setVisibility(View.VISIBLE);
            }
            hideKlineContainer();
        } else {
            if (klineContainer != null) {
                klineContainer.setVisibility(View.VISIBLE);
            }
            hideAvgContainer();
        }
        if (indexSettingListener != null) {
            indexSettingListener.onItemRemoved(this.lineType);
        }
    }

    private void hideKlineLandscapeButton() {
        if (klineToLandscapeButton != null) {
            klineToLandscapeButton.setVisibility(View.GONE);
        }
    }

    private void showKlineLandscapeButton() {
        if (klineToLandscapeButton != null) {
            klineToLandscapeButton.setVisibility(View.VISIBLE);
        }
    }

    private void selectLineTypeTab(KLinePeriod lineType) {
        if (lineTypeTabContainer != null) {
            lineTypeTabContainer.selectLineType(lineType);
        }
    }

    private void initKlineView(View rootView) {
        // Inflates only once per view. The index hosts are looked up before updateIndexContainers,
        // which reads them. The chart views are looked up before the setup calls, which
        // dereference them.
        if (klineContainer == null && rootView != null) {
            ViewStub klineViewStub = rootView.findViewById(R.id.vs_kline_view_container);
            klineContainer = (ViewGroup) klineViewStub.inflate();

            verticalIndexContainer = klineContainer.findViewById(R.id.vertical_index_container);
            horizontalMainIndexContainer = klineContainer.findViewById(R.id.horizontal_main_index_container);
            verticalMainIndexContainer = klineContainer.findViewById(R.id.vertical_main_index_container);

            horizontalSubIndexContainer = klineContainer.findViewById(R.id.horizontal_sub_index_container);
            verticalSubIndexContainer = klineContainer.findViewById(R.id.vertical_sub_index_container);

            updateIndexContainers();

            klineChartView = klineContainer.findViewById(R.id.chart_module_kline_chart_view);
            indexChartView = klineContainer.findViewById(R.id.chart_sub_kline_chart_view);
            klineToLandscapeButton = klineContainer.findViewById(R.id.iv_to_landscape);
            setupLandscapeButton(klineToLandscapeButton);
            updateKlineLandscapeButton();
            setupKlineChart();
            setupSubIndexChart();
        }
    }

    private void updateKlineLandscapeButton() {
        boolean isPortrait = isPortrait();
        if (isPortrait) {
            showKlineLandscapeButton();
        } else {
            hideKlineLandscapeButton();
        }
    }

    /**
     * Any orientation other than portrait, landscape or undefined, counts as not portrait here.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void updateAvgLandscapeButton() {
        boolean isPortrait = isPortrait();
        if (isPortrait) {
            showAvgLandscapeButton();
        } else {
            hideAvgLandscapeButton();
        }
    }

    /**
     * Repoints the main and sub hosts to the ones matching the orientation. If it runs before the
     * K-line container exists, every host field is null, so both aliases become null.
     */
    private void updateIndexContainers() {
        boolean isPortrait = isPortrait();

        // The outgoing main host is detached first so a host that is now hidden no longer reports
        // tag changes to this fragment.
        if (mainIndexView != null) {
            mainIndexView.setOnIndexChangedListener(null);
        }

        if (isPortrait) {
            mainIndexView = horizontalMainIndexContainer;
        } else {
            mainIndexView = verticalMainIndexContainer;
        }

        if (mainIndexView != null) {
            // Only SettingIndexTabHost hosts take a setting listener. The sub host is also
            // anchored to the main host below.
            if (mainIndexView instanceof SettingIndexTabHost) {
                ((SettingIndexTabHost) mainIndexView).setSettingListener(this);
            }
            mainIndexView.setOnIndexChangedListener(this);
        }

        if (subIndexView != null) {
            subIndexView.setOnIndexChangedListener(null);
        }
        if (isPortrait) {
            subIndexView = horizontalSubIndexContainer;
        } else {
            subIndexView = verticalSubIndexContainer;
        }

        // 除了上海黄金，其他品种不需要显示成交量
        String categoryId = this.categoryId;
        boolean shhj = CategoryProvider.getCategory(categoryId).isSHHJ();
        // Volume is only ever switched off here, never back on, so a host that was set for a
        // non-matching category keeps it off.
        if (!shhj) {
            if (horizontalMainIndexContainer != null) {
                horizontalSubIndexContainer.setShowVOL(false);
            }
            if (verticalSubIndexContainer != null) {
                verticalSubIndexContainer.setShowVOL(false);
            }
        }
        if (subIndexView != null) {
            subIndexView.setOnIndexChangedListener(this);
            if (subIndexView instanceof SettingIndexTabHost) {
                SettingIndexTabHost tabHost = (SettingIndexTabHost) subIndexView;
                tabHost.setSettingListener(this);
                tabHost.setAnchor(mainIndexView);
            }
        }

        // Portrait shows the two horizontal hosts and hides the vertical container; landscape does
        // the reverse.
        if (isPortrait) {
            if (horizontalMainIndexContainer != null) {
                ((View) horizontalMainIndexContainer).setVisibility(View.VISIBLE);
            }
            if (horizontalSubIndexContainer != null) {
                horizontalSubIndexContainer.setVisibility(View.VISIBLE);
            }
            if (verticalIndexContainer != null) {
                verticalIndexContainer.setVisibility(View.GONE);
            }
        } else {
            if (horizontalMainIndexContainer != null) {
                ((View) horizontalMainIndexContainer).setVisibility(View.GONE);
            }
            if (horizontalSubIndexContainer != null) {
                horizontalSubIndexContainer.setVisibility(View.GONE);
            }
            if (verticalIndexContainer != null) {
                verticalIndexContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAvgLandscapeButton() {
        if (avgToLandscapeButton != null) {
            avgToLandscapeButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideAvgLandscapeButton() {
        if (avgToLandscapeButton != null) {
            avgToLandscapeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Used for both the K-line and the time-share landscape buttons. The click reads lineType at
     * click time, not at setup time, and asks orientationListener to leave portrait with that
     * period.
     */
    private void setupLandscapeButton(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // The icon always comes from the light theme entry.
        imageView.setImageDrawable(getResources().getDrawable(ChartTheme.light.base.quoteImage));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                orientationListener.onItemInserted(lineType);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Both the K-line view and the sub-indicator view take klineDataController as their gesture
     * listener, so their windows stay in step.
     */
    private void setupKlineChart() {
        klineChartView.setOnChartGestureListener(klineDataController);
        klineChartView.setChartAdapter(klineAdapter);
        klineChartView.setChartLabelView(chartLabelView);
    }

    private void setupSubIndexChart() {
        indexChartView.setOnChartGestureListener(klineDataController);
        indexChartView.setChartAdapter(indexAdapter);
    }

    /**
     * Inflates only once per view, like initKlineView. All child views are looked up before the
     * setup calls, which dereference them.
     */
    private void initAvgView(View view) {
        if (avgContainer == null && view != null) {
            ViewStub viewStub = view.findViewById(R.id.vs_avg_view_container);
            ViewGroup avgContainer = (ViewGroup) viewStub.inflate();
            this.avgContainer = avgContainer;

            this.avgChartView = avgContainer.findViewById(R.id.chart_avg_view);

            this.avgVolumeChartView = avgContainer.findViewById(R.id.avg_volume_chart_view);
            this.avgToLandscapeButton = avgContainer.findViewById(R.id.iv_to_landscape);
            this.extInfoContainer = avgContainer.findViewById(R.id.ll_ext_info_container);
            this.extTabLayout = avgContainer.findViewById(R.id.tl_ext);
            this.fiveOrderView = avgContainer.findViewById(R.id.five_order_view);
            this.tickDetailView = avgContainer.findViewById(R.id.tick_detail_view);

            setupLandscapeButton(avgToLandscapeButton);

            updateAvgLandscapeButton();

            setupAvgChart();
            setupVolumeChart();

            setupAvgTabs();
        }
    }

    /**
     * 加载分时相关数据
     */
    private void loadAvgData() {
        // Snapshots the period so the guard and both adapter loads use the same value.
        KLinePeriod lineType = this.lineType;
        if (avgContainer == null || KLinePeriod.isKLine(lineType)) {
            return;
        }
        TimerAxis2 model = TimerAxis2.get(categoryId);

        List<DataPoint> dataList = getPresenter().getDataList(lineType);
        // 判断当前分时数据是否为当前交易日数据
        if (dataList == null || dataList.isEmpty() || model == null || !model.isOnTradeDay(dataList.get(0))) {
            return;
        }
        // Signals are pushed only when an entry list is present; otherwise the chart keeps
        // whatever it already shows.
        if (avgChartView != null && avgEntries != null) {
            avgChartView.updateSignals(avgEntries, this);
        }
        // The time-share adapter loads asynchronously, and the volume adapter loads directly, from
        // the same list and presenter extras.
        avgAdapter.loadDataAsync(dataList, getPresenter().getAvgExtra(), categoryId, lineType);
        volumeAdapter.loadData(dataList, categoryId, lineType);
    }

    @Override
    public void refreshChart() {
        if (avgContainer == null || KLinePeriod.isKLine(lineType)) {
            return;
        }
        final KLinePeriod lineType = this.lineType;
        final TimerAxis2 model = TimerAxis2.get(categoryId);
        List<DataPoint> dataList = getPresenter().getDataList(lineType);
        if (!LineTypeHelper.isAvg(lineType)
                || dataList == null
                || dataList.isEmpty()
                || model == null
                || !model.isOnTradeDay(dataList.get(0))) {
            return;
        }

        // The result arrives on the computation scheduler and the charts are updated on the main
        // thread. The result holds the fragment only weakly,
        // so a fragment that has gone away is skipped rather than kept alive. The line type is
        // captured before the request, so a result that arrives after the user switched period is
        // dropped.
        getPresenter().fetchAvgExtra(lineType).observeOn(Schedulers.computation())
                .subscribe(new WeakFragmentConsumer<ChartFragment, Boolean>(this) {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   // A failed fetch leaves the charts as they are.
                                   if (!isSuccess) {
                                       return;
                                   }
                                   // Null once the fragment has been garbage collected, because
                                   // the consumer holds it only weakly.
                                   ChartFragment fragment = get();
                                   if (fragment == null) {
                                       return;
                                   }

                                   // 切换时间段后，不予处理
                                   if (lineType != fragment.lineType) {
                                       return;
                                   }

                                   final ChartFragment target = fragment;
                                   // The views must be touched on the main thread, and this
                                   // callback runs on a computation thread, so the reload is
                                   // posted to the main looper.
                                   new Handler(Looper.getMainLooper()).post(new Runnable() {
                                       @Override
                                       public void run() {
                                           // Checked again because the user can switch period
                                           // between the post and the run.
                                           if (lineType == target.lineType) {
                                               target.loadAvgData();
                                           }
                                       }
                                   });

                               }
                           }
                );
    }

    @Override
    public void updateTradeTime() {
        super.updateTradeTime();
        TimerAxis2 model = TimerAxis2.get(categoryId);

        avgAdapter.setModel(model);
        volumeAdapter.setModel(model);
    }

    @Override
    public void updateChart(List<DataPoint> points, String category, KLinePeriod lineType, CompareMode mode) {
        if (!KLinePeriod.isKLine(this.lineType)) {
            refreshChart();
            return;
        }

        applyKlineData(mode);
    }

    /**
     * Requires the K-line container, both index hosts and a non-null presenter list. NORMAL resets
     * the window and both views to the full list size, for example reset(300) for 300 points.
     * FUTURE raises the maximum to the new size. HISTORY, which follows a query from
     * onNearLeftEdge, shifts the maximum by the new size.
     */
    public void applyKlineData(CompareMode mode) {
        if (klineContainer == null || !KLinePeriod.isKLine(lineType)) {
            Logger.info("=====klineChartContainer == null=====");
            return;
        }
        final KLinePeriod lineType = this.lineType;
        List<DataPoint> dataList = getPresenter().getDataList(lineType);
        final int data_size = dataList.size();

        if (mode == CompareMode.NORMAL) {
            klineDataController.reset(data_size);
            klineChartView.resetView();
            indexChartView.resetView();
        } else if (mode == CompareMode.FUTURE) {
            klineDataController.setMaxValue(data_size);
        } else if (mode == CompareMode.HISTORY) {
            klineDataController.shiftMaxValue(data_size);
        }

        // The range is set before the data, so each adapter draws the window the controller has
        // just computed. FUTURE updates the data in place, and the other modes apply it fresh.
        klineAdapter.setRange(klineDataController.getLeftOffset(), klineDataController.getRightOffset());
        if (mode == CompareMode.FUTURE) {
            klineAdapter.updateData(dataList, categoryId, lineType, mainIndexView.getCurrentIndexType());
        } else {
            klineAdapter.applyData(dataList, categoryId, lineType, mainIndexView.getCurrentIndexType());
        }

        indexAdapter.setRange(klineDataController.getLeftOffset(), klineDataController.getRightOffset());
        if (mode == CompareMode.FUTURE) {
            indexAdapter.updateData(dataList, categoryId, lineType, subIndexView.getCurrentIndexType());
        } else {
            indexAdapter.applyData(dataList, categoryId, lineType, subIndexView.getCurrentIndexType());
        }
    }


    @Override
    public void onGestureEnd() {
        if (mainIndexView != null) {
            mainIndexView.selectNextTab();
        }
    }

    @Override
    public void onNearLeftEdge() {
        Logger.info("=====onQueryHistory=====");
        if (!getPresenter().hasHistory(lineType)) {
            return;
        }

        if (indexSettingListener != null) {
            indexSettingListener.onItemSelected(lineType);
        }

        showProgress();
        getPresenter().query(lineType, CompareMode.HISTORY);
    }

    @Override
    public void onPastRightEdge() {
        Logger.info("=====onQueryFuture=====");
    }

    @Override
    public void onGestureStart() {
        Logger.info("=====onShowHighLight=====");
        if (!isAdded()) {
            return;
        }

        if (indexSettingListener != null) {
            indexSettingListener.onItemValueChanged(lineType, indexAdapter.getIndicator());
        }
        if (!isPortrait()) {
            return;
        }

        if (!KLinePeriod.isKLine(lineType)) {
            hideAvgLandscapeButton();
        } else {
            hideKlineLandscapeButton();
        }
    }

    @Override
    public void onHighlightCleared() {
        Logger.info("=====onHideHighLight=====");
        if (!isAdded()) {
            return;
        }
        if (!isPortrait()) {
            return;
        }
        if (!KLinePeriod.isKLine(lineType)) {
            showAvgLandscapeButton();
        } else {
            showKlineLandscapeButton();
        }
    }


    /**
     * Dropped entirely while the ext info is hidden. The list is stored only when the tick view
     * exists, so getTickDetailData returns the last list actually shown.
     */
    public void updateTickDetail(List<KeyedValue> data, double latest) {
        if (!extInfoVisible) {
            return;
        }
        if (tickDetailView != null) {
            this.tickDetailItems = data;
            tickDetailView.setTicks(data, latest);
        }
    }

    /**
     * Also dropped while the ext info is hidden or before the time-share container has been
     * inflated.
     */
    public void updateFiveOrder(OhlcSnapshot snapshot) {
        if (!extInfoVisible) {
            return;
        }
        if (fiveOrderView != null) {
            fiveOrderView.bindQuote(snapshot);
        }
    }

    /**
     * 加载主图和附图上的各个指标的保存的参数
     */
    private void applyIndexPeriods(KLinePeriod lineType) {
        if (getActivity() == null) {
            return;
        }
        Context applicationContext = getActivity().getApplicationContext();
        // 主图指标
        String indicatorName = mainIndexView.getCurrentIndexType();
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                // 子图指标
                indicatorName = subIndexView.getCurrentIndexType();
            }
            if (IndicatorRegistry.isSupported(indicatorName)) {
                int[] periods = IndexSettingStore.loadIntArray(applicationContext, categoryId, lineType, indicatorName);
                IndicatorStyle style = IndicatorRegistry.getStyle(indicatorName);
                if (periods == null) {
                    periods = style.getPeriods();
                }
                style.setCustomPeriods(periods);
            }
        }
    }


    /**
     * Only K-line periods have indicator periods, so time-share periods skip this. Despite its
     * name, this method loads saved periods into the styles; saving happens in onConfirm.
     */
    private void persistIndexSettings() {
        KLinePeriod lineType = this.lineType;
        if (KLinePeriod.isKLine(lineType)) {
            applyIndexPeriods(lineType);
        }
    }

    @Override
    public boolean shouldFetchOnStart() {
        KLinePeriod lineType = this.lineType;
        boolean onLineTypeChanged = lineType != lineTypeTabContainer.getCurrentLineType();
        if (onLineTypeChanged) {
            selectLineTypeTab(lineType);
        } else {
            initChartView(getView());
            updateLineTypeViews(lineType);
        }
        return !onLineTypeChanged;
    }

    @Override
    public void notifyTradeDateChanged() {
        super.notifyTradeDateChanged();
    }


    @Override
    public void onViewTagChanged(View view, String previousIndex, String currentIndex) {
        Logger.debugWithTag(logTag, String.format("previousIndex:%s, currentIndex:%s", previousIndex, currentIndex));
        boolean changeSubAndMain = view == subIndexView || view == mainIndexView;
        if (changeSubAndMain) {
            persistIndexSettings();
        }

        if (view == subIndexView) {
            ChartDataCache.saveSubIndex(currentIndex);
            indexAdapter.changeIndicator(currentIndex, categoryId, lineType);

            if (klineDataController != null) {
                klineDataController.endGesture();
            }
            // The sub host reports to onItemTagChanged and the main host to onItemRenamed.
            if (indexSettingListener != null) {
                indexSettingListener.onItemTagChanged(lineType, currentIndex);
            }
        } else if (view == mainIndexView) {
            ChartDataCache.saveMainIndex(currentIndex);
            klineAdapter.changeIndicator(currentIndex, categoryId, lineType);

            if (klineDataController != null) {
                klineDataController.endGesture();
            }
            if (indexSettingListener != null) {
                indexSettingListener.onItemRenamed(lineType, currentIndex);
            }
        }
    }

    @Override
    public void onViewSelected(View view, String tag) {
        Logger.debugWithTag(logTag, "===onShowIndexSetting: " + tag);
    }

    @Override
    public void onConfirm(View view, String tag) {
        Logger.debugWithTag(logTag, "===onIndexSettingChanged: " + tag);
        boolean changeSubAndMain = view == mainIndexView || view == subIndexView;
        if (changeSubAndMain) {
            IndexSettingStore.saveIntArray(getActivity(), categoryId, lineType, tag, IndicatorRegistry.getStyle(tag).getCustomPeriods());
        }

        if (view == mainIndexView) {
            klineAdapter.refreshIndicator(tag);
        } else if (view == subIndexView) {
            indexAdapter.refreshIndicator(tag);
        }
    }

    @Override
    public void onSettingAction(AddOrSubtractButtonLayout.SettingAction type) {
        if (indexSettingListener != null) {
            indexSettingListener.onButtonClicked(type);
        }
    }

    /**
     * Returns the stored list itself, or a new empty list when nothing has been shown yet, so
     * callers never get null.
     */
    public List<KeyedValue> getTickDetailData() {
        if (tickDetailItems == null) {
            return new ArrayList<>();
        }
        return tickDetailItems;
    }

    /**
     * Re-picks the index hosts and landscape buttons for the new orientation and re-selects the
     * period tab. Unless the fragment is stopped, it posts fetchOnStart to the view's queue so it
     * runs later on the main thread; this needs a non-null view.
     */
    public void onLayoutChanged(int newConfig) {
        updateIndexContainers();
        updateKlineLandscapeButton();
        updateAvgLandscapeButton();
        selectLineTypeTab(this.lineType);
        // reload data unless stopped
        if (!isStop()) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    fetchOnStart();
                }
            });
        }
    }

    /**
     * Affects only later tick and order updates and the next time-share inflation; an inflated
     * panel keeps its current visibility.
     */
    public void setExtInfoVisible(boolean extInfoVisible) {
        this.extInfoVisible = extInfoVisible;
    }


    /**
     * The volume chart shares the time-share gesture controller, so highlighting stays in step
     * with the price line.
     */
    private void setupVolumeChart() {
        avgVolumeChartView.setOnChartGestureListener(avgGestureController);
        volumeAdapter.setIndicator("VOLUME");
        avgVolumeChartView.setChartAdapter(volumeAdapter);
    }


    private void hideAvgContainer() {
        if (avgContainer != null) {
            avgContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View createNetRemindView() {
        return ((ViewStub) getView().findViewById(R.id.stub_net_reminder))
                .inflate().findViewById(R.id.rl_net_remind);
    }

    @Override
    public View createProgressView() {
        return ((ViewStub) getView().findViewById(R.id.stub_progress))
                .inflate();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.nortevio.chart.ChartFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.nortevio.chart.ChartFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ChartFragment.this.getClass().getName(), ChartFragment.this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        avgContainer = null;
        klineContainer = null;
    }


    public void setOrientationListener(ItemChangeListener listener) {
        this.orientationListener = listener;
    }

    @Override
    public void onGestureEvent(MotionEvent event) {
        Logger.info("=====onRequestedOrientation=====");
        if (orientationListener != null) {
            int current = getResources().getConfiguration().orientation;
            if (current == Configuration.ORIENTATION_PORTRAIT) {
                orientationListener.onItemInserted(lineType);
            } else {
                orientationListener.onItemDeleted(lineType);
            }
        }
    }

    public void setTickDetailListener(StepNavigationListener tickDetailListener) {
        this.tickDetailListener = tickDetailListener;
    }

    /**
     * Shares avgGestureController with the volume chart and uses the same label view as the K-line
     * chart.
     */
    private void setupAvgChart() {
        avgChartView.setOnChartGestureListener(avgGestureController);
        avgAdapter.setIndicator("AVG");
        avgChartView.setChartAdapter(avgAdapter);
        avgChartView.setChartLabelView(chartLabelView);
    }

    /**
     * Tab 0 shows the five-order view and calls onPrevStep; tab 1 shows tick detail and calls
     * onNextStep. The listener is added before tab 0 is selected.
     */
    private void setupAvgTabs() {
        extTabLayout.addTab(extTabLayout.newTab().setText("五档"));
        extTabLayout.addTab(extTabLayout.newTab().setText("明细"));
        extTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    fiveOrderView.setVisibility(View.VISIBLE);
                    tickDetailView.setVisibility(View.GONE);
                    if (tickDetailListener != null) {
                        tickDetailListener.onPrevStep();
                    }
                } else {
                    fiveOrderView.setVisibility(View.GONE);
                    tickDetailView.setVisibility(View.VISIBLE);
                    if (tickDetailListener != null) {
                        tickDetailListener.onNextStep();
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        extTabLayout.getTabAt(0).select();
        // Both the ext panel and the volume chart follow extInfoVisible as it is at inflation
        // time.
        if(extInfoVisible) {
            extInfoContainer.setVisibility(View.VISIBLE);
            avgVolumeChartView.setVisibility(View.VISIBLE);
        }else{
            extInfoContainer.setVisibility(View.GONE);
            avgVolumeChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupAdded(TextItem item) {
        if (indexSettingListener != null) {
            indexSettingListener.onGroupAdded(item);
        }
    }

    @Override
    public void onGroupRemoved(TextItem item) {
        if (indexSettingListener != null) {
            indexSettingListener.onGroupRemoved(item);
        }
    }

    /**
     * Every use of this listener in the class is null-checked, so leaving it unset only mutes
     * those callbacks.
     */
    public void setPresenter3(IndexSettingListener indexSettingListener) {
        this.indexSettingListener = indexSettingListener;
    }

    /**
     * Hands a new ChartFragment to the base builder, which configures the instance it returns.
     */
    public static class ChartFragmentHolder extends BaseChartFragment.ChartFragmentBuilder<ChartFragment> {

        public ChartFragmentHolder() {
            super(new ChartFragment());
        }

    }
}
