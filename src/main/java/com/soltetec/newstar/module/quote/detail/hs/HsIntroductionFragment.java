/*
 * Shows a stock's company profile: description, industry and listing data, main indicators,
 * main-business composition as list and pie chart, shareholder equity, executives and dividends.
 * The stock comes from saved state or the creation arguments; onViewCreated restores it, wires the
 * three adapters, styles the empty chart and asks StockIntroPresenter to load the profile. Results
 * arrive through the CompanyIntroView methods, which fill views, hide sections with no data and
 * switch ProgressContent between progress, empty and content. The load is repeated on an error
 * click, and on network-reconnect or title-refresh events received over EventBus while the
 * fragment is resumed. Clicks on three section headers open detail activities and record a
 * tracking event.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsComBusinessAdapter;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsComDividentAdapter;
import com.soltetec.newstar.module.quote.detail.hs.adapater.HsCompanyMasterAdapter;
import com.soltetec.newstar.module.quote.view.QuoteTitleBar;
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.DateFormatter;
import app.util.NumberFormatUtils;
import app.util2.PieChartStyles;
import event.NetworkConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stock.detail.StockIntroPresenter;
import stock.detail.view.CompanyIntroView;

import format.NumberFormatUtil;

public class HsIntroductionFragment extends NBBaseFragment<StockIntroPresenter> implements CompanyIntroView {
    /**
     * Same key for the newInstance arguments and onSaveInstanceState, so restoreStock reads either
     * source with it.
     */
    private static final String KEY_STOCK_DATA = "key_stock_data";
    @BindView(R.id.tv_first_stock_holder)
    public TextView firstStockHolderView;
    @BindView(R.id.tv_flow_money)
    public TextView flowMoneyView;

    /**
     * Created in onViewCreated; the show methods use the adapters without null checks, so they
     * must not run before the view exists.
     */
    public HsComBusinessAdapter businessAdapter;
    public HsComDividentAdapter dividentAdapter;
    @BindView(R.id.cl_profit_delivery_container)
    public View profitDeliveryContainer;
    @BindView(R.id.profit_delivery_recycler_view)
    public RecyclerView profitDeliveryRecyclerView;
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.intro_pie_chart)
    public PieChart pieChart;
    @BindView(R.id.tv_stock_holder_persons)
    public TextView stockHolderPersionsView;
    /**
     * Set by restoreStock; onViewCreated and the error-click retry dereference it directly, so the
     * fragment needs a stock from newInstance or saved state.
     */
    public Stock stock;
    @BindView(R.id.tv_top10_flow_stock_holder)
    public TextView top10FlowStockHolderView;
    @BindView(R.id.tv_top10_stock_holder)
    public TextView top10StockHolderView;

    @BindView(R.id.tv_total_money)
    public TextView totalMoneyView;
    @BindView(R.id.tv_hold_money_date)
    public TextView tvDate;

    @BindView(R.id.tv_company_name)
    public TextView companyNameView;
    @BindView(R.id.tv_company_intro)
    public TextView companyIntroView;
    @BindView(R.id.tv_industry)
    public TextView industryView;
    @BindView(R.id.tv_expand_collapse)
    public TextView expandCollapseView;
    @BindView(R.id.intro_recycler_view)
    public RecyclerView introRecyclerView;
    @BindView(R.id.tv_in_market_time)
    public TextView inMarketTimeView;
    @BindView(R.id.tv_issue_price)
    public TextView issuePriceView;
    @BindView(R.id.tv_work_address)
    public TextView workAddressView;
    @BindView(R.id.tv_main_business)
    public TextView mainBusinessView;

    @BindView(R.id.cl_company_master_container)
    public View companyMasterContainer;
    @BindView(R.id.company_master_recycler_view)
    public RecyclerView companyMasterRecyclerView;
    public HsCompanyMasterAdapter companyMasterAdapter;

    @BindView(R.id.tv_date)
    public TextView dateView;
    @BindView(R.id.tv_pe_ratio)
    public TextView peRatioView;
    @BindView(R.id.tv_pb_ratio)
    public TextView pbRatioView;
    @BindView(R.id.tv_per_profit)
    public TextView perProfitView;
    @BindView(R.id.tv_per_net_money)
    public TextView perNetMoneyView;
    @BindView(R.id.tv_profit)
    public TextView profitView;
    @BindView(R.id.tv_net_profit)
    public TextView netProfitView;
    @BindView(R.id.tv_profit_percent)
    public TextView profitPercentView;
    @BindView(R.id.tv_net_profit_percent)
    public TextView netProfitPercentView;

    /**
     * Sum of absolute composition incomes from the latest updatePieChart call, reset to zero at
     * the start of each call.
     */
    public float totalIncome = 0.0f;

    @OnClick(R.id.tv_expand_collapse)
    public void onExpandOrCollapse(View v){
        if (expandCollapseView.getText().toString().equals("展开")){
            companyIntroView.setMaxLines(Integer.MAX_VALUE);
            expandCollapseView.setText("收起");
        } else {
            companyIntroView.setMaxLines(3);
            expandCollapseView.setText("展开");
        }
    }

    @OnClick({R.id.cl_holder_title_container, R.id.cl_company_master_title_container, R.id.cl_profit_delivery})
    public void onStockHolderMore(View v){
        String elementContent = "";
        Intent intent = null;

        switch (v.getId()) {
            case R.id.cl_holder_title_container:
                intent = HsStockHolderActivity.newIntent(getActivity(), stock);
                elementContent = "click_shareholders_equity";
                break;
            case R.id.cl_company_master_title_container:
                intent = HsCompanyMasterActivity.newIntent(getActivity(), stock);
                elementContent = "click_company_executives";
                break;
            case R.id.cl_profit_delivery:
                intent = HsComDividentActivity.newIntent(getActivity(), stock);
                elementContent = "click_bonus_distribution";
                break;
        }

        // The click event is tracked only after an activity was actually started.
        if (intent != null) {
            startActivity(intent);
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(elementContent).track();
        }
    }

    /**
     * Puts the stock in the arguments so restoreStock can find it even without saved state.
     */
    public static HsIntroductionFragment newInstance(Stock stock) {
        HsIntroductionFragment fragment = new HsIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STOCK_DATA, stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    public HsIntroductionFragment() {
    }

    @Override
    public StockIntroPresenter createPresenter() {
        return new StockIntroPresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreStock(savedInstanceState);
        setupProgressListener();
        // Gives the chart its empty styling before any composition data arrives.
        PieChartStyles.stylePieCompositionEmpty(getContext(), pieChart);
        dividentAdapter = new HsComDividentAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        profitDeliveryRecyclerView.setLayoutManager(linearLayoutManager);
        profitDeliveryRecyclerView.setAdapter(dividentAdapter);

        companyMasterAdapter = new HsCompanyMasterAdapter();
        companyMasterRecyclerView.setAdapter(companyMasterAdapter);

        businessAdapter = new HsComBusinessAdapter();
        introRecyclerView.setAdapter(businessAdapter);
        // Loads by market code, market and symbol of the restored stock.
        presenter.loadCompanyProfile(stock.getMarketCode(), stock.market, stock.symbol);
        // With null, showMainIndex writes nothing, so the indicator views keep their inflated text
        // until data arrives.
        showMainIndex(null);
    }

    @Override
    public void showMainIndex(HsIntroduceResult.HsIntroduce.MainIndex mainIndex) {
        if (mainIndex != null) {
            dateView.setText(DateFormatter.compactToDate(String.valueOf(mainIndex.endDate)));

            peRatioView.setText(NumberFormatUtil.formatDecimal(mainIndex.pe,false,2));

            pbRatioView.setText(NumberFormatUtil.formatDecimal(mainIndex.nav,false,2));

            perProfitView.setText(NumberFormatUtil.formatDecimal(mainIndex.basiceps,false,2)+"元");

            perNetMoneyView.setText(NumberFormatUtil.formatDecimal(mainIndex.naps,false,2)+"元");

            profitView.setText(NumberFormatUtils.formatCount(mainIndex.bizTotinco));

            netProfitView.setText(NumberFormatUtils.formatCount(mainIndex.netProfit));

            profitPercentView.setText(NumberFormatUtil.formatPercent(mainIndex.tagrt, false, 2));

            netProfitPercentView.setText(NumberFormatUtil.formatPercent(mainIndex.npgrt, false, 2));
        }
    }

    @Override
    public void showCompanyMasters(List<HsCompanyMasterResult.HsCompanyMaster > masters) {
        if (masters != null && masters.size() > 0) {
            if (masters.size() > 3) {
                companyMasterAdapter.setMasters(masters.subList(0, 3));
            } else {
                companyMasterAdapter.setMasters(masters);
            }
            companyMasterContainer.setVisibility(View.VISIBLE);
        } else {
            companyMasterContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void showMainBusiness(List<HsIntroduceResult.HsIntroduce.MainBusinessComposition> compositions) {
        if (compositions != null && !compositions.isEmpty()) {
            businessAdapter.setCompositions(compositions);
            updatePieChart(compositions);
        }
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void showCompanyProfile(HsIntroduceResult.HsIntroduce.CompanyProfile companyProfile) {
        companyNameView.setText(companyProfile.compName);
        // TextUtils.isEmpty also covers null, so replaceAll is only called on a non-empty intro;
        // it removes plain spaces only, since the pattern is a single space.
        if (TextUtils.isEmpty(companyProfile.compIntro)) {
            companyIntroView.setText(companyProfile.compIntro);
        } else {
            companyIntroView.setText(companyProfile.compIntro.replaceAll(" ", ""));
        }
        industryView.setText(companyProfile.industry);
        // The toggle is shown only when the intro has at least three lines and its last displayed
        // line is ellipsized, i.e. text was cut off by the collapsed line limit.
        if (companyIntroView.getLineCount()>=3) {
            if (companyIntroView.getLayout().getEllipsisCount(companyIntroView.getLineCount()-1) != 0){
                expandCollapseView.setVisibility(View.VISIBLE);
            } else {
                expandCollapseView.setVisibility(View.GONE);
            }
        } else {
            expandCollapseView.setVisibility(View.GONE);
        }
        inMarketTimeView.setText(companyProfile.listDate);
        // The issue price is concatenated as is, with no decimal formatting.
        issuePriceView.setText(companyProfile.issPrice+"元");

        workAddressView.setText(companyProfile.officeAddr);
        mainBusinessView.setText(companyProfile.majorBiz);
    }

    @Override
    public void hideLoading() {
        progressContent.showContent();
    }

    @Override
    public void showDividends(List<HsIntroduceResult.HsIntroduce.DividendsDistribution> dividends) {
        if (dividends != null && dividends.size() > 0) {
            dividentAdapter.setDividends(dividends);
            profitDeliveryContainer.setVisibility(View.VISIBLE);
        } else {
            profitDeliveryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareholderEquity(HsIntroduceResult.HsIntroduce.ShareholderEquity shareholderEquity) {
        tvDate.setText(DateFormatter.compactToDate(String.valueOf(shareholderEquity.endDate)));
        totalMoneyView.setText(NumberFormatUtils.formatCompact(shareholderEquity.totalShare * 10000.0));
        flowMoneyView.setText(NumberFormatUtils.formatCompact(shareholderEquity.circSkamt * 10000.0));
        stockHolderPersionsView.setText(NumberFormatUtils.formatCompact(shareholderEquity.totalShamt));
        persionsChangedView.setText(NumberFormatUtils.formatCountInt(shareholderEquity.totalShrto));
        perHoldStockView.setText(NumberFormatUtils.formatCompact(shareholderEquity.kavgsh));
        firstStockHolderView.setText(shareholderEquity.top1Holder);
        top10StockHolderView.setText(NumberFormatUtils.formatCompact(shareholderEquity.holderRto));
        top10FlowStockHolderView.setText(NumberFormatUtils.formatCompact(shareholderEquity.othoLderRto));
    }

    /**
     * 股东变化
     */
    @BindView(R.id.tv_persons_changed)
    public TextView persionsChangedView;

    /**
     * 人均持股
     */
    @BindView(R.id.tv_per_hold_stock)
    public TextView perHoldStockView;


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_STOCK_DATA, stock);
    }

    /**
     * The error view retries the same load as onViewCreated; clicking the empty view does nothing.
     */
    public final void setupProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorClick() {
                presenter.loadCompanyProfile(stock.getMarketCode(), stock.market, stock.symbol);
            }

            @Override
            public void onEmptyClick() {
            }
        });
    }

    /**
     * Null-guarded reload used by both EventBus handlers.
     */
    public final void reloadStock() {
        if (stock != null) {
            presenter.loadCompanyProfile(stock.getMarketCode(), stock.market, stock.symbol);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        reloadStock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickTitleRefresh(QuoteTitleBar.RefreshEvent event) {
        reloadStock();
    }

    /**
     * Saved state takes precedence; the arguments are read only when saved state is absent or
     * holds no stock.
     */
    public final void restoreStock(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            stock = savedInstanceState.getParcelable(KEY_STOCK_DATA);
        }
        if (stock == null) {
            if (getArguments() != null) {
                stock = getArguments().getParcelable(KEY_STOCK_DATA);
            }
        }
    }

    /**
     * 主营构成饼图，只显示收入为正且占比不低于10%的项
     */
    public final void updatePieChart(List<HsIntroduceResult.HsIntroduce.MainBusinessComposition> compositions) {
        // Example: incomes 60, 30, -10 and 5 give totalIncome 105; 60 (0.57) and 30 (0.29) become
        // slices, -10 is dropped as not positive although its magnitude counts in the total, and 5
        // (0.048) is dropped as below 0.10. If every income is zero, no entry passes the
        // positivity test, so the zero total is never divided into a kept value.
        totalIncome = 0;
        if (compositions == null){
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (HsIntroduceResult.HsIntroduce.MainBusinessComposition composition : compositions) {
            totalIncome+=Math.abs(composition.tcoreBizIncome);
        }

        for (HsIntroduceResult.HsIntroduce.MainBusinessComposition composition : compositions) {
            if ((float) composition.tcoreBizIncome > 0.0f && Math.abs(composition.tcoreBizIncome) / totalIncome >= 0.10) {
                entries.add(new PieEntry((float) Math.abs(composition.tcoreBizIncome), composition.className));
                // Color.parseColor throws IllegalArgumentException when composition.color is not a
                // parseable color string.
                colors.add(android.graphics.Color.parseColor(composition.color));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        PieChartStyles.stylePieDataSetNoValues(dataSet, colors, getResources().getColor(com.hyphenate.im.R.color.common_text_dark));
        // Slices are labelled with the composition class name instead of a numeric value.
        dataSet.setValueFormatter((value, entry, index, viewPortHandler) -> ((PieEntry) entry).getLabel());

        PieData pieData = new PieData(dataSet);
        pieChart.setExtraTopOffset(10);
        pieChart.setData(pieData);
        // Schedules a redraw with the new data; safe to call off the UI thread.
        pieChart.postInvalidate();
    }
}
