/*
 * Fills the "more" row holder's label and icon fields from the inflated row, and clears both on
 * unbind.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpinionAnalysisAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.MoreViewHolder target;

  public OpinionAnalysisAdapter$MoreViewHolder_ViewBinding(
      OpinionAnalysisAdapter.MoreViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the matching widget type, so a bad layout fails
    // here, at holder creation, not at bind time.
    target.moreView = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets the field be nulled first, so any later unbind throws.
    OpinionAnalysisAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreView = null;
    target.iconView = null;
  }
}
