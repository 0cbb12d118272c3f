/*
 * Binds the views of an OptionalTabStocksFragment layout to the fragment's fields and sets the
 * add-stock click handler. The constructor looks each view up in the source view and hands clicks
 * to the fragment through a debouncing listener. unbind() nulls the same fields and removes the
 * listener, and can only run once per binding.
 */
package com.soltetec.newstar.module.quote.optional;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.view.OptionalHeadWrap;

public class OptionalTabStocksFragment_ViewBinding implements Unbinder {
  public OptionalTabStocksFragment target;

  public View addStockView;

  public OptionalTabStocksFragment_ViewBinding(final OptionalTabStocksFragment target,
      View source) {
    this.target = target;

    View view;
    // This is the only optional lookup, so recyclerView may be null if the layout lacks that id;
    // the required lookups below throw instead.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_optional_stock_list, "field 'recyclerView'", RecyclerView.class);
    target.noStocksContainer = Utils.findRequiredViewAsType(source, R.id.cl_add_stock, "field 'noStocksContainer'", ConstraintLayout.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.cl_data_container, "field 'dataContainer'", ConstraintLayout.class);
    target.opticalStockListHeadWrap = Utils.findRequiredViewAsType(source, R.id.oshw, "field 'opticalStockListHeadWrap'", OptionalHeadWrap.class);
    view = Utils.findRequiredView(source, R.id.tv_add_stock, "method 'onNoDataContainerClick'");
    // The view is kept in a field so that unbind() can later detach the click listener from it.
    addStockView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap calls
    // onNoDataContainerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoDataContainerClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OptionalTabStocksFragment target = this.target;
    // The first unbind() sets target to null, so a second call fails here rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noStocksContainer = null;
    target.dataContainer = null;
    target.opticalStockListHeadWrap = null;

    // Clearing the listener drops the anonymous class's reference to the fragment, which is
    // captured as target.
    addStockView.setOnClickListener(null);
    addStockView = null;
  }
}
