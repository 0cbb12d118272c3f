/*
 * Binds the item_short_video_play layout, a ConstraintLayout root that holds a loading container,
 * a portrait cover view, a play controller, a screen-mode label, a close button, a player
 * container and a player view. inflate creates the tree and calls bind, which finds the seven
 * children by id in order and fails with a NullPointerException naming the first missing resource.
 * Each child it looks up is kept as a public field, so callers reach the player and its controls
 * through this object without further lookups.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortVideoPlayControllerView;
import com.soltetec.newstar.module.headline.shortvideo.widget.cover.ShortVideoCoverPortraitView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.transition.PlayerContainer;

public final class ItemShortVideoPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clLoading;

  @NonNull
  public final ShortVideoCoverPortraitView clPortraitView;

  @NonNull
  public final ShortVideoPlayControllerView controllerView;

  @NonNull
  public final MediumBoldTextView fvScreenMode;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final PlayerContainer playerContainer;

  @NonNull
  public final SuperPlayerView spvPlayer;

  /**
   * Stores each argument unchanged. The fields are non-null only when the object is built through
   * bind, which checks every lookup first.
   */
  public ItemShortVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clLoading, @NonNull ShortVideoCoverPortraitView clPortraitView,
      @NonNull ShortVideoPlayControllerView controllerView,
      @NonNull MediumBoldTextView fvScreenMode, @NonNull AppCompatImageView ivClose,
      @NonNull PlayerContainer playerContainer, @NonNull SuperPlayerView spvPlayer) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clPortraitView = clPortraitView;
    this.controllerView = controllerView;
    this.fvScreenMode = fvScreenMode;
    this.ivClose = ivClose;
    this.playerContainer = playerContainer;
    this.spvPlayer = spvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not applied to any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the parent supplies layout params, then
    // adds the root only when requested. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_short_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoPlayBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id holding the lookup that failed. The return
    // inside is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.clLoading;
      RelativeLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.clPortraitView;
      ShortVideoCoverPortraitView clPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (clPortraitView == null) {
        break missingId;
      }

      id = R.id.controllerView;
      ShortVideoPlayControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.fvScreenMode;
      MediumBoldTextView fvScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (fvScreenMode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      PlayerContainer playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // Checked last. If only the player view is missing, all six earlier children were found and
      // the message names spvPlayer.
      id = R.id.spvPlayer;
      SuperPlayerView spvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (spvPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after every
      // lookup has already succeeded.
      return new ItemShortVideoPlayBinding((ConstraintLayout) rootView, clLoading, clPortraitView,
          controllerView, fvScreenMode, ivClose, playerContainer, spvPlayer);
    }
    // getResourceName expands the failing integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
