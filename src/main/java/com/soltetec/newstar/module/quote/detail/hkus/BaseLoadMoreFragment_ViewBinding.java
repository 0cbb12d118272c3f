/*
 * Connects a BaseLoadMoreFragment to the views it uses. The constructor looks up the recycler
 * view, title stub and progress container in the given root and assigns them to the fragment,
 * failing if any is absent or of the wrong type. unbind clears those fields and the target, and a
 * second unbind throws.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class BaseLoadMoreFragment_ViewBinding implements Unbinder {
  public BaseLoadMoreFragment target;

  public BaseLoadMoreFragment_ViewBinding(BaseLoadMoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vsTitle = Utils.findRequiredViewAsType(source, R.id.vs_title, "field 'vsTitle'", ViewStub.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    BaseLoadMoreFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vsTitle = null;
    target.progressContent = null;
  }
}
