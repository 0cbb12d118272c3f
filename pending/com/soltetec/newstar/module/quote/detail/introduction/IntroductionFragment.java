/*
 * Shows a stock's summary page: valuation figures, a company profile with a collapsible
 * description, a pie chart and list of core business shares, shareholder figures, dividends and a
 * list from CompanyMasterProvider. The quotation comes from saved state or the arguments, and an
 * IntroductionPresenter is asked to load the introduction by its market code. The parent
 * BaseQuotationFragment's quotation and info may then replace the restored values. The show
 * methods implement IntroductionView and fill the views. While resumed, the fragment listens on
 * EventBus for quotation and info events with the same market code, redraws the index figures, and
 * holds a socket subscription for that code.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.arch.BaseRxPresenter;
import com.nortevio.ngt.quotation.data.LongQuotation;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.ngt.quotation.socket.QuotationSocketApi;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.detail.BaseQuotationFragment;
import com.soltetec.newstar.provider.data.CompanyMasterProvider;
import com.soltetec.newstar.provider.event.QuotationEvent;
import com.soltetec.newstar.provider.event.QuotationInfoEvent;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.support.chart.ChartHelper;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.ComDivident;
import com.sina.ggt.httpprovider.data.CorebizIncrto;
import com.sina.ggt.httpprovider.data.F10CompanyIntro;
import com.sina.ggt.httpprovider.data.F10StockHolder;
import com.sina.ggt.httpprovider.data.MainIndex;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 股票详情基本概况
 */
@Deprecated
public class IntroductionFragment extends NBBaseFragment implements IntroductionView {

  /**
   * Switches between progress, error and content states; its error click reloads the introduction.
   */
  @BindView(com.nortevio.silver.R.id.progress_content)
  ProgressContent progressContent;
  @BindView(com.nortevio.silver.R.id.tv_date)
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

  @BindView(com.nortevio.silver.R.id.tv_company_name)
  TextView companyNameView;
  @BindView(R.id.tv_company_intro)
  TextView companyIntroView;
  @BindView(R.id.tv_expand_collapse)
  TextView expandCollapseView;
  @BindView(R.id.tv_industry)
  TextView industryView;
  @BindView(R.id.tv_in_market_time)
  TextView inMarketTimeView;
  @BindView(R.id.tv_issue_price)
  TextView issuePriceView;
  @BindView(R.id.tv_work_address)
  TextView workAddressView;
  @BindView(R.id.tv_main_business)
  TextView mainBusinessView;

  @BindView(R.id.intro_pie_chart)
  PieChart pieChart;
  @BindView(R.id.intro_recycler_view)
  RecyclerView introRecyclerView;

  @BindView(R.id.tv_total_money)
  TextView totalMoneyView;
  @BindView(com.nortevio.silver.R.id.tv_flow_money)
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

  @BindView(R.id.profit_delivery_recycler_view)
  RecyclerView profitDeliveryRecyclerView;
  @BindView(R.id.company_master_recycler_view)
  RecyclerView companyMasterRecyclerView;

  /**
   * All three adapters are created in onViewCreated, so show methods that use them need that step
   * to have run.
   */
  private ComDividentAdapter comDividentAdapter;
  private CompanyMasterAdapter companyMasterAdapter;
  private CorebizIncrtoAdapter corebizIncrtoAdapter;

  /**
   * Socket subscription for the current market code; it is replaced on each resume and
   * unsubscribed on pause.
   */
  private QuotationSubscription quotationSubscription;
  /**
   * Restored from saved state or arguments, then possibly replaced by the parent's quotation and
   * by matching LongQuotation events; it supplies the market code for loading, subscribing and
   * event matching.
   */
  private Quotation quotation;
  /**
   * Null until the parent provides it or a matching info event arrives; showIndex skips the
   * valuation figures while it is null.
   */
  private QuotationInfo quotationInfo;


  /**
   * Returns an IntroductionPresenter built around this view; the loading calls cast presenter back
   * to that type.
   */
  @Override
  public BaseRxPresenter createPresenter() {
    return newPresenter();
  }

  public IntroductionPresenter newPresenter() {
    return new IntroductionPresenter(this);
  }

  /**
   * Saves the current quotation under the key restoreQuotation reads, so a recreated fragment gets
   * the latest quotation instead of the original argument.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("key_stock_data", quotation);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_introduction, container, false);
    // Fills the @BindView fields and the @OnClick handlers from the inflated view; every later
    // view access depends on this.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The quotation is restored first because the error handler and the load request both read its
    // market code.
    restoreQuotation(savedInstanceState);
    initProgressContent();

    ChartHelper.initPieChart(getContext(), pieChart);

    comDividentAdapter = new ComDividentAdapter(this);
    // Only the dividend list gets an explicit vertical LinearLayoutManager here; the other two
    // lists are given just an adapter.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    profitDeliveryRecyclerView.setLayoutManager(layoutManager);
    profitDeliveryRecyclerView.setAdapter(comDividentAdapter);

    companyMasterAdapter = new CompanyMasterAdapter();
    companyMasterRecyclerView.setAdapter(companyMasterAdapter);

    corebizIncrtoAdapter = new CorebizIncrtoAdapter();
    introRecyclerView.setAdapter(corebizIncrtoAdapter);

    ((IntroductionPresenter) presenter).loadIntroduction(quotation.getMarketCode());

    // This runs after the load request, so that request uses the restored quotation's market code;
    // the parent's quotation and info then replace the fragment's own.
    if (getParentFragment() != null && getParentFragment() instanceof BaseQuotationFragment) {
      quotationInfo = ((BaseQuotationFragment) getParentFragment()).quotationInfo;
      quotation = ((BaseQuotationFragment) getParentFragment()).quotation;
    }

    // Passing null draws the date and, when quotationInfo is set, the valuation figures, but
    // leaves the growth percentages untouched.
    this.showIndex(null);

    companyMasterAdapter.setData(CompanyMasterProvider.getCompanyMasters());
  }

  /**
   * The error click retries the same load with the current quotation's market code; the empty
   * click does nothing.
   */
  private void initProgressContent() {
    progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2() {
      @Override
      public void onErrorClick() {
        ((IntroductionPresenter) presenter).loadIntroduction(quotation.getMarketCode());
      }

      @Override
      public void onEmptyClick() {

      }
    });
  }

  /**
   * Saved state wins over the arguments. The arguments are read only when no saved quotation
   * exists, and getArguments must be non-null in that case.
   */
  private void restoreQuotation(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      quotation = savedInstanceState.getParcelable("key_stock_data");
    }

    if (quotation == null) {
      quotation = getArguments().getParcelable("key_stock_data");
    }
  }

  /**
   * The event listener and the socket subscription are active only from resume to pause.
   */
  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
    subscribeQuotation();
  }

  /**
   * Mirrors onResume; unregistering here is what lets the next resume register again, because
   * EventBus rejects a second registration of the same subscriber.
   */
  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
    unsubscribeQuotation();
  }

  /**
   * Opens the shareholder page for the current quotation.
   */
  @OnClick(R.id.iv_stock_more)
  public void onStockHolderMore(View view) {
    getActivity().startActivity(StockHolderActivity.buildIntent(getActivity(), quotation));
  }

  /**
   * Opens the full dividend page for the current quotation.
   */
  @OnClick(R.id.iv_profit_more)
  public void onProfitDeliveryMore(View view) {
    getActivity().startActivity(ComDividentActivity.buildIntent(getActivity(), quotation));
  }

  /**
   * Toggles by comparing the button text. When it reads 展开, the intro shows all lines and the
   * button switches to 收起 with the fold icon. Otherwise the intro is cut back to 3 lines, the same
   * count showCompanyIntro checks, and the spread icon returns.
   */
  @OnClick(R.id.tv_expand_collapse)
  public void onExpandOrCollapse(View view) {
    if (expandCollapseView.getText().toString().equals("展开")) {
      companyIntroView.setMaxLines(Integer.MAX_VALUE);
      expandCollapseView.setText("收起");
      expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, getThemeMipmap(R.mipmap.ggt_ic_optional_fold), null);
    } else {
      companyIntroView.setMaxLines(3);
      expandCollapseView.setText("展开");
      expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, getThemeMipmap(R.mipmap.ggt_ic_optional_spread), null);
    }
  }

  /**
   * EventBus delivers this on the posting thread, so the redraw is posted with runOnUiThread.
   */
  @Subscribe
  public void onQuotationEvent(QuotationEvent event) {
    Quotation quotation = event.quotation;
    // Ignores events once the fragment has no activity, and events that carry no quotation.
    if (getActivity() == null || quotation == null) {
      return;
    }
    // Only a quote with the same market code that is also a LongQuotation replaces the stored one;
    // every other event is dropped without a redraw.
    if (this.quotation.getMarketCode().equals(quotation.getMarketCode())) {
      if (quotation instanceof LongQuotation) {
        this.quotation = quotation;
        getActivity().runOnUiThread(() -> showIndex(null));
      }
    }
  }

  @Subscribe
  public void onQuotationInfoEvent(QuotationInfoEvent event) {
    QuotationInfo quotationInfo = event.quotationInfo;
    // Ignored until a quotation is known, and when the event has no info.
    if (this.quotation == null || quotationInfo == null) {
      return;
    }
    // Info for another market code is dropped; a match replaces quotationInfo and redraws the
    // index figures on the UI thread.
    if (quotationInfo.getMarketCode().equals(this.quotation.getMarketCode())) {
      this.quotationInfo = quotationInfo;
      getActivity().runOnUiThread(() -> showIndex(null));
    }
  }


  /**
   * These three methods map presenter states onto progressContent.
   */
  @Override
  public void showLoading() {
    progressContent.showProgress();
  }

  @Override
  public void showError() {
    progressContent.showError();
  }


  @Override
  public void showContent() {
    progressContent.showContent();
  }

  /**
   * Always sets the date. The valuation figures need quotationInfo, and the growth percentages
   * need a non-null index; every call inside this class passes null.
   */
  @Override
  public void showIndex(MainIndex index) {
    dateView.setText("(" + quotation.date + ")");
    if (quotationInfo != null) {
      peRatioView.setText(QuotationFormatUtils.formatPeRatio(quotationInfo, quotation));

      // Price-to-book is now divided by per-share net assets, for example 12.6 / 4.2 = 3, shown to
      // 2 decimals. It is skipped when the divisor is exactly zero, so the view keeps its previous
      // text.
      if (quotationInfo.perShareMoney != 0d) {
        pbRatioView.setText(QuotationFormatUtils.formatNumber(quotation.now / quotationInfo.perShareMoney, false, 2));
      }

      perProfitView.setText(QuotationFormatUtils.formatNumber(quotationInfo.todayYearProfit, false, 2) + "元");
      perNetMoneyView.setText(QuotationFormatUtils.formatNumber(quotationInfo.perShareMoney, false, 2) + "元");
      // The 亿 unit is only appended here; the number itself is not scaled.
      profitView.setText(QuotationFormatUtils.formatNumber(quotationInfo.nearIncome, false, 2) + "亿");
      netProfitView.setText(QuotationFormatUtils.formatNumber(quotationInfo.nearProfit, false, 2) + "亿");
    }

    if (index != null) {
      // An empty tagrt shows --; any other value is parsed as a double, and a non-numeric string
      // throws NumberFormatException.
      profitPercentView.setText(TextUtils.isEmpty(index.tagrt) ? "--" : QuotationFormatUtils.formatNumber(Double.valueOf(index.tagrt), false, 2) + "%");

      if (TextUtils.isEmpty(index.npgrt)) {
        netProfitPercentView.setText("--");
      } else {
        double npgrt = Double.valueOf(index.npgrt);
        // Growth of 10000 or more in magnitude drops the decimals: 12345.6 is formatted with 0
        // decimals, while 12.345 keeps 2.
        int decimalCount = Math.abs(npgrt) < 10000 ? 2 : 0;
        netProfitPercentView.setText(QuotationFormatUtils.formatNumber(Double.valueOf(npgrt), false, decimalCount) + "%");
      }
    }
  }

  @Override
  public void showCompanyIntro(F10CompanyIntro companyIntro) {
    companyNameView.setText(companyIntro.companyInfo.compname);
    if (!TextUtils.isEmpty(companyIntro.companyInfo.compintro)) {
      // Spaces are stripped from a non-empty intro; an empty or null intro is set as it is.
      companyIntroView.setText(companyIntro.companyInfo.compintro.replaceAll(" ", ""));
    } else {
      companyIntroView.setText(companyIntro.companyInfo.compintro);
    }
    industryView.setText(companyIntro.companyInfo.industry);

    // 展开、收起逻辑
    int lineCount = companyIntroView.getLineCount();
    // The expand button shows only when the text reaches at least 3 laid-out lines and the last
    // one is ellipsized, meaning text was cut off.
    if (lineCount >= 3) {
      Layout layout = companyIntroView.getLayout();
      if (layout.getEllipsisCount(lineCount - 1) != 0) {
        expandCollapseView.setVisibility(View.VISIBLE);
      } else {
        expandCollapseView.setVisibility(View.GONE);
      }
    } else {
      expandCollapseView.setVisibility(View.GONE);
    }

    inMarketTimeView.setText(companyIntro.companyInfo.listdate);
    issuePriceView.setText(companyIntro.ipoInfo.issprice + "元");
    workAddressView.setText(companyIntro.companyInfo.officeaddr);
    mainBusinessView.setText(companyIntro.compBizscope.majorbiz);
    // Only the first entry in the map's iteration order is used, for both the list and the pie
    // chart.
    if (companyIntro.corebizIncrtoMap != null && !companyIntro.corebizIncrtoMap.isEmpty()) {
      List<CorebizIncrto.Data> corebizIncrtos = selectCorebizData(companyIntro.corebizIncrtoMap.entrySet().iterator().next().getValue());
      corebizIncrtoAdapter.setData(corebizIncrtos);
      showCorebizChart(corebizIncrtos);
    }
  }

  /**
   * Returns the first non-empty list, checked in the order professions, productions, regions. It
   * returns null when all three are null or empty; the adapter then receives null and the chart
   * draws nothing.
   */
  private List<CorebizIncrto.Data> selectCorebizData(CorebizIncrto corebizIncrto) {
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

  private void showCorebizChart(List<CorebizIncrto.Data> datas) {
    if (datas == null) {
      return;
    }

    List<PieEntry> entries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    // Only strictly positive shares become slices, and each slice adds its own colour, so entries
    // and colors stay index-aligned. For example, values 60, 40 and -5 give two slices, drawn as
    // 60% and 40% of the pie. A non-numeric corebizincrto throws.
    for (CorebizIncrto.Data data : datas) {
      if (Float.valueOf(data.corebizincrto) > 0) {
        entries.add(new PieEntry(Math.abs(Float.valueOf(data.corebizincrto)), ""));
        colors.add(data.color);
      }
    }

    PieDataSet dataSet = new PieDataSet(entries, "pieChart");
    // Highlighting is off and the selection shift is 0, so tapped slices neither highlight nor
    // move outward.
    dataSet.setHighlightEnabled(false);
    dataSet.setColors(colors);
    dataSet.setSelectionShift(0f);

    PieData pieData = new PieData(dataSet);
    // Slice values are not drawn as labels; postInvalidate then requests a redraw from any thread.
    pieData.setDrawValues(false);
    pieChart.setData(pieData);
    pieChart.postInvalidate();
  }


  /**
   * 股东信息
   */
  @Override
  public void showStockHolder(F10StockHolder stockHolder) {
    // Every shareholder value is set exactly as the string received, with no formatting or unit.
    totalMoneyView.setText(stockHolder.totalMoney);
    flowMoneyView.setText(stockHolder.flowMoney);
    stockHolderPersionsView.setText(stockHolder.totalShamt);
    persionsChangedView.setText(stockHolder.totalShrto);
    perHoldStockView.setText(stockHolder.kavgsh);

    firstStockHolderView.setText(stockHolder.firstStockHolder);
    top10StockHolderView.setText(stockHolder.holderRto);
    top10FlowStockHolderView.setText(stockHolder.flowHolderRto);
  }

  /**
   * 分红派息
   */
  @Override
  public void showDividends(List<ComDivident> divident) {
    // The list goes straight to the adapter, whether it is empty or not.
    comDividentAdapter.setData(divident);
  }

  /**
   * The field keeps the old subscription; the next subscribeQuotation unsubscribes it again and
   * replaces it.
   */
  private void unsubscribeQuotation() {
    if (quotationSubscription != null) {
      quotationSubscription.unsubscribe();
    }
  }


  /**
   * Does nothing without a quotation. Otherwise it drops any previous subscription first, so at
   * most one market code is subscribed at a time.
   */
  private void subscribeQuotation() {

    if (quotation == null) {
      return;
    }

    if (quotationSubscription != null) {
      quotationSubscription.unsubscribe();
    }

    quotationSubscription = QuotationSocketApi.subscribeSymbols(quotation.getMarketCode());
  }


}
