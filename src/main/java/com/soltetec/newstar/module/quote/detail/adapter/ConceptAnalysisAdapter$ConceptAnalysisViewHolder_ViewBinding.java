/*
 * Fills the holder's thirteen view fields from the item view at construction and clears them again
 * in unbind. Each lookup throws if its ID is not in source, and the message names the field. The
 * typed lookups also throw if the view has another class. The target reference works as a bound
 * flag: unbind nulls it before the fields, so a second call throws instead of clearing twice.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class ConceptAnalysisAdapter$ConceptAnalysisViewHolder_ViewBinding implements Unbinder {
  private ConceptAnalysisAdapter.ConceptAnalysisViewHolder target;

  public ConceptAnalysisAdapter$ConceptAnalysisViewHolder_ViewBinding(ConceptAnalysisAdapter.ConceptAnalysisViewHolder target,
      View source) {
    this.target = target;

    // Looked up through the com.nortevio.silver R class, matching the @BindView annotation on
    // nameView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    // The lookups run in this order, so when several IDs are missing, only the first failing field
    // is reported.
    target.namePercentView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_name_percent, "field 'namePercentView'", TextView.class);
    target.relativeView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_relative, "field 'relativeView'", TextView.class);
    target.quoteName1View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_name1, "field 'quoteName1View'", TextView.class);
    target.quotePrice1View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_price1, "field 'quotePrice1View'", TextView.class);
    target.quotePercent1View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_percent1, "field 'quotePercent1View'", TextView.class);
    target.quoteName2View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_name2, "field 'quoteName2View'", TextView.class);
    target.quotePrice2View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_price2, "field 'quotePrice2View'", TextView.class);
    target.quotePercent2View = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_quote_percent2, "field 'quotePercent2View'", TextView.class);
    // moreContainerView and lineView are fetched untyped as plain View, so no class check applies
    // to them.
    target.moreContainerView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.rl_more_container, "field 'moreContainerView'");
    target.lineView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line, "field 'lineView'");
    // Both stock containers must be RelativeLayouts to match the field type. The adapter attaches
    // the per-stock click handlers to them.
    target.stockContainer1 = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.rl_stock_container1, "field 'stockContainer1'", RelativeLayout.class);
    target.stockContainer2 = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.rl_stock_container2, "field 'stockContainer2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConceptAnalysisAdapter.ConceptAnalysisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views. Any later use of
    // these fields through the holder dereferences null.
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
