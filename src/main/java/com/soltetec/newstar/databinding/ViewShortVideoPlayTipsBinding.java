/*
 * Binds the view_short_video_play_tips layout, whose root is itself a ShortVideoPlayTipsView, so
 * no child lookups are needed. bind checks the root for null and casts it, and the inflate
 * overloads inflate the layout and call bind with the result.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortVideoPlayTipsView;

import java.util.Objects;

public final class ViewShortVideoPlayTipsBinding implements ViewBinding {
  @NonNull
  public final ShortVideoPlayTipsView rootView;

  /**
   * A null rootView throws NullPointerException with the message rootView; a root of any other
   * view type throws ClassCastException from the cast.
   */
  @NonNull
  public static ViewShortVideoPlayTipsBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ViewShortVideoPlayTipsBinding((ShortVideoPlayTipsView) rootView);
  }

  @NonNull
  public static ViewShortVideoPlayTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and in that case parent must not
   * be null.
   */
  @NonNull
  public static ViewShortVideoPlayTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_short_video_play_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoPlayTipsBinding(@NonNull ShortVideoPlayTipsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShortVideoPlayTipsView getRoot() {
    return rootView;
  }
}
