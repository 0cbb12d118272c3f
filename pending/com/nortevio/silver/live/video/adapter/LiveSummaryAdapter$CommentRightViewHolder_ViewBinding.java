/*
 * Wires the six view fields of the right comment row holder by looking each one up by id in the
 * row's root view and casting it to the field's type. The same fields are cleared again in unbind.
 * The comment container here is looked up under its own id as a FrameLayout.
 */
package com.nortevio.silver.live.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.PatternTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveSummaryAdapter$CommentRightViewHolder_ViewBinding implements Unbinder {
  private LiveSummaryAdapter.CommentRightViewHolder target;

  /**
   * Each lookup throws, naming the quoted field, if source lacks the id or the view has another
   * type, so the layout must hold all six ids.
   */
  public LiveSummaryAdapter$CommentRightViewHolder_ViewBinding(
      LiveSummaryAdapter.CommentRightViewHolder target, View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment_container, "field 'commentContainer'", FrameLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSummaryAdapter.CommentRightViewHolder target = this.target;
    // Because the reference is dropped before the fields are nulled, unbinding twice throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPortrait = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
  }
}
