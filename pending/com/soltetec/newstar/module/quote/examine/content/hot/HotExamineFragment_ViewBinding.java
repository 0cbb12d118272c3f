/*
 * Looks up HotExamineFragment's progress container and recycler view by id, throwing if either is
 * missing or mistyped, and clears both fields and the stored target on unbind.
 */
package com.soltetec.newstar.module.quote.examine.content.hot;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class HotExamineFragment_ViewBinding implements Unbinder {
  private HotExamineFragment target;

  public HotExamineFragment_ViewBinding(HotExamineFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotExamineFragment target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
  }
}
