/*
 * Attaches the views of an inflated introduction layout to the matching fields of an
 * IntroductionFragment, and wires three clickable views to its handler methods. The constructor
 * runs once with the root view and fills every field before the fragment uses them. unbind()
 * reverses this: it nulls each field and detaches each listener. unbind() works only once, because
 * the cleared target is the marker that it has already run. The three clickable views are kept in
 * this class, and not looked up again, so that unbind can reach their listeners.
 */
package com.nortevio.silver.quote.detail.introduction;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.github.mikephil.charting.charts.PieChart;

public class IntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared".
   */
  private IntroductionFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment also gets this view as
   * expandCollapseView.
   */
  private View expandCollapseClickView;

  /**
   * The fragment has no field for this view, so this reference is the only way unbind can reach
   * its listener.
   */
  private View stockMoreClickView;

  private View profitDeliveryMoreClickView;

  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    this.target = target;

    // Scratch variable that holds each of the three views that take a click listener while it is
    // being wired.
    View view;
    // Each lookup throws if the id is not under source or the view is not of the given class, and
    // the quoted description goes into that error message.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateView'", TextView.class);
    target.peRatioView = Utils.findRequiredViewAsType(source, R.id.tv_pe_ratio, "field 'peRatioView'", TextView.class);
    target.pbRatioView = Utils.findRequiredViewAsType(source, R.id.tv_pb_ratio, "field 'pbRatioView'", TextView.class);
    target.perProfitView = Utils.findRequiredViewAsType(source, R.id.tv_per_profit, "field 'perProfitView'", TextView.class);
    target.perNetMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_per_net_money, "field 'perNetMoneyView'", TextView.class);
    target.profitView = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'profitView'", TextView.class);
    target.profitPercentView = Utils.findRequiredViewAsType(source, R.id.tv_profit_percent, "field 'profitPercentView'", TextView.class);
    target.netProfitView = Utils.findRequiredViewAsType(source, R.id.tv_net_profit, "field 'netProfitView'", TextView.class);
    target.netProfitPercentView = Utils.findRequiredViewAsType(source, R.id.tv_net_profit_percent, "field 'netProfitPercentView'", TextView.class);
    target.companyNameView = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameView'", TextView.class);
    target.companyIntroView = Utils.findRequiredViewAsType(source, R.id.tv_company_intro, "field 'companyIntroView'", TextView.class);
    // This view is both a field and a click source, so it is found untyped once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_expand_collapse, "field 'expandCollapseView' and method 'onExpandOrCollapse'");
    target.expandCollapseView = Utils.castView(view, R.id.tv_expand_collapse, "field 'expandCollapseView'", TextView.class);
    expandCollapseClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a re-enable it posts
    // to the view has run, and that blocking is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the constructor parameter, so the listener keeps calling this fragment until
        // unbind removes it.
        target.onExpandOrCollapse(clickedView);
      }
    });
    target.industryView = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'industryView'", TextView.class);
    target.inMarketTimeView = Utils.findRequiredViewAsType(source, R.id.tv_in_market_time, "field 'inMarketTimeView'", TextView.class);
    target.issuePriceView = Utils.findRequiredViewAsType(source, R.id.tv_issue_price, "field 'issuePriceView'", TextView.class);
    target.workAddressView = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'workAddressView'", TextView.class);
    target.mainBusinessView = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'mainBusinessView'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.intro_pie_chart, "field 'pieChart'", PieChart.class);
    target.introRecyclerView = Utils.findRequiredViewAsType(source, R.id.intro_recycler_view, "field 'introRecyclerView'", RecyclerView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
    target.flowMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_flow_money, "field 'flowMoneyView'", TextView.class);
    target.stockHolderPersionsView = Utils.findRequiredViewAsType(source, R.id.tv_stock_holder_persons, "field 'stockHolderPersionsView'", TextView.class);
    target.persionsChangedView = Utils.findRequiredViewAsType(source, R.id.tv_persons_changed, "field 'persionsChangedView'", TextView.class);
    target.perHoldStockView = Utils.findRequiredViewAsType(source, R.id.tv_per_hold_stock, "field 'perHoldStockView'", TextView.class);
    target.firstStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_first_stock_holder, "field 'firstStockHolderView'", TextView.class);
    target.top10StockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_stock_holder, "field 'top10StockHolderView'", TextView.class);
    target.top10FlowStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_flow_stock_holder, "field 'top10FlowStockHolderView'", TextView.class);
    target.profitDeliveryRecyclerView = Utils.findRequiredViewAsType(source, R.id.profit_delivery_recycler_view, "field 'profitDeliveryRecyclerView'", RecyclerView.class);
    // Binds a method only; the fragment holds no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_stock_more, "method 'onStockHolderMore'");
    stockMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStockHolderMore(clickedView);
      }
    });
    // Binds a method only, like the stock-holder "more" view above.
    view = Utils.findRequiredView(source, R.id.tv_profit_delivery_stock_more, "method 'onProfitDeliveryMore'");
    profitDeliveryMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProfitDeliveryMore(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, because the field is cleared before the fragment's fields are nulled.
    IntroductionFragment target = this.target;
    // A second unbind fails fast here instead of touching a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the fragment object
    // lives on.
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

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it or calling into it.
    expandCollapseClickView.setOnClickListener(null);
    expandCollapseClickView = null;
    stockMoreClickView.setOnClickListener(null);
    stockMoreClickView = null;
    profitDeliveryMoreClickView.setOnClickListener(null);
    profitDeliveryMoreClickView = null;
  }
}
