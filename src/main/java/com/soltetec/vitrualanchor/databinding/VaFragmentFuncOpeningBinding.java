/*
 * Binds va_fragment_func_opening, whose root is a LinearLayout rather than a ConstraintLayout.
 * bind requires fl_container_bottom and fl_container_top to be present before it wraps the root.
 * Because inflate routes through bind, every inflated instance passes that check. The binding
 * exposes only the root.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaFragmentFuncOpeningBinding implements ViewBinding {
  /**
   * The field is typed LinearLayout, so getRoot returns a LinearLayout and callers need no cast.
   */
  @NonNull
  public final LinearLayout root;

  public VaFragmentFuncOpeningBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flContainerBottom, @NonNull FrameLayout flContainerTop) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentFuncOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaFragmentFuncOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_fragment_func_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentFuncOpeningBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Bottom is checked before top, so with both missing the message names fl_container_bottom.
    missingId: {
      id = R.id.fl_container_bottom;
      FrameLayout flContainerBottom = (FrameLayout) rootView.findViewById(id);
      if (flContainerBottom == null) {
        break missingId;
      }

      id = R.id.fl_container_top;
      FrameLayout flContainerTop = (FrameLayout) rootView.findViewById(id);
      if (flContainerTop == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this class to the layout's top element type; a
      // ConstraintLayout root would throw ClassCastException.
      return new VaFragmentFuncOpeningBinding((LinearLayout) rootView, flContainerBottom,
          flContainerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
