/*
 * Fills a list row holder's view fields and its text-size field from the row view, and clears the
 * view fields again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name, so the ids here must exist in the row layout or binding fails as soon as the row
 * holder is created.
 */
package com.nortevio.silver.quote.select.unauthorizedPelrovan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PelrovanStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PelrovanStockAdapter.MyViewHolder target;

  public PelrovanStockAdapter$MyViewHolder_ViewBinding(PelrovanStockAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.stockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'stockName'", TextView.class);
    target.upPercent = Utils.findRequiredViewAsType(source, R.id.tv_up_percent, "field 'upPercent'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.netInflow = Utils.findRequiredViewAsType(source, R.id.tv_net_inflow, "field 'netInflow'", TextView.class);
    target.netProportion = Utils.findRequiredViewAsType(source, R.id.tv_net_proportion, "field 'netProportion'", TextView.class);

    Context context = source.getContext();
    // Resolved once per holder in whole pixels; the adapter uses it as the absolute span size for
    // the net-flow numbers.
    target.netFlowTextSize = context.getResources().getDimensionPixelSize(R.dimen.net_flow_text_size);
  }

  @Override
  public void unbind() {
    PelrovanStockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockName = null;
    target.upPercent = null;
    target.desc = null;
    target.netInflow = null;
    target.netProportion = null;
  }
}
