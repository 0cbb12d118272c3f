/*
 * Wraps the view_short_video_cover layout, whose root is itself a ShortVideoRecordCoverView. bind
 * does no child lookups, so its only checks are the null guard and the cast.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortVideoRecordCoverView;

import java.util.Objects;

public final class ViewShortVideoCoverBinding implements ViewBinding {
  /**
   * The layout root, typed as the custom cover view so callers reach its own methods without
   * casting.
   */
  @NonNull
  public final ShortVideoRecordCoverView rootView;

  public ViewShortVideoCoverBinding(@NonNull ShortVideoRecordCoverView rootView,
      @NonNull ShortVideoRecordCoverView coverView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShortVideoRecordCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, so bind receives
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_short_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortVideoCoverBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The same view fills both constructor parameters; any other root type throws
    // ClassCastException here.
    return new ViewShortVideoCoverBinding((ShortVideoRecordCoverView) rootView,
        (ShortVideoRecordCoverView) rootView);
  }
}
