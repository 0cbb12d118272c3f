/*
 * Connects an IntroductionFragment to its layout: every bound field is looked up by id in the
 * source view. Three views get debounced click listeners that call the fragment's expand/collapse,
 * shareholder and dividend handlers. Those three views are kept so unbind can detach their
 * listeners. Unbind nulls every field and can succeed only once, after the constructor has run.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.PieChart;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class IntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the bindings as cleared.
   */
  private IntroductionFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View viewExpandCollapse;
  private View viewStockMore;
  private View viewProfitMore;

  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a click handler.
    View view;
    // Ids come from two different R classes; each lookup throws if its id is missing or the view
    // has another type, naming the field in the message.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateView'", TextView.class);
    target.peRatioView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_pe_ratio, "field 'peRatioView'", TextView.class);
    target.pbRatioView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_pb_ratio, "field 'pbRatioView'", TextView.class);
    target.perProfitView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_per_profit, "field 'perProfitView'", TextView.class);
    target.perNetMoneyView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_per_net_money, "field 'perNetMoneyView'", TextView.class);
    target.profitView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_profit, "field 'profitView'", TextView.class);
    target.profitPercentView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_profit_percent, "field 'profitPercentView'", TextView.class);
    target.netProfitView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_net_profit, "field 'netProfitView'", TextView.class);
    target.netProfitPercentView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_net_profit_percent, "field 'netProfitPercentView'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameView'", TextView.class);
    target.companyIntroView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_company_intro, "field 'companyIntroView'", TextView.class);
    // Looked up untyped first so the same view can be cast for the field and also given the
    // listener; the message names both uses in case the view is missing.
    view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.tv_expand_collapse, "field 'expandCollapseView' and method 'onExpandOrCollapse'");
    target.expandCollapseView = Utils.castView(view, com.soltetec.newstar.R.id.tv_expand_collapse, "field 'expandCollapseView'", TextView.class);
    viewExpandCollapse = view;
    // DebouncingOnClickListener forwards to doClick but suppresses rapid repeat clicks, so a fast
    // double tap doesn't toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExpandOrCollapse(clicked);
      }
    });
    target.industryView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_industry, "field 'industryView'", TextView.class);
    target.inMarketTimeView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_in_market_time, "field 'inMarketTimeView'", TextView.class);
    target.issuePriceView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_issue_price, "field 'issuePriceView'", TextView.class);
    target.workAddressView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_work_address, "field 'workAddressView'", TextView.class);
    target.mainBusinessView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_main_business, "field 'mainBusinessView'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.intro_pie_chart, "field 'pieChart'", PieChart.class);
    target.introRecyclerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.intro_recycler_view, "field 'introRecyclerView'", RecyclerView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
    target.flowMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_flow_money, "field 'flowMoneyView'", TextView.class);
    target.stockHolderPersionsView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_stock_holder_persons, "field 'stockHolderPersionsView'", TextView.class);
    target.persionsChangedView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_persons_changed, "field 'persionsChangedView'", TextView.class);
    target.perHoldStockView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_per_hold_stock, "field 'perHoldStockView'", TextView.class);
    target.firstStockHolderView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_first_stock_holder, "field 'firstStockHolderView'", TextView.class);
    target.top10StockHolderView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_top10_stock_holder, "field 'top10StockHolderView'", TextView.class);
    target.top10FlowStockHolderView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_top10_flow_stock_holder, "field 'top10FlowStockHolderView'", TextView.class);
    target.profitDeliveryRecyclerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.profit_delivery_recycler_view, "field 'profitDeliveryRecyclerView'", RecyclerView.class);
    target.companyMasterRecyclerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.company_master_recycler_view, "field 'companyMasterRecyclerView'", RecyclerView.class);
    // This view has no field, only the click handler; a quick double tap cannot start the
    // shareholder page twice.
    view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_stock_more, "method 'onStockHolderMore'");
    viewStockMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStockHolderMore(clicked);
      }
    });
    // This view also has no field; its debounced click opens the dividend page.
    view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_profit_more, "method 'onProfitDeliveryMore'");
    viewProfitMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfitDeliveryMore(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views from the layout that was bound.
    target.progressContent = null;
    target.dateView = null;
    target.peRatioView = null;
    target.pbRatioView = null;
    target.perProfitView = null;
    target.perNetMoneyView = null;
    target.profitView = null;
    target.profitPercentView = null;
    target.netProfitView = null;
    target.netProfitPercentView = null;
    target.companyNameView = null;
    target.companyIntroView = null;
    target.expandCollapseView = null;
    target.industryView = null;
    target.inMarketTimeView = null;
    target.issuePriceView = null;
    target.workAddressView = null;
    target.mainBusinessView = null;
    target.pieChart = null;
    target.introRecyclerView = null;
    target.totalMoneyView = null;
    target.flowMoneyView = null;
    target.stockHolderPersionsView = null;
    target.persionsChangedView = null;
    target.perHoldStockView = null;
    target.firstStockHolderView = null;
    target.top10StockHolderView = null;
    target.top10FlowStockHolderView = null;
    target.profitDeliveryRecyclerView = null;
    target.companyMasterRecyclerView = null;

    // The listeners are removed so the views no longer call into the fragment. These three fields
    // are non-null here because the constructor set all of them.
    viewExpandCollapse.setOnClickListener(null);
    viewExpandCollapse = null;
    viewStockMore.setOnClickListener(null);
    viewStockMore = null;
    viewProfitMore.setOnClickListener(null);
    viewProfitMore = null;
  }
}
