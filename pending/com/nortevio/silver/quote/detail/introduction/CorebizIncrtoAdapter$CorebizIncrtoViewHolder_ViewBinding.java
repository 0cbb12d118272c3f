/*
 * Fills the colour swatch, name text and amount text of a breakdown row holder from its item view,
 * and clears them once on unbind.
 */
package com.nortevio.silver.quote.detail.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class CorebizIncrtoAdapter$CorebizIncrtoViewHolder_ViewBinding implements Unbinder {
  private CorebizIncrtoAdapter.CorebizIncrtoViewHolder target;

  public CorebizIncrtoAdapter$CorebizIncrtoViewHolder_ViewBinding(
      CorebizIncrtoAdapter.CorebizIncrtoViewHolder target, View source) {
    this.target = target;

    // The swatch is fetched without a type check because the field is a plain View and only its
    // background colour is set.
    target.colorView = Utils.findRequiredView(source, R.id.color, "field 'colorView'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView'", TextView.class);
  }

  @Override
  public void unbind() {
    CorebizIncrtoAdapter.CorebizIncrtoViewHolder target = this.target;
    // This guard stops a second unbind from clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
    target.nameView = null;
    target.moneyView = null;
  }
}
