/*
 * Binds the list widget to dataContainer when the view is created and clears that field when
 * unbinding. The binding keeps its fragment reference until unbind, and a second unbind throws
 * because the reference is already gone.
 */
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.RefreshLoadMoreRecyclerView;

public class RealTimeFragment_ViewBinding implements Unbinder {
  public RealTimeFragment fragment;

  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.fragment = target;

    // Throws if the layout has no R.id.rlmrv view of the required type.
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.rlmrv, "field 'dataContainer'", RefreshLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    RealTimeFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.dataContainer = null;
  }
}
