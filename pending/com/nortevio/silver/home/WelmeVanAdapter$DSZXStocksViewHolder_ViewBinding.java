/*
 * Assigns the five text views of a WelmeVanAdapter.DSZXStocksViewHolder row from its inflated
 * layout and clears them on unbind. The holder's constructor relies on them being set before it
 * attaches its click listeners.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class WelmeVanAdapter$DSZXStocksViewHolder_ViewBinding implements Unbinder {
  private WelmeVanAdapter.DSZXStocksViewHolder target;

  public WelmeVanAdapter$DSZXStocksViewHolder_ViewBinding(WelmeVanAdapter.DSZXStocksViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not a TextView,
    // rather than leaving the field null.
    target.totalUpPercentView = Utils.findRequiredViewAsType(source, R.id.tv_total_up_percent, "field 'totalUpPercentView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    target.addOptionalView = Utils.findRequiredViewAsType(source, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
  }

  @Override
  public void unbind() {
    WelmeVanAdapter.DSZXStocksViewHolder target = this.target;
    // The target is cleared before the fields, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalUpPercentView = null;
    target.timeView = null;
    target.nameView = null;
    target.codeView = null;
    target.addOptionalView = null;
  }
}
