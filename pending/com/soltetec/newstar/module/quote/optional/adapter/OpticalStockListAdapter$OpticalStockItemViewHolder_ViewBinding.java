/*
 * Connects an item view holder of the stock list adapter to the views of its row layout, and later
 * releases those references. The constructor looks up each view by id in the given source view and
 * stores it on the holder's public fields. unbind reverses this by nulling the same seven fields.
 * The binding keeps the holder in its target field, and unbind clears that field first so a second
 * call can be detected.
 */
package com.soltetec.newstar.module.quote.optional.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView;

public class OpticalStockListAdapter$OpticalStockItemViewHolder_ViewBinding implements Unbinder {
  public OpticalStockListAdapter.OpticalStockItemViewHolder target;

  public OpticalStockListAdapter$OpticalStockItemViewHolder_ViewBinding(
      OpticalStockListAdapter.OpticalStockItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a row layout lacking any of these ids breaks when the holder is created rather
    // than later.
    target.waveView = Utils.findRequiredView(source, R.id.view_wave, "field 'waveView'");
    // The typed lookup also casts the found view to the given class; these text ids come from a
    // different R class than view_wave, cl_container and v_bottom_cut_line.
    target.stockName = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_stock_name, "field 'stockName'", AppCompatTextView.class);
    target.stockId = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_stock_id, "field 'stockId'", StockCodeWithTagView.class);
    target.lastedQuotedPriced = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_lastest_quoted_price, "field 'lastedQuotedPriced'", AppCompatTextView.class);
    target.raiseDownsData = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_quoted_price_change, "field 'raiseDownsData'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'container'", RelativeLayout.class);
    target.cutLine = Utils.findRequiredView(source, R.id.v_bottom_cut_line, "field 'cutLine'");
  }

  @Override
  public void unbind() {
    OpticalStockListAdapter.OpticalStockItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.stockName = null;
    target.stockId = null;
    target.lastedQuotedPriced = null;
    target.raiseDownsData = null;
    target.container = null;
    target.cutLine = null;
  }
}
