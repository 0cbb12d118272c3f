/*
 * Connects a MarketViewHolder to its layout by finding the market description text in source and
 * storing it in the holder, and unbind releases that reference.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class OpinionAnalysisAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.MarketViewHolder target;

  public OpinionAnalysisAdapter$MarketViewHolder_ViewBinding(OpinionAnalysisAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    target.descView = Utils.findRequiredViewAsType(source, R.id.tv_market_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.MarketViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descView = null;
  }
}
