/*
 * Draws a candlestick chart with indicator lines and scatter points on a combined chart, and
 * reports indicator values and axis ranges back to callbacks. New data comes in through
 * onDataChanged, which asks the builder adapter for a CombinedData slice. onDataSetChanged then
 * sets the x labels, the left-axis range and the margins for that data. On every draw,
 * updateIndexLabels picks one x position, either the newest entry or a highlight, and sends one
 * label per data set to drawLabelListener. When the gesture listener is a ChartScrollHelper, the
 * view registers as its observer and uses the helper's left index to map visible positions to
 * series positions.
 */
package com.nortevio.stock.vachart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import chart.builder.ComboChartBuilder;

import app.chart.candle.CombinedCandleRenderer;
import app.chart.candle.ShadowLineRenderer;
import app.chart.candle.YAxisRendererBase;


import com.nortevio.stock.vachart.R;
import com.nortevio.stock.chart.model.IndexLabel;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.RainbowIndexBean;
import com.nortevio.stock.vachart.model.TjqBean;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.github.mikephil.vacharting.charts.CombinedChart;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.LineDataSet;
import com.github.mikephil.vacharting.data.ScatterDataSet;
import com.github.mikephil.vacharting.data.DataSet;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.CandleDataSet;
import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;
import com.github.mikephil.vacharting.listener.OnChartGestureListener;

import com.github.mikephil.vacharting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;

import app.chart.format.DecimalPatternFormatter;

import com.github.mikephil.charting.utils.Utils;

import app.chart.bar.IndicatorHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import label.IndexLabelCallback;

import com.github.mikephil.vacharting.marker.MarkerRenderer;

import app.indicator.presets.RainbowConfig;

import chart.theme.ChartTheme;

import app.chart.indicator.TjqChartIndicator;

import chart.touch.ChartScrollHelper;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.YAxis;

public class KlineChartView<T extends ComboChartBuilder> extends ChartView<T> implements ChartScrollHelper.ChartObserver {

    /**
     * Called from notifyDataSetChanged with the x axis and left axis, only on daily lines and only
     * after the left-axis range has changed.
     */
    public interface AxisUpdateListener {
        void onAxisUpdated(XAxis xAxis, YAxis yAxis);
    }

    /**
     * Read from the is_show_data_axis style attribute, default true; when true, setupMargin sets
     * the viewport offsets as well as restraining the viewport.
     */
    public Boolean showDataAxis = true;
    /**
     * Adds a 17dp bottom margin in setupMargin so there is room for x labels; setXLabelVisible
     * also switches label drawing on the axis.
     */
    public boolean xLabelVisible = false;
    public Boolean changeYLeftAxisMinAndMax = false;//改变y轴最大值跟最小值
    public IndexLabelCallback drawLabelListener;
    /**
     * Left-axis formatter shared with applyTheme, which creates it with 2 decimals if absent;
     * onDataSetChanged refreshes its fq type from the adapter.
     */
    public DecimalPatternFormatter valueFormatter;

    public AxisUpdateListener axisUpdateListener;
    /**
     * Together with lastYMax, holds the range last reported to axisUpdateListener, so an unchanged
     * range is not reported again.
     */
    public float lastYMin;
    public float lastYMax;
    /**
     * Set when onDataSetChanged gets a viewport reset; while true, notifyDataSetChanged reports
     * nothing to axisUpdateListener.
     */
    public boolean pendingReset;

    public KlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Style attributes are read after the base constructor; the two-argument constructor delegates
     * here with style 0.
     */
    public KlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrder() {
        // Candles are drawn first, so indicator lines and then scatter markers are painted on top
        // of them.
        return new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER};
    }

    @Override
    public void drawDescription(Canvas canvas) {
        //绘制指标顶部数值
        updateIndexLabels();
    }

    @Override
    public void initRenderer() {
        // setSupport later reaches the candle renderer through this combined renderer, and only
        // works while it is this type.
        mRenderer = new CombinedCandleRenderer(this, mAnimator, getViewPortHandler());
    }

    @Override
    public void initChart() {
        setupMargin(true);
        setMaxVisibleValueCount(0);
        setDescription(null);
        setScaleYEnabled(false);
        setScaleXEnabled(true);
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);
        setLogEnabled(false);
        setAutoPerformHighlight(false);
        setCustomScaleEnable(true);
        // Starts at 66 bars per screen; onDataChanged replaces this with selectX when that is
        // positive.
        getRendererXAxis().getTransformer().setPerScreenNumber(66);
        setDrawLineLabel(false);
        // applyTheme ends with notifyDataSetChanged, so the themed axes are applied at once.
        applyTheme();
        getLegend().setEnabled(false);
    }

    @Override
    public void init() {
        super.init();
        setDrawMarkers(true);
        // The shadow-line x-axis renderer is the only type whose colours applyTheme refreshes
        // through setupColor.
        mXAxisRenderer = new ShadowLineRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @SuppressLint("CustomViewStyleable")
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the single read so the pooled array goes back to
        // the system.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KLineChartView);
        showDataAxis = ta.getBoolean(R.styleable.KLineChartView_is_show_data_axis, true);
        ta.recycle();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        YAxis leftAxis = getAxisLeft();
        XAxis xAxis = getXAxis();
        if (pendingReset || axisUpdateListener == null) {
            return;
        }
        // Axis changes are reported only for the k1d line type; other line types update the axis
        // silently.
        if (LineType.k1d.equals(getAdapter().getLineType())) {
            if (lastYMin != leftAxis.getAxisMinimum() || lastYMax != leftAxis.getAxisMaximum()) {
                lastYMin = leftAxis.getAxisMinimum();
                lastYMax = leftAxis.getAxisMaximum();
                axisUpdateListener.onAxisUpdated(xAxis, leftAxis);
            }
        }
    }

    @Override
    public void onDataChanged(int selectX, int start, int end, String chartType) {
        // A positive selectX sets both the builder's end index and the bars per screen; zero or a
        // negative value keeps the current ones.
        if (selectX > 0) {
            ((ComboChartBuilder) adapter).setEndIndex(selectX);
            getRendererXAxis().getTransformer().setPerScreenNumber(selectX);
        }

        ComboChartBuilder b = (ComboChartBuilder) adapter;
        // The chart data is rebuilt for just the start to end range before it is handed to the
        // chart.
        CombinedData data = b.buildWithRange(start, end);
        setCombinedDataInternal(data, true);
    }

    @Override
    public void onDataSetChanged(CombinedData data, boolean viewportReset) {
        if (viewportReset) {
            pendingReset = true;
        }
        //设置X轴标签
        XAxis xl = getXAxis();
        // The formatter is rebuilt from the adapter's date labels only when x labels are actually
        // drawn.
        if (xl.isEnabled() && xl.isDrawLabelsEnabled()) {
            xl.setValueFormatter(new IndexAxisValueFormatter(adapter.getDateLabels()));
        }
        //设置Y轴最小值最大值
        if (data != null) {
            AxisBase leftAxis = getAxisLeft();
            float dataMin = data.getYMin();
            // A minimum still at Float.MAX_VALUE, or a maximum at -Float.MAX_VALUE, means no
            // values were counted, so -1 and 1 stand in for them.
            if (data.getYMin() == Float.MAX_VALUE) {
                dataMin = -1;
            }
            float dataMax = data.getYMax();
            if (data.getYMax() == -Float.MAX_VALUE) {
                dataMax = 1;
            }
            // Keeps a flat series from giving a zero-height axis; for example min = max = 10.00
            // gives an axis from 9 to 11.
            if (Math.abs(dataMin - dataMax) < 0.01) {
                //最大值最小值相等，取相邻两个值
                leftAxis.setAxisMinimum(dataMin - 1);
                leftAxis.setAxisMaximum(dataMax + 1);
            } else if (changeYLeftAxisMinAndMax) {
                // Adds 20% headroom above and 10% below; for example min 10 and max 20 give range
                // 10, so the axis runs from 9 to 22.
                float range = dataMax - dataMin;
                leftAxis.setAxisMaximum(dataMax + 0.2F * range);
                leftAxis.setAxisMinimum(dataMin - 0.1F * range);
            } else {
                // Without padding, the axis goes back to computing its limits from the data.
                leftAxis.resetAxisMaximum();
                leftAxis.resetAxisMinimum();
            }
        }
        // valueFormatter must already exist here; applyTheme is where it is created.
        valueFormatter.setFqType(adapter.getFqType());
        setupMargin(showDataAxis);
    }

    /**
     * The top margin is 1dp; the bottom margin is 0, or 17dp when x labels are visible. Without
     * the data axis, only the viewport restraint is set and the offsets stay as they are.
     */
    private void setupMargin(Boolean showDataAxis) {
        float topMargin = Utils.convertDpToPixel(1.0f);
        float bottomMargin = 0;
        if (xLabelVisible) {
            bottomMargin = Utils.convertDpToPixel(17.0f);
        }
        if (showDataAxis) {
            setViewPortOffsets(0, topMargin, 0, bottomMargin);
            mViewPortHandler.restrainViewPort(0.0f, topMargin, 0f, bottomMargin);
        } else {
            mViewPortHandler.restrainViewPort(0, 0, 0, bottomMargin);
        }
    }

    @Override
    public void updateIndexLabels() {
        // No labels are built until the adapter reports it is ready.
        if (adapter == null || !adapter.isReady()) {
            return;
        }
        YAxisRendererBase rendererBase = getIndexLabelRendererBase();
        if (rendererBase == null) {
            return;
        }
        // Line, bar and scatter sets are gathered in that order, and this order sets the order of
        // the labels.
        List<DataSet> dataSets = new ArrayList<>();
        if (getLineData() != null) {
            List<LineDataSet> lineData = getLineData().getDataSets();
            if (lineData != null) {
                dataSets.addAll(lineData);
            }
        }
        if (getBarData() != null) {
            List<BarDataSet> barData = getBarData().getDataSets();
            if (barData != null) {
                dataSets.addAll(barData);
            }
        }
        if (getScatterData() != null) {
            List<ScatterDataSet> scatterData = getScatterData().getDataSets();
            if (scatterData != null) {
                dataSets.addAll(scatterData);
            }
        }
        // With no indicator sets, a BULL_BEAR chart still sends one empty grey placeholder so the
        // listener gets called; other chart types send nothing.
        if (dataSets.isEmpty()) {
            Map<String, IndexLabel> labelMap = new LinkedHashMap<>();
            if (drawLabelListener != null && "BULL_BEAR".equals(adapter.getChartType())) {
                labelMap.put("", new IndexLabel("", Color.parseColor("#333333")));
                drawLabelListener.onDrawLabel(new ArrayList(labelMap.values()));
            }
            return;
        }


        // xIndex ends up as the largest last-entry x over all sets, which is the newest bar on
        // screen.
        float xIndex = 0;
        int leftIndex = 0;
        // The left index is used only to offset positions for the CBX and TDX arrow checks.
        if (getOnChartGestureListener() instanceof ChartScrollHelper) {
            leftIndex = ((ChartScrollHelper) getOnChartGestureListener()).getLeftIndex();
        }
        for (DataSet dataSet : dataSets) {
            int entryCount = dataSet.getEntryCount();
            if (entryCount != 0) {
                Entry entry = dataSet.getEntryForIndex(entryCount - 1);
                float xValue = entry.getX();
                if (xValue > xIndex) {
                    xIndex = xValue;
                }
            }
        }
        // For Tjq charts, the candle sets can also push xIndex further right.
        if (IndicatorHelper.INSTANCE.isTjqIndex(adapter.getChartType()) && getCandleData() != null && getCandleData().getDataSets() != null) {
            List<CandleDataSet> candleDataSets = getCandleData().getDataSets();
            for (DataSet dataSet : candleDataSets) {
                int entryCount = dataSet.getEntryCount();
                if (entryCount != 0) {
                    Entry entry = dataSet.getEntryForIndex(entryCount - 1);
                    float xValue = entry.getX();
                    if (xValue > xIndex) {
                        xIndex = xValue;
                    }
                }
            }
        }

        // A highlight replaces the newest bar only when its x is within the bars-per-screen count;
        // the last qualifying highlight wins.
        for (int i = 0; (mIndicesToHighlight != null && i < mIndicesToHighlight.length); i++) {
            float highlightIndex = mIndicesToHighlight[i].getX();
            //图表没有显示highlightIndex处的数据，则显示entrycount - 1处的数据
            if (highlightIndex <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                xIndex = highlightIndex;
            }
        }
        for (int i = 0; (mIndicesToHighlight != null && i < mIndicesToHighlight.length); i++) {
            float highlightIndex = mIndicesToHighlight[i].getX();
            //图表没有显示highlightIndex处的数据，则显示entrycount - 1处的数据
            if (highlightIndex <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                xIndex = highlightIndex;
            }
        }

        // Labels are keyed by label text, so a repeated key overwrites the earlier value but keeps
        // its first position in the order.
        Map<String, IndexLabel> labelMap = new LinkedHashMap<>();
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet baseSet = dataSets.get(i);
            String label = baseSet.getLabel() + ":";
            // The formatter depends on the set label and the volume unit; VOL keeps its formatter
            // without the fq type.
            DefaultValueFormatter valueFormatter = rendererBase.textFor(baseSet.getLabel(), adapter.getCategoryInfo().getVolumnUnit());
            if (!"VOL".equals(baseSet.getLabel())) {
                valueFormatter.setFqType(adapter.getFqType());
            }
            Entry e = null;
            // Only the first entry at xIndex is used; a set with no entry at that x adds no label.
            List<Entry> entries = baseSet.getEntriesForXValue(xIndex);
            if (entries != null && !entries.isEmpty()) {
                e = entries.get(0);
            }
            if (e != null) {
                if (adapter.getChartType().equals("CBX")) {
                    // The rounded visible x plus the left index gives the series position; for
                    // example xIndex 12.0 with leftIndex 100 checks position 112.
                    e.arrowUp = hasDirCost(i, Math.round(xIndex) + leftIndex);
                } else if (adapter.getChartType().equals("TDX")) {
                    e.arrowUp = hasDirChange(i, Math.round(xIndex) + leftIndex);
                }
                float yVal = e.getY();
                String labelVal;
                // A NaN value is shown as the label followed by "--".
                if (Float.isNaN(yVal)) {
                    labelVal = label + "--";
                } else {
                    if (label.contains("VOL")) {
                        // The VOL entry is still added to the map, with empty text, on the general
                        // path.
                        labelVal = "";//量不显示label
                    } else {
                        labelVal = label + valueFormatter.getFormattedValue(yVal, e, i, mViewPortHandler);
                    }
                }

                // Tjq line sets use one fixed text colour; each Tjq scatter set fills the same
                // "轨道线" key from its TjqBean; bar sets add nothing here.
                if (IndicatorHelper.INSTANCE.isTjqIndex(adapter.getChartType())) {
                    if (baseSet instanceof LineDataSet) {
                        labelMap.put(label, new IndexLabel(labelVal, TjqChartIndicator.textColor));
                    } else if (baseSet instanceof ScatterDataSet) {
                        Object data = e.getData();
                        if (data instanceof TjqBean) {
                            labelMap.put("轨道线", TjqChartIndicator.buildLabel((TjqBean) data));
                        }
                    }
                } else if ("RAINBOW".equals(adapter.getChartType())) {
                    // Every set carrying a RainbowIndexBean writes the same MA5 and MID keys, so
                    // the last such set decides both values, coloured with palette slots 0 and 2.
                    Object data = e.getData();
                    if (data instanceof RainbowIndexBean) {
                        labelMap.put("MA5", new IndexLabel(((RainbowIndexBean) data).getMA5String(), RainbowConfig.colors[0]));
                        labelMap.put("MID", new IndexLabel(((RainbowIndexBean) data).getMIDString(), RainbowConfig.colors[2]));
                    }
                } else {
                    labelMap.put(label, new IndexLabel(labelVal, baseSet.getColor()));
                }
            }
        }
        // With no listener set, the labels built above are simply dropped.
        if (drawLabelListener != null) {
            drawLabelListener.onDrawLabel(new ArrayList<>(labelMap.values()));
        }
    }

    public void applyTheme() {
        XAxisRenderer chartRenderer = this.mXAxisRenderer;
        if (chartRenderer != null && chartRenderer instanceof ShadowLineRenderer) {
            ((ShadowLineRenderer) chartRenderer).setupColor();
        }

        ChartTheme.CandleStyle style = ChartTheme.defaultTheme.candleStyle;
        setGridBackgroundColor(style.background);
        setBackgroundColor(style.background);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(0.0f);
        // Together with the -0.5 minimum, this leaves half a bar of space at each edge so the
        // first and last candles are not cut off.
        xAxis.setSpaceMax(0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawGridLines(true);
        xAxis.setLabelCount(5, true);
        xAxis.setMaxLabels(5);
        xAxis.setGridColor(style.borderColor);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisLineColor(style.bodyFill);
        xAxis.setTextColor(style.gridLine);
        xAxis.setTextSize(10.0f);
        xAxis.setTypeface(mTypeface);
        // Each x value is formatted from the QuoteData attached to its entry.
        xAxis.setValueCallback(this::formatXValue);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(style.axisText);
        leftAxis.setGridColor(style.borderColor);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setLabelCount(5, true);
        leftAxis.setTextSize(10.0f);
        leftAxis.setSpaceTop(3f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setXOffset(0.0F);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawBottomYLabelEntry(true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setTypeface(mTypeface);
        // An existing formatter is kept, so the fq type already set on it survives a theme change.
        if (valueFormatter == null) {
            valueFormatter = new DecimalPatternFormatter(2);
        }
        leftAxis.setValueFormatter(valueFormatter);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        // Re-runs the data notification so the new axis settings take effect.
        notifyDataSetChanged();
    }

    private String formatXValue(Entry entry, AxisBase axis) {
        // The entry data must be a QuoteData or null; any other type fails at this cast.
        QuoteData data = (QuoteData) entry.getData();
        if (data != null && adapter != null && adapter.getLineType() != null) {
            // Minute lines show the time as well as the date; every other line type shows only the
            // date, and missing data gives an empty string.
            if (QuoteDataUtils.isMinuteLine(adapter.getLineType())) {
                return data.tradeDate.toString("yyyy-MM-dd HH:mm");
            } else {
                return data.tradeDate.toString("yyyy-MM-dd");
            }
        }
        return "";
    }

    public void setChangeYLeftAxisMinAndMax(boolean change) {
        this.changeYLeftAxisMinAndMax = change;
    }

    @Override
    public void setOnChartGestureListener(OnChartGestureListener l) {
        // The view unregisters from the old scroll helper before the listener is replaced, so it
        // is never observed by two helpers at once.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof ChartScrollHelper) {
            ((ChartScrollHelper) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof ChartScrollHelper) {
            ((ChartScrollHelper) l).addObserver(this);
        }

    }

    public void setOnDrawLabelListener(IndexLabelCallback listener) {
        this.drawLabelListener = listener;
    }

    public void setOnKlineAxisUpdateListener(AxisUpdateListener listener) {
        this.axisUpdateListener = listener;
    }

    public void setXLabelVisible(boolean xLabelVisible) {
        this.xLabelVisible = xLabelVisible;
        if (xLabelVisible) {
            // Uses the same 17dp bottom offset as setupMargin, but sets a zero top offset.
            setViewPortOffsets(0, 0, 0, Utils.convertDpToPixel(17.0f));
            if (getXAxis() != null) {
                getXAxis().setDrawLabels(true);
            }
        } else {
            setViewPortOffsets(0, 0, 0, 0);
            if (getXAxis() != null) {
                getXAxis().setDrawLabels(false);
            }
        }
    }

    public void setSupport(MarkerRenderer support) {
        // Does nothing unless the renderer is the combined candle renderer and it has a candle
        // renderer.
        if (getRenderer() != null && getRenderer() instanceof CombinedCandleRenderer) {
            CombinedCandleRenderer renderer = (CombinedCandleRenderer) getRenderer();
            if (renderer.getCandleRenderer() != null) {
                renderer.getCandleRenderer().setMarkerRenderer(support);
            }
        }
    }
}
