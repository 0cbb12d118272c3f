/*
 * Binds the single teacher-name TextView of the system-hint holder and nulls it on unbind; a
 * second unbind throws because target was already cleared.
 */
package com.nortevio.silver.live.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class CommentAdapter$CommentSystemHintViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentSystemHintViewHolder target;

  public CommentAdapter$CommentSystemHintViewHolder_ViewBinding(CommentAdapter.CommentSystemHintViewHolder target,
      View source) {
    this.target = target;

    // Creating the holder fails with an exception if the hint layout lacks this TextView.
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
