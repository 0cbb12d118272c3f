/*
 * Fills the colour swatch, name and money views of a business segment row and clears them on
 * unbind. The name and money lookups throw on a missing id or wrong type.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class CorebizIncrtoAdapter$CorebizIncrtoViewHolder_ViewBinding implements Unbinder {
  private CorebizIncrtoAdapter.CorebizIncrtoViewHolder target;

  public CorebizIncrtoAdapter$CorebizIncrtoViewHolder_ViewBinding(
      CorebizIncrtoAdapter.CorebizIncrtoViewHolder target, View source) {
    this.target = target;

    // The swatch is bound as a plain View, so any view type with this id is accepted; only its
    // absence throws.
    target.colorView = Utils.findRequiredView(source, R.id.color, "field 'colorView'");
    target.nameView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'nameView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView'", TextView.class);
  }

  @Override
  public void unbind() {
    CorebizIncrtoAdapter.CorebizIncrtoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.colorView = null;
    target.nameView = null;
    target.moneyView = null;
  }
}
