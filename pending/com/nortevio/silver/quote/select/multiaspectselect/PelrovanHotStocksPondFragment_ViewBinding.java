/*
 * Binds the fragment's progress container, list and drag layout by resource id when
 * ButterKnife.bind runs in onCreateView. Binding fails if a view is missing or has the wrong type.
 * unbind nulls the three fields, and a second call throws IllegalStateException.
 */
package com.nortevio.silver.quote.select.multiaspectselect;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.DragLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PelrovanHotStocksPondFragment_ViewBinding implements Unbinder {
  private PelrovanHotStocksPondFragment target;

  /**
   * The fragment calls unbind from onDestroyView, so these fields are null after its view is
   * destroyed.
   */
  public PelrovanHotStocksPondFragment_ViewBinding(PelrovanHotStocksPondFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc_hot_stock_container, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_stocks_pond, "field 'recyclerView'", RecyclerView.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dragLayout'", DragLayout.class);
  }

  @Override
  public void unbind() {
    PelrovanHotStocksPondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
    target.dragLayout = null;
  }
}
