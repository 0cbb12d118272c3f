/*
 * Connects FinancialFragment's annotated fields and click handler to the views under a given root.
 * The constructor looks up each view by id, casting it where a type is given, and assigns it
 * straight to the fragment's field. The three more views get listeners that forward to
 * onClickEvent, and they are kept so that unbind can detach them. unbind reverses all of this once
 * and leaves the fragment's view fields null.
 */
package com.nortevio.silver.quote.detail.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class FinancialFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private FinancialFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View profitMoreView;

  private View propertyDebtMoreView;

  private View cashFlowMoreView;

  public FinancialFragment_ViewBinding(final FinancialFragment target, View source) {
    this.target = target;

    // Reused for each clickable view that is looked up below.
    View view;
    // Each lookup fails with the quoted field or method name in its message if the id is absent
    // from the layout or the view has the wrong type.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.proincContainer = Utils.findRequiredView(source, R.id.layout_proinc, "field 'proincContainer'");
    target.proincDate = Utils.findRequiredViewAsType(source, R.id.tv_date_proinc, "field 'proincDate'", TextView.class);
    target.basiceps = Utils.findRequiredViewAsType(source, R.id.tv_basiceps, "field 'basiceps'", TextView.class);
    target.bizinco = Utils.findRequiredViewAsType(source, R.id.tv_bizinco, "field 'bizinco'", TextView.class);
    target.tagrt = Utils.findRequiredViewAsType(source, R.id.tv_tagrt, "field 'tagrt'", TextView.class);
    target.perprofit = Utils.findRequiredViewAsType(source, R.id.tv_perprofit, "field 'perprofit'", TextView.class);
    target.otherbizprof = Utils.findRequiredViewAsType(source, R.id.tv_otherbizprof, "field 'otherbizprof'", TextView.class);
    target.inveinco = Utils.findRequiredViewAsType(source, R.id.tv_inveinco, "field 'inveinco'", TextView.class);
    target.netprofit = Utils.findRequiredViewAsType(source, R.id.tv_netprofit, "field 'netprofit'", TextView.class);
    target.npgrt = Utils.findRequiredViewAsType(source, R.id.tv_npgrt, "field 'npgrt'", TextView.class);
    target.probalContainer = Utils.findRequiredView(source, R.id.layout_probal, "field 'probalContainer'");
    target.probalDate = Utils.findRequiredViewAsType(source, R.id.tv_date_probal, "field 'probalDate'", TextView.class);
    target.naps = Utils.findRequiredViewAsType(source, R.id.tv_naps_value, "field 'naps'", TextView.class);
    target.roediluted = Utils.findRequiredViewAsType(source, R.id.tv_roediluted_value, "field 'roediluted'", TextView.class);
    target.totalnoncassets = Utils.findRequiredViewAsType(source, R.id.tv_totalnoncassets_value, "field 'totalnoncassets'", TextView.class);
    target.totcurrasset = Utils.findRequiredViewAsType(source, R.id.tv_totcurrasset_value, "field 'totcurrasset'", TextView.class);
    target.totasset = Utils.findRequiredViewAsType(source, R.id.tv_totasset_value, "field 'totasset'", TextView.class);
    target.totalcurrliab = Utils.findRequiredViewAsType(source, R.id.tv_totalcurrliab_value, "field 'totalcurrliab'", TextView.class);
    target.totalnoncliab = Utils.findRequiredViewAsType(source, R.id.tv_totalnoncliab_value, "field 'totalnoncliab'", TextView.class);
    target.totliab = Utils.findRequiredViewAsType(source, R.id.tv_totliab_value, "field 'totliab'", TextView.class);
    target.righaggr = Utils.findRequiredViewAsType(source, R.id.tv_righaggr_value, "field 'righaggr'", TextView.class);
    target.procfContainer = Utils.findRequiredView(source, R.id.layout_procf, "field 'procfContainer'");
    target.procfDate = Utils.findRequiredViewAsType(source, R.id.tv_date_procf, "field 'procfDate'", TextView.class);
    target.cashFlowPerShare = Utils.findRequiredViewAsType(source, R.id.tv_cash_flow_per_share, "field 'cashFlowPerShare'", TextView.class);
    target.mananetr = Utils.findRequiredViewAsType(source, R.id.tv_mananetr, "field 'mananetr'", TextView.class);
    target.invnetcashflow = Utils.findRequiredViewAsType(source, R.id.tv_invnetcashflow, "field 'invnetcashflow'", TextView.class);
    target.finnetcflow = Utils.findRequiredViewAsType(source, R.id.tv_finnetcflow, "field 'finnetcflow'", TextView.class);
    // The three more views all call onClickEvent, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.view_finance_profit_more, "method 'onClickEvent'");
    profitMoreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_finance_property_debt_more, "method 'onClickEvent'");
    propertyDebtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_finance_cash_flow_more, "method 'onClickEvent'");
    cashFlowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    FinancialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed view hierarchy.
    target.progressContent = null;
    target.proincContainer = null;
    target.proincDate = null;
    target.basiceps = null;
    target.bizinco = null;
    target.tagrt = null;
    target.perprofit = null;
    target.otherbizprof = null;
    target.inveinco = null;
    target.netprofit = null;
    target.npgrt = null;
    target.probalContainer = null;
    target.probalDate = null;
    target.naps = null;
    target.roediluted = null;
    target.totalnoncassets = null;
    target.totcurrasset = null;
    target.totasset = null;
    target.totalcurrliab = null;
    target.totalnoncliab = null;
    target.totliab = null;
    target.righaggr = null;
    target.procfContainer = null;
    target.procfDate = null;
    target.cashFlowPerShare = null;
    target.mananetr = null;
    target.invnetcashflow = null;
    target.finnetcflow = null;

    // Removes each listener before dropping its view, since the listeners capture the fragment and
    // would otherwise still call onClickEvent.
    profitMoreView.setOnClickListener(null);
    profitMoreView = null;
    propertyDebtMoreView.setOnClickListener(null);
    propertyDebtMoreView = null;
    cashFlowMoreView.setOnClickListener(null);
    cashFlowMoreView = null;
  }
}
