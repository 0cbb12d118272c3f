/*
 * Connects the views of a right-style comment row to CommentAdapter.CommentRightViewHolder, and
 * clears them again. The constructor resolves seven views by ID with ButterKnife's Utils. Each
 * lookup throws IllegalStateException if the ID is missing or the view has the wrong type. unbind
 * nulls the same seven fields. A second unbind throws, because target is already null.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.PatternTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentRightViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind.
   */
  public CommentAdapter.CommentRightViewHolder target;

  public CommentAdapter$CommentRightViewHolder_ViewBinding(
      CommentAdapter.CommentRightViewHolder target, View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'time'", TextView.class);
    // The bubble container here is a FrameLayout under fl_comment_container, while the left row
    // uses a RelativeLayout.
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment_container, "field 'commentContainer'", FrameLayout.class);
    target.rlContainerView = Utils.findRequiredViewAsType(source, R.id.rl_container_view, "field 'rlContainerView'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list matching the assignments in the constructor.
    target.headPortrait = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.rlContainerView = null;
    target.commentText = null;
    target.commentImage = null;
  }
}
