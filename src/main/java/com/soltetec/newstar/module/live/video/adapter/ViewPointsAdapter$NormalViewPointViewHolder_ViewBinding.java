/*
 * Wires each view field of a NormalViewPointViewHolder to the view with the matching id under a
 * source view, and clears those fields again on unbind. The constructor does every lookup up
 * front, so a missing id or a view of the wrong class fails when the binding is created, not when
 * the field is first used. After unbind, the holder's fields and the stored target are null, so a
 * second unbind throws.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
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

public class ViewPointsAdapter$NormalViewPointViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private ViewPointsAdapter.NormalViewPointViewHolder target;

  /**
   * Must be given the holder's item view as source, since every id is searched for in that view's
   * subtree.
   */
  public ViewPointsAdapter$NormalViewPointViewHolder_ViewBinding(
      ViewPointsAdapter.NormalViewPointViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted field name
    // only appears in the IllegalStateException that ButterKnife throws when the view is absent or
    // of another class.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'rootContainer'", LinearLayout.class);
    target.wrapRootContainer = Utils.findRequiredViewAsType(source, R.id.wrap_root_container, "field 'wrapRootContainer'", LinearLayout.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.rl_head_container, "field 'headContainer'", RelativeLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.ptv_content, "field 'textContent'", PatternTextView.class);
    target.imageVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_video_container, "field 'imageVideoContainer'", FrameLayout.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageVideo'", RoundedImageView.class);
    target.smallVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_small_video, "field 'smallVideoPlay'", ImageView.class);
    target.voiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_voice_container, "field 'voiceContainer'", LinearLayout.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voice'", ImageView.class);
    target.audioPlaying = Utils.findRequiredViewAsType(source, R.id.tv_audio_playing, "field 'audioPlaying'", TextView.class);
    target.voiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'voiceDuration'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'headPortrait'", CircleImageView.class);
    // These two ids are looked up in com.nortevio.silver.R, matching the holder's annotations.
    target.teacherName = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_name, "field 'teacherName'", TextView.class);
    // Unlike its two neighbours, tv_sign is resolved from this module's R.
    target.teacherSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'teacherSign'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'time'", TextView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.rl_message_container, "field 'messageContainer'", RelativeLayout.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.imageVideoTextContainer = Utils.findRequiredViewAsType(source, R.id.ll_image_video_text_container, "field 'imageVideoTextContainer'", LinearLayout.class);
    target.patternImageTextView = Utils.findRequiredViewAsType(source, R.id.ptv_image_text, "field 'patternImageTextView'", PatternTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after the stored
    // reference is dropped.
    ViewPointsAdapter.NormalViewPointViewHolder target = this.target;
    // Checked before anything is nulled, so a repeated unbind fails loudly rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's view tree.
    target.rootContainer = null;
    target.wrapRootContainer = null;
    target.headContainer = null;
    target.textContent = null;
    target.imageVideoContainer = null;
    target.imageVideo = null;
    target.smallVideoPlay = null;
    target.voiceContainer = null;
    target.voice = null;
    target.audioPlaying = null;
    target.voiceDuration = null;
    target.headPortrait = null;
    target.teacherName = null;
    target.teacherSign = null;
    target.time = null;
    target.messageContainer = null;
    target.tvSeries = null;
    target.imageVideoTextContainer = null;
    target.patternImageTextView = null;
  }
}
