/*
 * Binds the container delegate layout, a ConstraintLayout root that must contain a FrameLayout
 * with the delegateContainer id. bind confirms that child exists before building the binding, and
 * the binding exposes the root only, so the lookup serves to reject a layout without the frame.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutRcContainerDelegateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutRcContainerDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout delegateContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRcContainerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRcContainerDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root take layout params from that
    // parent. When attachToParent is set, the view is added afterwards, so bind still receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_rc_container_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRcContainerDelegateBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.delegateContainer;
      FrameLayout delegateContainer = ViewBindings.findChildViewById(rootView, id);
      if (delegateContainer == null) {
        break missingId;
      }

      return new LayoutRcContainerDelegateBinding((ConstraintLayout) rootView, delegateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
