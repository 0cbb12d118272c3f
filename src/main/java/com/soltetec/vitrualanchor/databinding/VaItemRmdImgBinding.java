/*
 * Wraps the va_item_rmd_img layout, whose root is itself an AppCompatImageView, so binding needs
 * no child lookups. bind only checks the view for null and casts it.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaItemRmdImgBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public VaItemRmdImgBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VaItemRmdImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaItemRmdImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_item_rmd_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaItemRmdImgBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView before the cast. A root of
    // any other type fails the cast with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView view = (AppCompatImageView) rootView;

    // The same view fills both constructor parameters because the root and the image are one view.
    return new VaItemRmdImgBinding(view, view);
  }
}
