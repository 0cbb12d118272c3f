/*
 * Connects each view field of a ConceptAnalysisViewHolder to its child view in an inflated row,
 * and later clears those fields. The constructor looks up every id in the source view and assigns
 * it to the holder. unbind() then sets the same fields back to null. unbind() may run only once
 * per binding.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class ConceptAnalysisAdapter$ConceptAnalysisViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); a null value marks the binding as already cleared.
   */
  private ConceptAnalysisAdapter.ConceptAnalysisViewHolder target;

  /**
   * Each required lookup throws if the id is missing from the source view or the view is not of
   * the requested class, so binding a layout that lacks any of these ids fails right here.
   */
  public ConceptAnalysisAdapter$ConceptAnalysisViewHolder_ViewBinding(
      ConceptAnalysisAdapter.ConceptAnalysisViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.namePercentView = Utils.findRequiredViewAsType(source, R.id.tv_name_percent, "field 'namePercentView'", TextView.class);
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.tv_relative, "field 'relativeView'", TextView.class);
    target.quoteName1View = Utils.findRequiredViewAsType(source, R.id.tv_quote_name1, "field 'quoteName1View'", TextView.class);
    target.quotePrice1View = Utils.findRequiredViewAsType(source, R.id.tv_quote_price1, "field 'quotePrice1View'", TextView.class);
    target.quotePercent1View = Utils.findRequiredViewAsType(source, R.id.tv_quote_percent1, "field 'quotePercent1View'", TextView.class);
    target.quoteName2View = Utils.findRequiredViewAsType(source, R.id.tv_quote_name2, "field 'quoteName2View'", TextView.class);
    target.quotePrice2View = Utils.findRequiredViewAsType(source, R.id.tv_quote_price2, "field 'quotePrice2View'", TextView.class);
    target.quotePercent2View = Utils.findRequiredViewAsType(source, R.id.tv_quote_percent2, "field 'quotePercent2View'", TextView.class);
    // These two fields are plain View, so they are looked up without a type check.
    target.moreContainerView = Utils.findRequiredView(source, R.id.rl_more_container, "field 'moreContainerView'");
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    target.stockContainer1 = Utils.findRequiredViewAsType(source, R.id.rl_stock_container1, "field 'stockContainer1'", RelativeLayout.class);
    target.stockContainer2 = Utils.findRequiredViewAsType(source, R.id.rl_stock_container2, "field 'stockContainer2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConceptAnalysisAdapter.ConceptAnalysisViewHolder target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view references, so the guard above trips on any later call.
    this.target = null;

    target.nameView = null;
    target.namePercentView = null;
    target.relativeView = null;
    target.quoteName1View = null;
    target.quotePrice1View = null;
    target.quotePercent1View = null;
    target.quoteName2View = null;
    target.quotePrice2View = null;
    target.quotePercent2View = null;
    target.moreContainerView = null;
    target.lineView = null;
    target.stockContainer1 = null;
    target.stockContainer2 = null;
  }
}
