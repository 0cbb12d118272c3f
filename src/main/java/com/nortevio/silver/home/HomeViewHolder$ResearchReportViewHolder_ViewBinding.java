/*
 * Binds the title, name and time TextViews of HomeViewHolder.ResearchReportViewHolder by id from
 * the given source view. Each lookup fails at once if the id is missing or the view is not a
 * TextView.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HomeViewHolder$ResearchReportViewHolder_ViewBinding implements Unbinder {
  private HomeViewHolder.ResearchReportViewHolder target;

  public HomeViewHolder$ResearchReportViewHolder_ViewBinding(HomeViewHolder.ResearchReportViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeViewHolder.ResearchReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.titleView = null;
    target.nameView = null;
    target.timeView = null;
  }
}
