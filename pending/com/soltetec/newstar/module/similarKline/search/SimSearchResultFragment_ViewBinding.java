/*
 * Binds SimSearchResultFragment's progressContent and recyclerView fields by id from the given
 * source view. Each lookup throws with the quoted field label if the view is missing or of another
 * type. unbind nulls the stored target before the fields, so it can run only once and a repeat
 * call throws IllegalStateException.
 */
package com.soltetec.newstar.module.similarKline.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class SimSearchResultFragment_ViewBinding implements Unbinder {
  private SimSearchResultFragment target;

  public SimSearchResultFragment_ViewBinding(SimSearchResultFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
  }
}
