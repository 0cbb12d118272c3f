/*
 * Provides an abstract base for combined charts driven by an adapter of type T. setChartAdapter
 * subscribes a DataObserver, whose onChanged builds CombinedData from the adapter and passes it to
 * setChartData. setChartData applies axis settings and the adapter's visible count right away,
 * then posts a reused DataRunnable that calls setData later; while the view is detached, the data
 * waits in pendingData and is replayed in onAttachedToWindow. Subclasses supply initChart, which
 * the constructor runs, along with applyDataToAxes and getDrawOrders. On each drawDescription the
 * view builds indicator value labels for the highlighted or last x and reports the line entry at
 * the highlighted x to the listeners.
 */
package com.nortevio.stock.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import chart.core.BaseChart;
import chart.core.ObservableChart;
import com.nortevio.stock.chart.model.IndexLabel;
import com.nortevio.stock.chart.model.QuoteData;
import chart.renderer.IndicatorBase;
import chart.util2.TypefaceCache;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listener.OnDrawLabelListener;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;

public abstract class ChartView<T extends BaseChart> extends CombinedChart {

    /**
     * A single instance is reused; setChartData overwrites data before each post.
     */
    public class DataRunnable implements Runnable {

        public CombinedData data;

        public DataRunnable() {}

        @Override
        public void run() {
            // If the view is detached by the time this runs, the data is stored only when nothing
            // is pending yet, so a set already waiting is kept.
            if (ChartView.isAttached(ChartView.this)) {
                setData(data);
                postInvalidate();
            } else if (pendingData == null) {
                pendingData = data;
            }
        }
    }

    public class DataObserver extends ObservableChart.ChartObserver {
        @Override
        public void onChanged() {
            if (adapter != null) {
                long n = System.currentTimeMillis();
                // buildData runs synchronously inside the change notification, and the time it
                // takes is logged.
                CombinedData combinedData = adapter.buildData();
                setChartData(combinedData);
                Log.i("TAG", "----onChanged: " + (System.currentTimeMillis() - n));
            }
        }
    }

    public ChartView<T>.DataObserver dataObserver = new ChartView.DataObserver();

    public T adapter;

    /**
     * This is set by setChartData while the view is detached and replayed on attach. An attached
     * setChartData call clears it.
     */
    public CombinedData pendingData;

    public long createTime = System.currentTimeMillis();

    public OnDrawLabelListener labelListener;

    public AvgScrollerListener avgScrollerListener;

    public ChartView<T>.DataRunnable dataRunnable = new ChartView.DataRunnable();

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This flag, maintained by the attach and detach callbacks, is what isAttached and
     * setChartData read.
     */
    public boolean attached = false;

    public static boolean isAttached(ChartView view) {
        return view.attached;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        if (this.pendingData != null) {
            // This goes through setChartData again, which now sees attached as true, clears
            // pendingData and posts the data.
            setChartData(pendingData);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs after the base constructor and this class's field initializers, but before any
        // subclass field initializers, so subclass fields with initializers are still unset inside
        // initChart.
        initChart();

        Log.i("TAG", "display ChartView: " + (System.currentTimeMillis() - createTime) );
    }

    public abstract void initChart();

    @Override
    public void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();

        super.onDraw(canvas);

        Log.i("TAG", "----onDraw: " + (System.currentTimeMillis() - start));
    }

    public void setChartAdapter(T chartAdapter) {
        // The observer is detached from the old adapter first, so that adapter's later changes no
        // longer rebuild this chart.
        if (adapter != null) {
            adapter.removeObserver(dataObserver);
        }
        this.adapter = chartAdapter;
        // chartAdapter must be non-null. The observer is registered before notifyDataChanged, so
        // it is already listening for that first notification.
        this.adapter.addObserver(dataObserver);
        this.adapter.notifyDataChanged();
    }

    public void setChartData(CombinedData data) {
        if (this.attached) {
            this.pendingData = null;
            if (data != null) {
                // Axis configuration happens synchronously, while setData is deferred to the
                // posted runnable.
                applyDataToAxes(data);
            }
            int visibleCount = adapter.getVisibleCount();
            // A visible count of zero or less leaves the current per-screen number unchanged, such
            // as the 66 set in subclass initChart.
            if (visibleCount > 0) {
                mLeftAxisTransformer.setPerScreenNumber(visibleCount);
                mRightAxisTransformer.setPerScreenNumber(visibleCount);
            }
            // Removing the pending callback before posting means two calls in quick succession
            // produce one run carrying the second call's data.
            removeCallbacks(this.dataRunnable);
            this.dataRunnable.data = data;
            post(this.dataRunnable);
        } else {
            this.pendingData = data;
        }
    }

    public abstract void applyDataToAxes(CombinedData data);

    public CombinedChart.DrawOrder[] getDrawOrders() {
        // Returning null here is the default, and init passes the result to setDrawOrder.
        return null;
    }

    @Override
    public void init() {
        // The typeface and draw order are set before super.init runs.
        mTypeface = TypefaceCache.getTypeface(getContext());
        setDrawOrder(getDrawOrders());
        super.init();
    }


    public void setOnDrawLabelListener(OnDrawLabelListener listener) {
        this.labelListener = listener;
    }

    /**
     * When this is false, updateIndexLabels skips every set, so the listener receives an empty
     * list.
     */
    public boolean drawVolLabel = true;
    /**
     * 为false时不绘制指标的label
     * @param draw
     */
    public void setDrawVolLabel(boolean draw) {
        drawVolLabel = draw;
    }

    /**
     * 重置画图label
     */
    public final void resetIndexLabels(){
        Map<String,IndexLabel> labelMap = new LinkedHashMap<>();
        // Labels are sent only for the MA indicator, as a single placeholder entry, and adapter
        // must be non-null once a listener is set. Other indicators send nothing.
        if (labelListener != null && "MA".equals(adapter.getIndicator())) {
            labelMap.put("",new IndexLabel("",Color.parseColor("#333333")));
            labelListener.onDrawLabels(new ArrayList<>(labelMap.values()));
        }
    }

    public IndicatorBase getIndexLabelRendererBase() {
        // The renderer is looked up by the adapter's indicator name. A null result makes
        // updateIndexLabels return without notifying the listener.
        return IndicatorBase.create(adapter.getIndicator(), mAxisLeft, mViewPortHandler);
    }

    public void updateIndexLabels() {
        // The method returns early with no listener call when the adapter is missing or invalid,
        // when no label listener is set, or when no renderer exists for the indicator.
        if (adapter == null || !adapter.isValid()) return;

        if (this.labelListener == null) {
            return;
        }

        IndicatorBase indexLabelRendererBase = getIndexLabelRendererBase();
        if (indexLabelRendererBase == null) {
            return;
        }

        List<DataSet> sets = new ArrayList<>();


        if (getLineData() != null) {
            List<LineDataSet> dataSets = getLineData().getDataSets();
            if (dataSets != null) {
                sets.addAll(dataSets);
            }
        }

        if (getBarData() != null) {
            List<BarDataSet> barDataSets = getBarData().getDataSets();
            if (barDataSets != null) {
                sets.addAll(barDataSets);
            }
        }

        if (null == sets || sets.isEmpty()) {
            // When neither line nor bar data sets exist, it falls back to the reset labels.
            resetIndexLabels();
            return;
        }

        //计算当前显示的最大X坐标，即最后的那个点
        float maxDataSetX = 0;
        // The search starts from 0, so sets that are all empty leave it at 0. For example, sets
        // ending at x=119 and x=120 give 120.
        for (DataSet set : sets) {
            int entries = set.getEntryCount();
            if (entries == 0) continue;
            float entryX = set.getEntryForIndex(entries - 1).getX();
            if (entryX > maxDataSetX) {
                maxDataSetX = entryX;
            }
        }

        // By default the labels describe the last x. A highlighted x replaces it only when it is
        // at most the per-screen number, and the last qualifying highlight wins. With 66 per
        // screen, a highlight at 40 gives 40, while one at 80 keeps the last x.
        float toX = maxDataSetX;
        for (int i = 0; mIndicesToHighlight != null && i < mIndicesToHighlight.length; i++) {
            //定位当前的x坐标
            float eleX = mIndicesToHighlight[i].getX();
            if (eleX <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                toX = eleX;
            }
        }
        for (int i = 0; mIndicesToHighlight != null && i < mIndicesToHighlight.length; i++) {
            //定位当前的x坐标
            float eleX = mIndicesToHighlight[i].getX();
            if (eleX <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                toX = eleX;
            }
        }

        boolean isTJChange = false;
        // The TJQ and TJX indicators use the alternate label handling below.
        if ("TJQ".equals(adapter.getIndicator()) || "TJX".equals(adapter.getIndicator())) {
            isTJChange = true;
        }

        Map<String,IndexLabel> labelMap = new LinkedHashMap<>();
        for (int i = 0 ; i < sets.size(); i++) {
            DataSet set = sets.get(i);
            // The map key is the set label plus a colon, and sets labelled 价格 are skipped.
            String label = set.getLabel()+":";
            if ("价格".equals(set.getLabel())) continue;
            if (!drawVolLabel) {
                continue;
            }
            // The formatter is chosen from the set's label and the volume unit. Every set except
            // VOL is then set up with the adapter's decimal digits.
            DefaultValueFormatter valueFormatter = indexLabelRendererBase.selectData(set.getLabel(), adapter.getCategoryInfo().getVolumnUnit());
            if (!"VOL".equals(set.getLabel())) {
                valueFormatter.setup(adapter.getDecimalDigits());
            }

            List<Entry> entries = set.getEntriesForXValue(toX);
            // The first entry found at toX is used. No entry gives NaN, which is shown as "--".
            Entry entry = entries != null && !entries.isEmpty() ? entries.get(0) : null;

            // When sets share a label, a later set without an entry at toX keeps the earlier
            // value, while a later set with an entry replaces it.
            if (entry        == null && labelMap.get(label) != null) {
                continue;
            }
            float y = entry != null ? entry.getY() : Float.NaN;
            String value = label;
            if (Float.isNaN(y)) {
                value += "--";
            } else {
                value += valueFormatter.getFormattedValue(y, entry, i, mViewPortHandler);
            }

            IndexLabel indexLabel = null;
            // The trade date is attached only when the entry carries QuoteData.
            if (entry != null && entry.getData() instanceof QuoteData) {
                indexLabel = new IndexLabel(
                        value,
                        set.getColor(),
                        ((QuoteData) entry.getData()).tradeDate
                );
            } else {
                indexLabel = new IndexLabel(
                        value,
                        set.getColor()
                );
            }

            if(isTJChange){
                // For TJQ and TJX, the two labels named here are left out, and the rest get a
                // fixed color and no date.
                if(!("超涨高价:".equals(label) || "超跌低价:".equals(label) )){
                    labelMap.put(label, new IndexLabel(value,Color.parseColor("#444444")));
                }
            }else {
                labelMap.put(label, indexLabel);
            }
        }
        // The LinkedHashMap keeps insertion order, so line sets come before bar sets in the list.
        this.labelListener.onDrawLabels(new ArrayList<>(labelMap.values()));
    }

    @Override
    public void drawDescription(Canvas canvas) {
        super.drawDescription(canvas);
        // This runs every time the description is drawn. Labels are skipped for AMBITION, and the
        // adapter must be non-null here.
        if (!"AMBITION".equals(getAdapter().getIndicator())) {
            updateIndexLabels();
        }
        List<LineDataSet> lineSets = new ArrayList<>();
        if (getLineData() != null) {
            List<LineDataSet> dataSets = getLineData().getDataSets();
            if (dataSets != null) {
                lineSets.addAll(dataSets);
            }
        }

        // This starts at 0 here, unlike updateIndexLabels. The same per-screen limit decides which
        // highlight is used.
        float toX = 0;
        for (int i = 0; mIndicesToHighlight != null && i < mIndicesToHighlight.length; i++) {
            //定位当前的x坐标
            float eleX = mIndicesToHighlight[i].getX();
            if (eleX <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                toX = eleX;
            }
        }

        //取当前x坐标上的线数据点
        List<Entry> nearEntries = new ArrayList<>();
        // Each pass clears the list, so the listener gets the first entry at toX from the last
        // line data set.
        if (getLineData() != null && getLineData().getDataSets() != null && getLineData().getDataSets().size() > 0) {
            for (int i = 0; i < getLineData().getDataSets().size(); i++) {
                List<Entry> entries = getLineData().getDataSets().get(i).getEntriesForXValue(toX);
                nearEntries.clear();
                nearEntries.addAll(entries);
            }
        }
        if (nearEntries.size() > 0) {
            if (avgScrollerListener != null) {
                avgScrollerListener.onScrolledToEntry(nearEntries.get(0));
            }
        }
    }

    public T getAdapter() {
        return adapter;
    }

    public void setOnAvgScrollerChangedListener(AvgScrollerListener listener) {
        this.avgScrollerListener = listener;
    }

    public interface AvgScrollerListener {
        void onScrolledToEntry(Entry entry);
    }
}
