/*
 * Assigns NCFragment's progress widget, load-more list and refresh layout from its inflated view.
 * Two ids come from com.nortevio.silver.R and one from com.soltetec.newstar.R.
 */
package com.soltetec.newstar.module.news.financialnews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import fc.recycleview.LoadMoreRecycleView;

public class NCFragment_ViewBinding implements Unbinder {
  private NCFragment target;

  public NCFragment_ViewBinding(NCFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing view or a view of another type throws with the field
    // name in the message.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.loadMoreRecycleView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.rc_load_more, "field 'loadMoreRecycleView'", LoadMoreRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NCFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.loadMoreRecycleView = null;
    target.refreshLayout = null;
  }
}
