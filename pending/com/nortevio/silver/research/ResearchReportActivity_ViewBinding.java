/*
 * Binds three views of a research report activity into its fields from a root view and clears them
 * on unbind. The constructor requires each id to exist with the expected type. unbind clears
 * target before the fields, so it works once and throws on a second call.
 */
package com.nortevio.silver.research;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ResearchReportActivity_ViewBinding implements Unbinder {
  private ResearchReportActivity target;

  public ResearchReportActivity_ViewBinding(ResearchReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted string
    // names the field in that error.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResearchReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast.
    this.target = null;

    target.progressContent = null;
    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
  }
}
