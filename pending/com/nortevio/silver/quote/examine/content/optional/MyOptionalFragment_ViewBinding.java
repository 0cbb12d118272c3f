/*
 * Looks up MyOptionalFragment's recyclerView and progressContent by id in the given view, throwing
 * when a view is missing or mistyped, and sets both fields back to null on unbind.
 */
package com.nortevio.silver.quote.examine.content.optional;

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
    // A binding can be cleared only once; target is nulled before the fields, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
