/*
 * Binds the view_short_video_cover_play_info layout, whose root must be a RelativeLayout
 * containing a ShortVideoCoverPortraitView with id clPortrait. Callers either use one of the two
 * inflate overloads, which end in bind, or pass an already inflated root straight to bind; getRoot
 * then returns that RelativeLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.widget.cover.ShortVideoCoverPortraitView;

public final class ViewShortVideoCoverPlayInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Checks for clPortrait before the root is cast, so a missing child is reported by its resource
   * name in a NullPointerException, while a root that is not a RelativeLayout fails the cast with
   * a ClassCastException instead.
   */
  @NonNull
  public static ViewShortVideoCoverPlayInfoBinding bind(@NonNull View rootView) {
    ShortVideoCoverPortraitView clPortrait = ViewBindings.findChildViewById(rootView, R.id.clPortrait);
    if (clPortrait == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clPortrait)));
    }
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    return new ViewShortVideoCoverPlayInfoBinding(rootView_, clPortrait, rootView_);
  }

  @NonNull
  public static ViewShortVideoCoverPlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so parent only supplies layout parameters, then adds the
   * root itself when asked; passing true with a null parent throws at addView.
   */
  @NonNull
  public static ViewShortVideoCoverPlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_short_video_cover_play_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoCoverPlayInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShortVideoCoverPortraitView clPortrait, @NonNull RelativeLayout rootView_) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
