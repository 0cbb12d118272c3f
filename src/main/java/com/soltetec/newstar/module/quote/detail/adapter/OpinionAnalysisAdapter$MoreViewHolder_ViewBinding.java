/*
 * Binds the expand or collapse footer holder: the constructor fills its label text and icon image
 * from source, and the adapter later switches them between the two states. unbind drops both
 * references.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class OpinionAnalysisAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.MoreViewHolder target;

  public OpinionAnalysisAdapter$MoreViewHolder_ViewBinding(OpinionAnalysisAdapter.MoreViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.moreView = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreView = null;
    target.iconView = null;
  }
}
