/*
 * Binds ExSearchResultFragment's progressContent and recyclerView to the views with those ids in
 * the source view, throwing if either is missing or of another type; unbind resets both fields to
 * null.
 */
package com.nortevio.silver.quote.examine.searchresult;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ExSearchResultFragment_ViewBinding implements Unbinder {
  private ExSearchResultFragment target;

  public ExSearchResultFragment_ViewBinding(ExSearchResultFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExSearchResultFragment target = this.target;
    // Prevents a second unbind: target is cleared on the first call, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
  }
}
