/*
 * Connects the views of an inflated left-style comment row to the public fields of
 * CommentAdapter.CommentLeftViewHolder, and disconnects them again. The constructor looks up each
 * view by ID in source through ButterKnife's Utils and casts it to the field's type. unbind sets
 * the same fields back to null, so the holder stops referencing the view tree. ButterKnife.bind in
 * the holder's constructor leads here. unbind may run only once, because it clears target and a
 * second call throws.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.PatternTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentLeftViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how unbind detects a repeated
   * call.
   */
  public CommentAdapter.CommentLeftViewHolder target;

  public CommentAdapter$CommentLeftViewHolder_ViewBinding(CommentAdapter.CommentLeftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field given in the quoted string, when
    // the ID is absent from source or the view has another type. The row layout must therefore
    // contain every one of these IDs.
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.teacherTag = Utils.findRequiredViewAsType(source, R.id.iv_teacher_tag, "field 'teacherTag'", ImageView.class);
    target.ivFansCard = Utils.findRequiredViewAsType(source, R.id.iv_fans_card, "field 'ivFansCard'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    // This ID and iv_play_video come from a second R class, but the row layout must still provide
    // them.
    target.time = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PatternTextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", PatternTextView.class);
    // cl_parent is filled from v_comment_divider as a plain View, with no cast.
    target.cl_parent = Utils.findRequiredView(source, R.id.v_comment_divider, "field 'cl_parent'");
    target.tv_parent_comment = Utils.findRequiredViewAsType(source, R.id.tv_parent_comment, "field 'tv_parent_comment'", PatternTextView.class);
    target.textImageLayout = Utils.findRequiredViewAsType(source, R.id.text_image_layout, "field 'textImageLayout'", ConstraintLayout.class);
    target.textImageTitleText = Utils.findRequiredViewAsType(source, R.id.tv_text_image_title_text, "field 'textImageTitleText'", TextView.class);
    target.textImageSubtitleText = Utils.findRequiredViewAsType(source, R.id.tv_text_image_subtitle_text, "field 'textImageSubtitleText'", TextView.class);
    target.textImageImage = Utils.findRequiredViewAsType(source, R.id.tv_text_image_image, "field 'textImageImage'", ImageView.class);
    target.rlContainerView = Utils.findRequiredViewAsType(source, R.id.rl_container_view, "field 'rlContainerView'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.cl_news_video_container, "field 'videoLayout'", ConstraintLayout.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.tv_video_title_text, "field 'videoTitleText'", TextView.class);
    target.videoCoverImage = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'videoCoverImage'", ImageView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.iv_play_video, "field 'playVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentLeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    // Every field assigned in the constructor is cleared here. Keep the two lists matching when a
    // view is added or removed.
    target.headPortrait = null;
    target.teacherTag = null;
    target.ivFansCard = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
    target.tvSeries = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.cl_parent = null;
    target.tv_parent_comment = null;
    target.textImageLayout = null;
    target.textImageTitleText = null;
    target.textImageSubtitleText = null;
    target.textImageImage = null;
    target.rlContainerView = null;
    target.videoLayout = null;
    target.videoTitleText = null;
    target.videoCoverImage = null;
    target.playVideo = null;
  }
}
