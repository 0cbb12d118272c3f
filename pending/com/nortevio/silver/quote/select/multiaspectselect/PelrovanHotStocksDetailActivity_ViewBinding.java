/*
 * Binds the detail activity's progress container, recycler view and three check boxes by id. It
 * also wires two views, the advanced-condition label and the help view, to the activity's
 * onHelpClicked through debouncing click listeners. Both lookups throw if the view is missing,
 * naming the target method in the message. unbind nulls the activity's fields, detaches both
 * listeners and throws if it is called a second time.
 */
package com.nortevio.silver.quote.select.multiaspectselect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.RedCheckBox;
import com.nortevio.silver.widget.OrientationsRecyclerView;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PelrovanHotStocksDetailActivity_ViewBinding implements Unbinder {
  private PelrovanHotStocksDetailActivity target;

  /**
   * Kept only so unbind can remove the listener placed on this view.
   */
  private View viewLabelAdvancedCondition;

  /**
   * Kept for the same reason as the label view: unbind detaches its listener.
   */
  private View viewHelp;

  public PelrovanHotStocksDetailActivity_ViewBinding(final PelrovanHotStocksDetailActivity target, View source) {
    this.target = target;

    View view;
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    target.orientationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.orv, "field 'orientationsRecyclerView'", OrientationsRecyclerView.class);
    target.redCheckBoxHeavyVolume = Utils.findRequiredViewAsType(source, R.id.rcb_heavy_volume, "field 'redCheckBoxHeavyVolume'", RedCheckBox.class);
    target.redCheckBoxCapitalInflow = Utils.findRequiredViewAsType(source, R.id.rcb_capital_inflow, "field 'redCheckBoxCapitalInflow'", RedCheckBox.class);
    target.redCheckBoxBullMarket = Utils.findRequiredViewAsType(source, R.id.rcb_bull_market, "field 'redCheckBoxBullMarket'", RedCheckBox.class);
    view = Utils.findRequiredView(source, R.id.label_advanced_condition, "method 'onHelpClicked'");
    viewLabelAdvancedCondition = view;
    // The debouncing listener filters rapid repeat taps before calling doClick. Both views call
    // the same handler and pass the tapped view, so the activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PelrovanHotStocksDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.orientationsRecyclerView = null;
    target.redCheckBoxHeavyVolume = null;
    target.redCheckBoxCapitalInflow = null;
    target.redCheckBoxBullMarket = null;

    // Removing the listeners stops later taps on these views from calling into an activity whose
    // bindings are cleared.
    viewLabelAdvancedCondition.setOnClickListener(null);
    viewLabelAdvancedCondition = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
