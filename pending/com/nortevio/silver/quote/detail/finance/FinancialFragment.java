/*
 * Shows a stock's latest income, balance-sheet and cash-flow figures in three sections, each
 * headed by its report period. The quotation comes in through the fragment arguments from
 * newInstance and is kept across recreation through the saved state. onViewCreated binds the
 * views, restores the quotation and, if the page is already visible, asks the presenter to load
 * data by its market code. setUserVisibleHint starts the same load once the view exists. The
 * presenter then switches between the loading, content, empty and error states and calls the show
 * and hide methods per section, which format each raw string value through two shared helpers;
 * tapping a section's more view opens the detail screen at that section's index.
 */
package com.nortevio.silver.quote.detail.finance;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sina.ggt.httpprovider.data.Probal;
import com.sina.ggt.httpprovider.data.Procf;
import com.sina.ggt.httpprovider.data.Proinc;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.quote.detail.finance.detail.FinanceDetailActivity;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.util.DecimalFormatUtils;

public class FinancialFragment extends BaseFragment implements FinancialView, ProgressContent.ProgressItemClickListener {
    /**
     * Key for the quotation in both the fragment arguments and the saved instance state.
     */
    private static final String KEY_QUOTATION = "KEY_QUOTATION";
    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    @BindView(R.id.layout_proinc)
    View proincContainer;
    @BindView(R.id.tv_date_proinc)
    TextView proincDate;
    @BindView(R.id.tv_basiceps)
    TextView basiceps;
    @BindView(R.id.tv_bizinco)
    TextView bizinco;
    @BindView(R.id.tv_tagrt)
    TextView tagrt;
    @BindView(R.id.tv_perprofit)
    TextView perprofit;
    @BindView(R.id.tv_otherbizprof)
    TextView otherbizprof;
    @BindView(R.id.tv_inveinco)
    TextView inveinco;
    @BindView(R.id.tv_netprofit)
    TextView netprofit;
    @BindView(R.id.tv_npgrt)
    TextView npgrt;

    @BindView(R.id.layout_probal)
    View probalContainer;
    @BindView(R.id.tv_date_probal)
    TextView probalDate;
    @BindView(R.id.tv_naps_value)
    TextView naps;
    @BindView(R.id.tv_roediluted_value)
    TextView roediluted;
    @BindView(R.id.tv_totalnoncassets_value)
    TextView totalnoncassets;
    @BindView(R.id.tv_totcurrasset_value)
    TextView totcurrasset;
    @BindView(R.id.tv_totasset_value)
    TextView totasset;
    @BindView(R.id.tv_totalcurrliab_value)
    TextView totalcurrliab;
    @BindView(R.id.tv_totalnoncliab_value)
    TextView totalnoncliab;
    @BindView(R.id.tv_totliab_value)
    TextView totliab;
    @BindView(R.id.tv_righaggr_value)
    TextView righaggr;

    @BindView(R.id.layout_procf)
    View procfContainer;
    @BindView(R.id.tv_date_procf)
    TextView procfDate;
    @BindView(R.id.tv_cash_flow_per_share)
    TextView cashFlowPerShare;
    @BindView(R.id.tv_mananetr)
    TextView mananetr;
    @BindView(R.id.tv_invnetcashflow)
    TextView invnetcashflow;
    @BindView(R.id.tv_finnetcflow)
    TextView finnetcflow;


    /**
     * Assigned only in onViewCreated, so it is null before then; every data load and the detail
     * intent read it.
     */
    private Quotation quotation;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Stores the quotation as a parcelable argument, which loadQuotation reads back when there is
     * no saved state.
     */
    public static Fragment newInstance(Quotation quotation) {
        FinancialFragment fragment = new FinancialFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_QUOTATION, quotation);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns a report end date into a bracketed label. The date's suffix picks the report type, and
     * any other ending falls back to 年报; the first four characters give the year. For example
     * "20190630" ends in 0630 and yields "(2019中报)". The date must be non-null and at least four
     * characters long, or substring throws.
     */
    private String formatReportPeriod(String enddate) {
        String reportType = "年报";
        if (enddate.endsWith("0331")) {
            reportType = "一季报";
        } else if (enddate.endsWith("0630")) {
            reportType = "中报";
        } else if (enddate.endsWith("0930")) {
            reportType = "三季报";
        }

        String year = enddate.substring(0, 4);

        return "(" + year + reportType + ")";
    }

    /**
     * A null or empty value shows "--". Any other value must parse as a double, otherwise
     * NumberFormatException propagates to the caller.
     */
    private void setFormattedValue(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("--");
            return;
        }

        // The sign is prefixed separately; magnitudes of 10000 and above use the quotation formatter.
        double number = Double.parseDouble(value);
        // Negative zero does not compare less than 0.0, so it is shown without a sign.
        String sign = number < 0.0 ? "-" : "";
        // For example "-3.5" shows "-" followed by DecimalFormatUtils.format(3.5, 2), while
        // "-25000" reaches the limit and shows "-" followed by formatWithUnit(25000.0, 2).
        if (Math.abs(number) < 10000.0) {
            textView.setText(sign + DecimalFormatUtils.format(Math.abs(number), 2));
        } else {
            textView.setText(sign + QuotationFormatUtils.formatWithUnit(Math.abs(number), 2));
        }
    }

    /**
     * Uses the same empty rule as setFormattedValue, but leaves the sign inside the formatted
     * number, never switches to unit formatting, and appends a percent sign.
     */
    private void setPercentValue(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("--");
            return;
        }

        String formatted = DecimalFormatUtils.format(Double.parseDouble(value), 2);
        textView.setText(formatted + "%");
    }

    /**
     * Prefers the saved state over the arguments, so a recreated fragment uses the quotation it
     * wrote in onSaveInstanceState.
     */
    private void loadQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            quotation = getArguments().getParcelable(KEY_QUOTATION);
        } else {
            quotation = savedInstanceState.getParcelable(KEY_QUOTATION);
        }
    }

    private void initProgressContent() {
        progressContent.setProgressItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance;
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pairs a new data source with this fragment as the view that the presenter reports back to.
     */
    public FinancialPresenter newPresenter() {
        return new FinancialPresenter(new FinancialDataSource(), this);
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void showContent() {
        progressContent.showContent();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showProinc(Proinc.ProincData data) {
        proincContainer.setVisibility(View.VISIBLE);
        proincDate.setText(formatReportPeriod(data.enddate));

        setFormattedValue(basiceps, data.basiceps);
        setFormattedValue(bizinco, data.bizinco);
        setPercentValue(tagrt, data.tagrt);

        setFormattedValue(perprofit, data.perprofit);
        setFormattedValue(otherbizprof, data.otherbizprof);
        setFormattedValue(inveinco, data.inveinco);

        setFormattedValue(netprofit, data.netprofit);
        setPercentValue(npgrt, data.npgrt);
    }

    @Override
    public void hideProincContainer() {
        proincContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProbal(Probal.Data data) {
        probalContainer.setVisibility(View.VISIBLE);
        probalDate.setText(formatReportPeriod(data.enddate));

        setFormattedValue(this.naps, data.naps);
        setPercentValue(roediluted, data.roediluted);
        setFormattedValue(totalnoncassets, data.totalnoncassets);
        setFormattedValue(totcurrasset, data.totcurrasset);
        setFormattedValue(totasset, data.totasset);
        setFormattedValue(totalcurrliab, data.totalcurrliab);
        setFormattedValue(totalnoncliab, data.totalnoncliab);
        setFormattedValue(totliab, data.totliab);
        setFormattedValue(righaggr, data.righaggr);
    }

    @Override
    public void hideProbalContainer() {
        probalContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideProbalContainerOnFail() {
        probalContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProcf(Procf.Data data) {
        procfContainer.setVisibility(View.VISIBLE);
        procfDate.setText(formatReportPeriod(data.enddate));

        setFormattedValue(mananetr, data.mananetr);
        setFormattedValue(invnetcashflow, data.invnetcashflow);
        setFormattedValue(finnetcflow, data.finnetcflow);
    }

    /**
     * Reloads by the current quotation's market code, so onViewCreated must already have set the
     * quotation.
     */
    @Override
    public void refreshData() {
        ((FinancialPresenter) presenter).loadFinancialData(quotation.getMarketCode());
    }

    /**
     * The three more views share this handler; the clicked id picks the index passed to the detail
     * screen, and any id other than the first two falls through to 2.
     */
    @OnClick({R.id.view_finance_profit_more, R.id.view_finance_property_debt_more, R.id.view_finance_cash_flow_more})
    public void onClickEvent(View view) {
        // 0 = profit, 1 = property/debt, 2 = cash flow
        int index = view.getId() == R.id.view_finance_profit_more ? 0
                : view.getId() == R.id.view_finance_property_debt_more ? 1 : 2;

        startActivity(FinanceDetailActivity.createIntent(getActivity(), quotation, index));
    }

    /**
     * Clears the bound view fields once the view is destroyed; unbinding a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Saves the quotation so that loadQuotation can restore it after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_QUOTATION, quotation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initProgressContent and the presenter's view callbacks
        // use the bound views. The quotation must be loaded before the request that needs its
        // market code.
        unbinder = ButterKnife.bind(this, view);
        loadQuotation(savedInstanceState);
        initProgressContent();

        // Loads only if the page is visible now; otherwise setUserVisibleHint loads it when the
        // page is shown.
        if (getUserVisibleHint()) {
            ((FinancialPresenter) presenter).loadFinancialData(quotation.getMarketCode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated the views are unbound and the quotation is still null, so a
        // visibility change at that point is skipped and onViewCreated loads instead.
        if (getView() != null) {
            if (isVisibleToUser) {
                ((FinancialPresenter) presenter).loadFinancialData(quotation.getMarketCode());
            }
        }
    }
}
