/*
 * Holds the layout_more_image_item layout, whose root is itself an AppCompatImageView. There are
 * no children to look up, so bind only checks for null and casts.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.base.R;

public final class LayoutMoreImageItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * Same object as rootView, because bind passes the root for both; image and getRoot() return the
   * same view.
   */
  @NonNull
  public final AppCompatImageView image;

  public LayoutMoreImageItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_more_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreImageItemBinding bind(@NonNull View rootView) {
    // Null input fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView throws ClassCastException here, rather than the
    // missing-view exception used where children are looked up.
    return new LayoutMoreImageItemBinding((AppCompatImageView) rootView, (AppCompatImageView) rootView);
  }
}
