/*
 * Shows an average-line price chart and an optional volume chart for one category, fed by a shared
 * quote requester. The factory methods pack the category and display flags into arguments.
 * onViewCreated reads them, obtains the requester and builds both adapters, and onResume registers
 * the fragment as receiver and quote listener before asking for either today's data or a
 * historical range. Delivered quotes are filtered by id, adjustment type and line type; then the
 * timer axis is rebuilt, the chart views are bound on the UI thread and the adapters are refilled
 * from the requester's cache. The isDestroyed flag, set in onDestroyView, turns posted UI work
 * into no-ops, and drag and highlight events are relayed to the scrolling parent and an outer
 * callback.
 */
package com.nortevio.stock.chart;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.TimerAxis;
import com.nortevio.stock.chart.view.AvgChartView;
import com.nortevio.stock.chart.view.AvgVolumnChartView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.chart.data.CategoryChart;
import app.chart.data.ChartDataSource;
import app.chart.data.QuoteDataListener;

import chart.gesture.ChartActionCallback;
import chart.gesture.ChartHighlightListener;
import chart.gesture.HighlightGestureListener;
import chart.gesture.OnChartTouchListener;
import chart.gesture.OnDragListener;

import chart.label.AvgLabelRenderer;
import chart.label.LabelData;

import chart.core.AvgChartAdapter;
import chart.core.VolumeChartAdapter;

import theme.ChartTheme;

import chart.util2.ChartUtil;
import chart.util2.DateUtils2;
import chart.util2.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AvgChartFragment extends Fragment implements ChartDataSource, ChartHighlightListener, QuoteDataListener, OnDragListener {
    private static final String TAG = "AvgChartFragment";
    private static final String BUNDLE_CATEGORY = "CategoryInfo";
    private static final String BUNDLE_SHOW_AVG_VOLUMN_LABEL = "showAvgVolLable";
    private static final String BUNDLE_SHOW_AVG_VOLUMN = "ShowAvgVolume";
    private static final String BUNDLE_SHOW_TIMER_AXIS = "showAvgTimerAxis";

    /**
     * Final, so every request, cache lookup and delivery filter in this fragment uses the avg
     * line; deliveries for any other line type are dropped in deliverQuotes.
     */
    public final LineType lineType = LineType.avg;
    public boolean isReady;

    public CategoryInfo category;
    public AvgChartAdapter avgAdapter;
    public VolumeChartAdapter volumeAdapter;
    public ChartActionCallback highlightListener;
    public boolean showAvgVolume;
    public boolean showAvgVolLabel;
    public boolean isDestroyed;
    /**
     * Last quote pushed through onQuoteUpdate; its open price is also handed to the volume
     * adapter.
     */
    public QuoteData latestQuote;
    /**
     * Obtained lazily in initQuoteRequester and kept across view recreation; onResume and onPause
     * add and remove this fragment as its listener.
     */
    public CategoryChart quoteRequester;
    public AvgLabelRenderer.OnLabelClickListener labelClickListener;
    /**
     * Registered on both chart views, so a drag or highlight on either one reaches this fragment's
     * listener methods and the touch listener set by addChartListener.
     */
    public HighlightGestureListener chartListenerHolder = new HighlightGestureListener();
    public TimerAxis timerAxis;

    public View netReminderView;
    /**
     * Compared with "DK" in onQuoteUpdate; with the default value the extra day-line load there is
     * skipped.
     */
    public String displayType = "VOLUME";
    /**
     * Kept outside the adapter so that labels set before the view exists, or before a view is
     * recreated, are applied to the new adapter in onViewCreated.
     */
    public List<LabelData> quoteList = new ArrayList<>();
    /**
     * Start and end of the selected range in epoch seconds; a start of 0 means no range was chosen
     * and today's data is shown.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public AvgChartView avgChartView;
    public AvgVolumnChartView avgVolumnChartView;
    public boolean showTimerAxis = false;
    public boolean showSubContent = true;
    public ViewGroup chartContainer;
    public ProgressBar progressBar;

    public boolean showFlash = false;
    public boolean touchEnabled = true;

    /**
     * Forward-adjusted prices are the only kind this fragment requests or accepts, so deliveries
     * with any other FQType are ignored.
     */
    public final FQType getFqType() {
        return FQType.QFQ;
    }

    /**
     * Runs on the UI thread via initChartViewOnUiThread and logs how long binding the charts took;
     * the destroyed check stops work posted before onDestroyView.
     */
    private void initChartViewTimed() {
        if (isDestroyed) return;

        long t = System.currentTimeMillis();

        initChartViews();

        long t1 = System.currentTimeMillis();
        Log.d(TAG, "display initKLineChartView " + lineType + " use time: " + (t1 - t));
    }

    private void hideProgressBar() {
        // Checking isShown first skips the visibility change when the bar is already hidden; this
        // is called for every delivery, including rejected ones.
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void applyFlashState() {
        // Re-applies the stored flash flag once the chart view exists, so a value set before the
        // view was built still reaches it.
        setShowFlash(showFlash);
    }

    private void hideLoadingViews() {
        if (isDestroyed) return;
        progressBar.setVisibility(View.GONE);
        if (netReminderView != null) {
            netReminderView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the reminder stub on first use only, then swaps the spinner for the reminder;
     * nothing happens once the fragment's view is gone.
     */
    private void showNetReminder() {
        if (getView() != null) {
            inflateNetReminder(getView());
            netReminderView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the hide to the UI thread because request methods may be called off it; the query type
     * is not consulted.
     */
    public final void hideNetReminderAsync(QueryType queryType) {
        if (isDestroyed) return;

        getActivity().runOnUiThread(() -> hideNetReminder());
    }

    private void hideNetReminder() {
        if (netReminderView != null) {
            netReminderView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the volume flag is stored; readArguments then falls back to showing the volume label
     * and hiding the timer axis.
     */
    public static AvgChartFragment newInstance(CategoryInfo category, boolean isDisplayAvgVolume) {
        AvgChartFragment f = new AvgChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CATEGORY, category);
        bundle.putBoolean(BUNDLE_SHOW_AVG_VOLUMN, isDisplayAvgVolume);
        f.setArguments(bundle);
        return f;
    }

    public static AvgChartFragment newInstanceWithVolumeLabel(CategoryInfo category, boolean isDisplayAvgVolume, boolean showAvgVolLabel) {
        AvgChartFragment f = new AvgChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CATEGORY, category);
        bundle.putBoolean(BUNDLE_SHOW_AVG_VOLUMN, isDisplayAvgVolume);
        bundle.putBoolean(BUNDLE_SHOW_AVG_VOLUMN_LABEL, showAvgVolLabel);
        f.setArguments(bundle);
        return f;
    }

    public static AvgChartFragment newInstanceWithTimerAxis(CategoryInfo category, boolean isDisplayAvgVolume, boolean showAvgVolLabel, boolean showTimerAxis) {
        AvgChartFragment f = new AvgChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_CATEGORY, category);
        bundle.putBoolean(BUNDLE_SHOW_AVG_VOLUMN, isDisplayAvgVolume);
        bundle.putBoolean(BUNDLE_SHOW_AVG_VOLUMN_LABEL, showAvgVolLabel);
        bundle.putBoolean(BUNDLE_SHOW_TIMER_AXIS, showTimerAxis);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Binds the adapters to the chart views only while both view references are null, that is,
     * once per created view, since onDestroyView clears them. It requires onViewCreated to have
     * built both adapters and the view to be attached, and it should follow updateTimerAxis so the
     * adapters get a non-null axis.
     */
    public final void initChartViews() {
        if (isDestroyed) return;
        if (avgChartView == null
                && avgVolumnChartView == null) {
            avgChartView = (AvgChartView) getView().findViewById(R.id.chart_avg_view);
            avgVolumnChartView = (AvgVolumnChartView) getView().findViewById(R.id.avg_volumn_chart_view);

            avgChartView.setShowTimerAxis(showTimerAxis);
            avgAdapter.setCategoryInfo(category);
            avgAdapter.setTimerAxis(getTimerAxis());
            avgChartView.setChartAdapter(avgAdapter);
            // Five evenly forced labels on each price axis, with dashed grid lines on the left
            // one.
            avgChartView.getAxisLeft().setLabelCount(5, true);
            avgChartView.getAxisRight().setLabelCount(5, true);
            avgChartView.getAxisLeft().setDashedGridLines(new int[]{2});
            avgChartView.setOnChartGestureListener(chartListenerHolder);
            avgChartView.setOnLabelClickedListener(labelClickListener);
            avgChartView.getAxisLeft().setTypeface(TypefaceCache.getTypeface(getContext()));
            avgChartView.getAxisRight().setTypeface(TypefaceCache.getTypeface(getContext()));
            avgChartView.getXAxis().setTypeface(TypefaceCache.getTypeface(getContext()));
            avgChartView.setShowSubContent(showSubContent);
            volumeAdapter.setTimerAxis(getTimerAxis());
            volumeAdapter.setCategoryInfo(category);
            avgVolumnChartView.setChartAdapter(volumeAdapter);
            avgVolumnChartView.setOnChartGestureListener(chartListenerHolder);
            avgVolumnChartView.setDrawVolLabel(showAvgVolLabel);
            avgVolumnChartView.setVisibility(showAvgVolume ? View.VISIBLE : View.GONE);
            // Hiding the volume label also removes both axis labels of the volume chart, so only
            // bars remain.
            if (!showAvgVolLabel) {
                avgVolumnChartView.getAxisLeft().setDrawLabels(false);
                avgVolumnChartView.getAxisRight().setDrawLabels(false);
            }
            // Applied after the listeners are set so a touch setting chosen before the views
            // existed takes effect now.
            applyTouchEnabled();

        }
    }

    /**
     * startTime is stored in seconds, hence the multiplication for DateUtils. For example,
     * startTime 0 counts as today regardless of the date check, while any start on an earlier day
     * sends callers to the history path.
     */
    public boolean isTodayData() {
        return DateUtils.isToday(startTime * 1000L) || startTime == 0;
    }

    /**
     * Reads the requester's cached list for this line and QFQ; it starts no network load itself.
     */
    public void requestQuotes(QueryType queryType) {
        quoteRequester.getCachedData2(lineType, getFqType());
    }

    /**
     * Builds the charts first so the empty chart frame exists, then overlays the reminder; both
     * steps are posted to the UI thread in that order.
     */
    public final void showNoDataReminder() {
        if (isDestroyed) return;
        initChartViewOnUiThread();
        getActivity().runOnUiThread(() -> showNetReminder());
    }


    public final void initChartViewOnUiThread() {
        getActivity().runOnUiThread(() -> initChartViewTimed());
    }

    public final void hideLoadingOnUiThread() {
        getActivity().runOnUiThread(() -> hideLoadingViews());
    }

    /**
     * Missing keys fall back to showing the volume chart and its label and hiding the timer axis;
     * must run before initQuoteRequester because the requester is keyed on category.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        category = bundle.getParcelable(BUNDLE_CATEGORY);
        showAvgVolume = bundle.getBoolean(BUNDLE_SHOW_AVG_VOLUMN, true);
        showAvgVolLabel = bundle.getBoolean(BUNDLE_SHOW_AVG_VOLUMN_LABEL, true);
        showTimerAxis = bundle.getBoolean(BUNDLE_SHOW_TIMER_AXIS, false);
    }

    @Override
    public void requestQuotes(String id, LineType lineType, QueryType queryType, FQType fqType) {
        // Builds the axis before any chart binding that showNoDataReminder triggers, since
        // initChartViews hands the axis straight to both adapters.
        if (timerAxis == null) {
            updateTimerAxis();
        }
        if (queryType == QueryType.NORMAL) {
            showNoDataReminder();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only non-average line types re-request after a rotation or other configuration change.
        if (!ChartUtil.isAvgType(lineType)) {
            requestQuotes(QueryType.NORMAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long t = System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_stock_chart_avg, container, false);
        Log.i(TAG, "display layout use time: " + (System.currentTimeMillis() - t));
        // Surface colour comes from the active ChartTheme at inflation time; a later theme change
        // is not reapplied to an existing view.
        view.findViewById(R.id.ll_chart_container).setBackgroundColor(ChartTheme.current.baseTheme.surface);
        progressBar = (ProgressBar) view.findViewById(R.id.chart_module_progress_bar);
        chartContainer = (ViewGroup) view.findViewById(R.id.fl_chart);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted tasks that still arrive check this flag; the view references are nulled so the
        // next view gets freshly bound charts in initChartViews.
        isDestroyed = true;
        avgChartView = null;
        avgVolumnChartView = null;
        netReminderView = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Unregisters both listener roles registered in onResume, then resets history and today's
        // fetch state on the shared requester so the next resume reloads.
        if (quoteRequester != null) {
            quoteRequester.removeReceiver(this);
            quoteRequester.removeQuoteListener(this);
            quoteRequester.refreshHistory();
            quoteRequester.resetTodayFetch();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Ensures the requester exists before the listeners are added below; it normally already
        // exists from onViewCreated.
        initQuoteRequester();
        // Highlighting is reset on every resume, so no stale crosshair survives a pause, then
        // restored from the touch setting.
        chartListenerHolder.setHighlightEnabled(false);
        applyTouchEnabled();
        if (quoteRequester != null) {
            quoteRequester.addReceiver(this);
            quoteRequester.addQuoteListener(this);
        }
        // Same branch as setTimeRange: today's range loads realtime data and refreshes the trend,
        // any other day loads the stored start to end range.
        if (isTodayData()) {
            requestRealtimeQuotes();
            if (quoteRequester != null) {
                quoteRequester.refreshTrend();
            }
        } else {
            requestHistoryQuotes();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public final void initQuoteRequester() {
        // Created once per fragment; it is set to the avg line and its realtime data is refreshed
        // only at creation, not on later resumes.
        if (quoteRequester == null) {
            quoteRequester = CategoryChart.getInstance(category, TAG);
            quoteRequester.setLineType(lineType);
            quoteRequester.refreshRealtimeData();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestroyed = false;
        readArguments();
        initQuoteRequester();
        // A new pair of adapters is made for each created view; labels collected earlier in
        // quoteList are carried over so they are not lost.
        avgAdapter = new AvgChartAdapter(getActivity());
        if (quoteList.size() > 0) {
            avgAdapter.setLabelList(quoteList);
        }
        volumeAdapter = new VolumeChartAdapter(getActivity());
        // Routes highlight callbacks from both chart views back to onHighlightShow and
        // onHighlightHide.
        chartListenerHolder.setHighlightListener(this);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDragMove() {
        // Stops the scrolling parent from taking over the gesture while the chart is dragged;
        // onDragEnd releases it. The outer callback is informed after.
        chartContainer.requestDisallowInterceptTouchEvent(true);
        if (highlightListener != null) {
            highlightListener.onDragMove();
        }
    }

    @Override
    public void onDragEnd() {
        chartContainer.requestDisallowInterceptTouchEvent(false);
        if (highlightListener != null) {
            highlightListener.onDragEnd();
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }


    public void updateTimerAxis() {
        timerAxis = TimerAxis.buildFromBondCategory(category.getBondCategory(), true);
    }

    @Override
    public void onHighlightShow() {
        Log.i(TAG, "=====onShowHighLight=====");
        // Same parent lock as in dragging, so moving the highlight line does not scroll the page;
        // released in onHighlightHide.
        chartContainer.requestDisallowInterceptTouchEvent(true);
        if (highlightListener != null) {
            highlightListener.onHighlightShow();
        }
    }

    @Override
    public void onHighlightHide() {
        Log.i(TAG, "=====onHideHighLight=====");
        chartContainer.requestDisallowInterceptTouchEvent(false);
        if (highlightListener != null) {
            highlightListener.onHighlightHide();
        }
    }

    @Override
    public void onQuoteUpdate(final QuoteData latestQuote) {
        // The open price is pushed even before the chart views exist, since the adapter outlives
        // them while the view is alive.
        this.latestQuote = latestQuote;
        if (volumeAdapter != null) {
            volumeAdapter.setOpenPrice(latestQuote.open);
        }
        if (ChartUtil.isAvgType(lineType)) {
            refreshChartData();
        } else {
            requestQuotes(QueryType.FUTURE);
            // The extra forward-adjusted load runs only for the daily line when displayType is
            // "DK", and again for any intraday type; both use FUTURE queries.
            if (lineType == LineType.k1d && displayType.equals("DK")) {
                quoteRequester.startLoad(lineType, QueryType.FUTURE, FQType.QFQ);
            }

            if (ChartUtil.isIntradayType(lineType)) {
                quoteRequester.startLoad(lineType, QueryType.FUTURE, FQType.QFQ);
            }
        }
    }

    @Override
    public void refreshLine(LineType lineType, FQType fqType) {
        // Ignores refresh requests for other lines or adjustment types; a match reloads with a
        // NORMAL query.
        if (lineType == this.lineType && fqType == getFqType()) {
            quoteRequester.startLoad(this.lineType, QueryType.NORMAL, fqType);
        }

    }

    public void refreshChartData() {
        // A null cache means nothing has arrived yet and the adapters keep their data; an empty
        // list still replaces it.
        List<QuoteData> trendData = quoteRequester.getCachedData2(lineType, getFqType());
        if (trendData == null) return;

        // The price chart gets only the selected day's quotes when a past day is chosen, while the
        // volume chart always gets the full cached list.
        List<QuoteData> todayData = isTodayData() ? trendData : filterTodayQuotes(trendData);
        avgAdapter.setData(todayData, category, lineType);
        volumeAdapter.setQuotes(trendData, category, lineType);
    }


    public void setHighlightListener(ChartActionCallback callback) {
        this.highlightListener = callback;
    }

    public void setShowFlash(boolean showFlash) {
        // Stores the flag even when no chart view exists yet; applyFlashState pushes it later.
        setFlashState(showFlash);
        if (avgChartView != null) {
            avgChartView.setShowFlash(showFlash);
        }
    }

    /**
     * With false the charts neither pan, zoom nor highlight; they still take the touch stream, so
     * label taps keep working. Stored, and applied when the charts are built.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        applyTouchEnabled();
    }

    public final void applyTouchEnabled() {
        // The highlight switch lives on the shared gesture holder, so it covers both charts even
        // before they are built.
        chartListenerHolder.setHighlightEnabled(touchEnabled);
        if (avgChartView != null) {
            avgChartView.setDragEnabled(touchEnabled);
            avgChartView.setScaleEnabled(touchEnabled);
        }
        if (avgVolumnChartView != null) {
            avgVolumnChartView.setDragEnabled(touchEnabled);
            avgVolumnChartView.setScaleEnabled(touchEnabled);
        }
    }

    public void setLabelClickListener(AvgLabelRenderer.OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }


    public void addChartListener(OnChartTouchListener listener) {
        chartListenerHolder.setTouchListener(listener);
    }

    /**
     * Null labels, or a call before the chart view is bound, are ignored.
     */
    public void updateHighlightItem(LabelData labelData) {
        if (labelData != null && avgChartView != null) {
            avgChartView.setRendererListener(labelData);
        }
    }

    public final void setFlashState(boolean showFlash) {
        this.showFlash = showFlash;
    }

    public void setShowSubContent(boolean showSubContent) {
        this.showSubContent = showSubContent;
    }

    public void updateAvgQuotes(List<LabelData> labelList) {
        // The list is copied into quoteList, so later changes to the caller's list do not reach
        // the chart; the adapter is told to redraw only when it exists.
        if (lineType == LineType.avg) {
            quoteList.clear();
            quoteList.addAll(labelList);
            if (avgAdapter != null) {
                avgAdapter.updateLabelList(quoteList, true);
                avgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void deliverQuotes(List<QuoteData> dataList, String id, LineType lineType, QueryType queryType, FQType fqType) {
        // The progress bar is hidden for every delivery, before any of the filters below can drop
        // it.
        requireActivity().runOnUiThread(() -> hideProgressBar());
        if (dataList == null) return;
        if (!category.id.equals(id)) return;
        if (getFqType() != fqType) return;
        if (this.lineType != lineType) return;
        // Empty FUTURE updates are dropped silently, empty HISTORY results clear the loading
        // views, and an empty NORMAL result still continues to the refresh below.
        if (queryType == QueryType.FUTURE) {
            if (dataList.isEmpty()) return;
        } else if (queryType == QueryType.HISTORY) {
            if (dataList.isEmpty()) {
                hideLoadingOnUiThread();
                return;
            }
        }

        long t = System.currentTimeMillis();

        // Order matters: the axis must be rebuilt before the posted initChartViews hands it to the
        // adapters. refreshChartData runs on the calling thread and fills the adapters directly;
        // the flash state is re-applied last, after the views exist.
        updateTimerAxis();
        initChartViewOnUiThread();
        refreshChartData();
        hideLoadingOnUiThread();
        requireActivity().runOnUiThread(() -> applyFlashState());
        Log.d(TAG, "display onReceiverData use time: " + (System.currentTimeMillis() - t) + "," + lineType + queryType);
    }


    /**
     * Both values are epoch seconds; a start of 0 selects today. Flash is switched off for any new
     * range before the matching load starts.
     */
    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        setShowFlash(false);
        if (isTodayData()) {
            requestRealtimeQuotes();
            if (quoteRequester != null) {
                quoteRequester.refreshTrend();
            }
        } else {
            requestHistoryQuotes();
        }
    }

    public void requestHistoryQuotes() {
        // History state is reset before loading so the new range does not mix with quotes fetched
        // for an earlier one.
        quoteRequester.refreshHistory();
        hideNetReminderAsync(QueryType.HISTORY);
        quoteRequester.loadHistory(startTime, endTime, getFqType());

    }

    public void requestRealtimeQuotes() {
        // Does nothing when a past day is selected, so a tap on the reminder then has no effect.
        if (!isTodayData()) return;
        QueryType queryType = QueryType.NORMAL;
        hideNetReminderAsync(queryType);
        // For the five-day average line the single-day avg line is loaded as well, before the
        // requested line itself.
        if (lineType == LineType.avg5d) {
            quoteRequester.startLoad(LineType.avg, queryType, getFqType());
        }
        quoteRequester.startLoad(lineType, queryType, getFqType());

    }

    /**
     * Keeps only the quotes of the selected day; for a day other than today the
     * adapter's pre-close is taken from the first of them.
     */
    public final List<QuoteData> filterTodayQuotes(List<QuoteData> allQuotes) {
        List<QuoteData> todayQuotes = new ArrayList<>();
        for (QuoteData quoteData : allQuotes) {
            // A new DateTime for startTime is built for each quote; a quote is kept when its trade
            // date falls on the same day as the range start.
            if (DateUtils2.isSameDay(quoteData.tradeDate, new DateTime(startTime * 1000L))) {
                todayQuotes.add(quoteData);
            }
        }
        if (!todayQuotes.isEmpty()) {
            // The adapter's last quote object is changed in place, and only when the kept day is
            // not today; avgAdapter must already exist, which onViewCreated guarantees.
            if (!DateUtils2.isSameDay(todayQuotes.get(0).tradeDate, new DateTime(System.currentTimeMillis())) && avgAdapter.getLastQuote() != null) {
                avgAdapter.getLastQuote().preClose = todayQuotes.get(0).preClose;
            }
        }
        return todayQuotes;
    }


    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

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


    @SensorsDataInstrumented
    private void onNetReminderClicked(View v) {
        // Retries the realtime load; the reminder itself is hidden by hideNetReminderAsync inside
        // that request.
        requestRealtimeQuotes();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void inflateNetReminder(View parentView) {
        if (isDestroyed) return;
        // A ViewStub can be inflated only once, so the non-null reminder check guards against
        // inflating twice; after onDestroyView the new view brings a fresh stub.
        if (netReminderView != null) return;

        ViewStub netReminderViewStub = (ViewStub) parentView.findViewById(R.id.stub_net_reminder);
        View inflatedView = netReminderViewStub.inflate();
        ChartTheme.BaseTheme theme = ChartTheme.current.baseTheme;

        netReminderView = inflatedView.findViewById(R.id.rl_net_remind);
        // Background and icon follow the ChartTheme active at inflation time.
        netReminderView.setBackgroundColor(theme.background);
        ImageView ivNetRemind = (ImageView) netReminderView.findViewById(R.id.iv_net_remind);
        ivNetRemind.setImageDrawable(getResources().getDrawable(theme.remindIcon));
        netReminderView.setOnClickListener(view -> onNetReminderClicked(view));
    }
}
