/*
 * Binds the layout_ai_radar_hs_fragment layout, whose root is a FrameLayout with no required
 * children. bind only checks and casts the root, and getRoot returns it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutQuataLiaHsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutQuataLiaHsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuataLiaHsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuataLiaHsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens separately when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_radar_hs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuataLiaHsFragmentBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, and casting null would not throw. This explicit check is
    // what turns a null root into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;

    return new LayoutQuataLiaHsFragmentBinding((FrameLayout) rootView, root);
  }
}
