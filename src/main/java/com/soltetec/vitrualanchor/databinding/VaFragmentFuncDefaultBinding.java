/*
 * Binds the va_fragment_func_default layout, which has no required children, so the binding holds
 * only the root ConstraintLayout. inflate creates the tree, and bind wraps it.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaFragmentFuncDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public VaFragmentFuncDefaultBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentFuncDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaFragmentFuncDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_fragment_func_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentFuncDefaultBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure bind reports itself is a null root, thrown as a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ConstraintLayout throws ClassCastException here.
    return new VaFragmentFuncDefaultBinding((ConstraintLayout) rootView);
  }
}
