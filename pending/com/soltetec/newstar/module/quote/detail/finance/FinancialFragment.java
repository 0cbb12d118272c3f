/*
 * Shows a security's finance summary in three sections (income, balance sheet and cash flow), each
 * filled from one data object and labelled with its report period. The quotation comes from the
 * arguments or the saved state under one key, and its market code is what each load sends to the
 * presenter. A load starts when the view is created while visible, again each time the page turns
 * visible with a view, and on retry from the progress widget. The presenter answers through the
 * view callbacks, which switch the widget's state and show or hide sections; the three more
 * buttons open a detail screen with a section type.
 */
package com.soltetec.newstar.module.quote.detail.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.detail.finance.detail.FinanceDetailActivity;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.Probal;
import com.sina.ggt.httpprovider.data.Procf;
import com.sina.ggt.httpprovider.data.Proinc;

/**
 * 财务
 */

public class FinancialFragment extends NBBaseFragment implements FinancialView, ProgressContent.ProgressItemClickListener2 {
    /**
     * Set in loadQuotation before any load and written back on save; it is also handed to the
     * detail screen.
     */
    private Quotation quotation;

    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;

    // 利润表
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

    // 资产负债表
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

    // 现金流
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
     * Comes from ButterKnife.bind in onViewCreated and is released in onDestroyView, so bound
     * fields are usable only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Used for both the arguments and the saved state, so whoever creates this fragment must store
     * the quotation under it.
     */
    private final static String KEY_QUOTATION = "key_quotation_data";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_finance;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pairs a new model with this fragment as the view; the load calls cast the presenter field
     * back to FinancialPresenter.
     */
    public FinancialPresenter newPresenter() {
        return new FinancialPresenter(new FinancialModel(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since initProgressListener and every view callback dereference
        // bound fields.
        unbinder = ButterKnife.bind(this, view);

        // Must run before the load below, which reads the quotation's market code.
        loadQuotation(savedInstanceState);
        initProgressListener();

        // setUserVisibleHint skips loading while getView() is null, so a hint that was set before
        // the view existed is acted on here.
        if (getUserVisibleHint()) {
            ((FinancialPresenter) presenter).loadFinanceData(quotation.getMarketCode());
        }
    }

    private void initProgressListener() {
        progressContent.setProgressItemClickListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads each time the page becomes visible after its view exists, so returning to it
        // fetches the data again.
        if (getView() != null && isVisibleToUser) {
            ((FinancialPresenter) presenter).loadFinanceData(quotation.getMarketCode());
        }
    }

    private void loadQuotation(Bundle savedInstanceState) {
        // A fresh start reads the arguments; a recreated fragment uses the copy written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            quotation = arguments.getParcelable(KEY_QUOTATION);
        } else {
            quotation = savedInstanceState.getParcelable(KEY_QUOTATION);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second call makes the binding throw.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_profit_more, R.id.iv_propert_debt_more, R.id.iv_cash_flow_more})
    public void onClickEvent(View view) {
        // Profit maps to 0, property/debt to 1, and any other id, here the cash-flow button, to 2.
        int type;
        switch (view.getId()) {
            case R.id.iv_profit_more:
                type = 0;
                break;
            case R.id.iv_propert_debt_more:
                type = 1;
                break;
            default:
                type = 2;
                break;
        }
        Intent intent = FinanceDetailActivity.buildIntent(getActivity(), quotation, type);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_QUOTATION, quotation);
    }

    /**
     * The four state callbacks only forward to the progress widget.
     */
    @Override
    public void showLoading() {
        progressContent.showLoading();
    }

    @Override
    public void showContent() {
        progressContent.showContent();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void hideProincContainer() {
        proincContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideProbalContainer() {
        probalContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideProbalContainerOnEmpty() {
        probalContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCashFlow(Procf.Data procfEntity) {
        // Made visible on every fill, which reverses an earlier hide of the same section.
        procfContainer.setVisibility(View.VISIBLE);
        procfDate.setText(formatReportPeriod(procfEntity.enddate));
        setAmountText(mananetr, procfEntity.mananetr);
        setAmountText(invnetcashflow, procfEntity.invnetcashflow);
        setAmountText(finnetcflow, procfEntity.finnetcflow);
    }

    @Override
    public void showBalanceSheet(Probal.Data probalEntity) {
        probalContainer.setVisibility(View.VISIBLE);
        probalDate.setText(formatReportPeriod(probalEntity.enddate));
        setAmountText(naps, probalEntity.naps);
        setPercentText(roediluted, probalEntity.roediluted);
        setAmountText(totalnoncassets, probalEntity.totalnoncassets);
        setAmountText(totcurrasset, probalEntity.totcurrasset);
        setAmountText(totasset, probalEntity.totasset);
        setAmountText(totalcurrliab, probalEntity.totalcurrliab);
        setAmountText(totalnoncliab, probalEntity.totalnoncliab);
        setAmountText(totliab, probalEntity.totliab);
        setAmountText(righaggr, probalEntity.righaggr);
    }

    @Override
    public void showIncome(Proinc.ProincData proinc) {
        proincContainer.setVisibility(View.VISIBLE);
        proincDate.setText(formatReportPeriod(proinc.enddate));
        setAmountText(basiceps, proinc.basiceps);
        setAmountText(bizinco, proinc.bizinco);
        setPercentText(tagrt, proinc.tagrt);
        setAmountText(perprofit, proinc.perprofit);
        setAmountText(otherbizprof, proinc.otherbizprof);
        setAmountText(inveinco, proinc.inveinco);
        setAmountText(netprofit, proinc.netprofit);
        setPercentText(npgrt, proinc.npgrt);
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    /**
     * Null or empty gives "--". Otherwise the sign is split off, the magnitude formatted, and the
     * sign put back in front. Magnitudes under 10000 use plain two-decimal formatting, larger ones
     * formatWithUnit: "-500" gives "-" plus format(500, 2), and "-12345.6" gives "-" plus
     * formatWithUnit(12345.6, 2).
     */
    private void setAmountText(TextView textView, String amount) {
        if (TextUtils.isEmpty(amount)) {
            textView.setText("--");
        } else {
            double amountNum = Double.parseDouble(amount);
            String flag = amountNum < 0 ? "-" : "";
            if (Math.abs(amountNum) < 10000) {
                textView.setText(flag + QuotationFormatUtils.format(Math.abs(amountNum), 2));
            } else {
                textView.setText(flag + QuotationFormatUtils.formatWithUnit(Math.abs(amountNum), 2));
            }
        }
    }

    /**
     * Formats with two decimals and appends "%" without scaling, so "12.5" shows as format(12.5,
     * 2) followed by "%"; null or empty gives "--".
     */
    private void setPercentText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("--");
        } else {
            double num = Double.parseDouble(text);
            String percent = QuotationFormatUtils.format(num, 2);
            textView.setText(percent + "%");
        }
    }

    /**
     * 报告期
     *
     * @param enddate 日期
     */
    private String formatReportPeriod(String enddate) {
        // The label comes from the last four characters and the year from the first four, so
        // enddate is read as YYYYMMDD: "YYYY0930" gives "(YYYY三季报)". Any other ending, such as
        // 1231, falls to the annual label.
        String period;
        if (enddate.endsWith("0331")) {
            period = "一季报";
        } else if (enddate.endsWith("0630")) {
            period = "中报";
        } else if (enddate.endsWith("0930")) {
            period = "三季报";
        } else {
            period = "年报";
        }
        return "(" + enddate.substring(0, 4) + period + ")";
    }

    /**
     * Called from the progress widget's retry action and repeats the load that the visibility
     * triggers make.
     */
    @Override
    public void onRetry() {
        ((FinancialPresenter) presenter).loadFinanceData(quotation.getMarketCode());
    }

    @Override
    public void onLoadMore() {

    }
}
