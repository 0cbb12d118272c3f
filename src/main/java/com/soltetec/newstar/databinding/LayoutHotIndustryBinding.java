/*
 * Binds a layout whose only bound view is its root, a HotFocusView. inflate builds it detached,
 * adds it to the parent on request, and bind checks for null and casts the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.HotFocusView;

public final class LayoutHotIndustryBinding implements ViewBinding {
  @NonNull
  public final HotFocusView rootView;

  public LayoutHotIndustryBinding(@NonNull HotFocusView rootView,
      @NonNull HotFocusView hotFocusView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HotFocusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hot_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotIndustryBinding bind(@NonNull View rootView) {
    // A null rootView throws here with the message "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the HotFocusView, so this one cast value fills both the root and the
    // hotFocusView argument. A root of another type fails this cast.
    HotFocusView rootView2 = (HotFocusView) rootView;

    return new LayoutHotIndustryBinding(rootView2, rootView2);
  }
}
