/*
 * Fills and clears the six view fields of a LiveSummaryAdapter.CommentLeftViewHolder.
 * ButterKnife.bind in the holder's constructor reaches this constructor, which looks up each view
 * by id under the row's root view. unbind nulls the same fields, and throws IllegalStateException
 * if it is called a second time.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.PatternTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveSummaryAdapter$CommentLeftViewHolder_ViewBinding implements Unbinder {
  private LiveSummaryAdapter.CommentLeftViewHolder target;

  public LiveSummaryAdapter$CommentLeftViewHolder_ViewBinding(
      LiveSummaryAdapter.CommentLeftViewHolder target, View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'time'", TextView.class);
    // The left layout's comment container is a RelativeLayout found under rl_comment_container.
    // Any lookup throws if its view is missing or of another type. The name and time ids come from
    // com.nortevio.silver.R.
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSummaryAdapter.CommentLeftViewHolder target = this.target;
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
