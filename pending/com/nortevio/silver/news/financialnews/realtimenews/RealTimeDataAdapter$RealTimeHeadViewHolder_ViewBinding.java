/*
 * Binds the sticky date header holder's TextView from its inflated view, and on unbind clears that
 * reference so the holder no longer points at the view.
 */
package com.nortevio.silver.news.financialnews.realtimenews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class RealTimeDataAdapter$RealTimeHeadViewHolder_ViewBinding implements Unbinder {
  private RealTimeDataAdapter.RealTimeHeadViewHolder target;

  public RealTimeDataAdapter$RealTimeHeadViewHolder_ViewBinding(
      RealTimeDataAdapter.RealTimeHeadViewHolder target, View source) {
    this.target = target;

    target.headDate = Utils.findRequiredViewAsType(source, R.id.tv_head_date, "field 'headDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimeDataAdapter.RealTimeHeadViewHolder target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headDate = null;
  }
}
