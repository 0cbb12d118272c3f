/*
 * Binds the three views of ResearchReportActivity's layout into its fields and clears them again.
 * The constructor looks up each view by id in the source view and throws if one is missing or of
 * the wrong type. unbind works only once: it nulls the stored target first, so a second call fails
 * with IllegalStateException.
 */
package com.soltetec.newstar.module.research;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ResearchReportActivity_ViewBinding implements Unbinder {
  private ResearchReportActivity target;

  public ResearchReportActivity_ViewBinding(ResearchReportActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error thrown when the lookup fails.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResearchReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
  }
}
