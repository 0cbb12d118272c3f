/*
 * Binds layout_fund_banner_viewpager_item_view, whose root is itself the AppCompatImageView, so
 * there are no children to look up and no missing-ID path. Both inflate overloads go through bind,
 * which only checks and casts the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutDorvaDexViewpagerItemViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public LayoutDorvaDexViewpagerItemViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDorvaDexViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDorvaDexViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the image view itself; attachToParent true needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_fund_banner_viewpager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDorvaDexViewpagerItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; nothing below the root is
    // searched.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new LayoutDorvaDexViewpagerItemViewBinding((AppCompatImageView) rootView, imageView);
  }
}
