/*
 * Binds the view_short_video_play_like layout, a LinearLayout that must contain an ImageView
 * ivLike and a TextView tvLikeCount. bind checks both children before it builds the binding, and
 * the two inflate overloads inflate the layout and then route through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ViewShortVideoPlayLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * id is assigned only on a failed lookup, right before the break, so it is always set when the
   * throw below runs; for example, a layout lacking tvLikeCount leaves the block with id equal to
   * R.id.tvLikeCount.
   */
  @NonNull
  public static ViewShortVideoPlayLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivLike = ViewBindings.findChildViewById(rootView, R.id.ivLike);
      if (ivLike == null) {
        id = R.id.ivLike;
        break missingId;
      }

      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, R.id.tvLikeCount);
      if (tvLikeCount == null) {
        id = R.id.tvLikeCount;
        break missingId;
      }

      // The cast follows both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when both children exist.
      return new ViewShortVideoPlayLikeBinding((LinearLayout) rootView, ivLike, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShortVideoPlayLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and then parent must not be
   * null; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ViewShortVideoPlayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_short_video_play_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoPlayLikeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLike, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
