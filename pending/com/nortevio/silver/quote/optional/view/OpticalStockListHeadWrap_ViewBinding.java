/*
 * Binds the header's one price-change label from the inflated layout to its field, and clears it
 * again on unbind.
 */
package com.nortevio.silver.quote.optional.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpticalStockListHeadWrap_ViewBinding implements Unbinder {
  private OpticalStockListHeadWrap target;

  public OpticalStockListHeadWrap_ViewBinding(OpticalStockListHeadWrap target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.tvHeadQuotedPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_head_quoted_price_change, "field 'tvHeadQuotedPriceChange'", TextView.class);
  }

  @Override
  public void unbind() {
    OpticalStockListHeadWrap target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadQuotedPriceChange = null;
  }
}
