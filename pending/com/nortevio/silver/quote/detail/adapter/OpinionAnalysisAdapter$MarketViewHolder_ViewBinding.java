/*
 * Looks up the market row's description text view by id when the holder is created, and nulls it
 * on unbind, which throws if called twice.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpinionAnalysisAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.MarketViewHolder target;

  public OpinionAnalysisAdapter$MarketViewHolder_ViewBinding(
      OpinionAnalysisAdapter.MarketViewHolder target, View source) {
    this.target = target;

    target.descView = Utils.findRequiredViewAsType(source, R.id.tv_market_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.MarketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field makes a repeated unbind fail at the null check without
    // touching the holder again.
    this.target = null;

    target.descView = null;
  }
}
