/*
 * Connects ImportantMessageFragment's recyclerView and progressContent fields to views in the
 * inflated layout, and clears them again on unbind. The constructor fails if either id is missing
 * or has the wrong type. Because the target reference is dropped on the first unbind, a second
 * unbind throws.
 */
package com.nortevio.silver.news;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ImportantMessageFragment_ViewBinding implements Unbinder {
  private ImportantMessageFragment target;

  public ImportantMessageFragment_ViewBinding(ImportantMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    ImportantMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
