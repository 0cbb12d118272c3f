// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.detail.hs;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HsIntroductionFragment_ViewBinding implements Unbinder {
  private HsIntroductionFragment target;

  private View view7f090e92;

  private View view7f090214;

  private View view7f090204;

  private View view7f09022b;

  @UiThread
  public HsIntroductionFragment_ViewBinding(final HsIntroductionFragment target, View source) {
    this.target = target;

    View view;
    target.firstStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_first_stock_holder, "field 'firstStockHolderView'", TextView.class);
    target.flowMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_flow_money, "field 'flowMoneyView'", TextView.class);
    target.profitDeliveryContainer = Utils.findRequiredView(source, R.id.cl_profit_delivery_container, "field 'profitDeliveryContainer'");
    target.profitDeliveryRecyclerView = Utils.findRequiredViewAsType(source, R.id.profit_delivery_recycler_view, "field 'profitDeliveryRecyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.intro_pie_chart, "field 'pieChart'", PieChart.class);
    target.stockHolderPersionsView = Utils.findRequiredViewAsType(source, R.id.tv_stock_holder_persons, "field 'stockHolderPersionsView'", TextView.class);
    target.top10FlowStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_flow_stock_holder, "field 'top10FlowStockHolderView'", TextView.class);
    target.top10StockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_stock_holder, "field 'top10StockHolderView'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_hold_money_date, "field 'tvDate'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameView'", TextView.class);
    target.companyIntroView = Utils.findRequiredViewAsType(source, R.id.tv_company_intro, "field 'companyIntroView'", TextView.class);
    target.industryView = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'industryView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand_collapse, "field 'expandCollapseView' and method 'onExpandOrCollapse'");
    target.expandCollapseView = Utils.castView(view, R.id.tv_expand_collapse, "field 'expandCollapseView'", TextView.class);
    view7f090e92 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandOrCollapse(p0);
      }
    });
    target.introRecyclerView = Utils.findRequiredViewAsType(source, R.id.intro_recycler_view, "field 'introRecyclerView'", RecyclerView.class);
    target.inMarketTimeView = Utils.findRequiredViewAsType(source, R.id.tv_in_market_time, "field 'inMarketTimeView'", TextView.class);
    target.issuePriceView = Utils.findRequiredViewAsType(source, R.id.tv_issue_price, "field 'issuePriceView'", TextView.class);
    target.workAddressView = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'workAddressView'", TextView.class);
    target.mainBusinessView = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'mainBusinessView'", TextView.class);
    target.companyMasterContainer = Utils.findRequiredView(source, R.id.cl_company_master_container, "field 'companyMasterContainer'");
    target.companyMasterRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_master_recycler_view, "field 'companyMasterRecyclerView'", RecyclerView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateView'", TextView.class);
    target.peRatioView = Utils.findRequiredViewAsType(source, R.id.tv_pe_ratio, "field 'peRatioView'", TextView.class);
    target.pbRatioView = Utils.findRequiredViewAsType(source, R.id.tv_pb_ratio, "field 'pbRatioView'", TextView.class);
    target.perProfitView = Utils.findRequiredViewAsType(source, R.id.tv_per_profit, "field 'perProfitView'", TextView.class);
    target.perNetMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_per_net_money, "field 'perNetMoneyView'", TextView.class);
    target.profitView = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'profitView'", TextView.class);
    target.netProfitView = Utils.findRequiredViewAsType(source, R.id.tv_net_profit, "field 'netProfitView'", TextView.class);
    target.profitPercentView = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent, "field 'profitPercentView'", TextView.class);
    target.netProfitPercentView = Utils.findRequiredViewAsType(source, R.id.tv_net_profit_percent, "field 'netProfitPercentView'", TextView.class);
    target.persionsChangedView = Utils.findRequiredViewAsType(source, R.id.tv_persons_changed, "field 'persionsChangedView'", TextView.class);
    target.perHoldStockView = Utils.findRequiredViewAsType(source, R.id.tv_per_hold_stock, "field 'perHoldStockView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_holder_title_container, "method 'onStockHolderMore'");
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStockHolderMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_company_master_title_container, "method 'onStockHolderMore'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStockHolderMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_profit_delivery, "method 'onStockHolderMore'");
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStockHolderMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HsIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstStockHolderView = null;
    target.flowMoneyView = null;
    target.profitDeliveryContainer = null;
    target.profitDeliveryRecyclerView = null;
    target.progressContent = null;
    target.pieChart = null;
    target.stockHolderPersionsView = null;
    target.top10FlowStockHolderView = null;
    target.top10StockHolderView = null;
    target.totalMoneyView = null;
    target.tvDate = null;
    target.companyNameView = null;
    target.companyIntroView = null;
    target.industryView = null;
    target.expandCollapseView = null;
    target.introRecyclerView = null;
    target.inMarketTimeView = null;
    target.issuePriceView = null;
    target.workAddressView = null;
    target.mainBusinessView = null;
    target.companyMasterContainer = null;
    target.companyMasterRecyclerView = null;
    target.dateView = null;
    target.peRatioView = null;
    target.pbRatioView = null;
    target.perProfitView = null;
    target.perNetMoneyView = null;
    target.profitView = null;
    target.netProfitView = null;
    target.profitPercentView = null;
    target.netProfitPercentView = null;
    target.persionsChangedView = null;
    target.perHoldStockView = null;

    view7f090e92.setOnClickListener(null);
    view7f090e92 = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
  }
}
