/*
 * Binds a layout whose root element is itself a NorthwardCapitalView. bind therefore has no
 * children to look up and only checks and casts the view it is given. inflate creates that view
 * and hands it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.northwardcapital.NorthwardCapitalView;

public final class LayoutNorthWardCapitalBinding implements ViewBinding {
  @NonNull
  public final NorthwardCapitalView rootView;

  public LayoutNorthWardCapitalBinding(@NonNull NorthwardCapitalView rootView,
      @NonNull NorthwardCapitalView northwardCapitalView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NorthwardCapitalView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNorthWardCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNorthWardCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_north_ward_capital, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNorthWardCapitalBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract explicitly and throws with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a NorthwardCapitalView.
    NorthwardCapitalView northwardCapitalView = (NorthwardCapitalView) rootView;

    return new LayoutNorthWardCapitalBinding((NorthwardCapitalView) rootView, northwardCapitalView);
  }
}
