/*
 * Wraps a layout with a ConstraintLayout root and exposes only that root through getRoot, with no
 * child views. inflate returns the root either detached or added to the given parent. bind just
 * casts the root after rejecting null, so this binding never looks anything up by id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutPickStockOneViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutPickStockOneViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickStockOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickStockOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pick_stock_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickStockOneViewBinding bind(@NonNull View rootView) {
    // Rejects null up front with the parameter name, because the cast below would let a null
    // through without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
    return new LayoutPickStockOneViewBinding((ConstraintLayout) rootView);
  }
}
