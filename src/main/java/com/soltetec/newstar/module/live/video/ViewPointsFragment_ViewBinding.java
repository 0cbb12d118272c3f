/*
 * Butter Knife binding for ViewPointsFragment. The constructor finds the progress container, the
 * list and the refresh layout by id and stores them in the fragment, throwing if any of them is
 * missing; unbind sets them back to null.
 */
package com.soltetec.newstar.module.live.video;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ViewPointsFragment_ViewBinding implements Unbinder {
  private ViewPointsFragment target;

  @UiThread
  public ViewPointsFragment_ViewBinding(ViewPointsFragment target, View source) {
    this.target = target;

    // All three lookups are required, so the fragment can use these fields without null checks
    // until unbind.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc_view_point, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view_point, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ViewPointsFragment target = this.target;
    // Clearing target makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
