/*
 * Fills the three text fields of a stock-holder data row holder from its item view, and clears
 * them again in unbind. StockHolderDataViewHolder's ButterKnife.bind call creates it.
 */
package com.nortevio.silver.quote.detail.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class StockHolderAdapter$StockHolderDataViewHolder_ViewBinding implements Unbinder {
  private StockHolderAdapter.StockHolderDataViewHolder target;

  public StockHolderAdapter$StockHolderDataViewHolder_ViewBinding(
      StockHolderAdapter.StockHolderDataViewHolder target, View source) {
    this.target = target;

    // The item layout must contain all three ids as TextViews, or the lookup throws.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.percentView = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'percentView'", TextView.class);
    target.numberview = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberview'", TextView.class);
  }

  @Override
  public void unbind() {
    StockHolderAdapter.StockHolderDataViewHolder target = this.target;
    // Guards against a second unbind on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.percentView = null;
    target.numberview = null;
  }
}
