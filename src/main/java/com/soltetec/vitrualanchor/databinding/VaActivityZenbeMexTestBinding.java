/*
 * Binds the va_activity_virtual_anchor_test layout: inflate builds the tree, and bind checks that
 * fl_container exists before it wraps the ConstraintLayout root. The binding exposes only the
 * root, but fl_container is still required, so bind throws for a layout without it.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaActivityZenbeMexTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public VaActivityZenbeMexTestBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flContainer) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaActivityZenbeMexTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaActivityZenbeMexTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so a null parent is
    // acceptable only when it is false.
    View root = inflater.inflate(R.layout.va_activity_virtual_anchor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaActivityZenbeMexTestBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // A failed lookup breaks out here with id naming the absent view.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      return new VaActivityZenbeMexTestBinding((ConstraintLayout) rootView, flContainer);
    }
    // The numeric id becomes package:id/name text, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
