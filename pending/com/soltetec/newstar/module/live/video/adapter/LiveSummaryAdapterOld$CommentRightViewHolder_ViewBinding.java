/*
 * Looks up the six views of the right comment row's holder inside its item view, casts them to the
 * holder's field types, and assigns them. unbind() clears the fields again and may be called only
 * once. Unlike the left binding, the comment container here is a FrameLayout found under
 * fl_comment_container.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.PatternTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveSummaryAdapterOld$CommentRightViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder stays here until unbind(). Null means the bindings were already cleared.
   */
  private LiveSummaryAdapterOld.CommentRightViewHolder target;

  public LiveSummaryAdapterOld$CommentRightViewHolder_ViewBinding(
      LiveSummaryAdapterOld.CommentRightViewHolder target, View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'time'", TextView.class);
    // The view must be a FrameLayout to match the holder's field. Any other type makes the lookup
    // throw.
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.fl_comment_container, "field 'commentContainer'", FrameLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSummaryAdapterOld.CommentRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind() throw instead of clearing the fields
    // twice.
    this.target = null;

    target.headPortrait = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
  }
}
