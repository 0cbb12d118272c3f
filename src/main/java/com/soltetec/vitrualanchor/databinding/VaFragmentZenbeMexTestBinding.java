/*
 * Wraps the inflated va_fragment_virtual_anchor_test layout and its tv_test text view, so callers
 * reach the text through a field instead of repeated lookups. Both inflate overloads end in bind,
 * and bind can also be called on a view inflated elsewhere. bind fails fast with a
 * NullPointerException that names the missing ID.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaFragmentZenbeMexTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTest;

  public VaFragmentZenbeMexTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaFragmentZenbeMexTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaFragmentZenbeMexTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. The view is added in the next step only when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.va_fragment_virtual_anchor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentZenbeMexTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so after the break it still holds the ID that could not be
      // found.
      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      return new VaFragmentZenbeMexTestBinding((ConstraintLayout) rootView, tvTest);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
