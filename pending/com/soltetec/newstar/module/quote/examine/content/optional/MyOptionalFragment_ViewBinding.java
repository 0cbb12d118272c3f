/*
 * Looks up MyOptionalFragment's recycler view and progress container by id, throwing if either is
 * missing or mistyped, and clears both fields and the stored target on unbind.
 */
package com.soltetec.newstar.module.quote.examine.content.optional;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class MyOptionalFragment_ViewBinding implements Unbinder {
  private MyOptionalFragment target;

  public MyOptionalFragment_ViewBinding(MyOptionalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    MyOptionalFragment target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
