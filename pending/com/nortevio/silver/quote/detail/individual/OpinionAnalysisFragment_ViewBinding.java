/*
 * Binds the fragment's list view from its layout and clears it again in unbind, which throws if
 * called a second time.
 */
package com.nortevio.silver.quote.detail.individual;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OpinionAnalysisFragment_ViewBinding implements Unbinder {
  private OpinionAnalysisFragment target;

  public OpinionAnalysisFragment_ViewBinding(OpinionAnalysisFragment target, View source) {
    this.target = target;

    // This lookup is required, so a layout lacking recycler_view, or holding a non-RecyclerView
    // under that id, throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
