/*
 * Draws a single indicator chart, chosen by the adapter's index name, on a combined chart with
 * candle, bar and line layers. initChart sets the chart up once, and initAxes applies the default
 * theme. onDataChanged asks the adapter to build CombinedData for a visible index range. Before
 * each draw, onPrepareData resets and reconfigures both Y axes for that indicator, then applies
 * range fallbacks. For TREND_HONGTU, drawGrid and drawAxisLabels add dashed lines and labels at
 * 0.3 and 0.5 once isTrendHongtuReady holds. X labels come from formatEntryTime, which reads the
 * timestamp carried by each entry's data object.
 */
package com.nortevio.stock.vachart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import chart.builder.ChartParams;
import app.chart.candle.CombinedRenderer;
import app.chart.candle.ShadowLineRenderer;
import com.nortevio.stock.vachart.model.AmbitionIndexBean;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.vachart.model.FiveColorsCandleBean;
import com.nortevio.stock.vachart.model.FiveColorsVolBean;
import com.nortevio.stock.vachart.model.FundFlowGrp;
import com.nortevio.stock.vachart.model.FundPlayBean;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.vachart.model.MainJettonBean;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.RirBean;
import com.nortevio.stock.vachart.model.TJTrendBean;
import com.nortevio.stock.vachart.model.TrendHongtuBean;
import com.nortevio.stock.vachart.model.UpSpaceData;
import com.nortevio.stock.vachart.model.WinData;
import com.nortevio.stock.vachart.util.DateUtils2;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.nortevio.stock.vachart.util.StockPermissionKt;
import com.github.mikephil.vacharting.charts.CombinedChart;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.LineDataSet;
import app.chart.format.BlankValueFormatter;
import app.chart.format.DecimalPatternFormatter;
import app.chart.format.PercentFormatter;
import app.chart.format.PrecisionValueFormatter;
import app.chart.format.PriceValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import chart.touch.ChartGestureListener;
import chart.theme.ChartTheme;
import chart.touch.ChartScrollHelper;
import com.github.mikephil.charting.utils.Utils;
import util.ScreenUtil;

import java.text.SimpleDateFormat;

/**
 * The ChartScrollHelper observer link is managed in setOnChartGestureListener, which keeps this
 * view attached to at most one helper at a time.
 */
public class IndexChartView<T extends ChartParams> extends ChartView<T> implements ChartScrollHelper.ChartObserver {
    /**
     * The formatters are built once and reused across every data update. The digit argument
     * differs by use: 0 for KDJ and RSI, 2 for most line indicators and 3 for DDX and FUND_PLAY.
     */
    public final IAxisValueFormatter kdjFormatter = new DecimalPatternFormatter(0);
    public final IAxisValueFormatter lineFormatter = new DecimalPatternFormatter(2);
    public final IAxisValueFormatter barFormatter = new DecimalPatternFormatter(3);
    /**
     * Shared and stateful: its unit is set again from the adapter's category info before VOLUME
     * and TREND_HONGTU use it, so callers must set the unit before relying on it.
     */
    public final PriceValueFormatter volumeFormatter = new PriceValueFormatter();
    public final IAxisValueFormatter obvFormatter = new BlankValueFormatter();
    public final IAxisValueFormatter priceFormatter = new PrecisionValueFormatter();
    /**
     * One dp in pixels for this display, for example 3.0 at density 3. It becomes the top extra
     * offset.
     */
    public final float onePixel=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
    /**
     * Both paints stay null until the first TREND_HONGTU draw creates them; after that they are
     * reused.
     */
    public Paint labelPaint;
    public Paint gridPaint;

    public IndexChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Top offset is one dp and bottom offset is 17 dp, both in pixels. onPrepareData applies these
     * again as its last step, so they hold after every axis reconfiguration.
     */
    public final void applyExtraOffsets() {
        setExtraOffsets(0, onePixel,0, Utils.convertDpToPixel(17));
    }

    @Override
    public boolean isNotWinType() {
        // Returns true when no adapter is set. It returns false only for the exact name WIN; this
        // comparison is case-sensitive, unlike the branches in onPrepareData.
        return adapter == null || !"WIN".equals(adapter.getIndexName());
    }

    /**
     * 红涂趋势指标图显示 0.3 0.5
     */
    @Override
    public void drawAxisLabels(Canvas c) {
        // The base labels are drawn first, so the 0.3 and 0.5 labels are painted over them.
        super.drawAxisLabels(c);
        // The paint is created only on the first call that passes the readiness check; later calls
        // reuse it.
        if (isTrendHongtuReady()) {
            if (labelPaint == null) {
                labelPaint = new Paint();
                labelPaint.setColor(Color.parseColor("#333333"));
                labelPaint.setStyle(Paint.Style.FILL);
                labelPaint.setAntiAlias(true);
                labelPaint.setTypeface(mTypeface);
                labelPaint.setTextSize(ScreenUtil.toPx(getContext(), 10));
            }
            // Each label is drawn only if its value maps into the middle 80 percent of the content
            // height.
            drawLabel(c, 0.3f, "0.3");
            drawLabel(c, 0.5f, "0.5");
        }
    }

    @Override
    public void drawGrid(Canvas c) {
        // The base grid is drawn first, and the dashed reference lines go on top.
        super.drawGrid(c);
        if (isTrendHongtuReady()) {
            if (gridPaint == null) {
                gridPaint = new Paint();
                gridPaint.setColor(Color.parseColor("#ECECEC"));
                gridPaint.setStyle(Paint.Style.STROKE);
                gridPaint.setStrokeWidth(ScreenUtil.toPx(getContext(), 0.5f));
                gridPaint.setAntiAlias(true);
                gridPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // Dash pattern of 10 pixels drawn and 5 skipped, starting at phase 0.
                gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
            }
            drawGridLine(c, 0.3f);
            drawGridLine(c, 0.5f);
        }
    }

    @Override
    public void initRenderer() {
        // Replaces the base chart's renderer with CombinedRenderer, built on the same animator and
        // viewport handler.
        mRenderer = new CombinedRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void onDataChanged(int dataCount, int startIndex, int endIndex, String loadType) {
        if (dataCount > 0) {
            adapter.setDataCount(dataCount);
            getRendererXAxis().getAxis().setLabelCount(dataCount);
        }
        setCombinedDataInternal(adapter.buildData(startIndex, endIndex), true);
    }

    @Override
    public void initChart() {
        applyExtraOffsets();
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
        // This label count is provisional; the first onDataChanged with a positive count replaces
        // it.
        getRendererXAxis().getAxis().setLabelCount(66);
        // initAxes reads isNotTrendHongtu, which is false while no adapter is set. So when this
        // runs before an adapter exists, grid lines and left labels start off until onPrepareData
        // sets them again.
        initAxes();
        getLegend().setEnabled(false);
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrder() {
        // Candles are drawn first, then bars, then lines, so line series are painted over bars and
        // candles.
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void onPrepareData(CombinedData combinedData) {
        // Without an adapter or ready data, the axes keep whatever settings the previous pass
        // left.
        if (adapter == null || !adapter.isDataReady()) {
            return;
        }

        XAxis xAxis = getXAxis();
        // The data count and grid flag are only pushed when X labels are drawn, and initAxes turns
        // labels off.
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            xAxis.setDataCount(adapter.getDataCount());
            xAxis.setDrawGridLines(isNotTrendHongtu());
        }

        String indexType = adapter.getIndexName();
        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawGridLines(true);
        // The left axis is off by default on every pass. Only MAIN_JETTON, FUND_PLAY, MAIN_FUNDS,
        // TREND_HONGTU and TJTREND turn it back on below.
        axisLeft.setEnabled(false);
        axisLeft.setDrawLabels(isNotTrendHongtu());

        YAxis axisRight = getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(isNotTrendHongtu());
        axisRight.setTypeface(mTypeface);
        axisRight.setLabelCount(3, true);
        // The right axis is shown only when bar data has at least one data set. WIN and FIVE_COLOR
        // hide it again below even when bars exist.
        if (combinedData == null || combinedData.getBarData() == null || combinedData.getBarData().getDataSets() == null || combinedData.getBarData().getDataSets().isEmpty()) {
            axisRight.setEnabled(false);
        } else {
            axisRight.setEnabled(true);
        }
        axisRight.setSpaceTop(20f);
        axisRight.setSpaceBottom(20f);
        axisRight.setGranularity(2.5f);
        // Clearing all custom bounds first stops one indicator's range leaking into the next. This
        // must come before setMainFundsMaxAndMin, the per-type branches and the isAxisMinCustom
        // check further down.
        axisRight.resetAxisMaximum();
        axisRight.resetAxisMinimum();
        getAxisLeft().resetAxisMaximum();
        getAxisLeft().resetAxisMinimum();

        setMainFundsMaxAndMin(combinedData);

        // Names are matched case-insensitively in this chain, and any name not listed falls to the
        // final else with the two-digit formatter.
        if ("VOLUME".equalsIgnoreCase(indexType)) {
            axisRight.setForceLabels(true);
            axisRight.setSpaceBottom(0f);
            axisRight.setValueFormatter(volumeFormatter);
            volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
        } else if ("KDJ".equalsIgnoreCase(indexType)) {
            axisRight.setValueFormatter(kdjFormatter);
        } else if ("MACD".equalsIgnoreCase(indexType) ||
                "RIR".equalsIgnoreCase(indexType)) {
            axisRight.setValueFormatter(lineFormatter);
        } else if ("MAIN_JETTON".equalsIgnoreCase(indexType)) {
            // Pins the right axis at zero, then gives the left axis a padded range taken from the
            // line data.
            axisRight.setAxisMinimum(0);
            axisRight.setSpaceBottom(0f);
            axisRight.setValueFormatter(lineFormatter);
            setupLineAxisLeft(combinedData);
        } else if ("RSI".equalsIgnoreCase(indexType)) {
            // Fixed range of 0 to 100, which also makes both bounds custom, so the fallback below
            // is skipped.
            axisRight.setAxisMinimum(0);
            axisRight.setAxisMaximum(100);
            axisRight.setValueFormatter(kdjFormatter);
        } else if ("OBV".equalsIgnoreCase(indexType)) {
            axisRight.setSpaceBottom(0f);
            axisRight.setDrawAxisLine(false);
            axisRight.setValueFormatter(obvFormatter);
            volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
            volumeFormatter.setParenthesizeNegative(true);
        } else if ("WIN".equalsIgnoreCase(indexType)) {
            // Fixed range of 0 to 4 with the axis hidden.
            axisRight.setEnabled(false);
            axisRight.setDrawAxisLine(false);
            axisRight.setAxisMinimum(0f);
            axisRight.setAxisMaximum(4f);
            axisRight.setValueFormatter(lineFormatter);
        } else if ("UPSPACE".equalsIgnoreCase(indexType)) {
            axisRight.setDrawAxisLine(false);
            axisRight.setSpaceBottom(0f);
            axisRight.setAxisMinimum(0f);
            axisRight.setValueFormatter(lineFormatter);
        } else if ("FUND_PLAY".equalsIgnoreCase(indexType)) {
            // Uses the left axis instead, with two forced labels drawn inside the chart.
            axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axisLeft.setDrawAxisLine(true);
            axisLeft.setLabelCount(2, true);
            axisLeft.setEnabled(true);
            axisLeft.setValueFormatter(barFormatter);
        } else if ("FIVE_COLOR".equalsIgnoreCase(indexType)) {
            axisRight.setEnabled(false);
            axisRight.setDrawAxisLine(false);
            axisRight.setAxisMinimum(0f);
            axisRight.setSpaceBottom(0f);
        } else if ("MAIN_FUNDS".equalsIgnoreCase(indexType)) {
            // A new PercentFormatter is created on every prepare. The bounds were already set by
            // setMainFundsMaxAndMin when both bar and line data exist.
            axisRight.setValueFormatter(new PercentFormatter());
            axisRight.setDrawAxisLine(false);
            setupBarAxisLeft(combinedData);
        } else if ("DDX".equalsIgnoreCase(indexType)) {
            axisRight.setValueFormatter(barFormatter);
            axisRight.setDrawAxisLine(false);
        } else if ("TREND_HONGTU".equalsIgnoreCase(indexType)) {
            axisRight.setValueFormatter(lineFormatter);
            axisRight.setDrawAxisLine(false);
            axisRight.setSpaceTop(0);
            axisRight.setSpaceBottom(0);
            // TREND_HONGTU volumes are labelled on the left axis through volumeFormatter, while
            // the right axis keeps the 0 to 1 style range set below.
            setupVolumeAxisLeft(combinedData);
        } else if ("TJTREND".equalsIgnoreCase(indexType)) {
            axisLeft.setEnabled(true);
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setValueFormatter(lineFormatter);
        } else {
            axisRight.setValueFormatter(lineFormatter);
        }

        // The fallback runs only when neither right bound was set above. Setting just a minimum,
        // as MAIN_JETTON, UPSPACE and FIVE_COLOR do, is enough to skip it.
        if (!axisRight.isAxisMinCustom() && !axisRight.isAxisMaxCustom() && combinedData != null) {
            // Unlike the chain above, this check is case-sensitive.
            if ("TREND_HONGTU".equals(indexType)) {
                // Requires a first line set that has entries and spans more than one X value.
                // Otherwise the else gives the 0 to 1 range.
                if (combinedData.getLineData() != null && combinedData.getLineData().getDataSets() != null && combinedData.getLineData().getDataSets().size() != 0
                        && combinedData.getLineData().getDataSets().get(0).getEntryCount() != 0
                        && combinedData.getLineData().getDataSets().get(0).getXMax() != combinedData.getLineData().getDataSets().get(0).getXMin()) {
                    float min = combinedData.getLineData().getDataSets().get(0).getYMin();
                    float max = combinedData.getLineData().getDataSets().get(0).getYMax();
                    // An all-zero series would give an empty range, so it is shown as 0 to 1.
                    if (min == max && min == 0) {
                        axisRight.setAxisMinimum(0f);
                        axisRight.setAxisMaximum(1f);
                    } else {
                        // Example: min 0.2 and max 0.8 give 0.18 to 0.88. A max of 1.3 is clamped
                        // to 1 and gives 1.1, and a negative min gives 0.
                        axisRight.setAxisMinimum(Math.max(0, min) * 0.9f);
                        axisRight.setAxisMaximum(Math.min(1, max) * 1.1f);
                    }
                } else {
                    axisRight.setAxisMinimum(0f);
                    axisRight.setAxisMaximum(1f);
                }
            } else {
                // Float.MAX_VALUE and -Float.MAX_VALUE are what an empty CombinedData reports;
                // here they become -1 and 1.
                float min = combinedData.getYMin() == Float.MAX_VALUE ? -1 : combinedData.getYMin();
                float max = combinedData.getYMax() == -Float.MAX_VALUE ? 1 : combinedData.getYMax();
                // Near-flat data is widened by one unit each way, for example 5 and 5 become 4 to
                // 6. Otherwise bounds are fixed only for the exact pair -1 and 1, and any other
                // range is left to the axis to compute.
                if (Math.abs(min - max) < 0.01) {
                    axisRight.setAxisMinimum(min - 1);
                    axisRight.setAxisMaximum(max + 1);
                } else if (min == -1 && max == 1) {
                    axisRight.setAxisMinimum(min);
                    axisRight.setAxisMaximum(max);
                }
            }
        }
        applyExtraOffsets();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (adapter != null) {
            String indexType = adapter.getIndexName();
            if ("WIN".equals(indexType)) {

            }
        }

        super.onDraw(canvas);
    }


    /**
     * Works only for MAIN_FUNDS with both bar and line data. Each extreme gets 10 percent padding
     * and is clamped so zero is included, so barMax and lineMax are at least 0 and barMin and
     * lineMin are at most 0.
     */
    private void setMainFundsMaxAndMin(CombinedData combinedData) {
        if ("MAIN_FUNDS".equalsIgnoreCase(adapter.getIndexName())
                && combinedData != null && combinedData.getBarData() != null
                && combinedData.getLineData() != null) {
            float barMax = Math.max(0, combinedData.getBarData().getYMax() * 1.1f);
            float barMin = Math.min(combinedData.getBarData().getYMin(), 0) * 1.1f;
            float lineMax = Math.max(0, combinedData.getLineData().getYMax() * 1.1f);
            float lineMin = Math.min(combinedData.getLineData().getYMin(), 0) * 1.1f;

            // Because of that clamping, this branch means no value is negative and the next means
            // none is positive. Each gives zero-based ranges.
            if (barMax >= 0 && barMin >= 0 && lineMax >= 0 && lineMin >= 0) {
                getAxisLeft().setAxisMinimum(0f);
                getAxisLeft().setAxisMaximum(barMax);
                getAxisRight().setAxisMinimum(0f);
                getAxisRight().setAxisMaximum(lineMax);
            } else if (barMax <= 0 && barMin <= 0 && lineMax <= 0 && lineMin <= 0) {
                getAxisLeft().setAxisMaximum(0f);
                getAxisLeft().setAxisMinimum(barMin);
                getAxisRight().setAxisMaximum(0f);
                getAxisRight().setAxisMinimum(lineMin);
            } else {
                // With mixed signs, each axis becomes symmetric around zero. Example: bars from -5
                // to 20 give barMin -5.5 and barMax 22, so the left axis runs from -22 to 22.
                float barMaxMin = Math.max(Math.abs(barMin), Math.abs(barMax));
                float lineMaxMin = Math.max(Math.abs(lineMin), Math.abs(lineMax));
                getAxisLeft().setAxisMaximum(barMaxMin);
                getAxisLeft().setAxisMinimum(-barMaxMin);
                getAxisRight().setAxisMaximum(lineMaxMin);
                getAxisRight().setAxisMinimum(-lineMaxMin);
            }
        }
    }

    @Override
    public void init() {
        super.init();
        // Set after super.init, so the ShadowLineRenderer is the X axis renderer from then on.
        // initAxes later sets its colours.
        mXAxisRenderer = new ShadowLineRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    public final boolean isInVisibleRange(float value) {
        // Maps the value through the left-axis transformer and accepts it only if the pixel y is
        // between 10 and 90 percent of the content height. For a height of 200, y must be from 20
        // to 180.
        return !(mLeftAxisTransformer.getPixelForValues(0, value).y < mViewPortHandler.contentHeight() * 0.1) && !(mLeftAxisTransformer.getPixelForValues(0, value).y > mViewPortHandler.contentHeight() * 0.9);
    }

    /**
     * 红涂值 范围只能在0-1
     */
    public final void drawGridLine(Canvas canvas, float value) {
        if (isInVisibleRange(value)) {
            // Draws a horizontal line from x 0 to the content's right edge at the value's pixel y,
            // using gridPaint.
            canvas.drawLine(0, (float) mLeftAxisTransformer.getPixelForValues(0, value).y, mViewPortHandler.contentRight(), (float) mLeftAxisTransformer.getPixelForValues(0, value).y, gridPaint);
        }
    }

    /**
     * Needs labelPaint to be non-null, which drawAxisLabels ensures before calling. The text ends
     * 3 dp left of the content's right edge and is shifted down by half its height so it centres
     * on the value's y.
     */
    public final void drawLabel(Canvas canvas, float value, String label) {
        if (isInVisibleRange(value)) {
            canvas.drawText(label,
                    mViewPortHandler.contentRight() - Utils.calcTextWidth(labelPaint, label) - ScreenUtil.toPx(getContext(), 3),
                    (float) mLeftAxisTransformer.getPixelForValues(0, value).y + Utils.calcTextHeight(labelPaint, label) / 2f,
                    labelPaint);
        }
    }

    /**
     * The callback argument is not read. The result is empty when there is no data object, adapter
     * or line type, when no type below matches, or when the matching type's timestamp is null or
     * 0. Checks run in order, and the first type that matches with a timestamp wins.
     */
    private String formatEntryTime(Entry entry, AxisBase callback) {
        Object data = entry.getData();

        if (data == null || adapter == null || adapter.getLineType() == null) {
            return "";
        }
        LineType lineType = adapter.getLineType();
        if (data instanceof QuoteData) {
            // Minute lines show date and time, avg shows time only, and all other line types show
            // the date; the same rule is used throughout.
            if (QuoteDataUtils.isMinuteLine(lineType)) {
                return ((QuoteData) data).tradeDate.toString("yyyy-MM-dd HH:mm");
            } else if (LineType.avg == lineType) {
                return ((QuoteData) data).tradeDate.toString("HH:mm");
            } else {
                return ((QuoteData) data).tradeDate.toString("yyyy-MM-dd");
            }
        }

        // Each bean type with a nullable timestamp is skipped when it is null, so a null timestamp
        // ends with the empty string.
        if (data instanceof RirBean && ((RirBean) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((RirBean) data).getFeedTimestamp() != null ? ((RirBean) data).getFeedTimestamp() : 0d);
        }

        if (data instanceof FiveColorsVolBean && ((FiveColorsVolBean) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((FiveColorsVolBean) data).getFeedTimestamp() != null ? ((FiveColorsVolBean) data).getFeedTimestamp() : 0d);
        }

        if (data instanceof FiveColorsCandleBean && ((FiveColorsCandleBean) data).getTimestamp() != null) {
            return formatValue(lineType, ((FiveColorsCandleBean) data).getTimestamp() != null ? ((FiveColorsCandleBean) data).getTimestamp() : 0d);
        }

        if (data instanceof WinData && ((WinData) data).feedTimestamp != null) {
            return formatValue(lineType, ((WinData) data).feedTimestamp != null ? ((WinData) data).feedTimestamp : 0d);
        }

        if (data instanceof TrendHongtuBean && ((TrendHongtuBean) data).getTradetime() != null) {
            return formatValue(lineType, ((TrendHongtuBean) data).getTradetime() != null ? ((TrendHongtuBean) data).getTradetime() : 0d);
        }

        if (data instanceof FundFlowGrp && ((FundFlowGrp) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((FundFlowGrp) data).getFeedTimestamp() != null ? ((FundFlowGrp) data).getFeedTimestamp() : 0L);
        }

        if (data instanceof DDXGrp && ((DDXGrp) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((DDXGrp) data).getFeedTimestamp() != null ? ((DDXGrp) data).getFeedTimestamp() : 0L);
        }

        if (data instanceof MainJettonBean && ((MainJettonBean) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((MainJettonBean) data).getFeedTimestamp() != null ? ((MainJettonBean) data).getFeedTimestamp() : 0d);
        }

        if (data instanceof UpSpaceData && ((UpSpaceData) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((UpSpaceData) data).getFeedTimestamp() != null ? ((UpSpaceData) data).getFeedTimestamp() : 0d);
        }

        if (data instanceof FundPlayBean && ((FundPlayBean) data).getFeedTimestamp() != null) {
            return formatValue(lineType, ((FundPlayBean) data).getFeedTimestamp() != null ? ((FundPlayBean) data).getFeedTimestamp() : 0d);
        }

        // TJTrendBean uses 0, not null, to mean it has no timestamp.
        if (data instanceof TJTrendBean && ((TJTrendBean) data).getFeedTimestamp() != 0) {
            return formatValue(lineType, ((TJTrendBean) data).getFeedTimestamp());
        }

        if (data instanceof AmbitionIndexBean && ((AmbitionIndexBean) data).tradeTime != 0) {
            // tradeTime goes straight into SimpleDateFormat.format, which treats a Number as epoch
            // milliseconds. A new formatter is built on each call.
            long tradeTime = ((AmbitionIndexBean) data).tradeTime;
            if (QuoteDataUtils.isMinuteLine(lineType)) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(tradeTime);
            } else if (LineType.avg == lineType) {
                return new SimpleDateFormat("HH:mm").format(tradeTime);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd").format(tradeTime);
            }
        }

        return "";
    }

    /**
     * Chooses one of the three shared DateUtils2 formats by line type, using the same rule as
     * formatEntryTime, and formats the timestamp as a double.
     */
    public final String formatValue(LineType lineType, double value) {
        String xLabelValue;
        if (QuoteDataUtils.isMinuteLine(lineType)) {
            xLabelValue = DateUtils2.dateTimeFormat.format(value);
        } else if (LineType.avg == lineType) {
            xLabelValue = DateUtils2.timeFormat.format(value);
        } else {
            xLabelValue = DateUtils2.dateFormat.format(value);
        }
        return xLabelValue;
    }


    /**
     * Used for MAIN_FUNDS. The bounds step runs only while neither left bound is custom. When both
     * data kinds exist, setMainFundsMaxAndMin has already set them, so that step is skipped.
     */
    public final void setupBarAxisLeft(CombinedData combinedData) {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTypeface(mTypeface);
        axisLeft.setLabelCount(3, true);
        axisLeft.setEnabled(true);
        axisLeft.setSpaceBottom(0);
        axisLeft.setGranularity(2.5f);
        axisLeft.setValueFormatter(priceFormatter);
        if (!axisLeft.isAxisMinCustom() && !axisLeft.isAxisMaxCustom() && combinedData != null && !combinedData.getBarData().getDataSets().isEmpty() && combinedData.getBarData().getDataSets().get(0) instanceof BarDataSet && combinedData.getBarData().getDataSets().get(0).getValues().size() == 1) {
            // With a single bar, the range runs from the overall min to 1.2 times the overall max,
            // for example 2 and 10 give 2 to 12. The empty sentinels become -1 and 1.
            float min = combinedData.getYMin() == Float.MAX_VALUE ? -1 : combinedData.getYMin();
            float max = combinedData.getYMax() == -Float.MAX_VALUE ? 1 : combinedData.getYMax();
            axisLeft.setAxisMinimum(min);
            axisLeft.setAxisMaximum(max * 1.2f);
        }
    }

    /**
     * Used for MAIN_JETTON. Grid lines are off so only the right axis draws them.
     */
    public final void setupLineAxisLeft(CombinedData combinedData) {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTypeface(mTypeface);
        axisLeft.setLabelCount(3, true);
        axisLeft.setEnabled(true);
        axisLeft.setSpaceBottom(0);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(2.5f);
        axisLeft.setValueFormatter(priceFormatter);
        if (combinedData != null && combinedData.getLineData() != null && combinedData.getLineData().getDataSets() != null && !combinedData.getLineData().getDataSets().isEmpty() && combinedData.getLineData().getDataSets().get(0) instanceof LineDataSet) {
            // Uses only the line data, with 2 percent padding. For example, 50 to 100 gives 49 to
            // 102, and an empty line data falls back to -1 and 1 before scaling.
            float min = combinedData.getLineData().getYMin() == Float.MAX_VALUE ? -1 : combinedData.getLineData().getYMin();
            float max = combinedData.getLineData().getYMax() == -Float.MAX_VALUE ? 1 : combinedData.getLineData().getYMax();
            axisLeft.setAxisMinimum(min * 0.98f);
            axisLeft.setAxisMaximum(max * 1.02f);
        }
    }


    /**
     * Used for TREND_HONGTU. No bounds are set here, so the range comes from the data plus 20
     * percent top space.
     */
    public final void setupVolumeAxisLeft(CombinedData combinedData) {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTypeface(mTypeface);
        axisLeft.setLabelCount(3, true);
        axisLeft.setEnabled(true);

        axisLeft.setSpaceTop(20f);
        axisLeft.setSpaceBottom(0);

        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(2.5f);
        axisLeft.setForceLabels(true);

        // The unit is refreshed from the adapter's category info on every prepare, before
        // volumeFormatter is attached here.
        volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
        axisLeft.setValueFormatter(volumeFormatter);

    }

    public final boolean isTrendHongtuReady() {
        // Every check must pass: the renderer state and data exist, the indicator is TREND_HONGTU,
        // the first line set has entries across more than one X value, and canUseTrendHongtuSimple
        // allows this category and line type.
        return mLeftAxisTransformer != null
                && mViewPortHandler != null
                && mData != null
                && adapter != null
                && "TREND_HONGTU".equalsIgnoreCase(adapter.getIndexName())
                && getLineData() != null
                && getLineData().getDataSets() != null
                && getLineData().getDataSets().size() != 0
                && getLineData().getDataSets().get(0).getEntryCount() > 0
                && getLineData().getDataSets().get(0).getXMax() != getLineData().getDataSets().get(0).getXMin()
                && StockPermissionKt.canUseTrendHongtuSimple(adapter.getCategoryInfo(), adapter.getLineType());
    }

    public final boolean isNotTrendHongtu() {
        // Returns false when no adapter is set, so grid lines and labels tied to it are off until
        // an adapter is set.
        return adapter != null && !"TREND_HONGTU".equalsIgnoreCase(adapter.getIndexName());
    }

    @SuppressLint("SimpleDateFormat")
    public void initAxes() {
        if (mXAxisRenderer != null && mXAxisRenderer instanceof ShadowLineRenderer) {
            ((ShadowLineRenderer) mXAxisRenderer).setupColor();
        }
        // Colours come from the shared default theme every time this runs.
        ChartTheme.CandleStyle candleStyle = ChartTheme.defaultTheme.candleStyle;

        setGridBackgroundColor(candleStyle.background);
        setBackgroundColor(candleStyle.background);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Pads the X range by half a unit on each side; for example 10 entries span -0.5 to 9.5.
        xAxis.setSpaceMax(0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(isNotTrendHongtu());
        xAxis.setDrawLabels(false);
        xAxis.setLabelCount(5, true);
        xAxis.setMaxLabels(5);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setFillColor(candleStyle.bodyFill);
        xAxis.setAxisLineColor(candleStyle.borderColor);
        xAxis.setTextColor(candleStyle.gridLine);
        xAxis.setTextSize(10f);
        xAxis.setTypeface(mTypeface);
        // Routes each X label request to formatEntryTime.
        xAxis.setValueCallback((entry, callback) -> formatEntryTime(entry, callback));

        YAxis axisRight = getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisRight.setTextColor(candleStyle.axisText);
        axisRight.setFillColor(candleStyle.bodyFill);
        axisRight.setGridLineWidth(0.5f);
        // These are starting values; onPrepareData replaces the label count, grid flag and enabled
        // state on each pass.
        axisRight.setLabelCount(2, true);
        axisRight.setDrawGridLines(isNotTrendHongtu());
        axisRight.setDrawLabels(false);
        axisRight.setAdjustLabels(true);

        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawLabels(isNotTrendHongtu());
        axisLeft.setEnabled(false);
        axisLeft.setFillColor(candleStyle.bodyFill);
        axisLeft.setAdjustLabels(true);
        // Requests a data update so the axis settings take effect.
        notifyDataSetChanged();
    }

    @Override
    public void setOnChartGestureListener(com.github.mikephil.vacharting.listener.OnChartGestureListener l) {
        // The old helper is detached first, so replacing the listener, even with null, stops
        // updates from it. A new ChartScrollHelper is attached only after the base class stores
        // it.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof ChartScrollHelper) {
            ((ChartScrollHelper) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof ChartScrollHelper) {
            ((ChartScrollHelper) l).addObserver(this);
        }
    }
}
