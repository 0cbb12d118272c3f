/*
 * Generated ButterKnife binding for one list row. The constructor finds the six row views by id in
 * the inflated item and stores them on the view holder, and it throws if any of them is missing.
 * unbind clears them and throws if it is called a second time.
 */
package com.nortevio.silver.quote.optional.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpticalStockListAdapter$OpticalStockItemViewHolder_ViewBinding implements Unbinder {
  private OpticalStockListAdapter.OpticalStockItemViewHolder target;

  public OpticalStockListAdapter$OpticalStockItemViewHolder_ViewBinding(
      OpticalStockListAdapter.OpticalStockItemViewHolder target, View source) {
    this.target = target;

    target.stockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'stockName'", TextView.class);
    target.stockId = Utils.findRequiredViewAsType(source, R.id.tv_stock_id, "field 'stockId'", TextView.class);
    target.lastedQuotedPriced = Utils.findRequiredViewAsType(source, R.id.tv_lastest_quoted_price, "field 'lastedQuotedPriced'", TextView.class);
    target.raiseDownsData = Utils.findRequiredViewAsType(source, R.id.tv_quoted_price_change, "field 'raiseDownsData'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'container'", ConstraintLayout.class);
    // The holder declares cutLine as a plain View, so it is looked up without a type cast.
    target.cutLine = Utils.findRequiredView(source, R.id.v_bottom_cut_line, "field 'cutLine'");
  }

  @Override
  public void unbind() {
    OpticalStockListAdapter.OpticalStockItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast rather than clear the
    // fields twice.
    this.target = null;

    target.stockName = null;
    target.stockId = null;
    target.lastedQuotedPriced = null;
    target.raiseDownsData = null;
    target.container = null;
    target.cutLine = null;
  }
}
