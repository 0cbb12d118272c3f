/*
 * Binds the single teacher-name text view of the system-hint holder and clears it on unbind. A
 * missing or non-TextView tv_teacher_name throws, and so does unbinding twice.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class CommentAdapter$CommentSystemHintViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentSystemHintViewHolder target;

  public CommentAdapter$CommentSystemHintViewHolder_ViewBinding(
      CommentAdapter.CommentSystemHintViewHolder target, View source) {
    this.target = target;

    // This is the only binding. bindSystemHint in the adapter writes the formatted hint text into
    // this view.
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentSystemHintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherName = null;
  }
}
