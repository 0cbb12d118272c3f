/*
 * Fragment that asks a FundFlowPresenter for a quotation's fund flow and draws the results into a
 * pie chart, two bar charts and several text labels. onViewCreated binds the views, registers for
 * bus events, reads theme colors and styles the charts, and only then loads the quotation from
 * arguments or saved state. loadQuotation picks the amount divisor and unit labels, then requests
 * data if the fragment is visible. The presenter answers through showFundInfo, showFlowValues,
 * showFiveDayFlow and showFundDetailList, and the last two both fill the five-day chart and the
 * date labels. Reloads also come from the title refresh event, a network reconnect, becoming
 * visible and the error retry.
 */
package com.soltetec.newstar.module.quote.detail.funddetail;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.model.QuotationType;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sina.ggt.httpprovider.PlateFundsFiveBean;
import com.soltetec.vitrualanchor.data.FundDetailInfo;

import app.stock.format.StockFormatter;
import eventbus.EventBusHelper;

import fundflow.FundFlowModel;
import app.quote.fundflow.FundFlowPresenter;
import app.quote.fundflow.FundFlowView;
import app.quote.fundflow.PercentValueFormatter;

import app.util.DateUtil;
import app.util.DpUtil;

import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import app.util2.ChartHelper;
import app.util2.ColorUtils;
import app.util2.PieChartStyles;
import app.util2.StockUtils;

import event.NetworkConnectEvent;

import chart.util2.DecimalUtils;
import chart.util2.QuoteFormatter;

/**
 * Shows a quotation's fund flow: a pie of inflow versus outflow, a flow bar chart and a five-day
 * bar chart. Amounts are divided by this instance's amountDivisor, which loadQuotation sets from
 * this instance's own quotation.
 */
public class FundDetailFragment extends NBBaseFragment<FundFlowPresenter> implements FundFlowView, ProgressContent.ProgressItemClickListener {

    // Divisor for displayed amounts; switched for index quotations in loadQuotation
    public static int unitDivisor = 10000;
    /**
     * Used by every show method; it stays at 10000 until loadQuotation finds a quotation, and
     * becomes 100000000 for index quotations.
     */
    private int amountDivisor = 10000;
    /**
     * A null quotation blocks every reload path except onErrorClick.
     */
    public Quotation quotation;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;

    @BindView(R.id.progress_content_fund)
    public ProgressContent progressContent;
    @BindView(com.hyphenate.im.R.id.pie_chart)
    public PieChart pieChart;

    @BindView(R.id.bar_chart)
    public BarChart barChart;

    @BindView(R.id.bar_chart_five_days)
    public BarChart fiveDaysBarChart;

    @BindView(R.id.tv_main_input)
    public TextView mainInputText;

    @BindView(R.id.tv_main_output)
    public TextView mainOutputText;

    @BindView(R.id.tv_main_input_pure)
    public TextView mainPureInputText;

    @BindView(R.id.ll_date_container)
    public LinearLayout dateContainer;

    @BindView(R.id.root)
    public FixedNestedScrollView root;

    @BindView(R.id.main_pie_header)
    public ConstraintLayout ctMainPieContainer;

    @BindView(R.id.main_five_bar_header)
    public ConstraintLayout csMainFiveBarHeader;

    @BindView(R.id.tv_five_days_input_pure)
    public TextView fiveDaysPureInputText;

    /**
     * Zero until initViews reads the theme colors, so the show methods rely on initViews having
     * run.
     */
    public int upColor;
    public int downColor;
    public int flatColor;
    public Resources resources;
    /**
     * Written only by showFundDetailList, holding the last non-null list it received.
     */
    public List<FundDetailInfo> fundDetailList;

    /**
     * Stores the quotation under the same key that loadQuotation and onSaveInstanceState use.
     */
    public static Fragment newInstance(Quotation quotation) {
        Fragment fragment = new FundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_QUOTATION", quotation);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered on the main thread; refreshData does nothing when no quotation has been loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTitleRefresh(QuoteTitleBar.RefreshEvent event) {
        refreshData(quotation != null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        refreshData(quotation != null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets loadQuotation take the quotation from saved state after the fragment is recreated.
        outState.putParcelable("KEY_QUOTATION", quotation);
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void showFundDetailList(@Nullable List<FundDetailInfo> list) {

        // A null list leaves the chart, the labels and the progress state unchanged.
        if (list == null) {
            return;
        }

        fundDetailList = list;
        progressContent.showContent();
        List<BarEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        FundDetailInfo detailInfo;
        BarEntry barEntry;
        double total = 0;

        for (int index = 0; index <= list.size() - 1; index++) {
            detailInfo = list.get(index);

            // Net main flow in display units; with a divisor of 10000, inflow 50000 and outflow
            // 20000 give 5 - 2 = 3.
            double value =
                    (detailInfo.veryLargeIn + detailInfo.largeIn) / amountDivisor - (detailInfo.veryLargeOut + detailInfo.largeOut) / amountDivisor;

            // The bar shows the value rounded to two places, while total adds the unrounded value.
            double decimalValue = DecimalUtils.roundScale(value, 2);
            total += value;

            barEntry = new BarEntry(index, (float) decimalValue);
            yVals.add(barEntry);

            if (barEntry.getY() > 0) {
                barEntry.setColor(ColorUtils.getFragmentPriceColor(this, decimalValue));
                colors.add(barEntry.getColor());
            } else  if (barEntry.getY() < 0) {
                barEntry.setColor(ColorUtils.getFragmentPriceColor(this, decimalValue));
                colors.add(barEntry.getColor());
            } else {
                // A zero bar with no date is an empty slot: it gets color 0, which is a fully
                // transparent ARGB int, so its value label is hidden.
                if (TextUtils.isEmpty(list.get(index).date)) {
                    colors.add(0);
                    barEntry.setColor(0);
                } else {
                    colors.add(flatColor);
                    barEntry.setColor(flatColor);
                }
            }

            // dateContainer must have at least as many TextView children as the list has items.
            TextView textView = (TextView) dateContainer.getChildAt(index);
            // Joda parses the date string and shows it as month-day; an empty date leaves the
            // label blank.
            textView.setText(TextUtils.isEmpty(list.get(index).date) ? "" :
                    DateTime.parse(list.get(index).date).toString("MM-dd"));
            textView.setVisibility(View.VISIBLE);

        }

        BarDataSet dataSet = new BarDataSet(yVals, "Values");

        // The value text colors line up with the entries by index, so each label takes its bar's
        // color.
        dataSet.setValueTextColors(colors);
        dataSet.setDrawValues(true);
        BarData barData = new BarData(dataSet);
        barData.setValueTextSize(11);
        barData.setBarWidth(0.4f);
        setupValueFormatter(barData);
        fiveDaysBarChart.setData(barData);
        // The header shows the sum to two decimals, colored by its sign through getValueColor.
        fiveDaysPureInputText.setText(DecimalUtils.formatScale(total, 2));
        fiveDaysPureInputText.setTextColor(getValueColor(total));
        fiveDaysBarChart.invalidate();

    }

    /**
     * Ignores value and the other arguments and formats the entry's y value.
     */
    public static String formatBarValue(float value, Entry entry, int layerIndex, ViewPortHandler viewPortHandler) {
        return StockFormatter.formatPlain(entry.getY());
    }

    public final void setupValueFormatter(BarData barData) {
        // Applies to every data set in barData.
        barData.setValueFormatter((value, entry, layerIndex, viewPortHandler) ->
                formatBarValue(value, entry, layerIndex, viewPortHandler));
    }

    @Override
    public void showFlowValues(@Nullable ArrayList<Double> value) {

        // A null list leaves the flow chart and the progress state unchanged.
        if (value == null) {
            return;
        }

        progressContent.showContent();
        List<BarEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        BarEntry barEntry;

        for (int index = 0; index < value.size(); index++) {

            // With a divisor of 10000, a flow of 25000 gives a bar of 2.5; the color uses the raw
            // value, which has the same sign because the divisor is positive.
            barEntry = new BarEntry(index, (float) (value.get(index) / amountDivisor));

            barEntry.setColor(ColorUtils.getFragmentPriceColor(this, value.get(index)));
            colors.add(barEntry.getColor());

            yVals.add(barEntry);
        }
        BarDataSet dataSet = new BarDataSet(yVals, null);
        dataSet.setValueTextColors(colors);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawValues(true);
        dataSet.setValueTypeface(ChartHelper.loadDinTypeface(requireContext()));
        BarData barData = new BarData(dataSet);
        barData.setValueTextSize(11);
        barData.setBarWidth(0.32f);

        setupValueFormatter(barData);

        barChart.setData(barData);
        barChart.invalidate();
    }

    @Override
    public void showFiveDayFlow(@Nullable List<PlateFundsFiveBean> value) {

        if (value == null) {
            return;
        }

        List<BarEntry> yVals = new ArrayList<>();
        BarEntry barEntry;
        List<Integer> colors = new ArrayList<>();
        double total = 0;

        for (int index = 0; index <= value.size() - 1; index++) {
            // For example, an in-out of 30000 with a divisor of 10000 gives a bar of 3.00.
            double result = (value.get(index).getInOut()) / amountDivisor;
            double decimalValue = DecimalUtils.roundScale(result, 2);
            total += result;
            barEntry = new BarEntry(index, (float) decimalValue);
            yVals.add(barEntry);
            if (barEntry.getY() > 0) {
                barEntry.setColor(ColorUtils.getFragmentPriceColor(this, decimalValue));
                colors.add(barEntry.getColor());
            } else if (barEntry.getY() < 0) {
                barEntry.setColor(ColorUtils.getFragmentPriceColor(this, decimalValue));
                colors.add(barEntry.getColor());
            } else {
                if (value.get(index).getTime() == 0) {
                    colors.add(0);
                    barEntry.setColor(0);
                } else {
                    colors.add(flatColor);
                    barEntry.setColor(flatColor);
                }
            }

            TextView textView = (TextView) dateContainer.getChildAt(index);
            textView.setText(value.get(index).getTime() == 0 ? "" :
                    DateUtil.formatCompactDateAsMonthDay(String.valueOf(value.get(index).getTime())));
            textView.setVisibility(View.VISIBLE);

        }

        BarDataSet dataSet = new BarDataSet(yVals, "Values");

        dataSet.setValueTextColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueTypeface(ChartHelper.loadDinTypeface(requireContext()));
        BarData barData = new BarData(dataSet);
        barData.setValueTextSize(11);
        barData.setBarWidth(0.4f);
        setupValueFormatter(barData);
        fiveDaysBarChart.setData(barData);
        fiveDaysPureInputText.setText(DecimalUtils.formatScale(total, 2));
        fiveDaysPureInputText.setTextColor(getValueColor(total));
        fiveDaysBarChart.invalidate();

    }

    @Override
    public void showFundInfo(@Nullable FundDetailInfo info) {

        if (info == null) {
            return;
        }

        progressContent.showContent();

        // With inflow 6 and outflow 2 after division, the net flow is 4 and the pie gets slices of
        // 6 and 2.
        double inPut = (info.veryLargeIn + info.largeIn) / amountDivisor;
        double outPut = (info.veryLargeOut + info.largeOut) / amountDivisor;
        double inputPut = inPut - outPut;
        ArrayList<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        PieEntry inPutEntry = new PieEntry((float) inPut);
        PieEntry outPutEntry = new PieEntry((float) outPut);

        // A slice is kept only if it is at least 0.0005 of the total; inflow 10000 and outflow 3
        // give 3 / 10003 ≈ 0.0003, so the outflow slice is dropped.
        if (isSignificantRatio(inPut + outPut, inPutEntry.getValue())) {
            values.add(inPutEntry);
            colors.add(upColor);
        }
        if (isSignificantRatio(inPut + outPut, outPutEntry.getValue())) {
            values.add(outPutEntry);
            colors.add(downColor);
        }
        // When both flows are zero, neither slice passes the check, so one gray slice of weight 1
        // keeps the pie from being empty.
        if (inPut == 0 && outPut == 0) {
            values.add(new PieEntry(1));
            colors.add(getThemeColor(R.color.ggt_news_sentiment_well_gray));
        }
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setValueFormatter(new PercentValueFormatter());

        // colors is built in the same order as values, so each slice keeps its own color.
        PieChartStyles.applyDataSetStyle(dataSet, colors,
                resources.getColor(com.hyphenate.im.R.color.common_text_dark), true);
        dataSet.setValueTypeface(ChartHelper.loadDinTypeface(requireContext()));
        PieData pieData = new PieData(dataSet);

        pieChart.setData(pieData);
        pieChart.invalidate();


        mainInputText.setText(DecimalUtils.formatScale(inPut, 2));
        // Inflow is red only when it rounds above zero: 0.004 rounds to 0.00 and takes the flat
        // color, matching the "0.00" text.
        mainInputText.setTextColor(getMainInputColor(inPut));
        mainOutputText.setText(DecimalUtils.formatScale(outPut, 2));
        mainOutputText.setTextColor(getMainOutputColor(outPut));
        mainPureInputText.setText(DecimalUtils.formatScale(inputPut, 2));
        mainPureInputText.setTextColor(getValueColor(inputPut));

    }


    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showNetworkError() {
        progressContent.showNetworkError();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_fund_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews and loadQuotation because both use bound views; the bus
        // registration here is undone in onDestroyView.
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        initViews();
        loadQuotation(savedInstanceState);
    }

    @Override
    public FundFlowPresenter createPresenter() {
        // The presenter reports its results back to this fragment as its FundFlowView.
        return new FundFlowPresenter(new FundFlowModel(), this);
    }

    @Override
    public void onErrorClick() {
        // Retry after an error; it does not check quotation for null, unlike the other reload
        // paths.
        presenter.loadForQuotation(quotation, getContext());
    }

    @Override
    public void onEmptyClick() {
    }

    /**
     * Resources and theme colors are read once here, before any show method can use them.
     */
    public final void initViews() {
        resources = getResources();
        upColor = getThemeColor(com.hyphenate.im.R.color.common_quote_red);
        downColor = getThemeColor(com.hyphenate.im.R.color.common_quote_green);
        flatColor = getThemeColor(com.hyphenate.im.R.color.common_quote_gray);
        progressContent.setProgressItemClickListener(this);
        setupPieChart();
        setupBarChart(barChart);
        setupBarChart(fiveDaysBarChart);
    }

    public final void setupPieChart() {
        PieChartStyles.initPieChart(getContext(), pieChart);
    }

    public final void setupBarChart(BarChart barChart) {
        styleBarChart(barChart);
    }

    public final boolean isIndexQuotation() {
        // Requires a non-null quotation; true for index market codes and for AH sector quotations.
        return QuoteFormatter.quotationTypeOf(quotation.getMarketCode()) == QuotationType.INDEX || StockUtils.isAhSectorQuotation(quotation);
    }


    public final void styleBarChart(BarChart barChart) {
        ChartHelper.hideChartAxes(barChart);
        barChart.setDrawHalfRound(true);
        barChart.setRoundRadius(DpUtil.dpToPx(4.0f));
    }

    /**
     * Rounds to two decimals before comparing, so a value that displays as 0.00 never turns red.
     */
    public final int getMainInputColor(double mainFlag) {
        if (DecimalUtils.roundScale(mainFlag, 2) > 0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_red);
        }
        return flatColor;
    }

    public final int getMainOutputColor(double mainFlag) {
        if (DecimalUtils.roundScale(mainFlag, 2) > 0) {
            return getThemeColor(com.hyphenate.im.R.color.common_quote_green);
        }
        return flatColor;
    }

    /**
     * No rounding here, so a total of 0.001 already takes upColor.
     */
    public final int getValueColor(double value) {
        if (value > 0) return upColor;
        else if (value < 0) return downColor;
        return flatColor;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having set unbinder.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }


    /**
     * 用于避免数额不大时，出现超小的扇形
     */
    public final boolean isSignificantRatio(double total, double value) {
        // For example, total 2000 and value 1 give a ratio of 0.0005, which is kept; value 0 or a
        // total of 0 or less is always rejected.
        return value != 0 && total > 0 && (value / total >= 0.0005);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on becoming visible only when the view exists; loadQuotation covers the case where
        // the view is created after the hint is set.
        if (isVisibleToUser && getView() != null && quotation != null) {
            presenter.loadForQuotation(quotation, getContext());
        }
    }

    public final void refreshData(boolean hasData) {
        if (hasData) {
            presenter.loadForQuotation(quotation, getContext());
        }
    }

    public final void loadQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Relies on arguments having been set, as newInstance does.
            quotation = getArguments().getParcelable("KEY_QUOTATION");
        } else {
            quotation = savedInstanceState.getParcelable("KEY_QUOTATION");
        }
        if (quotation != null) {
            // Index quotations use 10000 × 10000 = 100000000; the static field is written too, so
            // it is shared by every instance.
            unitDivisor = isIndexQuotation() ? 10000 * 10000 : 10000;
            amountDivisor = unitDivisor;
            // Without an activity, the divisor is set but the labels are not, and the return also
            // skips the data request below.
            if (getActivity() == null ) {
                return;
            }
            String unite = isIndexQuotation() ? getActivity().getResources().getString(R.string.unit_index) : getActivity().getResources().getString(R.string.unit_individual);
            String format = String.format(getString(R.string.fund_text_unite_label), unite);
            // Both headers contain views with the same ids, so each lookup is scoped to its own
            // container.
            TextView textUnit = ctMainPieContainer.findViewById(R.id.tv_unit_label);
            TextView oneDayUnit = csMainFiveBarHeader.findViewById(R.id.tv_unit_label);
            textUnit.setText(format);
            oneDayUnit.setText(format);

            TextView textFund = ctMainPieContainer.findViewById(R.id.tv_fund_label);
            TextView oneDayFund = csMainFiveBarHeader.findViewById(R.id.tv_fund_label);
            textFund.setText("今日资金动向");
            oneDayFund.setText("近五日主力资金");
        }
        // If the fragment is not yet visible, loading waits for setUserVisibleHint.
        if (quotation != null && getUserVisibleHint()) {
            presenter.loadForQuotation(quotation, getContext());
        }
    }
}
