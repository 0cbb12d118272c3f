/*
 * Binds the fields of a comment row holder to views found in an inflated comment layout, and
 * clears them again on unbind. The constructor looks up each view by resource id and assigns it to
 * the matching holder field, and unbind nulls every one of those fields. The constructor must run
 * before unbind, and unbind may run only once per instance.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;

/**
 * The holder this binder fills is kept in target until unbind, which then both detaches it and
 * uses it for the final clears.
 */
public class HorCommentAdapter$CommentLeftViewHolder_ViewBinding implements Unbinder {
  private HorCommentAdapter.CommentLeftViewHolder target;

  public HorCommentAdapter$CommentLeftViewHolder_ViewBinding(HorCommentAdapter.CommentLeftViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails when the id is missing from source or the view is not
    // of the given class; the quoted field name is only the text used in that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Ids are taken from several R classes, so the inflated layout must contain views with all of
    // these ids, whichever package declares them.
    target.teacherTag = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.iv_teacher_tag, "field 'teacherTag'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.rl_comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.iv_comment, "field 'commentImage'", ImageView.class);
    target.marketingAd = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_marketing_ad, "field 'marketingAd'", TextView.class);
    target.previousVideoContainer = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.ll_previous_video_container, "field 'previousVideoContainer'", LinearLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.iv_play_video, "field 'playVideo'", ImageView.class);
    // redPoint is looked up without a type check because the field is declared as a plain View.
    target.redPoint = Utils.findRequiredView(source, com.soltetec.newstar.R.id.v_red_point, "field 'redPoint'");
    target.voiceDuration = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_voice_duration, "field 'voiceDuration'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.imageAnswerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.iv_answer, "field 'imageAnswerView'", RoundedImageView.class);
    target.textAnswerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.ptv_answer, "field 'textAnswerView'", PatternTextView.class);
    // The holder field cl_parent is filled from the v_comment_divider view, so the field name and
    // the id differ.
    target.cl_parent = Utils.findRequiredView(source, com.soltetec.newstar.R.id.v_comment_divider, "field 'cl_parent'");
    target.tv_parent_comment = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_parent_comment, "field 'tv_parent_comment'", PatternTextView.class);
  }

  @Override
  public void unbind() {
    HorCommentAdapter.CommentLeftViewHolder target = this.target;
    // Reading target into a local before nulling the field lets the clears below still reach the
    // holder while later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder no longer references the
    // row's views.
    target.tvName = null;
    target.teacherTag = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
    target.marketingAd = null;
    target.previousVideoContainer = null;
    target.playVideo = null;
    target.redPoint = null;
    target.voiceDuration = null;
    target.videoTitle = null;
    target.imageAnswerView = null;
    target.textAnswerView = null;
    target.cl_parent = null;
    target.tv_parent_comment = null;
  }
}
