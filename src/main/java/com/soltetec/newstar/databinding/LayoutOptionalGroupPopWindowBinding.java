/*
 * Binds a pop window layout: a ConstraintLayout root that must contain a RecyclerView under
 * optional_group_pop_list. inflate builds the view and delegates to bind. bind throws a
 * NullPointerException naming that id when the list cannot be found under the root.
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

public final class LayoutOptionalGroupPopWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutOptionalGroupPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionalGroupPopList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalGroupPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalGroupPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_group_pop_window, parent, false);
    // The parent is used only for layout params during inflation, so attaching it here needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalGroupPopWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reported below names this id.
      id = R.id.optional_group_pop_list;
      RecyclerView optionalGroupPopList = ViewBindings.findChildViewById(rootView, id);
      if (optionalGroupPopList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LayoutOptionalGroupPopWindowBinding((ConstraintLayout) rootView,
          optionalGroupPopList);
    }
    // getResourceName converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
