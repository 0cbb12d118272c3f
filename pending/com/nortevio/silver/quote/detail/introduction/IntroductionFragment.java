/*
 * Shows a stock's company profile, shareholder figures, key indicators, a revenue breakdown chart
 * with its list, and a dividend list. onViewCreated restores the quotation, configures the pie
 * chart and both adapters, and asks IntroductionPresenter to load data for the quotation's market
 * code. The IntroductionView methods then fill the views and switch the progress container between
 * its loading, content and error states. While the fragment is resumed, EventBus updates for the
 * same market replace quotation or quotationInfo and rerun showMainIndex. The quotation field is
 * read by the load, retry, navigation and event paths, so it must be set before loading starts.
 */
package com.nortevio.silver.quote.detail.introduction;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sina.ggt.httpprovider.data.ComDivident;
import com.sina.ggt.httpprovider.data.CorebizIncrto;
import com.sina.ggt.httpprovider.data.F10CompanyIntro;
import com.sina.ggt.httpprovider.data.F10StockHolder;
import com.sina.ggt.httpprovider.data.MainIndex;
import com.nortevio.ngt.quotation.data.LongQuotation;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.event.QuotationEvent;
import com.nortevio.silver.event.QuotationInfoEvent;
import com.nortevio.silver.quote.detail.BaseQuotationFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntroductionFragment extends BaseFragment implements IntroductionView {

    @BindView(R.id.tv_company_name)
    TextView companyNameView;
    @BindView(R.id.tv_company_intro)
    TextView companyIntroView;
    @BindView(R.id.tv_industry)
    TextView industryView;
    @BindView(R.id.tv_expand_collapse)
    TextView expandCollapseView;
    @BindView(R.id.tv_in_market_time)
    TextView inMarketTimeView;
    @BindView(R.id.tv_issue_price)
    TextView issuePriceView;
    @BindView(R.id.intro_pie_chart)
    PieChart pieChart;
    @BindView(R.id.intro_recycler_view)
    RecyclerView introRecyclerView;
    @BindView(R.id.tv_work_address)
    TextView workAddressView;
    @BindView(R.id.tv_main_business)
    TextView mainBusinessView;

    @BindView(R.id.tv_total_money)
    TextView totalMoneyView;
    @BindView(R.id.tv_flow_money)
    TextView flowMoneyView;
    @BindView(R.id.tv_stock_holder_persons)
    TextView stockHolderPersionsView;
    @BindView(R.id.tv_persons_changed)
    TextView persionsChangedView;
    @BindView(R.id.tv_per_hold_stock)
    TextView perHoldStockView;
    @BindView(R.id.tv_first_stock_holder)
    TextView firstStockHolderView;
    @BindView(R.id.tv_top10_stock_holder)
    TextView top10StockHolderView;
    @BindView(R.id.tv_top10_flow_stock_holder)
    TextView top10FlowStockHolderView;

    @BindView(R.id.tv_date)
    TextView dateView;
    @BindView(R.id.tv_pe_ratio)
    TextView peRatioView;
    @BindView(R.id.tv_pb_ratio)
    TextView pbRatioView;
    @BindView(R.id.tv_per_profit)
    TextView perProfitView;
    @BindView(R.id.tv_per_net_money)
    TextView perNetMoneyView;
    @BindView(R.id.tv_profit)
    TextView profitView;
    @BindView(R.id.tv_profit_percent)
    TextView profitPercentView;
    @BindView(R.id.tv_net_profit)
    TextView netProfitView;
    @BindView(R.id.tv_net_profit_percent)
    TextView netProfitPercentView;

    @BindView(R.id.profit_delivery_recycler_view)
    RecyclerView profitDeliveryRecyclerView;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    /**
     * The quotation is restored from saved state or arguments, then possibly replaced by the
     * parent fragment's quotation and by matching LongQuotation events.
     */
    private Quotation quotation;
    /**
     * This comes from the parent BaseQuotationFragment or from a QuotationInfoEvent. While it is
     * null, showMainIndex skips the ratio and per-share fields.
     */
    private QuotationInfo quotationInfo;
    /**
     * Both adapters are created in onViewCreated, so showDividends and showCompanyIntro must run
     * only after it.
     */
    private ComDividentAdapter dividendAdapter;

    private CorebizIncrtoAdapter corebizAdapter;    // 收入来源

    /**
     * The quotation is stored under "quotation_data", the same key that loadQuotation and
     * onSaveInstanceState use.
     */
    public static IntroductionFragment newInstance(Quotation quotation) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle data = new Bundle();
        data.putParcelable("quotation_data", quotation);
        fragment.setArguments(data);
        return fragment;
    }

    // First non-empty breakdown: by profession, then by product, then by region
    private List<CorebizIncrto.Data> pickItems(CorebizIncrto corebizIncrto) {
        if (corebizIncrto.professions != null && !corebizIncrto.professions.isEmpty()) {
            return corebizIncrto.professions;
        } else if (corebizIncrto.productions != null && !corebizIncrto.productions.isEmpty()) {
            return corebizIncrto.productions;
        } else if (corebizIncrto.regions != null && !corebizIncrto.regions.isEmpty()) {
            return corebizIncrto.regions;
        } else {
            return null;
        }
    }

    /**
     * Saved state is checked before the arguments, so a quotation replaced after creation is kept
     * when the fragment is re-created.
     */
    private void loadQuotation(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            quotation = savedInstanceState.getParcelable("quotation_data");
        }

        if (quotation == null) {
            quotation = getArguments().getParcelable("quotation_data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("quotation_data", quotation);
    }

    @OnClick(R.id.tv_expand_collapse)
    public void onExpandOrCollapse(View view) {
        // The label text itself records the state. The first label means collapsed, so a tap
        // removes the line limit and switches to the second label and the fold icon. Any other
        // text returns the intro to three lines with the spread icon.
        if (expandCollapseView.getText().toString().equals("展开")) {
            companyIntroView.setMaxLines(Integer.MAX_VALUE);
            expandCollapseView.setText("收起");
            Drawable topDrawable = getResources().getDrawable(R.mipmap.ic_optional_fold);
            expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        } else {
            companyIntroView.setMaxLines(3);
            expandCollapseView.setText("展开");
            Drawable topDrawable = getResources().getDrawable(R.mipmap.ic_optional_spread);
            expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        }
    }

    @OnClick(R.id.tv_profit_delivery_title)
    public void onProfitDeliveryMore(View view) {
        // Both detail screens receive the current quotation, which events may have updated since
        // the fragment was created.
        getActivity().startActivity(ComDividentActivity.buildIntent(getActivity(), quotation));
    }

    @OnClick(R.id.tv_stock_holder_title)
    public void onStockHolderMore(View view) {
        getActivity().startActivity(StockHolderActivity.buildIntent(getActivity(), quotation));
    }

    /**
     * A null list leaves the chart untouched.
     */
    private void showPieChart(List<CorebizIncrto.Data> items) {
        if (items != null) {
            List<PieEntry> entries = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            for (CorebizIncrto.Data data : items) {
                // Only items with a positive corebizincrto become slices. Each slice's colour is
                // added alongside it, so the colours stay aligned with the entries. Zero or
                // negative items are left out of the chart but still appear in the list adapter.
                if (Float.valueOf(data.corebizincrto) > 0) {
                    entries.add(new PieEntry(Math.abs(Float.valueOf(data.corebizincrto)), ""));
                    colors.add(data.color);
                }
            }
            PieDataSet set = new PieDataSet(entries, "pieChart");
            // Highlighting, selection shift and value labels are turned off, so the chart shows
            // only coloured proportions.
            set.setHighlightEnabled(false);
            set.setColors(colors);
            set.setSelectionShift(0f);
            PieData data = new PieData(set);
            data.setDrawValues(false);
            pieChart.setData(data);
            pieChart.postInvalidate();
        }
    }

    private void setProgressClickListener() {
        // Retry reloads with the current quotation's market code, the same call that onViewCreated
        // makes.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onRetryClick() {
                ((IntroductionPresenter) presenter).loadData(quotation.getMarketCode());
            }
        });
    }

    @Override
    public void showCompanyIntro(F10CompanyIntro introduction) {
        companyNameView.setText(introduction.companyInfo.compname);
        // Spaces are removed from a non-empty intro. An empty or null intro is set unchanged.
        if (!TextUtils.isEmpty(introduction.companyInfo.compintro)) {
            companyIntroView.setText(introduction.companyInfo.compintro.replaceAll(" ", ""));
        } else {
            companyIntroView.setText(introduction.companyInfo.compintro);
        }
        industryView.setText(introduction.companyInfo.industry);
        // The toggle appears only when the intro reaches at least three lines and its last line is
        // ellipsized, meaning the text was cut off. A shorter intro hides the toggle.
        int lineCount = companyIntroView.getLineCount();
        if (lineCount >= 3) {
            if (companyIntroView.getLayout().getEllipsisCount(lineCount - 1) != 0) {
                expandCollapseView.setVisibility(View.VISIBLE);
            } else {
                expandCollapseView.setVisibility(View.GONE);
            }
        } else {
            expandCollapseView.setVisibility(View.GONE);
        }

        inMarketTimeView.setText(introduction.companyInfo.listdate);
        issuePriceView.setText(introduction.ipoInfo.issprice + "元");
        workAddressView.setText(introduction.companyInfo.officeaddr);
        mainBusinessView.setText(introduction.compBizscope.majorbiz);

        // Only the value of the first entry returned by the map's iterator is used, cast to
        // CorebizIncrto. Any other entries are ignored. The same item list feeds both the
        // breakdown list and the pie chart.
        if (introduction.corebizIncrtoMap != null && !introduction.corebizIncrtoMap.isEmpty()) {
            Set<? extends Map.Entry<?, ?>> entries = introduction.corebizIncrtoMap.entrySet();
            Iterator<? extends Map.Entry<?, ?>> iterator = entries.iterator();
            CorebizIncrto incrto = (CorebizIncrto) iterator.next().getValue();
            List<CorebizIncrto.Data> items = pickItems(incrto);
            corebizAdapter.setItems(items);
            showPieChart(items);
        }
    }

    @Override
    public void showStockHolder(F10StockHolder stockHolder) {
        // The shareholder strings are shown exactly as received, with no formatting.
        totalMoneyView.setText(stockHolder.totalMoney);
        flowMoneyView.setText(stockHolder.flowMoney);
        stockHolderPersionsView.setText(stockHolder.totalShamt);
        persionsChangedView.setText(stockHolder.totalShrto);
        perHoldStockView.setText(stockHolder.kavgsh);

        firstStockHolderView.setText(stockHolder.firstStockHolder);
        top10StockHolderView.setText(stockHolder.holderRto);
        top10FlowStockHolderView.setText(stockHolder.flowHolderRto);
    }

    @Override
    public void showMainIndex(MainIndex mainIndex) {
        // Calls with null, after view creation and after events, refresh the date and the
        // quotation-based fields. The two growth fields change only when a MainIndex is passed.
        dateView.setText("(" + quotation.date + ")");
        if (quotationInfo != null) {
            peRatioView.setText(QuotationFormatUtils.formatPeRatio(quotationInfo, quotation));
            // The price-to-book figure is the current price divided by perShareMoney. For example,
            // now 12.0 over 4.0 gives 3.00.
            pbRatioView.setText(QuotationFormatUtils.formatDecimal(quotation.now / quotationInfo.perShareMoney, false, 2));
            perProfitView.setText(QuotationFormatUtils.formatDecimal(quotationInfo.todayYearProfit, false, 2) + "元");
            perNetMoneyView.setText(QuotationFormatUtils.formatDecimal(quotationInfo.perShareMoney, false, 2) + "元");
            profitView.setText(QuotationFormatUtils.formatDecimal(quotationInfo.nearIncome, false, 2) + "亿");
            netProfitView.setText(QuotationFormatUtils.formatDecimal(quotationInfo.nearProfit, false, 2) + "亿");
        }
        if (mainIndex != null) {
            // An empty tagrt shows "--". Any other value is parsed as a double and shown with two
            // decimals.
            profitPercentView.setText(TextUtils.isEmpty(mainIndex.tagrt) ? "--" :
                    QuotationFormatUtils.formatDecimal(Double.valueOf(mainIndex.tagrt), false, 2) + "%");
            if (TextUtils.isEmpty(mainIndex.npgrt)) {
                netProfitPercentView.setText("--");
            } else {
                double tmp = Double.valueOf(mainIndex.npgrt);
                // A magnitude of 10000 or more drops the decimals. For example, 12.345 is
                // formatted with 2 digits, while 25000.0 is formatted with 0.
                int digits = Math.abs(tmp) < 10000 ? 2 : 0;
                netProfitPercentView.setText(QuotationFormatUtils.formatDecimal(tmp, false, digits) + "%");
            }
        }
    }

    @Override
    public void showDividends(List<ComDivident> dividends) {
        dividendAdapter.setItems(dividends);
    }

    @Override
    public Presenter createPresenter() {
        // Returns an IntroductionPresenter, which matches the cast applied to presenter in
        // onViewCreated and in the retry listener.
        return newPresenter();
    }

    public IntroductionPresenter newPresenter() {
        return new IntroductionPresenter(this);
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
    public void showError() {
        progressContent.showError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        // Binding fills every @BindView field and attaches the @OnClick handlers, so both are
        // ready by onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts from onResume to onPause, so quote events sent while the fragment is
        // paused are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The quotation must be loaded before the retry listener can fire and before loadData
        // below reads its market code.
        loadQuotation(savedInstanceState);
        setProgressClickListener();

        //PieChart
        pieChart.setDrawHoleEnabled(false);
        // The legend, description, rotation, tap highlighting and slice labels are disabled,
        // leaving plain coloured slices.
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHideHighlightSingleTapEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setDrawEntryLabels(false);

        //分红送转
        dividendAdapter = new ComDividentAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        profitDeliveryRecyclerView.setLayoutManager(manager);
        profitDeliveryRecyclerView.setAdapter(dividendAdapter);

        //收入来源
        corebizAdapter = new CorebizIncrtoAdapter();
        introRecyclerView.setAdapter(corebizAdapter);

        ((IntroductionPresenter) presenter).loadData(quotation.getMarketCode());

        // The parent's quotation and quotationInfo replace the restored values after loadData has
        // already been called with the restored market code. showMainIndex(null) then fills the
        // indicators from the parent's values.
        if (getParentFragment() != null && getParentFragment() instanceof BaseQuotationFragment) {
            quotationInfo = ((BaseQuotationFragment) getParentFragment()).quotationInfo;
            quotation = ((BaseQuotationFragment) getParentFragment()).quotation;
        }
        showMainIndex(null);
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent event) {
        Quotation quotation = event.quotation;
        // The local variable shadows the field. Events that arrive with no activity attached, or
        // with no quotation, are ignored.
        if (getActivity() == null || quotation == null) {
            return;
        }
        // Only a LongQuotation for the same market code replaces the field. The refresh is posted
        // to the UI thread because EventBus's default mode delivers on the posting thread.
        if (this.quotation.getMarketCode().equals(quotation.getMarketCode()) && quotation instanceof LongQuotation) {
            this.quotation = quotation;
            getActivity().runOnUiThread(() -> showMainIndex(null));
        }
    }

    @Subscribe
    public void onQuotationInfoEvent(QuotationInfoEvent event) {
        QuotationInfo info = event.quotationInfo;

        // Info for another market code, or info that arrives before quotation is set, is dropped.
        // Accepted info is redrawn on the UI thread for the same reason as above.
        if (quotation != null && info != null && info.getMarketCode().equals(quotation.getMarketCode())) {
            quotationInfo = info;
            getActivity().runOnUiThread(() -> showMainIndex(null));
        }
    }
}
