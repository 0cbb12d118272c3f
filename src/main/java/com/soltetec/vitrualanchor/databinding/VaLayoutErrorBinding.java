/*
 * Binds va_layout_error: a ConstraintLayout root that must contain tvHint1, tvHint2 and vBgError,
 * exposed as tvHint1, tvHint2 and bgErrorView. Every inflate path ends in bind. bind checks the
 * three children in sequence and throws a NullPointerException naming the first ID it cannot find,
 * so at most one missing view is reported per call.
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

public final class VaLayoutErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgErrorView;

  @NonNull
  public final AppCompatTextView tvHint1;

  @NonNull
  public final AppCompatTextView tvHint2;

  /**
   * Parameters follow the lookup order in bind, with the two hints before the background view,
   * which differs from the field order.
   */
  public VaLayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHint1, @NonNull AppCompatTextView tvHint2,
      @NonNull View bgErrorView) {
    this.rootView = rootView;
    this.bgErrorView = bgErrorView;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so the break always leaves it pointing at the view that
      // was missing. For example, if only vBgError is absent, both hints are found first and the
      // message names vBgError.
      id = R.id.tvHint1;
      AppCompatTextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      AppCompatTextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      // vBgError is stored as a plain View, so any view type with this ID satisfies the check.
      id = R.id.vBgError;
      View bgErrorView = rootView.findViewById(id);
      if (bgErrorView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups succeed, so a wrong root type gives a
      // ClassCastException instead of the missing-ID message.
      return new VaLayoutErrorBinding((ConstraintLayout) rootView, tvHint1, tvHint2, bgErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
