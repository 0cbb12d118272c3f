/*
 * Shows money-flow figures for one quotation in three charts: a pie of main inflow against
 * outflow, bars of net flow for four fund tiers, and bars of net main inflow per day.
 * onViewCreated binds the views, styles the charts, then loadQuotation reads the Quotation, picks
 * the unitValue divisor and fills the header labels before the presenter is asked for data. The
 * presenter answers through showFundInfo, which takes the pie and tier bars from the last list
 * element and the daily bars from every element. All three renderers divide by unitValue, so
 * loadQuotation must run before data arrives.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.QuotationType;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sina.ggt.httpprovider.data.quote.HsFundResult;

import java.util.ArrayList;
import java.util.List;

import app.chart.bar2.BarChartRenderer;
import app.quote.fundflow.PercentValueFormatter;

import com.github.mikephil.charting.formatter.IValueFormatter;

import org.joda.time.DateTime;

import app.util2.ColorUtils;
import app.util2.PieChartStyles;

import chart.util2.DecimalUtils;
import chart.util2.QuoteFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

import stock.detail.StockFundPresenter;
import stock.detail.view.FundView;

public class HsFundFragment extends NBLazyFragment<StockFundPresenter>
        implements FundView
        , ProgressContent.ProgressItemClickListener {

    /**
     * Per instance, set by loadQuotation: 10000 for stocks, 100000000 for indexes.
     */
    private int unitValue = 10000;

    /**
     * Bindings made in onViewCreated are released through this handle in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Assigned in initViews and read by setupPieChart and loadQuotation, so initViews must run
     * before either of them.
     */
    public Resources resources;

    @BindView(R.id.root)
    public FixedNestedScrollView root;

    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.main_pie_header)
    public ConstraintLayout ctMainPieContainer;

    //主流资金流入和流出区域
    @BindView(R.id.tv_main_input)
    public TextView mainInputText;
    @BindView(R.id.tv_main_output)
    public TextView mainOutputText;
    @BindView(R.id.tv_main_input_pure)
    public TextView mainPureInputText;

    //饼图
    @BindView(com.hyphenate.im.R.id.pie_chart)
    public PieChart pieChart;

    //资金流向
    @BindView(R.id.bar_chart)
    public BarChart barChart;

    //近五日主力资金
    @BindView(R.id.bar_chart_five_days)
    public BarChart fiveDaysBarChart;
    @BindView(R.id.ll_date_container)
    public LinearLayout dateContainer;
    @BindView(R.id.main_five_bar_header)
    public ConstraintLayout csMainFiveBarHeader;
    /**
     * Null until loadQuotation runs; saved and restored under the key "key_quotation_data".
     */
    public Quotation quotation;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_fund_detail;
    }

    @Override
    public StockFundPresenter createPresenter() {
        return new StockFundPresenter(this);
    }

    @Override
    public void hideLoading() {
        progressContent.showContent();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void requestFundData() {
        // Needs quotation to be set, which loadQuotation does during onViewCreated.
        presenter.refreshFund(quotation.getMarketCode());
    }

    public final void initViews() {
        progressContent.setProgressItemClickListener(this);
        // Must come before setupPieChart, which reads colors and strings through this field.
        resources = getResources();
        setupPieChart();
        setupBarChart(barChart);
        setupBarChart(fiveDaysBarChart);
    }

    @Override
    public void showFundInfo(List<HsFundResult.HsFundInfo> hsFundInfos) {
        // Every renderer indexes the list, and two of them read size() - 1, so an empty list is
        // stopped here and the charts keep their previous state.
        if (hsFundInfos == null || hsFundInfos.isEmpty()) {
            progressContent.showEmpty();
            return;
        }
        progressContent.showContent();
        renderPieChart(hsFundInfos);
        renderFlowBars(hsFundInfos);
        renderFiveDaysChart(hsFundInfos);
    }

    /**
     * 获取流入颜色，有值为红色，否则为黑色
     *
     * @param value value
     * @return color int
     */
    public final int getInflowColor(double value) {
        // Rounds to two decimals first, so a converted value such as 0.004 counts as zero and is
        // drawn black, matching the two-decimal text.
        if (DecimalUtils.roundScale(value, 2) > 0.0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_red);
        } else {
            return getThemeColor(R.color.fd_module_price_black);
        }
    }

    /**
     * 获取流出颜色，有值为绿色，否则为黑色
     *
     * @param value value
     * @return color int
     */
    public final int getOutflowColor(double value) {
        if (DecimalUtils.roundScale(value, 2) > 0.0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_green);
        } else {
            return getThemeColor(R.color.fd_module_price_black);
        }
    }

    /**
     * 获取净流入的值颜色，正数为红色，负数为绿色，0为黑色
     *
     * @param value value
     * @return color int
     */
    public final int getNetInflowColor(double value) {
        // Unlike the two helpers above, there is no rounding here, so a value of 0.001 is colored
        // red even though it prints with two decimals.
        if (value > 0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_red);
        } else if (value < 0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_green);
        } else {
            return getThemeColor(R.color.fd_module_price_black);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that loadQuotation reads, so the quotation survives recreation of the
        // fragment.
        outState.putParcelable("key_quotation_data", quotation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initViews comes first because loadQuotation reads the resources field that initViews
        // assigns.
        initViews();
        loadQuotation(savedInstanceState);
    }

    @Override
    public void onRetryClick() {
    }

    public final void setupBarChart(BarChart barChart) {
        // Replaces the chart's default renderer with one built from the chart's own animator and
        // viewport handler.
        barChart.setRenderer(new BarChartRenderer(barChart, barChart.getAnimator(),
                barChart.getViewPortHandler()));
        configureBarChart(barChart);
    }

    public final void setupPieChart() {
        int chartTextColor = resources.getColor(com.hyphenate.im.R.color.common_text_dark);
        String mainFundText = resources.getString(R.string.fund_text_main_fund);
        String emptyDataText = getString(R.string.capital_empty);

        // The slices show their share of mainIn + mainOut, not the amounts themselves.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(60);
        pieChart.setTransparentCircleRadius(60);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(mainFundText);
        pieChart.setCenterTextSize(14f);
        pieChart.setCenterTextColor(chartTextColor);

        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setNoDataText(emptyDataText);
        pieChart.setNoDataTextColor(chartTextColor);
        // The chart only displays data: rotation, tap highlighting and all touch input are off.
        pieChart.setTouchEnabled(false);
    }

    public final void configureBarChart(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(false);
        // Labels, axis line and grid are hidden, but a thin zero line stays so that positive and
        // negative bars share a visible baseline.
        barChart.setDrawValueAboveBar(true);
        XAxis x = barChart.getXAxis();
        x.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getThemeColor(R.color.ggt_news_sentiment_well_gray));
        leftAxis.setZeroLineWidth(.7f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        //legend
        Legend l = barChart.getLegend();
        l.setEnabled(false);
    }

    public final void loadQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A first creation reads the fragment arguments, and a recreation reads the saved
            // state. Both use the same key.
            quotation = getArguments().getParcelable("key_quotation_data");
        } else {
            quotation = savedInstanceState.getParcelable("key_quotation_data");
        }

        if (quotation != null) {
            QuotationType quotationType = QuoteFormatter.quotationTypeOf(quotation.getMarketCode());
            // Example: for an index, a raw 250000000 becomes 2.5; for any other type, a raw 25000
            // becomes 2.5.
            unitValue = quotationType == QuotationType.INDEX ? 100000000 : 10000;

            String quotationUnit = QuoteFormatter.quotationTypeOf(quotation.getMarketCode()) == QuotationType.INDEX
                    ? resources.getString(R.string.unit_index) : resources.getString(R.string.unit_individual);

            // The unit text is placed into the fund_text_unite_label format string, and the same
            // label goes to both headers.
            String unitLabel = String.format(getString(R.string.fund_text_unite_label), quotationUnit);

            ((TextView) ctMainPieContainer.findViewById(R.id.tv_unit_label)).setText(unitLabel);
            ((TextView) csMainFiveBarHeader.findViewById(R.id.tv_unit_label)).setText(unitLabel);

            ((TextView)ctMainPieContainer.findViewById(R.id.tv_fund_label)).setText("今日资金动向");
            ((TextView)csMainFiveBarHeader.findViewById(R.id.tv_fund_label)).setText("近五日主力资金");
        }

        // Fetches only when the page is visible. If it is not, setUserVisibleHint triggers the
        // fetch when the page is shown.
        if (quotation != null && getUserVisibleHint()) {
            presenter.refreshFund(quotation.getMarketCode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can be called before the view exists. The getView() check skips
            // that case, and loadQuotation performs the first fetch instead.
            if (getView() != null && quotation != null) {
                presenter.refreshFund(quotation.getMarketCode());
            }
        }
    }

    /**
     * 资金流向图
     *
     * @param hsFundInfoList hsFundInfoList
     */
    public void renderFlowBars(List<HsFundResult.HsFundInfo> hsFundInfoList) {
        // Reads the last element, as renderPieChart does as well.
        HsFundResult.HsFundInfo hsFundInfo = hsFundInfoList.get(hsFundInfoList.size() - 1);
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // (实际值/10000或100000000),单位万元或亿元
        float[] floatList = {(float) (hsFundInfo.NetMaxFund / unitValue), (float) (hsFundInfo.NetBigFund / unitValue), (float) (hsFundInfo.NetMidFund / unitValue), (float) (hsFundInfo.NetMinFund / unitValue)};
        String[] fundFlow = resources.getStringArray(R.array.fund_flow);

        // The loop is bounded by the fund_flow array, so that array must hold at most four items
        // or floatList is indexed out of range. Bars start at x = 1.
        for (int i = 0; i < fundFlow.length; i++) {
            BarEntry entry = new BarEntry(i + 1, floatList[i], fundFlow[i]);
            // The same color is collected for the value text, so each label matches its bar.
            entry.setColor(ColorUtils.getLazyFragmentPriceColor(this, floatList[i]));
            colors.add(entry.getColor());
            entries.add(entry);
        }

        BarDataSet dataSet = new BarDataSet(entries, "Values");
        dataSet.setValueTextColors(colors);
        dataSet.setDrawValues(true);
        BarData data = new BarData(dataSet);
        data.setValueTextSize(11f);
        data.setBarWidth(0.31f);

        applyValueFormatter(data);
        barChart.setData(data);
        // If all bars are negative, the axis is pinned to [min, 0], and if all are positive, to
        // [0, max]. Mixed signs leave the limits as they are. Example: -3 and -1 give an axis from
        // -3 to 0, so the bars hang from the zero line.
        if (data.getYMax() < 0) {
            barChart.getAxisLeft().setAxisMinimum(data.getYMin());
            barChart.getAxisLeft().setAxisMaximum(0);
        }
        if (data.getYMin() > 0) {
            barChart.getAxisLeft().setAxisMinimum(0);
            barChart.getAxisLeft().setAxisMaximum(data.getYMax());
        }
        barChart.invalidate();
    }

    public void renderPieChart(List<HsFundResult.HsFundInfo> hsFundInfoList) {
        HsFundResult.HsFundInfo hsFundInfo = hsFundInfoList.get(hsFundInfoList.size() - 1);
        double mainIn = hsFundInfo.MainIn / unitValue;
        double mainOut = hsFundInfo.MainOut / unitValue;
        double netMainIn = hsFundInfo.NetMainIn / unitValue;
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        PieEntry mainInEntry = new PieEntry((float) mainIn);
        PieEntry mainOutEntry = new PieEntry((float) mainOut);

        // The total of both sides is the base that isSignificant uses for the share check.
        double sum = mainIn + mainOut;

        // A side is dropped when it is zero or under 0.05% of the sum. Example: mainIn 1000 and
        // mainOut 0.3 give 0.3 / 1000.3 ≈ 0.0003, so only the inflow slice remains.
        if (isSignificant(sum, mainInEntry.getValue())) {
            entries.add(mainInEntry);
            colors.add(getThemeColor(com.hyphenate.im.R.color.common_quote_red));
        }

        if (isSignificant(sum, mainOutEntry.getValue())) {
            entries.add(mainOutEntry);
            colors.add(getThemeColor(com.hyphenate.im.R.color.common_quote_green));
        }

        // With one slice left, the ring is a full circle, so the center text changes to a gray
        // "100%".
        if (entries.size() == 1) {
            pieChart.setCenterText("100%");
            pieChart.setDrawCenterText(true);
            pieChart.setCenterTextColor(getThemeColor(R.color.ggt_news_sentiment_well_gray_text));
            pieChart.setCenterTextSize(14f);
        }

        //数据都为0,显示一个占整圆100%的数据为灰色的图形
        if (mainIn == 0 && mainOut == 0) {
            entries.add(new PieEntry(1));
            colors.add(getThemeColor(R.color.ggt_news_sentiment_well_gray));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        PieChartStyles.stylePieDataSetWithValues(dataSet, colors, resources.getColor(R.color.commonTextSpecial), true);
        dataSet.setValueFormatter(new PercentValueFormatter());

        PieData barData = new PieData(dataSet);
        pieChart.setData(barData);
        // Passing null clears any highlighted slice.
        pieChart.highlightValues(null);

        pieChart.invalidate();
        // The two-decimal amounts shown below the pie are colored by the three helpers above.
        mainInputText.setText(DecimalUtils.formatScale(mainIn, 2));
        mainInputText.setTextColor(getInflowColor(mainIn));
        mainOutputText.setText(DecimalUtils.formatScale(mainOut, 2));
        mainOutputText.setTextColor(getOutflowColor(mainOut));
        mainPureInputText.setText(DecimalUtils.formatScale(netMainIn, 2));
        mainPureInputText.setTextColor(getNetInflowColor(netMainIn));
    }

    /**
     * 近五日主力资金展示
     * @param hsFundInfoList 资金信息汇总
     */
    public void renderFiveDaysChart(List<HsFundResult.HsFundInfo> hsFundInfoList) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int length = hsFundInfoList.size();
        // Walks the list backwards: x = length - i - 1, so with five items, i = 4 goes to x 0 and
        // i = 0 goes to x 4.
        for (int i = length - 1; i >=0; i--) {
            HsFundResult.HsFundInfo hsFundInfo = hsFundInfoList.get(i);
            double netMainIn = hsFundInfo.NetMainIn / unitValue;
            // Rounding to two decimals keeps the bar height, its color and its two-decimal label
            // consistent.
            BarEntry entry = new BarEntry(length - i - 1, (float) DecimalUtils.roundScale(netMainIn, 2));
            entries.add(entry);
            entry.setColor(ColorUtils.getLazyFragmentPriceColor(this, entry.getY()));
            colors.add(entry.getColor());
            //更新时间
            TextView dateView = (TextView) dateContainer.getChildAt(length - i - 1);
            // The Trad text is parsed with Joda's DateTime.parse and printed as month and day. A
            // bar whose rounded value is zero gets an empty date.
            dateView.setText(entry.getY() != 0 ? DateTime.parse(hsFundInfo.Trad).toString("MM月dd日")  : "");
        }
        BarDataSet dataSet = new BarDataSet(entries, "Values");
        dataSet.setValueTextColors(colors);
        dataSet.setDrawValues(true);
        BarData data = new BarData(dataSet);
        data.setValueTextSize(11f);
        data.setBarWidth(0.31f);

        applyValueFormatter(data);
        fiveDaysBarChart.setData(data);
        if (data.getYMax() < 0) {
            fiveDaysBarChart.getAxisLeft().setAxisMinimum(data.getYMin());
            fiveDaysBarChart.getAxisLeft().setAxisMaximum(0);
        }
        if (data.getYMin() > 0) {
            fiveDaysBarChart.getAxisLeft().setAxisMinimum(0);
            fiveDaysBarChart.getAxisLeft().setAxisMaximum(data.getYMax());
        }
        fiveDaysBarChart.invalidate();
    }

    /**
     * 判断该值是否有意义
     * @param sum 总和
     * @param value 值
     * @return 占比小于0.05%， 则不值得显示
     */
    public final boolean isSignificant(double sum, double value) {
        // Needs a nonzero value and a positive sum. 0.0005 is the 0.05% threshold, so on a sum of
        // 10000 a value of 5 passes and 4 does not.
        return value != 0 && sum > 0 && value / sum >= 0.0005;
    }

    public final void applyValueFormatter(BarData data) {
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Ignores the value passed in and formats the entry's y to two decimals, so every
                // bar label shows two decimals.
                return DecimalUtils.formatScale(entry.getY(), 2);
            }
        });
    }
}
