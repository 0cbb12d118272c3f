/*
 * Time-share chart fragment built on the base chart fragment: it inflates the average chart, its
 * label view, a time-share adapter, a volume adapter and a highlight gesture listener that starts
 * disabled. New data reaches updateChart, which defers to refreshChart. For average types whose
 * cached data starts on the axis's trade day, refreshChart fetches future points and then loads
 * the cached points and averages into both adapters on the main thread. A line-type selection
 * stores avg in the cache, notifies the optional event listener, cancels the old type's fetch and
 * fetches the new one. Reaching the left edge requests history. Several gesture and setting
 * callbacks only log or forward to the event listener.
 */
package com.nortevio.chart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.ChartLabelView;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.logutil.Logger;

import app.chart.adapter.TimeShareAdapter;
import app.chart.adapter.VolumeAdapter;
import app.chart.renderer2.SignalRenderer;
import app.indicator.core2.IndicatorRegistry;
import app.indicator.core2.IndicatorStyle;

import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.TextItem;
import chart.model.TimerAxis2;
import chart.model.CompareMode;

import chart.util.ChartDataFactory;
import chart.util.IndexSettingStore;

import listener.IndexActionListener;

import cache.ChartDataCache;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import chart.gesture2.GestureStateListener;
import chart.gesture2.HighlightGestureListener;
import chart.gesture2.GestureEventListener;
import chart.gesture2.IndexSettingListener;
import chart.gesture2.ScrollGestureHandler;
import chart.gesture2.SelectionListener;
import chart.gesture2.ViewTagListener;

import chart.rx.WeakFragmentConsumer;

public class TChartFragment extends BaseChartFragment implements ScrollGestureHandler.ScrollEdgeListener,
        GestureEventListener, GestureStateListener, SelectionListener,
        ViewTagListener,IndexActionListener,SignalRenderer.IndexSettingChangedListener,SignalRenderer.OnSignalListener{

    public AvgChartView avgChartView;
    public ChartLabelView labelView;

    public TimeShareAdapter avgAdapter;
    public VolumeAdapter volumeAdapter;
    public List<TextItem> indexList;
    public HighlightGestureListener gestureListener;
    public IndexSettingListener eventListener;

    @Override
    public View createProgressView() {
        // The stub inflates only once, and initProgressView guards against a second call while the
        // field is set.
        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.stub_progress);
        return viewStub.inflate();
    }

    @Override
    public View createNetRemindView() {
        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.stub_net_reminder);
        // Returns the inner reminder layout, not the stub's root, so its background and click
        // handler apply to that element.
        return viewStub.inflate().findViewById(R.id.rl_net_remind);
    }

    @Override
    public void onPrepareFetch() {
        super.onPrepareFetch();
    }

    @Override
    public void resetLineType() {
        super.resetLineType();
        // While ChartDataCache.peek() returns a value, every start fetches the avg line type,
        // whatever type was restored. onSelectionChanged stores avg there.
        if (ChartDataCache.peek() != null) {
            lineType = KLinePeriod.avg;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onHighlightCleared() {
        Logger.info("=====onHideHighLight=====");
        if (!isAdded()) {
            return;
        }
        isPortrait();
    }

    @Override
    public void onGestureEvent(MotionEvent event) {
        Logger.info("=====onRequestedOrientation=====");
    }

    @Override
    public void onNearLeftEdge() {
        Logger.info("=====onQueryHistory=====");
        // The presenter decides whether history exists for the current type. When it does, the
        // listener is told the type, progress is shown and a HISTORY fetch starts. A failure of
        // that fetch does not show the reminder, because onFetchError does that only for NORMAL.
        if (!getPresenter().canQueryHistory(lineType)) {
            return;
        }
        if (eventListener != null) {
            eventListener.onItemSelected(lineType);
        }
        showProgress();
        getPresenter().fetch(lineType, CompareMode.HISTORY);
    }

    @Override
    public void onPastRightEdge() {
        Logger.info("=====onQueryFuture=====");
    }

    /**
     * Base onViewCreated calls this after onCreateView has built both adapters, so both adapters
     * can take the newly registered axis here.
     */
    @Override
    public void updateTradeTime() {
        super.updateTradeTime();
        TimerAxis2 timerAxis = TimerAxis2.get(categoryId);
        avgAdapter.setModel(timerAxis);
        volumeAdapter.setModel(timerAxis);
    }

    @Override
    public void updateChart(List<DataPoint> dataList, final String categoryId, final KLinePeriod lineType, final CompareMode calTime) {
        // The list and mode are ignored; the drawing always uses the presenter's cache through
        // refreshChart. This is why requestData can pass a null list.
        refreshChart();
    }

    /**
     * Only for avg types whose cached first point lies on the axis's trade day. It fetches future
     * points, then updates on the main thread, and drops the result if the line type
     * changed meanwhile.
     */
    @Override
    public void refreshChart() {
        // lineType is captured before the async call so the consumer can compare it with the
        // fragment's type when the result arrives.
        final KLinePeriod kLinePeriod = lineType;
        final TimerAxis2 timerAxis = TimerAxis2.get(categoryId);
        final List<DataPoint> dataPoints = getPresenter().getCachedData(kLinePeriod);
        if (ChartDataFactory.isAvgType(kLinePeriod) &&dataPoints != null && !dataPoints.isEmpty() && timerAxis != null && timerAxis.isOnTradeDay(dataPoints.get(0))) {
            getPresenter().fetchFuture(kLinePeriod).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WeakFragmentConsumer<TChartFragment, Boolean>(this) {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (!aBoolean) return;
                            TChartFragment fragment = get();
                            if (fragment == null) return;
                            if (kLinePeriod != fragment.lineType) return;
                            fragment.updateChartData();
                        }
                    });
        }
    }

    /**
     * Re-reads the cache and axis on the main thread and checks again that the first point lies on
     * the trade day, since they may have changed since refreshChart. The avg-type check is not
     * repeated.
     */
    public final void updateChartData() {
        final KLinePeriod kLinePeriod = lineType;
        final TimerAxis2 timerAxis = TimerAxis2.get(categoryId);
        final List<DataPoint> dataPoints = getPresenter().getCachedData(kLinePeriod);
        if (dataPoints != null && !dataPoints.isEmpty() && timerAxis != null && timerAxis.isOnTradeDay(dataPoints.get(0))) {
            // Signals are updated only when both the chart view and the index list are present;
            // the adapters are loaded either way.
            if (avgChartView != null && indexList != null)
                avgChartView.updateSignals(indexList, this);
            avgAdapter.loadDataAsync(dataPoints, getPresenter().getAverageData(), categoryId, kLinePeriod);
            volumeAdapter.loadData(dataPoints, categoryId, kLinePeriod);
        }
    }


    /**
     * Must run after labelView, both adapters and gestureListener exist, because the setup methods
     * pass them straight to the chart view.
     */
    public final void bindAvgChartView(View view) {
        avgChartView = (AvgChartView) view.findViewById(R.id.chart_avg_view);
        setupAvgChart();
        setupVolumeChart();
    }

    public final void setupAvgChart() {
        avgChartView.setOnChartGestureListener(gestureListener);
        avgAdapter.setIndicator("AVG");
        avgChartView.setChartAdapter(avgAdapter);
        avgChartView.setChartLabelView(labelView);
    }

    public final void setupVolumeChart() {
        volumeAdapter.setIndicator("VOLUME");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Measures only the layout inflation and logs the elapsed milliseconds.
        long time = System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_chart_t, container, false);
        Logger.info("display layout use time: " + (System.currentTimeMillis() - time));

        labelView = (ChartLabelView) view.findViewById(R.id.chart_view_labels);
        avgAdapter = new TimeShareAdapter();
        volumeAdapter = new VolumeAdapter();
        gestureListener = new HighlightGestureListener();
        gestureListener.setGestureStateListener(this);
        // Highlighting starts disabled.
        gestureListener.setEnabled(false);
        bindAvgChartView(view);
        return view;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Becoming visible hides any progress view left showing, subject to the readiness checks.
        hideProgressView();
    }

    public void setEventListener(IndexSettingListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onViewSelected(View view, String id) {
        Logger.debugWithTag(logTag, "===onShowIndexSetting: " + id);
    }

    @Override
    public void onIndexSettingChanged(View view, String id) {
        Logger.debugWithTag(logTag, "===onIndexSettingChanged: " + id);
    }

    @Override
    public void onConfirm(View view, String id) {
        onIndexSettingChanged(view, id);
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onGestureStart() {
        Logger.info("=====onShowHighLight=====");
        if (!isAdded()) {
            return;
        }
        isPortrait();
    }

    @Override
    public void onGestureEnd() {
    }

    /**
     * Sends onItemRemoved with the current line type, not with a previous one.
     */
    public final void notifyLineTypeChanged() {
        if (eventListener != null) {
            eventListener.onItemRemoved(lineType);
        }
    }

    @Override
    public void onSelectionChanged(KLinePeriod currentLineType, KLinePeriod preLineType) {
        Logger.debugWithTag(logTag, String.format("===onLineTypeChanged, currentLineType:%s, preLineType:%s",
                currentLineType.code, preLineType.code));
        // lineType is set before the fetch so that fetchData and later onDataLoaded filtering use
        // the new type. Only the previous type's request is cancelled.
        lineType = currentLineType;
        ChartDataCache.save(KLinePeriod.avg);
        notifyLineTypeChanged();
        cancelFetch(preLineType);
        updateIndicatorsIfNeeded();
        Logger.debugWithTag(logTag, String.format("===fetchNormal from onLineTypeChanged, categoryId:%s, lineType:%s",
                categoryId, currentLineType.code));
        fetchData();
        // Leaving an avg-type view ends any highlight the gesture listener holds.
        if (ChartDataFactory.isAvgType(preLineType)) {
            if (gestureListener != null) {
                gestureListener.endHighlight();
            }
        }
    }

    @Override
    public void onGroupAdded(TextItem item) {
        if (eventListener != null)
            eventListener.onGroupAdded(item);
    }

    @Override
    public void onGroupRemoved(TextItem item) {
        if (eventListener != null)
            eventListener.onGroupRemoved(item);
    }

    /**
     * For each listed type, only "AVG" here, that the registry supports, the periods stored for
     * this category, line type and indicator are applied to the shared style. When nothing is
     * stored, the style's default periods are used. Returns early when detached, as a context is
     * needed.
     */
    public final void updateIndicators(KLinePeriod lineType) {
        if (getActivity() == null) return;
        Context context = getActivity().getApplicationContext();
        String[] indicators = {"AVG"};
        for (String type : indicators) {
            if (IndicatorRegistry.isSupported(type)) {
                int[] periods = IndexSettingStore.loadIntArray(context, categoryId, lineType, type);
                IndicatorStyle style = IndicatorRegistry.getStyle(type);
                if (periods == null) {
                    periods = style.getPeriods();
                }
                style.setCustomPeriods(periods);
            }
        }
    }

    public final void updateIndicatorsIfNeeded() {
        // Indicator periods are reloaded only for K-line types.
        if (KLinePeriod.isKLine(lineType)) {
            updateIndicators(lineType);
        }
    }

    @Override
    public void onSettingAction(AddOrSubtractButtonLayout.SettingAction action) {
        if (eventListener != null)
            eventListener.onButtonClicked(action);
    }

    @Override
    public void onViewTagChanged(View focusView, String preId, String curId) {
        Logger.debugWithTag(logTag, String.format("previousIndex:%s, currentIndex:%s", preId, curId));
    }

    @Override
    public boolean shouldFetchOnStart() {
        // Runs on every start before the fetch, so the listener learns the line type even when
        // resetLineType has just forced it to avg.
        notifyLineTypeChanged();
        return true;
    }

    @Override
    public void notifyTradeDateChanged() {
        super.notifyTradeDateChanged();
    }

    /**
     * Supplies a new TChartFragment to the base builder, so build() returns it typed.
     */
    public static class Builder extends BaseChartFragment.ChartFragmentBuilder<TChartFragment> {
        public Builder() {
            super(new TChartFragment());
        }
    }

}
