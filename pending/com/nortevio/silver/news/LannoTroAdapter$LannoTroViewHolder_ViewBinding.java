/*
 * Binds the view fields of LannoTroAdapter's news row holder to views found in its row layout, and
 * resets them to null on unbind. The two divider lines are looked up as plain Views, and the other
 * fields are looked up as TextViews.
 */
package com.nortevio.silver.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * Fills all seven view fields of LannoTroViewHolder; onBindViewHolder uses them without null
 * checks.
 */
public class LannoTroAdapter$LannoTroViewHolder_ViewBinding implements Unbinder {
  private LannoTroAdapter.LannoTroViewHolder target;

  public LannoTroAdapter$LannoTroViewHolder_ViewBinding(LannoTroAdapter.LannoTroViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row layout, so a broken id surfaces when the
    // holder is created rather than when a row is bound.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.upDownPercentView = Utils.findRequiredViewAsType(source, R.id.tv_up_down_percent, "field 'upDownPercentView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    target.line2View = Utils.findRequiredView(source, R.id.line2, "field 'line2View'");
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
  }

  @Override
  public void unbind() {
    LannoTroAdapter.LannoTroViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nameView = null;
    target.upDownPercentView = null;
    target.timeView = null;
    target.lineView = null;
    target.line2View = null;
    target.priceView = null;
  }
}
