/*
 * Binds a bar and line chart to a builder (the adapter), applies the data it builds and computes
 * the value labels shown for each indicator. When the builder reports a change, AdapterListener
 * rebuilds the CombinedData and passes it to setCombinedData. That method applies the data at once
 * when the view is attached, or parks it in pendingData until onAttachedToWindow replays it.
 * Applying goes through one shared ChartRefresher posted to the view's queue, so a burst of
 * changes ends in one setData call. Each description draw calls updateIndexLabels, which picks one
 * x value, reads every data set at that x and hands the labels to drawSubLabelListener.
 */
package com.nortevio.stock.vachart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.vacharting.data.DataSet;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.LineDataSet;

import chart.builder.BaseChartBuilder;
import builder.ChartBuilder;
import chart.touch.ChartScrollHelper;

import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.vachart.model.FiveColorsVolBean;
import com.nortevio.stock.vachart.model.FundFlowGrp;
import com.nortevio.stock.vachart.model.FundPlayBean;
import com.nortevio.stock.chart.model.IndexLabel;
import com.nortevio.stock.vachart.model.MainJettonBean;
import com.nortevio.stock.vachart.model.TrendHongtuBean;
import com.nortevio.stock.vachart.model.UpSpaceData;
import com.nortevio.stock.vachart.model.WinData;
import com.nortevio.stock.vachart.util.StockPermissionKt;
import com.lorneza.data.GkpResponse;
import com.github.mikephil.vacharting.charts.CombinedChart;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.indicator.presets.ColorPalette;
import app.indicator.presets.DdxConfig;
import presets.HotMoneyCategories;
import app.indicator.presets.MainFundsConfig;

import app.chart.indicator.FundPlayIndexProvider;
import app.chart.indicator.MainJettonIndex;
import app.chart.indicator.TrendHongtuIndexProvider;
import app.chart.indicator.UpSpaceIndexProvider;
import indicator.WinIndexProvider;

import app.chart.candle.YAxisRendererBase;

import com.github.mikephil.vacharting.renderer.CombinedChartRenderer;

import label.IndexLabelCallback;

import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;

public abstract class ChartView<T extends BaseChartBuilder> extends CombinedChart {

    /**
     * Set by setChartAdapter. setCombinedDataInternal and getIndexLabelRendererBase read it
     * without a null check, so an adapter must be bound before data is set while attached.
     */
    public T adapter;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; decides whether incoming data is
     * applied or parked in pendingData.
     */
    public boolean attached;
    /**
     * Latest data that arrived while detached; applying data clears it, and attaching replays it.
     */
    public CombinedData pendingData;
    public AdapterListener adapterListener = new AdapterListener();
    /**
     * A single Runnable whose data field is overwritten on every set, so removing and reposting it
     * means only the newest data reaches setData.
     */
    public ChartRefresher chartRefresher;

    /**
     * When false, labels keep their name but show no value, except labels containing VOL.
     */
    public boolean drawLineLabel = true;
    /**
     * When true, the set labelled 均价 gets no label, like the price set.
     */
    public boolean avgPriceHidden;

    //画值
    public IndexLabelCallback drawSubLabelListener;

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initChart runs last, after chartRefresher exists and attached is false, so subclass setup
     * can rely on both.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        long t0 = System.currentTimeMillis();
        chartRefresher = new ChartRefresher();
        attached = false;
        initChart();
    }

    /**
     * Subclass hook for chart configuration, called once from the three-argument constructor.
     */
    public abstract void initChart();

    /**
     * Subclass hook read by init(); a null result leaves the draw order to CombinedChart.
     */
    public CombinedChart.DrawOrder[] createDrawOrder() {
        return null;
    }

    @Override
    public boolean isNotWinType() {
        // True when no adapter is bound or its chart type is anything other than "WIN".
        return adapter == null || !"WIN".equals(adapter.getChartType());
    }

    @Override
    public void drawDescription(Canvas c) {
        super.drawDescription(c);
        // Labels are recomputed on every draw pass, so they follow scrolling and highlight changes
        // without a separate trigger.
        updateIndexLabels();
    }

    @Override
    public void init() {
        // The draw order must be set before super.init() runs. The default createDrawOrder returns
        // null.
        setDrawOrder(createDrawOrder());
        super.init();
    }

    public void setDrawLineLabel(boolean drawLineLabel) {
        this.drawLineLabel = drawLineLabel;
    }

    public boolean isDrawLineLabel() {
        return drawLineLabel;
    }

    public T getAdapter() {
        return adapter;
    }

    public YAxisRendererBase getIndexLabelRendererBase() {
        // Depends on a bound adapter; a null result makes updateIndexLabels return without
        // notifying the listener.
        return YAxisRendererBase.create(adapter.getChartType(), this.mAxisLeft, this.mViewPortHandler);
    }

    /**
     * Builds one label per data set for a single x position: the latest x in the data, or a
     * highlighted x within the visible count. Chart types with their own data beans replace the
     * per-set text with fixed keys.
     */
    public void updateIndexLabels() {
        if (adapter == null || !adapter.isLabelEnabled()) {
            return;
        }
        YAxisRendererBase indexLabelRendererBase = getIndexLabelRendererBase();
        if(indexLabelRendererBase == null) return;
        //计算每个图形上放的index
        List<DataSet> sets = new ArrayList<>();
        if (getLineData() != null) {
            List<LineDataSet> list = getLineData().getDataSets();
            if (list != null) {
                sets.addAll(list);
            }
        }
        if (getBarData() != null) {
            List<BarDataSet> list = getBarData().getDataSets();
            if (list != null) {
                sets.addAll(list);
            }
        }
        if (sets.isEmpty()) {
            // With no sets, the listener still gets one empty label with color -1, so it can clear
            // what it showed before.
            if (drawSubLabelListener != null) {
                List<IndexLabel> list = new ArrayList<>();
                list.add(new IndexLabel("", -1));
                drawSubLabelListener.onIndexLabels(list);
            }
            return;
        }
        //index
        int leftIndex = 0;
        if (getOnChartGestureListener() instanceof ChartScrollHelper) {
            ChartScrollHelper helper = (ChartScrollHelper) getOnChartGestureListener();
            leftIndex = helper.getLeftIndex();
        }

        // Starts at the largest last-entry x over all sets: a line set ending at 59 and a bar set
        // ending at 60 give 60. If every set is empty it stays 0.
        float xValue = 0;
        for (DataSet set : sets) {
            int entryCount = set.getEntryCount();
            if (entryCount != 0) {
                Entry entryForIndex = set.getEntryForIndex(entryCount - 1);
                float x = entryForIndex.getX();
                if (x > xValue) {
                    xValue = x;
                }
            }
        }

        // A highlight whose x does not exceed getRendererXAxis().getTransformer().getPerScreenNumber() replaces that value. With
        // several highlights, the last qualifying one wins.
        if (mIndicesToHighlight != null) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                Highlight highlight = mIndicesToHighlight[i];
                float x = highlight.getX();
                if (x <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                    xValue = x;
                }
            }
        }
        if (mIndicesToHighlight != null) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                Highlight highlight = mIndicesToHighlight[i];
                float x = highlight.getX();
                if (x <= getRendererXAxis().getTransformer().getPerScreenNumber()) {
                    xValue = x;
                }
            }
        }
        // Chart type is compared once per type here; the loop below takes the first matching
        // branch in this order.
        boolean isWin = "WIN".equals(adapter.getChartType());
        boolean isObv = "OBV".equals(adapter.getChartType());
        boolean isFiveColor = "FIVE_COLOR".equals(adapter.getChartType());
        boolean isMainFunds = "MAIN_FUNDS".equals(adapter.getChartType());
        boolean isDdx = "DDX".equals(adapter.getChartType());
        boolean isMainJetton = "MAIN_JETTON".equals(adapter.getChartType());
        boolean isTrendHongtu = "TREND_HONGTU".equals(adapter.getChartType());
        boolean isUpSpace = "UPSPACE".equals(adapter.getChartType());
        boolean isFundPlay = "FUND_PLAY".equals(adapter.getChartType());
        boolean isAmbition = "AMBITION".equals(adapter.getChartType());
        boolean isTjTrend = "TJTREND".equals(adapter.getChartType());

        // Keyed by label text: a later set with the same label replaces the value but keeps its
        // first position. Fixed keys such as "MA5" or "ddx" give one pair per chart however many
        // sets there are.
        LinkedHashMap<String, IndexLabel> map = new LinkedHashMap<>();
        for (int i = 0; i < sets.size(); i++) {
            String label = "";
            DataSet set = sets.get(i);
            if (!TextUtils.isEmpty(set.getLabel())) {
                label = set.getLabel() + ":";
            }
            // price, and average price when hidden, get no label
            if ("价格".equals(set.getLabel())
                    || ("均价".equals(set.getLabel()) && avgPriceHidden))
                continue;
            // The formatter depends on the set label and the category's volume unit; only non-VOL
            // labels are given the adapter's decimal digits.
            DefaultValueFormatter formatter = indexLabelRendererBase.textFor(set.getLabel(), adapter.getCategoryInfo().getVolumnUnit());
            if (!"VOL".equals(set.getLabel())) {
                formatter.setup(adapter.getDecimalDigits());
            }

            // The first entry at xValue; null when the set has no point there.
            List<Entry> entries = set.getEntriesForXValue(xValue);
            Entry entry = null;
            if (entries != null && !entries.isEmpty()) {
                entry = entries.get(0);
            }

            // A set with no point at this x does not replace a label that an earlier set with the
            // same name already filled.
            if (entry == null && map.get(label) != null) {
                continue;
            }
            if (entry != null) {
                // For example, i = 2, xValue = 14.6 and leftIndex = 100 give item 115 and, for
                // CBX, that item's getDirCost3.
                if (adapter.getChartType().equals("CBX")) {
                    entry.arrowUp = hasDirCost(i, Math.round(xValue) + leftIndex);
                } else if (adapter.getChartType().equals("TDX")) {
                    entry.arrowUp = hasDirChange(i, Math.round(xValue) + leftIndex);
                }
            }

            // A missing entry shows the label followed by "--", for example "MA5:--"; a present
            // entry shows the label and the formatted y.
            float y = entry != null ? entry.getY() : Float.NaN;
            String value = Float.isNaN(y) ? (label + "--") :
                    (isDrawLineLabel() ? (label + formatter.getFormattedValue(y, entry, i, mViewPortHandler))
                            : label.contains("VOL") ? (label + formatter.getFormattedValue(y, entry, i, mViewPortHandler)) : "");
            // The special chart types build their labels from the entry's data bean and skip the
            // default put at the end of the loop; if the bean type does not match, the set adds
            // nothing.
            if (isWin) {
                if (entry != null && entry.getData() instanceof WinData) {
                    WinData winData = (WinData) entry.getData();
                    IndexLabel indexLabel = WinIndexProvider.getLabel(winData);
                    map.put(label, indexLabel);
                }
                continue;
            } else if (isFiveColor) {
                if (entry != null && entry.getData() instanceof FiveColorsVolBean) {
                    FiveColorsVolBean volBean = (FiveColorsVolBean) entry.getData();
                    map.put("MA5", new IndexLabel(volBean.getMA5String(), Color.parseColor("#FFFE9100")));
                    map.put("主买占比", new IndexLabel(volBean.getDirectProportionString(), Color.parseColor("#FFFE2F32")));
                }
                continue;
            } else if (isMainFunds) {
                if (entry != null && entry.getData() instanceof FundFlowGrp) {
                    FundFlowGrp fundFlowGrp = (FundFlowGrp) entry.getData();
                    map.put("净额", new IndexLabel(fundFlowGrp.getNet(), MainFundsConfig.colors[0]));
                    map.put("占比", new IndexLabel(fundFlowGrp.getProportion(), MainFundsConfig.colors[1]));
                }
                continue;
            } else if (isObv) {
                //不需要显示OBV数值
                int color = set.getColor();
                IndexLabel indexLabel = new IndexLabel("", color);
                map.put(label, indexLabel);
                continue;
            } else if (isDdx) {
                if (entry != null && entry.getData() instanceof DDXGrp) {
                    DDXGrp ddxGrp = (DDXGrp) entry.getData();
                    map.put("ddx", new IndexLabel(ddxGrp.getDDXString(), DdxConfig.colors[0]));
                    map.put("ma5", new IndexLabel(ddxGrp.getMA5String(), DdxConfig.colors[1]));
                }
                continue;
            } else if (isMainJetton) {
                if (entry != null && entry.getData() instanceof MainJettonBean) {
                    MainJettonBean mainJetonBean = (MainJettonBean) entry.getData();
                    MainJettonIndex.Companion indexCompanion = MainJettonIndex.Companion;
                    IndexLabel indexLabel = new IndexLabel(indexCompanion.buildTooltip(mainJetonBean), HotMoneyCategories.INSTANCE.getDefaultColor());
                    map.put(indexCompanion.getTitle(), indexLabel);
                }
                continue;
            } else if (isTrendHongtu) {
                if (entry != null && entry.getData() instanceof TrendHongtuBean) {
                    TrendHongtuBean trendHongtuBean = (TrendHongtuBean) entry.getData();
                    // The label text depends on the permission check; without it the trend line
                    // label is empty but keeps its color.
                    if (adapter != null && StockPermissionKt.canUseTrendHongtuSimple(adapter.getCategoryInfo(), adapter.getLineType())) {
                        IndexLabel indexLabel = TrendHongtuIndexProvider.label(trendHongtuBean);
                        map.put("趋势线", indexLabel);
                    } else {
                        IndexLabel indexLabel = new IndexLabel("", ColorPalette.INSTANCE.getTrendLineColor());
                        map.put("趋势线", indexLabel);
                    }

                }
                continue;
            } else if (isUpSpace) {
                if (entry != null && entry.getData() instanceof UpSpaceData) {
                    UpSpaceData upSpaceData = (UpSpaceData) entry.getData();
                    IndexLabel indexLabel = new IndexLabel(UpSpaceIndexProvider.buildText(upSpaceData,getContext()));
                    map.put(UpSpaceIndexProvider.getTitle(), indexLabel);
                }
                continue;
            } else if (isFundPlay) {
                if (entry != null && entry.getData() instanceof FundPlayBean) {
                    FundPlayBean fundPlayBean = (FundPlayBean) entry.getData();
                    IndexLabel indexLabel = new IndexLabel(FundPlayIndexProvider.buildText(fundPlayBean,getContext()));
                    map.put(FundPlayIndexProvider.getTitle(), indexLabel);
                }
                continue;
            } else if (isAmbition || isTjTrend) {
                // Only the first set is used: the loop breaks after one empty-keyed label in that
                // set's color.
                IndexLabel indexLabel = new IndexLabel("", set.getColor());
                map.put("", indexLabel);
                break;
            }

            // Default path for every other chart type: one label per set name, colored like the
            // set.
            IndexLabel indexLabel = new IndexLabel(value, set.getColor());
            map.put(label, indexLabel);
        }
        if (this.drawSubLabelListener != null) {
            // Values are sent in map insertion order, so line sets appear before bar sets.
            this.drawSubLabelListener.onIndexLabels(new ArrayList<>(map.values()));
        }
    }


    /**
     * setIndex selects getDirCost1..4 and any other setIndex gives false. An index past the end of the list, or
     * a null bean, also gives false.
     */
    public boolean hasDirCost(int setIndex, int index) {
        // Requires a bound adapter; index is a position in the full Gkp list, not in the visible
        // window.
        List<GkpResponse.DataBean> dataList = getAdapter().getGkpDataList();
        if (dataList == null || dataList.size() <= index) {
            return false;
        }
        GkpResponse.DataBean dataBean = dataList.get(index);
        if (dataBean == null) {
            return false;
        }
        // Only a strictly positive cost counts; a value of zero or below gives false.
        if (setIndex == 0) {
            return dataBean.getDirCost1() > 0;
        } else if (setIndex == 1) {
            return dataBean.getDirCost2() > 0;
        } else if (setIndex == 2) {
            return dataBean.getDirCost3() > 0;
        } else if (setIndex == 3) {
            return dataBean.getDirCost4() > 0;
        } else {
            return false;
        }
    }

    /**
     * setIndex selects getDirCh1..5 and any other setIndex gives false. An index past the end of the list gives
     * false.
     */
    public boolean hasDirChange(int setIndex, int index) {
        boolean result = false;
        List<GkpResponse.DataBean> dataList = getAdapter().getGkpDataList();
        // result stays false when the list is missing or too short, or when setIndex is outside 0
        // to 4.
        if (dataList != null && dataList.size() > index) {
            GkpResponse.DataBean dataBean = dataList.get(index);
            if (setIndex == 0) {
                result = dataBean.getDirCh1() > 0;
            } else if (setIndex == 1) {
                result = dataBean.getDirCh2() > 0;
            } else if (setIndex == 2) {
                result = dataBean.getDirCh3() > 0;
            } else if (setIndex == 3) {
                result = dataBean.getDirCh4() > 0;
            } else if (setIndex == 4) {
                result = dataBean.getDirCh5() > 0;
            }
        }
        return result;
    }

    public void setOnDrawSubLabelListener(IndexLabelCallback listener) {
        this.drawSubLabelListener = listener;
    }

    /**
     * Hook run before onDataSetChanged, and only while attached with non-null data.
     */
    public void onPrepareData(CombinedData data) {
    }

    /**
     * Hook that receives the moveToCurrentTime flag; setCombinedData always passes false.
     */
    public void onDataSetChanged(CombinedData data, boolean moveToCurrentTime) {
    }

    public void setCombinedData(CombinedData data) {
        setCombinedDataInternal(data, false);
    }

    /**
     * While attached, this runs the hooks, sizes the visible range and queues the refresh. While
     * detached it only stores the data, so an earlier pending value is overwritten.
     */
    public void setCombinedDataInternal(CombinedData data, boolean moveToCurrentTime) {
        if (attached) {
            pendingData = null;
            if (data != null) {
                onPrepareData(data);
                onDataSetChanged(data, moveToCurrentTime);
            }

            int dataCount = adapter.getDataCount();
            // The visible point count on both axes becomes the builder's data count, for example
            // 240 points gives 240 per screen. A count of zero keeps the previous value.
            if (dataCount > 0) {
                mLeftAxisTransformer.setPerScreenNumber(dataCount);
                mRightAxisTransformer.setPerScreenNumber(dataCount);
            }
            // Removing a queued refresh before posting drops data that never reached setData, in
            // favour of this newer data.
            removeCallbacks(chartRefresher);
            chartRefresher.data = data;
            post(chartRefresher);
        } else {
            pendingData = data;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The replay goes through setCombinedData, so moveToCurrentTime is false for data parked
        // while detached.
        if (pendingData != null) {
            setCombinedData(pendingData);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * The old builder's listener is removed first so it no longer drives this view. The new
     * adapter must not be null. initialize runs after addListener, so a change it reports reaches
     * this view.
     */
    public void setChartAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.removeListener(adapterListener);
        }
        this.adapter = adapter;
        adapter.addListener(adapterListener);
        adapter.initialize();
    }

    public void setFirstDrawOrder(CombinedChart.DrawOrder order) {
        // This only takes effect when mRenderer is a CombinedChartRenderer, and otherwise does
        // nothing.
        if (mRenderer != null && mRenderer instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) mRenderer).setDrawOrder(order);
        }
    }

    /**
     * Each change report rebuilds the full CombinedData from the adapter and sends it through
     * setCombinedData.
     */
    public class AdapterListener extends ChartBuilder.Listener {
        @Override
        public void onDataChanged() {
            if (adapter != null) {
                CombinedData combinedData = adapter.build();
                setCombinedData(combinedData);
            }
        }
    }

    /**
     * Carries the data to apply on the next queue turn; it is reused for every refresh.
     */
    public class ChartRefresher implements Runnable {
        public CombinedData data;

        @Override
        public void run() {
            // Detach can happen between post and run, so attached is checked again and a refresh
            // that finds the view detached is kept for the next attach unless newer data arrived.
            if (attached) {
                setData(data);
                // setData replaces the chart data, and postInvalidate schedules a redraw, which
                // also recomputes the labels.
                postInvalidate();
            } else if (pendingData == null) {
                pendingData = data;
            }
        }
    }
}
