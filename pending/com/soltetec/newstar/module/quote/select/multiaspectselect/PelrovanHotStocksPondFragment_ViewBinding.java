/*
 * Fills the hot-stocks fragment's progress overlay, recycler view and drag layout from its
 * inflated layout, and sets them back to null on unbind.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.DragLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PelrovanHotStocksPondFragment_ViewBinding implements Unbinder {
  private PelrovanHotStocksPondFragment target;

  public PelrovanHotStocksPondFragment_ViewBinding(PelrovanHotStocksPondFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc_hot_stock_container, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_stocks_pond, "field 'recyclerView'", RecyclerView.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dragLayout'", DragLayout.class);
  }

  @Override
  public void unbind() {
    PelrovanHotStocksPondFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call before the three fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
    target.dragLayout = null;
  }
}
