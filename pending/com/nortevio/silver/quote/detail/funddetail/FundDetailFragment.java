/*
 * Shows the main capital flow for a quotation in three parts: a pie chart of today's large-order
 * inflow against outflow, a bar chart of a value series, and a five-day bar chart of net inflow
 * with date labels. restoreQuotation reads the quotation from arguments or saved state and chooses
 * the unit divisor and unit text from its market type. It starts a load when the fragment is
 * visible. Otherwise setUserVisibleHint loads later, once the view exists. The presenter calls
 * showTodayDetail, showTrend and showFiveDays. Each of these divides raw amounts by unitDivisor
 * and switches progressContent to its content state. Both bar charts share styleBarChart and
 * applyValueFormatter.
 */
package com.nortevio.silver.quote.detail.funddetail;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltetec.vitrualanchor.data.FundDetailInfo;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.Presenter;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.theme.base.color.ChartTheme;
import com.nortevio.stock.chart.util.MarketTypes;
import com.nortevio.stock.chart.util.NumberUtils;
import com.nortevio.stock.chart.model.QuotationType;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FundDetailFragment extends BaseFragment implements FundDetailView, ProgressContent.ProgressItemClickListener {

    @BindView(R.id.pie_chart)
    PieChart pieChart;

    @BindView(R.id.tv_main_input)
    TextView mainInputText;

    @BindView(R.id.tv_main_output)
    TextView mainOutputText;

    @BindView(R.id.tv_main_input_pure)
    TextView mainPureInputText;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    @BindView(R.id.tv_unit1)
    TextView unitText1;

    @BindView(R.id.tv_unit2)
    TextView unitText2;

    @BindView(R.id.bar_chart)
    BarChart barChart;

    @BindView(R.id.bar_chart_five_days)
    BarChart fiveDaysBarChart;

    @BindView(R.id.tv_five_days_input_pure)
    TextView fiveDaysPureInputText;

    @BindView(R.id.ll_date_container)
    LinearLayout dateContainer;

    private Unbinder unbinder;
    private Quotation quotation;
    /**
     * Starts at 10,000. restoreQuotation sets 100,000,000 for index quotations, and every
     * displayed amount is divided by this first. For example, 250,000 shows as 25 with the default
     * divisor. Both values fit in an int.
     */
    private int unitDivisor = (int) (1.0 * 1e4);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_detail;
    }

    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * Builds a new presenter and model on each call; providePresenter delegates here.
     */
    public FundDetailPresenter createPresenter() {
        return new FundDetailPresenter(new FundDetailModel(), this);
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void hideLoading() {
        progressContent.showError();
    }

    @Override
    public void loadData() {
        ((FundDetailPresenter) presenter).loadFundData(quotation.getMarketCode());
    }

    /**
     * Uses "KEY_QUOTATION", which must match restoreQuotation and onSaveInstanceState in this
     * class.
     */
    public static Fragment newInstance(Quotation quotation) {
        FundDetailFragment fragment = new FundDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_QUOTATION", quotation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_QUOTATION", quotation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Charts are styled before restoreQuotation, because restoreQuotation may start a load
        // whose results draw into them.
        initCharts();
        restoreQuotation(savedInstanceState);
    }

    private void initCharts() {
        progressContent.setProgressItemClickListener(this);
        initPieChart();
        styleBarChart(barChart);
        styleBarChart(fiveDaysBarChart);
    }

    private void initPieChart() {
        // Slices are drawn as shares of the total rather than raw amounts.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.getLegend().setEnabled(false);
    }

    @Override
    public void showTodayDetail(FundDetailInfo fundDetailInfo) {
        progressContent.showContent();
        //计算
        double mainInput = (fundDetailInfo.veryLargeIn + fundDetailInfo.largeIn) / unitDivisor;
        // Main flow counts only the very large and large order fields. Net inflow is their in-side
        // total minus their out-side total.
        double mainOutput = (fundDetailInfo.veryLargeOut + fundDetailInfo.largeOut) / unitDivisor;
        double mainPureInput = mainInput - mainOutput;
        //绘制饼图
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        PieEntry inputEntry = new PieEntry((float) mainInput);
        PieEntry outputEntry = new PieEntry((float) mainOutput);
        // A slice is kept only if it is nonzero and at least 0.05% of the total. For example,
        // input 0.01 against output 100 is about 0.0001 of 100.01, so only the output slice
        // remains and the center shows "100%".
        if (isSignificantShare(mainInput + mainOutput, inputEntry.getValue())) {
            entries.add(inputEntry);
            colors.add(ChartTheme.upColor);
        }
        if (isSignificantShare(mainInput + mainOutput, outputEntry.getValue())) {
            entries.add(outputEntry);
            colors.add(ChartTheme.downColor);
        }

        // One surviving slice fills the whole pie, so its share is written in the center instead.
        // Zero slices, or two, turn center text off.
        if (entries.size() == 1) { //只有一个情况下居中显示  100%
            pieChart.setCenterText("100%");
            pieChart.setDrawCenterText(true);
            pieChart.setCenterTextColor(Color.WHITE);
            pieChart.setCenterTextSize(14);
        } else {
            pieChart.setDrawCenterText(false);
        }

        PieEntry emptyEntry = null;
        // With no flow at all, a single gray placeholder slice of value 1 keeps the pie from being
        // blank. Its label is made transparent below.
        if (mainInput == 0 && mainOutput == 0) {  //当日数据为空
            emptyEntry = new PieEntry(1f);
            entries.add(emptyEntry);
            colors.add(Color.parseColor("#cccccc"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PieValueFormatter());
        pieData.setValueTextSize(15);
        if (emptyEntry != null) {
            pieData.setValueTextColor(Color.TRANSPARENT);
        } else {
            // Slice labels are visible only when both slices exist. A single slice relies on the
            // center "100%".
            pieData.setValueTextColor(colors.size() == 2 ? Color.WHITE : Color.TRANSPARENT);
        }


        pieChart.setData(pieData);
        // Passing null clears any leftover highlight from a previous data set.
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
        mainInputText.setText(NumberUtils.format(mainInput, 2));
        mainInputText.setTextColor(getInputColor(mainInput));
        mainOutputText.setText(NumberUtils.format(mainOutput, 2));
        mainOutputText.setTextColor(getOutputColor(mainOutput));
        mainPureInputText.setText(NumberUtils.format(mainPureInput, 2));
        mainPureInputText.setTextColor(getPureInputColor(mainPureInput));
        pieChart.animateY(375);
        pieChart.invalidate();
    }

    @Override
    public void showTrend(ArrayList<Double> values) {
        progressContent.showContent();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Bars sit at x = index. Bar and value-label colors come from the sign of the raw value:
        // up color above zero, down color below, equal color at zero.
        for (int i = 0; i < values.size(); i++) {
            BarEntry barEntry = new BarEntry(i, (float) (values.get(i) / unitDivisor));
            barEntries.add(barEntry);
            if (values.get(i) > 0) {
                barEntry.setColor(ChartTheme.upColor);
                colors.add(ChartTheme.upColor);
            } else if (values.get(i) < 0) {
                colors.add(ChartTheme.downColor);
                barEntry.setColor(ChartTheme.downColor);
            } else {
                colors.add(ChartTheme.equalColor);
                barEntry.setColor(ChartTheme.equalColor);
            }
        }
        BarDataSet bardataset = new BarDataSet(barEntries, "Values");
        bardataset.setValueTextColors(colors);
        bardataset.setDrawValues(true);
        BarData data = new BarData(bardataset);
        data.setValueTextSize(11);
        data.setBarWidth(0.5f);
        applyValueFormatter(data);
        barChart.setData(data);
        // When every bar is negative, the axis runs from the minimum to 0. When every bar is
        // positive, it runs from 0 to the maximum. This keeps the zero line at one edge. Mixed
        // signs leave the limits as they are.
        if (data.getYMax() < 0) {
            barChart.getAxisLeft().setAxisMinimum(data.getYMin());
            barChart.getAxisLeft().setAxisMaximum(0);
        }
        if (data.getYMin() > 0) {
            barChart.getAxisLeft().setAxisMinimum(0);
            barChart.getAxisLeft().setAxisMaximum(data.getYMax());
        }
        barChart.animateY(375);
        barChart.invalidate();
    }

    @Override
    public void showFiveDays(List<FundDetailInfo> fundDetailInfos) {
        progressContent.showContent();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        double total = 0;
        // Walks the list from last to first and places each item at x = size - i - 1. With five
        // items, index 4 goes to x 0 and index 0 goes to x 4. The same number selects the
        // dateContainer child, which must hold at least that many TextViews. The child shows the
        // date as "MM-dd", or nothing when the date is empty.
        for (int i = fundDetailInfos.size() - 1; i >= 0; i--) {
            FundDetailInfo fiveDayFundDetail = fundDetailInfos.get(i);
            double mainInput = (fiveDayFundDetail.veryLargeIn + fiveDayFundDetail.largeIn) / unitDivisor;
            double mainOutput = (fiveDayFundDetail.veryLargeOut + fiveDayFundDetail.largeOut) / unitDivisor;
            double mainPureInput = mainInput - mainOutput;
            total += mainPureInput;
            // Each bar shows net inflow rounded to two decimals, while total adds the unrounded
            // values. The summary can therefore differ slightly from the sum of the visible bars.
            BarEntry barEntry = new BarEntry(fundDetailInfos.size() - i - 1, (float) NumberUtils.round(mainPureInput, 2));
            barEntries.add(barEntry);

            if (barEntry.getY() > 0) {
                barEntry.setColor(ChartTheme.upColor);
                colors.add(ChartTheme.upColor);
            } else if (barEntry.getY() < 0) {
                colors.add(ChartTheme.downColor);
                barEntry.setColor(ChartTheme.downColor);
            } else {
                // A zero bar with no date is drawn transparent, so placeholder days leave no mark.
                // A dated zero day uses the equal color.
                if (TextUtils.isEmpty(fundDetailInfos.get(i).date)) {
                    colors.add(Color.TRANSPARENT);
                    barEntry.setColor(Color.TRANSPARENT);
                } else {
                    colors.add(ChartTheme.equalColor);
                    barEntry.setColor(ChartTheme.equalColor);
                }
            }
            ((TextView) dateContainer.getChildAt(fundDetailInfos.size() - i - 1)).setText(
                    TextUtils.isEmpty(fundDetailInfos.get(i).date) ?
                            (""):
                            DateTime.parse(fundDetailInfos.get(i).date).toString("MM-dd"));

        }


        BarDataSet bardataset = new BarDataSet(barEntries, "Values");
        bardataset.setValueTextColors(colors);
        bardataset.setDrawValues(true);
        BarData data = new BarData(bardataset);
        data.setValueTextSize(11);
        data.setBarWidth(0.7f);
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
        // The five-day total is coloured by its sign through getPureInputColor.
        fiveDaysPureInputText.setText(NumberUtils.format(total, 2));
        fiveDaysPureInputText.setTextColor(getPureInputColor(total));
        fiveDaysBarChart.animateY(375);
        fiveDaysBarChart.invalidate();

    }

    private void restoreQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            quotation = getArguments().getParcelable("KEY_QUOTATION");
        } else {
            this.quotation = savedInstanceState.getParcelable("KEY_QUOTATION");
        }

        if (this.quotation != null) {
            // Index quotations use 100,000,000 and the index unit string. All other types use
            // 10,000 and the individual unit string.
            unitDivisor = MarketTypes.getQuotationType(quotation.getMarketCode()) == QuotationType.INDEX ? (int) (1.0 * 1e8) : (int) (1.0 * 1e4);
            String unitText = MarketTypes.getQuotationType(quotation.getMarketCode()) == QuotationType.INDEX ?
                    getActivity().getResources().getString(R.string.unit_index) :
                    getActivity().getResources().getString(R.string.unit_individual);
            unitText1.setText(unitText);
            unitText2.setText(unitText);
            // Loads only if the fragment is already visible. Otherwise setUserVisibleHint triggers
            // the load later.
            if (getUserVisibleHint()) {
                ((FundDetailPresenter) presenter).loadFundData(quotation.getMarketCode());
            }
        }
    }

    private void styleBarChart(BarChart barChart) {
        barChart.setRenderer(new FundBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler()));
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawBarShadow(false);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(false);

        barChart.getXAxis().setEnabled(false);
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);
        // Labels, grid and axis line are off, but a thin gray zero line stays, so bars read
        // against zero.
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineColor(Color.parseColor("#cccccc"));
        axisLeft.setZeroLineWidth(0.7f);

        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
    }

    private void applyValueFormatter(BarData data) {
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Formats entry.getY() to two decimals and ignores the value argument.
                return NumberUtils.format(entry.getY(), 2);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs both a created view and a restored quotation. Before the view exists,
        // restoreQuotation handles the first load.
        if (isVisibleToUser && getView() != null && this.quotation != null) {
            ((FundDetailPresenter) presenter).loadFundData(quotation.getMarketCode());
        }
    }

    private int getInputColor(double input) {
        // Rounds to two decimals before testing. An inflow of 0.004 rounds to 0 and gets the
        // neutral fund color, not the up color.
        return NumberUtils.round(input, 2) > 0 ? ChartTheme.upColor : getActivity().getResources().getColor(R.color.color_fund_equal);
    }

    private int getOutputColor(double output) {
        return NumberUtils.round(output, 2) > 0 ? ChartTheme.downColor : getActivity().getResources().getColor(R.color.color_fund_equal);
    }

    private int getPureInputColor(double pureInput) {
        // No rounding here, so any positive net value, however small, gets the up color.
        return pureInput > 0 ? ChartTheme.upColor : (pureInput < 0 ? ChartTheme.downColor : getActivity().getResources().getColor(R.color.color_fund_equal));
    }


    /**
     * Returns false for a zero value or a non-positive sum. For example, sum 1000 and value 0.5
     * gives exactly 0.0005, which is kept.
     */
    private boolean isSignificantShare(double sum, double value) {
        double percent = value / sum;

        return value != 0 && sum > 0 && percent >= 0.0005;
    }
}
