/*
 * Fills HotExamineFragment's progressContent and recyclerView from the inflated view by id,
 * failing if either view is absent or of the wrong type, and clears both fields again in unbind.
 */
package com.nortevio.silver.quote.examine.content.hot;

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
    // unbind works once per binding; target is dropped before the fields are cleared, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
  }
}
