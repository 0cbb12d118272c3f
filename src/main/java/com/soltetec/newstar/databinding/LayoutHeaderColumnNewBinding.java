/*
 * Binds a layout whose root is a ConstraintLayout holding a RecyclerView. inflate builds the view
 * tree detached, adds it to a parent only on request, and hands it to bind, which checks that the
 * list is present before wrapping the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutHeaderColumnNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutHeaderColumnNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RecyclerView rvColumn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderColumnNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderColumnNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The explicit addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_column_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderColumnNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched for, because
      // findChildViewById looks only below the root. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      id = R.id.rv_column;
      RecyclerView rvColumn = ViewBindings.findChildViewById(rootView, id);
      if (rvColumn == null) {
        break missingId;
      }

      return new LayoutHeaderColumnNewBinding((ConstraintLayout) rootView, clContainer, rvColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
