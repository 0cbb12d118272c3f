/*
 * Wraps activity_pattern_video, a RelativeLayout root that must contain a back ImageView, a
 * ProxyPlayerContainer, an inner RelativeLayout and a ProxyPlayerView. bind checks these four
 * children in order and builds an object exposing only the root, so the player views are not
 * reachable through it.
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
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView;

public final class ActivityPatternVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * All four checked children are accepted but not stored; only rootView is kept.
   */
  public ActivityPatternVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideoBack, @NonNull ProxyPlayerContainer llPlayerContainer,
      @NonNull RelativeLayout rlContainer, @NonNull ProxyPlayerView videoView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_pattern_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternVideoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_video_back;
      ImageView imgVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoBack == null) {
        break missingId;
      }

      id = R.id.ll_player_container;
      ProxyPlayerContainer llPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      // rl_container is a RelativeLayout of its own, separate from the RelativeLayout root, and
      // must be present as a child.
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      ProxyPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityPatternVideoBinding((RelativeLayout) rootView, imgVideoBack,
          llPlayerContainer, rlContainer, videoView);
    }
    // id names the first absent child, for example video_view when the back image, player
    // container and rl_container were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
