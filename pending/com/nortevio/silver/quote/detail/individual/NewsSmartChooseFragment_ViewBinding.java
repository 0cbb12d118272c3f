/*
 * Fills the fragment's list and progress container fields from its inflated layout, and clears
 * them again in unbind.
 */
package com.nortevio.silver.quote.detail.individual;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class NewsSmartChooseFragment_ViewBinding implements Unbinder {
  private NewsSmartChooseFragment target;

  public NewsSmartChooseFragment_ViewBinding(NewsSmartChooseFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id throws IllegalStateException here,
    // as does a view of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    NewsSmartChooseFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
