/*
 * Binds each view the introduction fragment uses from its inflated layout into the fragment's
 * fields, and wires four clickable views to its handlers. The constructor does every lookup at
 * once, so a missing or wrongly typed view fails there rather than later in the fragment.
 * References to the four clickable views are kept on this object because unbind needs them to
 * detach the listeners after the fragment's fields have been nulled. unbind is meant to run once;
 * a second call throws.
 */
package com.soltetec.newstar.module.quote.detail.hs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.PieChart;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * ButterKnife finds this class by its name when the fragment is bound, and passes it the fragment
 * and the fragment's root view.
 */
public class HsIntroductionFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses the null as its already-cleared marker.
     */
    public HsIntroductionFragment target;

    /**
     * These four views are held only so unbind can remove the click listeners set in the
     * constructor; they are not the fragment's own fields.
     */
    public View viewExpandCollapse;
    public View viewHolderTitle;
    public View viewProfitDelivery;
    public View viewCompanyMasterTitle;

    /**
     * source must be the root that contains every id below, since each lookup searches only its
     * subtree.
     */
    public HsIntroductionFragment_ViewBinding(final HsIntroductionFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. The quoted text names the field in the exception raised when the view is absent
        // or of another type.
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
        // This view is both a field and a click target, so it is first looked up as a plain View
        // and kept for unbind, then cast for the field. The description names both uses so the
        // error message covers either.
        view = Utils.findRequiredView(source, R.id.tv_expand_collapse, "field 'expandCollapseView' and method 'onExpandOrCollapse'");
        target.expandCollapseView = Utils.castView(view, R.id.tv_expand_collapse, "field 'expandCollapseView'", TextView.class);
        viewExpandCollapse = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been released on the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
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
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_hold_money_date, "field 'tvDate'", TextView.class);
        target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
        target.flowMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_flow_money, "field 'flowMoneyView'", TextView.class);
        target.stockHolderPersionsView = Utils.findRequiredViewAsType(source, R.id.tv_stock_holder_persons, "field 'stockHolderPersionsView'", TextView.class);
        target.persionsChangedView = Utils.findRequiredViewAsType(source, R.id.tv_persons_changed, "field 'persionsChangedView'", TextView.class);
        target.perHoldStockView = Utils.findRequiredViewAsType(source, R.id.tv_per_hold_stock, "field 'perHoldStockView'", TextView.class);
        target.firstStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_first_stock_holder, "field 'firstStockHolderView'", TextView.class);
        target.top10StockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_stock_holder, "field 'top10StockHolderView'", TextView.class);
        target.top10FlowStockHolderView = Utils.findRequiredViewAsType(source, R.id.tv_top10_flow_stock_holder, "field 'top10FlowStockHolderView'", TextView.class);
        target.profitDeliveryRecyclerView = Utils.findRequiredViewAsType(source, R.id.profit_delivery_recycler_view, "field 'profitDeliveryRecyclerView'", RecyclerView.class);
        target.companyMasterRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_master_recycler_view, "field 'companyMasterRecyclerView'", RecyclerView.class);
        // These two containers are stored as plain Views without a cast, so any view type at these
        // ids is accepted.
        target.companyMasterContainer = Utils.findRequiredView(source, R.id.cl_company_master_container, "field 'companyMasterContainer'");
        target.profitDeliveryContainer = Utils.findRequiredView(source, R.id.cl_profit_delivery_container, "field 'profitDeliveryContainer'");
        // The holder title, profit delivery and company master title views all route to the same
        // onStockHolderMore handler, which receives the clicked view. None of these three views is
        // stored on the fragment.
        view = Utils.findRequiredView(source, R.id.cl_holder_title_container, "method 'onStockHolderMore'");
        viewHolderTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStockHolderMore(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_profit_delivery, "method 'onStockHolderMore'");
        viewProfitDelivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStockHolderMore(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_company_master_title_container, "method 'onStockHolderMore'");
        viewCompanyMasterTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStockHolderMore(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before any clearing makes a repeat call hit the
        // exception instead of clearing twice.
        HsIntroductionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the fragment's references to views of a layout that can
        // be discarded while the fragment object lives on.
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
        target.tvDate = null;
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
        target.companyMasterContainer = null;
        target.profitDeliveryContainer = null;

        // Listeners are removed before the references are dropped. Otherwise the anonymous
        // listeners, which capture the fragment, would keep it reachable from these views.
        viewExpandCollapse.setOnClickListener(null);
        viewExpandCollapse = null;
        viewHolderTitle.setOnClickListener(null);
        viewHolderTitle = null;
        viewProfitDelivery.setOnClickListener(null);
        viewProfitDelivery = null;
        viewCompanyMasterTitle.setOnClickListener(null);
        viewCompanyMasterTitle = null;
    }
}
