/*
 * Binds va_layout_empty, whose ConstraintLayout root must contain tvNoData and vBgError; these are
 * exposed as tvNoData and bgErrorView. Both inflate overloads funnel into bind, which also works
 * on a view inflated elsewhere. A missing child stops binding with a NullPointerException naming
 * its ID.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaLayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgErrorView;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * Parameter order is root, text view, then background view, matching the lookup order in bind
   * rather than the field declaration order. Callers passing arguments positionally must follow
   * it.
   */
  public VaLayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoData, @NonNull View bgErrorView) {
    this.rootView = rootView;
    this.bgErrorView = bgErrorView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is reassigned before each one, so the first absent
      // view is the one reported.
      id = R.id.tvNoData;
      AppCompatTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The layout ID vBgError maps to the field bgErrorView, so the two names differ.
      id = R.id.vBgError;
      View bgErrorView = rootView.findViewById(id);
      if (bgErrorView == null) {
        break missingId;
      }

      // The root cast happens only after both children are found.
      return new VaLayoutEmptyBinding((ConstraintLayout) rootView, tvNoData, bgErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
