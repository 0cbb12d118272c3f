/*
 * Binds the view_short_video_controller layout: inflate creates the tree, and bind looks up five
 * required children by id in a fixed order and casts the root to RelativeLayout. The first absent
 * child stops the lookups and throws with its resource name. Otherwise every field is set from a
 * checked, non-null lookup.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.widget.cover.ShortVideoCoverLandView;
import com.soltetec.player.example.support.ShortVideoProgressLayout;
import com.tencent.liteav.demo.play.view.TCVolumeBrightnessProgressLayout;

public final class ViewShortVideoControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id clLandView, not an id named coverLandView, so renaming either side means
   * checking the other.
   */
  @NonNull
  public final ShortVideoCoverLandView coverLandView;

  /**
   * The view with id gestureProgress must be a TCVolumeBrightnessProgressLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TCVolumeBrightnessProgressLayout gestureProgress;

  @NonNull
  public final ImageView ivPlayerState;

  @NonNull
  public final ImageView screenMode;

  @NonNull
  public final ShortVideoProgressLayout videoProgressLayout;

  public ViewShortVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ShortVideoCoverLandView coverLandView,
      @NonNull TCVolumeBrightnessProgressLayout gestureProgress, @NonNull ImageView ivPlayerState,
      @NonNull ImageView screenMode, @NonNull ShortVideoProgressLayout videoProgressLayout) {
    this.rootView = rootView;
    this.coverLandView = coverLandView;
    this.gestureProgress = gestureProgress;
    this.ivPlayerState = ivPlayerState;
    this.screenMode = screenMode;
    this.videoProgressLayout = videoProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so bind
    // always gets the layout root, never the parent.
    View root = inflater.inflate(R.layout.view_short_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortVideoControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If both clLandView and screenMode were absent, the error names
      // clLandView, because the block exits at the first failure.
      id = R.id.clLandView;
      ShortVideoCoverLandView coverLandView = ViewBindings.findChildViewById(rootView, id);
      if (coverLandView == null) {
        break missingId;
      }

      id = R.id.gestureProgress;
      TCVolumeBrightnessProgressLayout gestureProgress = ViewBindings.findChildViewById(rootView, id);
      if (gestureProgress == null) {
        break missingId;
      }

      id = R.id.ivPlayerState;
      ImageView ivPlayerState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerState == null) {
        break missingId;
      }

      id = R.id.screenMode;
      ImageView screenMode = ViewBindings.findChildViewById(rootView, id);
      if (screenMode == null) {
        break missingId;
      }

      id = R.id.videoProgressLayout;
      ShortVideoProgressLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so missing children are reported before
      // a wrong root type.
      return new ViewShortVideoControllerBinding((RelativeLayout) rootView, coverLandView,
          gestureProgress, ivPlayerState, screenMode, videoProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
