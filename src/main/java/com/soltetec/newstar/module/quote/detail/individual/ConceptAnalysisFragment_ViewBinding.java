/*
 * Binds the fragment's recycler view and progress container from its inflated layout and clears
 * both on unbind. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ConceptAnalysisFragment_ViewBinding implements Unbinder {
  private ConceptAnalysisFragment target;

  public ConceptAnalysisFragment_ViewBinding(ConceptAnalysisFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    ConceptAnalysisFragment target = this.target;
    // Unbinding works only once. A second call throws, and after the first the fragment fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
