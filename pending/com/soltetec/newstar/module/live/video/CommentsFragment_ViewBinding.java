/*
 * Fills CommentsFragment's four bound view fields from the given layout and clears them again on
 * unbind. Each lookup fails at once if the id is missing or the view has another type. The layout
 * must therefore supply all four ids, with the refresh layout's id taken from a different R class
 * than the others.
 */
package com.soltetec.newstar.module.live.video;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'root'", TouchLocationLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.liveKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.fl_live_keyboard_container, "field 'liveKeyboardContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.comments = null;
    target.root = null;
    target.refreshLayout = null;
    target.liveKeyboardContainer = null;
  }
}
