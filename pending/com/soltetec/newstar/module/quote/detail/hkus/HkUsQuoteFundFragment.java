/*
 * Shows a stock's capital-flow analysis in three charts: a donut of the day's inflow and outflow
 * split by order size, a bar chart of net flow per size class, and a line chart of cumulative net
 * flow against intraday price. The stock arrives through the fragment arguments and is read in
 * createPresenter. onViewCreated then binds the views and picks the money unit. Later the
 * presenter calls showCapitalAnalysis, which draws the pie, then the bars, then the line. The unit
 * set in updateUnitLabels is stored both in the static unitValue, shared by every instance, and in
 * this instance's unitDivisor, which the pie and bar amounts use.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.data.Stock;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.quote.detail.hkus.view.FundOrderLeftView;
import com.soltetec.newstar.module.quote.detail.hkus.view.FundOrderRightView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis.CapitalDayData;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis.CapitalDistributionData;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis.CapitalMinData;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;

import app.util.DateUtil;
import app.util.DpUtil;

import number.NumberUtil;

import app.quote3.CapitalAnalysisPresenter;

import app.quote.alarm.CapitalAnalysisView;

import app.util2.ChartHelper;
import app.util2.PieChartStyles;
import app.util2.PriceFormatter;


import chart.util2.QuoteFormatter;

import app.chart.data.CategoryChart;

import app.stock.format.StockFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

import app.dialog8.CommonAlertDialog;

public class HkUsQuoteFundFragment extends NBLazyFragment<CapitalAnalysisPresenter> implements CapitalAnalysisView {
    private static final String TAG = "HkUsQuoteFundFragment";
    // 为false时以首条分时数据的交易日为时间基准
    public boolean useFirstTradingDay = false;

    /**
     * Shared by all instances and read by the static formatLineValue, so the last fragment to run
     * updateUnitLabels decides its value for every instance.
     */
    public static int unitValue = 10000;
    // Divisor for this instance only, set together with unitValue in updateUnitLabels.
    private int unitDivisor = 10000;

    public TextView pieTitleView;
    public FundOrderLeftView leftBigView;
    public FundOrderLeftView leftMediumView;
    public FundOrderLeftView leftSmallView;
    public FundOrderRightView rightBigView;
    public FundOrderRightView rightMediumView;
    public FundOrderRightView rightSmallView;
    public Stock stock;
    public BarChart barChart;
    public PieChart pieChart;
    public TextView startTimeView;
    public TextView centerTimeView;
    public TextView endTimeView;
    public TextView fundLabelView;
    public TextView unitLabelView;
    public Resources resources;


    /**
     * 格式化时间轴，并依次填充起止时间标签
     */
    private String formatTimeAxis(float value, AxisBase axis) {
        // The axis value is seconds from the trading-day base, so tradingDay is added back to get
        // an absolute time. The sum is then multiplied by 1000 for a millisecond timestamp.
        long tradingDay = stock.dynaQuotation == null ? 0 : stock.dynaQuotation.tradingDay;
        String result = PriceFormatter.formatTime("HH:mm", (Math.round(value) + tradingDay) * 1000);
        // The line data shifts afternoon points earlier to close the lunch gap, so the label is
        // moved back by the same amount. An HK axis end of 54600 s formats as 15:10 and is shown
        // as 16:10, one hour later. An HS end of 48600 s formats as 13:30 and is shown as 15:00,
        // 5400 s later.
        if (stock.isHkExchange()) {
            result = result.replace("15:10", "16:10");
        } else if (stock.isHsExchange()) {
            result = result.replace("13:30", "15:00");
        }
        // Each call fills the first of the three time labels that still reads "--", so successive
        // calls fill start, then center, then end. Once all three are set, later calls change none
        // of them.
        if ("--".equals(startTimeView.getText())) {
            startTimeView.setText(result);
        } else if ("--".equals(centerTimeView.getText())) {
            centerTimeView.setText(result);
        } else if ("--".equals(endTimeView.getText())) {
            endTimeView.setText(result);
        }
        return result;
    }


    /**
     * 格式化柱状图X轴标签
     */
    public static String formatBarLabel(String[] labels, float value, AxisBase axisValueFormatter) {
        // Bars sit at x = 1..n (see drawDistributionChart), so x = 1 maps to labels[0]. Positions
        // below 1 get no label. A value past n would index beyond the array.
        if (value >= 1) {
            return labels[(int) (value - 1)];
        }
        return "";
    }

    /**
     * 柱状图数值格式化
     */
    public static String formatLineValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
        Logger.debugWithTag(TAG, "setValueFormatter " + entry.getX());
        // Divides by the static unitValue, not by this instance's unitDivisor.
        return StockFormatter.formatPlain(value / unitValue);
    }

    public static String formatSignedValue(float value, AxisBase axisValueFormatter) {
        // For negative values the minus sign is added here, so NumberUtil.formatValue only ever
        // receives a non-negative magnitude.
        if (value >= 0) {
            return NumberUtil.formatValue(value);
        }
        return "-" + NumberUtil.formatValue(Math.abs(value));
    }

    public static String formatPercentAxis(float value, AxisBase axisValueFormatter) {
        // Used for the right axis, which carries the close-price line, and always shows three
        // decimal places.
        return NumberUtil.formatFixed(value, 3);
    }

    public static String formatPieLabel(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The pie's value formatter only receives PieEntry instances, so the cast holds. The
        // result is the slice label and the value with two decimals and a percent sign, joined by
        // a space.
        PieEntry pos = (PieEntry) entry;
        String label = pos.getLabel();
        String num = NumberUtil.formatFixed(value, 2) + "%";
        return label + " " + num;
    }

    public static HkUsQuoteFundFragment newInstance(Stock stock) {
        HkUsQuoteFundFragment fragment = new HkUsQuoteFundFragment();
        Bundle bundle = new Bundle();
        // Stored under "stock_data", the same key createPresenter reads back.
        bundle.putParcelable("stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because updateUnitLabels writes into fundLabelView and
        // unitLabelView, which initView binds.
        initView();
        updateUnitLabels();
    }

    @Override
    public CapitalAnalysisPresenter createPresenter() {
        // Reads the stock stored by newInstance. Until this runs, stock is null, which is why
        // updateUnitLabels checks it.
        stock = getArguments().getParcelable("stock_data");
        return new CapitalAnalysisPresenter(this, stock);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quote_tab_fund;
    }

    public final View findViewById(int id) {
        // Only works once the fragment's view exists, so every lookup here happens from
        // onViewCreated onward.
        return getView().findViewById(id);
    }

    public final void initView() {
        // Cached for the draw methods, which read colors and arrays from it on every refresh.
        resources = getResources();
        pieChart = (PieChart) findViewById(R.id.pieChart);
        barChart = (BarChart) findViewById(R.id.barChart);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        centerTimeView = (TextView) findViewById(R.id.tv_center_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        fundLabelView = (TextView) findViewById(R.id.tv_fund_label);
        unitLabelView = (TextView) findViewById(R.id.tv_unit_label);
        pieTitleView = (TextView) findViewById(R.id.text_pie_title);
        // The title and the picture next to it open the same explanation dialog.
        pieTitleView.setOnClickListener(this::onPieTitleClick);
        findViewById(R.id.iv_pie_pic).setOnClickListener(this::onPieImageClick);
        initOrderViews();
        // Also styles the pie chart, so both charts are styled before any data arrives.
        setupBarChart();
    }

    public final void updateUnitLabels() {
        String unit = "";
        // With no stock, the unit labels stay untouched and both divisors keep 10000.
        if (stock != null) {
            // Index quotes use 100000000 and the index unit string. Every other quotation type
            // uses 10000 and the individual-stock unit. The chosen unit string is filled into the
            // unit label's format string.
            if (QuoteFormatter.quotationTypeOf(stock.getMarketCode()) == QuotationType.INDEX) {
                unitValue = 100000000;
                unit = getActivity().getResources().getString(R.string.unit_index);
            } else {
                unitValue = 10000;
                unit = getActivity().getResources().getString(R.string.unit_individual);
            }
            // Keeps this instance's divisor in step with the shared static. The pie and bar
            // amounts are divided by unitDivisor.
            unitDivisor = unitValue;
            fundLabelView.setText(getString(R.string.capital_flow_bar));
            unitLabelView.setText(String.format(getString(R.string.fund_text_unite_label), unit));
        }
    }


    @Override
    public void showCapitalAnalysis(CapitalAnalysis data) {
        // The order matters only for screen state. The pie also fills the six order rows, and the
        // bar chart redraws with the current unitDivisor.
        drawPieChart(data.getCapitalDayData());
        drawDistributionChart(data.getCapitalDistributionData());
        CategoryInfo catInfo = new CategoryInfo();
        catInfo.setMarketCode(stock.market, stock.getCode());
        // The category type is 1 for HK stocks and 2 for any other market. It selects which cached
        // minute series CategoryChart returns.
        if (stock.isHkExchange()) {
            catInfo.type = 1;
        } else {
            catInfo.type = 2;
        }
        CategoryChart catChart = CategoryChart.getInstance(catInfo);
        // Reads the already cached average-line, forward-adjusted minute quotes. When nothing is
        // cached, the price line falls back to a single (0, 0) point.
        List<QuoteData> cacheList = catChart.getCachedData2(LineType.avg, FQType.QFQ);
        if (cacheList != null) {
            drawFlowLineChart(data.getCapitalMinData(), cacheList);
        } else {
            drawFlowLineChart(data.getCapitalMinData(), null);
        }
    }

    @SensorsDataInstrumented
    private void onPieTitleClick(View view) {
        showCapitalDialog();
        // The dialog opens first, then the click is reported to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPieImageClick(View view) {
        showCapitalDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showCapitalDialog() {
        // Shows a static explanation built from the capital layout with only the hide button. No
        // data from this fragment goes into it.
        CommonAlertDialog commonAlertDialog = CommonAlertDialog.create2(getActivity());
        commonAlertDialog.setTitleRes(R.string.capital_flow_analysis);
        commonAlertDialog.addCustomView(R.layout.layout_content_capital);
        commonAlertDialog.setHideButtonVisible(true);
        commonAlertDialog.show();
    }

    public final void initOrderViews() {
        leftBigView = (FundOrderLeftView) findViewById(R.id.order_left_big);
        leftMediumView = (FundOrderLeftView) findViewById(R.id.order_left_medium);
        leftSmallView = (FundOrderLeftView) findViewById(R.id.order_left_small);


        rightBigView = (FundOrderRightView) findViewById(R.id.order_right_big);
        rightMediumView = (FundOrderRightView) findViewById(R.id.order_right_medium);
        rightSmallView = (FundOrderRightView) findViewById(R.id.order_right_small);
    }


    public final void setupBarChart() {
        ChartHelper.hideChartAxes(barChart);
        // Bars get rounded tops with a 4 dp radius.
        barChart.setDrawHalfRound(true);
        barChart.setRoundRadius(DpUtil.dpToPx(4.0F));
        PieChartStyles.styleBarChartNoData(getContext(), barChart);
        PieChartStyles.stylePieDonut(getContext(), pieChart);
    }


    public final void drawFlowLineChart(List<CapitalMinData> mins, List<QuoteData> days) {
        LineChart lineChart = (LineChart) findViewById(R.id.lineChart);
        int tickColor = resources.getColor(com.hyphenate.im.R.color.divider);
        int labelColor = resources.getColor(com.hyphenate.im.R.color.common_text_light_black);
        int capitalLineColor = resources.getColor(R.color.capital_flow_line);

        // X values are seconds since the trading-day base, and Y is the cumulative net flow parsed
        // from the minute record.
        List<Entry> capital = new ArrayList<>();
        if (mins != null && !mins.isEmpty()) {
            long tradingDay = stock.dynaQuotation == null ? 0 : stock.dynaQuotation.tradingDay;
            // With useFirstTradingDay false, the base is the first minute record's trading day.
            // Otherwise it is the quote's tradingDay, or 0 when no live quotation exists.
            long base = useFirstTradingDay ? tradingDay : NumberUtil.parseSeconds(mins.get(0).getTradingDay());

            for (int i = 0; i < mins.size(); i++) {
                CapitalMinData m = mins.get(i);
                long val = NumberUtil.parseSeconds(m.getTime()) - base;
                if (stock.isHkExchange()) {
                    // Example: an HK record at 13:05 is 47100 s. That is above 43200, so it is
                    // plotted at 43500, where 12:05 would sit, and the 12:00 to 13:00 gap
                    // disappears.
                    if (val > 43200L) {
                        // 港股12点之后的数据前移一小时，去除12:00～13:00的空白
                        capital.add(new Entry(val - 3600L, NumberUtil.toFloat(m.getFlowTotalCapital())));
                    } else {
                        capital.add(new Entry(val, NumberUtil.toFloat(m.getFlowTotalCapital())));
                    }
                } else {
                    // 沪深13:00之后的数据前移一个半小时，去除11:30～13:00的空白
                    capital.add(new Entry(stock.isHsExchange() && val > 41400L ? val - 5400L : val, NumberUtil.toFloat(m.getFlowTotalCapital())));
                }
            }
        } else {
            // The single (0, 0) point keeps the data set non-empty when no minute data arrived.
            capital.add(new Entry(0, 0));
        }
        LineDataSet capitalSet = new LineDataSet(capital, getString(R.string.capital_net_title));
        capitalSet.setColor(capitalLineColor);
        capitalSet.setDrawCircles(false);
        capitalSet.setDrawFilled(false);
        capitalSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        capitalSet.setHighlightEnabled(false);
        // Capital flow is scaled on the left axis and price on the right, because their magnitudes
        // differ.
        capitalSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        capitalSet.setDrawValues(false);


        List<Entry> price = new ArrayList<>();
        if (days != null && !days.isEmpty()) {
            // Price times are always measured from the live quotation's tradingDay, whatever
            // useFirstTradingDay says. They get the same lunch shift as the capital points, so the
            // two lines stay aligned.
            long tradingDay = stock.dynaQuotation == null ? 0 : stock.dynaQuotation.tradingDay;
            for (int i = 0; i < days.size(); i++) {
                QuoteData d = days.get(i);
                long val = d.tradeDate.getMillis() / 1000 - tradingDay;
                if (stock.isHkExchange()) {
                    if (val > 43200L) {
                        // 港股12点之后的数据前移一小时，去除12:00～13:00的空白
                        price.add(new Entry(val - 3600L, d.close));
                    } else {
                        price.add(new Entry(val, d.close));
                    }
                } else {
                    price.add(new Entry(stock.isHsExchange() && val > 41400L ? val - 5400L : val, d.close));
                }
            }
        } else {
            price.add(new Entry(0, 0));
        }
        LineDataSet priceSet = new LineDataSet(price, getString(R.string.capital_net_price));
        priceSet.setColor(resources.getColor(R.color.capital_price_line));
        priceSet.setDrawCircles(false);
        priceSet.setDrawFilled(false);
        priceSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        priceSet.setHighlightEnabled(false);
        priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        priceSet.setDrawValues(false);


        List<LineDataSet> sets = new ArrayList<>();
        sets.add(capitalSet);
        sets.add(priceSet);
        LineData data = new LineData(sets);
        lineChart.setData(data);

        XAxis x = lineChart.getXAxis();
        // The axis ranges are in the shifted seconds used above. The fallback range, 34200 to
        // 48600, is 9:30 to 13:30, where 13:30 is 15:00 after the HS 5400 s shift.
        if (stock.isUsExchange()) {
            // 9:30～16:00
            x.setAxisMinimum(34200.0F);
            x.setAxisMaximum(57600.0F);
        } else if (stock.isHkExchange()) {
            // 9:30～15:10（已去除午间一小时）
            x.setAxisMinimum(34200.0F);
            x.setAxisMaximum(54600.0F);
        } else {
            x.setAxisMinimum(34200.0F);
            x.setAxisMaximum(48600.0F);
        }
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(labelColor);
        x.setDrawGridLines(true);
        x.setDrawAxisLine(false);
        x.setGridColor(tickColor);
        x.setDrawLabels(false);
        // Forcing exactly three labels matches the three time TextViews that formatTimeAxis fills.
        x.setLabelCount(3, true);
        x.setCenterAxisLabels(true);
        x.setValueFormatter((v, a) -> formatTimeAxis(v, a));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.F0(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(tickColor);
        leftAxis.setAxisLineColor(tickColor);
        leftAxis.setTextColor(labelColor);
        leftAxis.setLabelCount(3, true);
        leftAxis.setValueFormatter((v, a) -> formatSignedValue(v, a));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.F0(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(tickColor);
        rightAxis.setAxisLineColor(tickColor);
        rightAxis.setTextColor(labelColor);
        rightAxis.setLabelCount(3, true);
        // The right axis carries the price line, so its labels use the three-decimal formatter.
        rightAxis.setValueFormatter((v, a) -> formatPercentAxis(v, a));

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getLegend().setForm(Legend.LegendForm.NONE);
        lineChart.getLegend().setTextColor(Color.TRANSPARENT);
        lineChart.setNoDataText(getString(R.string.capital_empty));
        lineChart.setNoDataTextColor(labelColor);
        // Touch is disabled along with highlighting, so the chart is display-only.
        lineChart.setTouchEnabled(false);

        lineChart.invalidate();
    }


    /**
     * 绘制饼图
     */
    public final void drawPieChart(CapitalDayData data) {
        int redInt = resources.getColor(com.hyphenate.im.R.color.common_quote_red);
        int greenInt = resources.getColor(com.hyphenate.im.R.color.common_quote_green);

        TextView text_pie_in = (TextView) findViewById(R.id.text_pie_in);
        TextView text_pie_out = (TextView) findViewById(R.id.text_pie_out);
        TextView text_pie_time = (TextView) findViewById(R.id.text_pie_time);

        List<PieEntry> pieList = new ArrayList<>();
        PieDataSet set = new PieDataSet(pieList, "");

        // With no day data, the pie shows one slice of 100 in the neutral color without value
        // text. Both percentage labels read 0%, and the time shows the current moment.
        if (data == null) {
            text_pie_time.setText(DateUtil.currentDateTime());
            text_pie_in.setText("0%");
            text_pie_out.setText("0%");
            text_pie_in.setTextColor(redInt);
            text_pie_out.setTextColor(greenInt);
            pieList.add(new PieEntry(NumberUtil.toFloat("100.00"), ""));
            set.setDrawValues(false);
            set.setColors(new int[]{resources.getColor(R.color.capital_pie_0)});
        } else {
            // The date field is parsed as seconds, then multiplied by 1000 for the
            // millisecond-based formatter.
            text_pie_time.setText(DateUtil.formatDateTime(NumberUtil.parseSeconds(data.getDate()) * 1000));
            text_pie_in.setText(data.getFlowInTotalCapital() + "%");
            text_pie_out.setText(data.getFlowOutTotalCapital() + "%");
            text_pie_in.setTextColor(redInt);
            text_pie_out.setTextColor(greenInt);

            // Amounts are scaled by this instance's unitDivisor, so updateUnitLabels must have run
            // for this stock.
            String bigIn = StockFormatter.formatPlain(data.getFlowInBigCapitalVal() / unitDivisor);
            String midIn = StockFormatter.formatPlain(data.getFlowInMidCapitalVal() / unitDivisor);
            String smallIn = StockFormatter.formatPlain(data.getFlowInLittleCapitalVal() / unitDivisor);

            String bigOut = StockFormatter.formatPlain(data.getFlowOutBigCapitalVal() / unitDivisor);
            String midOut = StockFormatter.formatPlain(data.getFlowOutMidCapitalVal() / unitDivisor);
            String smallOut = StockFormatter.formatPlain(data.getFlowOutLittleCapitalVal() / unitDivisor);

            float outLarge = NumberUtil.toFloat(data.getFlowOutBigCapital());
            float outMedium = NumberUtil.toFloat(data.getFlowOutMidCapital());
            float outSmall = NumberUtil.toFloat(data.getFlowOutLittleCapital());
            float inSmall = NumberUtil.toFloat(data.getFlowInLittleCapital());
            float inMedium = NumberUtil.toFloat(data.getFlowInMidCapital());
            float inLarge = NumberUtil.toFloat(data.getFlowInBigCapital());

            leftBigView.setPriceAndPercent(bigIn, StockFormatter.formatPercent2(inLarge, false));
            leftMediumView.setPriceAndPercent(midIn, StockFormatter.formatPercent2(inMedium, false));
            leftSmallView.setPriceAndPercent(smallIn, StockFormatter.formatPercent2(inSmall, false));

            rightBigView.setPriceAndPercent(bigOut, StockFormatter.formatPercent2(outLarge, false));
            rightMediumView.setPriceAndPercent(midOut, StockFormatter.formatPercent2(outMedium, false));
            rightSmallView.setPriceAndPercent(smallOut, StockFormatter.formatPercent2(outSmall, false));


            String[] labels = resources.getStringArray(R.array.capital_in_out_str);
            TypedArray colors = resources.obtainTypedArray(R.array.capital_in_out_color);
            // The order is outflow large, medium, small, then inflow small, medium, large. Index i
            // here must match index i of both capital_in_out_str and capital_in_out_color. The
            // loop runs over labels.length, so the label array must not have more than six items.
            float[] values = {
                    outLarge,
                    outMedium,
                    outSmall,
                    inSmall,
                    inMedium,
                    inLarge
            };

            List<Integer> clrs = new ArrayList<>();
            for (int i = 0; i < labels.length; i++) {
                // Zero-valued slices are skipped together with their color, so the colors in clrs
                // stay paired with the entries actually added.
                if (values[i] != 0) {
                    pieList.add(new PieEntry(values[i], labels[i]));
                    clrs.add(colors.getColor(i, 0));
                }
            }

            // The TypedArray is released once all colors have been read. Reading from it after
            // this point is not allowed.
            colors.recycle();

            set.setDrawValues(true);

            PieChartStyles.stylePieDataSetWithValues(set, clrs, resources.getColor(com.hyphenate.im.R.color.common_text_dark), false);
            set.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

            set.setValueTextSize(0);
            set.setValueFormatter((v, e, i, vh) -> formatPieLabel(v, e, i, vh));
            set.setColors(clrs);
        }
        pieChart.setData(new PieData(set));
        pieChart.invalidate();
    }



    public final void drawDistributionChart(CapitalDistributionData data) {
        int redInt = resources.getColor(com.hyphenate.im.R.color.common_quote_red);
        int greenInt = resources.getColor(com.hyphenate.im.R.color.common_quote_green);
        // A null result is replaced by an empty data object, so each bar is built from that
        // object's own fields instead of failing.
        if (data == null) {
            data = new CapitalDistributionData();
        }
        List<BarEntry> bars = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Order: big, medium, small, total. The loop runs over the label array length, so
        // R.array.fund_flow must not have more than four items.
        float[] barValues = {
                NumberUtil.toFloat(data.getFlowBigCapital()),
                NumberUtil.toFloat(data.getFlowMidCapital()),
                NumberUtil.toFloat(data.getFlowLittleCapital()),
                NumberUtil.toFloat(data.getFlowTotalCapital())
        };
        String[] barLabels = resources.getStringArray(R.array.fund_flow);


        for (int i = 0; i < barLabels.length; i++) {
            // Bars are placed at x = 1..n, matching formatBarLabel, which maps x to labels[x - 1].
            BarEntry val = new BarEntry(i + 1, barValues[i], barLabels[i]);
            // Only values above zero are red. Zero and negative values are green, and each value's
            // text takes its bar's color.
            val.setColor(barValues[i] > 0 ? redInt : greenInt);
            colors.add(val.getColor());
            bars.add(val);
        }

        BarDataSet set = new BarDataSet(bars, null);
        set.setForm(Legend.LegendForm.EMPTY);
        set.setDrawValues(true);
        set.setHighlightEnabled(false); // 关闭点击高亮
        set.setValueTextColors(colors);
        set.setValueTextSize(11f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Bar value labels divide by this instance's unitDivisor, so they follow the unit chosen
        // in updateUnitLabels.
        set.setValueFormatter((v, e, i, vh) -> StockFormatter.formatPlain(v / unitDivisor));

        BarData barData = new BarData(set);
        barChart.setData(barData);
        // set bar width
        barData.setBarWidth(0.32f);

        // get the x-axis
        XAxis x = barChart.getXAxis();

        // set position
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.y0(false);
        x.setDrawLabels(true);
        // 设置标签个数
        x.setLabelCount(barLabels.length);
        // set value formatter
        x.setValueFormatter((v, a) -> formatBarLabel(barLabels, v, a));

        // refresh
        barChart.invalidate();
    }

}
