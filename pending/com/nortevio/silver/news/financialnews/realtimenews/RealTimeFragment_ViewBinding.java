/*
 * Finds the progress view and the list in the fragment's layout and assigns them to its fields.
 * Unbind nulls both, and the fragment's dataContainer null checks depend on that.
 */
package com.nortevio.silver.news.financialnews.realtimenews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class RealTimeFragment_ViewBinding implements Unbinder {
  private RealTimeFragment target;

  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dataContainer'", FixedRecycleView.class);
  }

  @Override
  public void unbind() {
    RealTimeFragment target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.dataContainer = null;
  }
}
