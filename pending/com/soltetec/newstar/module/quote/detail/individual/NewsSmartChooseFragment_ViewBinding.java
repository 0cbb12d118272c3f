/*
 * Binds the base fragment's list and progress view by id, failing if either is missing or has the
 * wrong type. unbind clears both fields and the target, so it can run only once.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class NewsSmartChooseFragment_ViewBinding implements Unbinder {
  private NewsSmartChooseFragment target;

  public NewsSmartChooseFragment_ViewBinding(NewsSmartChooseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    NewsSmartChooseFragment target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressContent = null;
  }
}
