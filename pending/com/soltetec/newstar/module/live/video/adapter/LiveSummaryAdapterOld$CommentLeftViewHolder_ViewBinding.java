/*
 * Looks up the six views that the left comment row's holder needs inside its item view, casts them
 * to the holder's field types, and stores them on the holder. unbind() later nulls those fields.
 * It may run only once, because a second call throws IllegalStateException. The name and time ids
 * come from com.nortevio.silver.R, and the other four come from the app's own R class.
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

public class LiveSummaryAdapterOld$CommentLeftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(). A null value marks the bindings as already cleared.
   */
  private LiveSummaryAdapterOld.CommentLeftViewHolder target;

  public LiveSummaryAdapterOld$CommentLeftViewHolder_ViewBinding(
      LiveSummaryAdapterOld.CommentLeftViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSummaryAdapterOld.CommentLeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind() call fails at the null
    // check above.
    this.target = null;

    target.headPortrait = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
  }
}
