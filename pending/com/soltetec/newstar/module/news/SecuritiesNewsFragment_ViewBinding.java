/*
 * Connects a SecuritiesNewsFragment to the recycler view and progress widget in its inflated view.
 * Both ids are looked up in com.nortevio.silver.R, and the constructor throws if either view is
 * missing or has another type. unbind clears both fields and works once per binding.
 */
package com.soltetec.newstar.module.news;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class SecuritiesNewsFragment_ViewBinding implements Unbinder {
  private SecuritiesNewsFragment target;

  public SecuritiesNewsFragment_ViewBinding(SecuritiesNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    SecuritiesNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
