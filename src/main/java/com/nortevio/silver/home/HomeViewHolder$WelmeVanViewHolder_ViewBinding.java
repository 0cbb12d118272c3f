/*
 * Binds the fields of HomeViewHolder.WelmeVanViewHolder by id from a source view, and unbind nulls
 * every field so the holder stops referencing the views. Seven fields are looked up as TextView
 * and checked for that type. The two container fields only need to exist, so any View fits them.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HomeViewHolder$WelmeVanViewHolder_ViewBinding implements Unbinder {
  private HomeViewHolder.WelmeVanViewHolder target;

  public HomeViewHolder$WelmeVanViewHolder_ViewBinding(HomeViewHolder.WelmeVanViewHolder target, View source) {
    this.target = target;

    // tv_up_percent fills totalPercentView and tv_quote_up_percent fills quoteUpPercentView, so
    // the two percent fields come from different ids.
    target.totalPercentView = Utils.findRequiredViewAsType(source, R.id.tv_up_percent, "field 'totalPercentView'", TextView.class);
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'selectTimeView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
    target.quoteUpPercentView = Utils.findRequiredViewAsType(source, R.id.tv_quote_up_percent, "field 'quoteUpPercentView'", TextView.class);
    target.lookmoreView = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'lookmoreView'", TextView.class);
    // These two use findRequiredView without a cast, which matches the plain View type of the
    // fields.
    target.quoteTotalview = Utils.findRequiredView(source, R.id.ll_quote_total_container, "field 'quoteTotalview'");
    target.quoteview = Utils.findRequiredView(source, R.id.ll_quote_container, "field 'quoteview'");
  }

  @Override
  public void unbind() {
    HomeViewHolder.WelmeVanViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPercentView = null;
    target.selectTimeView = null;
    target.nameView = null;
    target.codeView = null;
    target.priceView = null;
    target.quoteUpPercentView = null;
    target.lookmoreView = null;
    target.quoteTotalview = null;
    target.quoteview = null;
  }
}
