/*
 * Hosts a small intraday average-price chart inside a fragment. onCreateView inflates the layout,
 * creates a new TimeShareAdapter, finds the AvgChartView and binds the two with the "AVG"
 * indicator. Data reaches the chart only through refreshChart, which pulls from the presenter for
 * the current lineType. updateChart calls refreshChart unless the stored lineType is a K-line. The
 * network-reminder and progress views come from ViewStubs, and the lifecycle overrides wrap their
 * super calls with NBS session calls.
 */
package com.nortevio.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.nortevio.chart.view.AvgChartView;
import com.nortevio.logutil.Logger;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import app.chart.adapter.TimeShareAdapter;
import cache.ChartDataCache;
import chart.model.CompareMode;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.util.ChartDataFactory;

@NBSInstrumented
public class ThumbChartFragment extends BaseChartFragment {

    public AvgChartView avgChartView;

    public TimeShareAdapter chartAdapter;

    /**
     * Loads nothing, so the chart stays empty until refreshChart or updateChart runs.
     */
    @Override
    public void loadData() {
    }

    @Override
    public View createNetRemindView() {
        // A ViewStub can be inflated once, because inflating removes the stub from the hierarchy.
        // A second call would find no stub, so this should run at most once per view, and only
        // after onCreateView while getView() is non-null.
        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.stub_net_reminder);
        View view = viewStub.inflate();
        return view.findViewById(R.id.rl_net_remind);
    }

    @Override
    public void resetLineType() {
        super.resetLineType();
        // A cached period replaces the value chosen by super.resetLineType; a null cache keeps
        // that value.
        KLinePeriod kLinePeriod = ChartDataCache.getLineType();
        if (kLinePeriod != null) {
            lineType = kLinePeriod;
        }
    }

    @Override
    public View createProgressView() {
        ViewStub viewStub = (ViewStub) getView().findViewById(R.id.stub_progress);
        return viewStub.inflate();
    }

    @Override
    public void refreshChart() {
        // Only average-type periods push data into the adapter; any other period leaves the chart
        // showing its previous content.
        if (ChartDataFactory.isAvgType(lineType))
            chartAdapter.loadData(getPresenter().getData(lineType), categoryId, lineType);
    }

    @Override
    public void updateChart(List<DataPoint> model, String categoryId, KLinePeriod lineType, CompareMode compareMode) {
        // The arguments are not used. The check reads this.lineType, the field, not the lineType
        // parameter, and refreshChart then fetches its own data.
        if (!KLinePeriod.isKLine(this.lineType))
            refreshChart();
    }

    @SuppressWarnings("unchecked")
    public final void bindAdapter() {
        // Needs chartAdapter and avgChartView set first, so onCreateView calls it only after
        // creating the adapter and finding the view.
        chartAdapter.setIndicator("AVG");
        avgChartView.setChartAdapter(chartAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ThumbChartFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ThumbChartFragment.this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Times only the layout inflation, which is logged in milliseconds.
        long start = System.currentTimeMillis();
        View view = inflater.inflate(R.layout.td_fragment_thumb_chart, container, false);
        Logger.info("display layout use time: " + (System.currentTimeMillis() - start));
        // A new adapter is made on each view creation, so after a recreated view the field points
        // to the new adapter and the old one is dropped.
        chartAdapter = new TimeShareAdapter();
        avgChartView = (AvgChartView) view.findViewById(R.id.chart_avg_view);
        bindAdapter();
        NBSFragmentSession.fragmentOnCreateViewEnd(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ThumbChartFragment.this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ThumbChartFragment.this.getClass().getName(), "com.nortevio.chart.ThumbChartFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ThumbChartFragment.this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
