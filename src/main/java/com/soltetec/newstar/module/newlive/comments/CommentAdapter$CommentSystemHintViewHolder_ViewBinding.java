/*
 * Fills the two views of a system-hint row, teacherName and rlContainerView, into
 * CommentAdapter.CommentSystemHintViewHolder, and clears them in unbind. A lookup throws
 * IllegalStateException when its ID is missing. unbind may run only once.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class CommentAdapter$CommentSystemHintViewHolder_ViewBinding implements Unbinder {
  public CommentAdapter.CommentSystemHintViewHolder target;

  public CommentAdapter$CommentSystemHintViewHolder_ViewBinding(
      CommentAdapter.CommentSystemHintViewHolder target, View source) {
    this.target = target;

    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
    target.rlContainerView = Utils.findRequiredViewAsType(source, R.id.rl_container_view, "field 'rlContainerView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentSystemHintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherName = null;
    target.rlContainerView = null;
  }
}
