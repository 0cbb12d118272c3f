/*
 * Binds each view field of the left-hand comment holder to its child view inside a given item
 * view, and later clears those references. The constructor looks up every id with the library's
 * required-view helpers. Those helpers throw if a view is missing or, for the typed lookups, is of
 * the wrong class, so the inflated layout must contain all twenty ids. Each binding object may be
 * unbound once. unbind drops the holder reference before nulling the fields, and a second call
 * fails.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentLeftViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CommentAdapter.CommentLeftViewHolder target;

  public CommentAdapter$CommentLeftViewHolder_ViewBinding(CommentAdapter.CommentLeftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source and its descendants by id. The quoted string only names the
    // field in the error thrown when the view is absent or has the wrong type.
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'time'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentText'", PatternTextView.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentImage'", ImageView.class);
    target.marketingAd = Utils.findRequiredViewAsType(source, R.id.tv_marketing_ad, "field 'marketingAd'", TextView.class);
    target.previousVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_previous_video_container, "field 'previousVideoContainer'", LinearLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'playVideo'", ImageView.class);
    // redPoint is looked up without a type check because its field is a plain View;
    // questionCutView below is handled the same way.
    target.redPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'redPoint'");
    target.voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voice'", ImageView.class);
    target.voiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'voiceDuration'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    target.voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voice_container, "field 'voiceContainer'", LinearLayout.class);
    target.audioPlaying = Utils.findRequiredViewAsType(source, R.id.tv_audio_playing, "field 'audioPlaying'", TextView.class);
    target.imageAnswerView = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'imageAnswerView'", RoundedImageView.class);
    target.textAnswerView = Utils.findRequiredViewAsType(source, R.id.ptv_answer, "field 'textAnswerView'", PatternTextView.class);
    target.questionCutView = Utils.findRequiredView(source, R.id.v_question_line, "field 'questionCutView'");
    target.question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'question'", PatternTextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentLeftViewHolder target = this.target;
    // Catches a second unbind on the same binding, because the holder reference is already null
    // after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the item's views reachable through these
    // references.
    target.headPortrait = null;
    target.name = null;
    target.time = null;
    target.commentContainer = null;
    target.commentText = null;
    target.commentImage = null;
    target.marketingAd = null;
    target.previousVideoContainer = null;
    target.playVideo = null;
    target.redPoint = null;
    target.voice = null;
    target.voiceDuration = null;
    target.videoTitle = null;
    target.voiceContainer = null;
    target.audioPlaying = null;
    target.imageAnswerView = null;
    target.textAnswerView = null;
    target.questionCutView = null;
    target.question = null;
    target.tvSeries = null;
  }
}
