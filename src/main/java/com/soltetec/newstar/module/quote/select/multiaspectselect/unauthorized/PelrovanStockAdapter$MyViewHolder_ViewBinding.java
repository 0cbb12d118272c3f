/*
 * Fills a MyViewHolder's five text fields from its item view and reads the net-flow text size from
 * that view's resources. unbind nulls the views and may run only once.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PelrovanStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PelrovanStockAdapter.MyViewHolder target;

  public PelrovanStockAdapter$MyViewHolder_ViewBinding(PelrovanStockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.stockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'stockName'", TextView.class);
    target.upPercent = Utils.findRequiredViewAsType(source, R.id.tv_up_percent, "field 'upPercent'", TextView.class);
    // This id comes from a different R class than the others, so the item layout must contain a
    // view with that library id.
    target.desc = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_desc, "field 'desc'", TextView.class);
    target.netInflow = Utils.findRequiredViewAsType(source, R.id.tv_net_inflow, "field 'netInflow'", TextView.class);
    target.netProportion = Utils.findRequiredViewAsType(source, R.id.tv_net_proportion, "field 'netProportion'", TextView.class);
    Context context = source.getContext();
    // The value is a pixel size taken from the item view's own context.
    target.netFlowTextSize = context.getResources().getDimensionPixelSize(R.dimen.net_flow_text_size);
  }

  @Override
  public void unbind() {
    PelrovanStockAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // netFlowTextSize is a primitive, so it keeps its value after unbind.
    target.stockName = null;
    target.upPercent = null;
    target.desc = null;
    target.netInflow = null;
    target.netProportion = null;
  }
}
