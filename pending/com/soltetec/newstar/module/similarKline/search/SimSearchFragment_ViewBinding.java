/*
 * Binds SimSearchFragment's recyclerView field to the view with id rc, throwing if it is missing
 * or not a RecyclerView. unbind clears the field and the stored target, so calling it a second
 * time throws IllegalStateException.
 */
package com.soltetec.newstar.module.similarKline.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SimSearchFragment_ViewBinding implements Unbinder {
  private SimSearchFragment target;

  public SimSearchFragment_ViewBinding(SimSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
