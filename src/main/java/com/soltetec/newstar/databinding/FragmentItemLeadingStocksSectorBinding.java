/*
 * Binds the fragment_item_leading_stocks_sector layout, a ConstraintLayout root holding one
 * required RecyclerView. Both inflate overloads reach bind, which either returns the binding or
 * throws an exception naming rvList.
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

public final class FragmentItemLeadingStocksSectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  public FragmentItemLeadingStocksSectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemLeadingStocksSectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemLeadingStocksSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own root; with attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_item_leading_stocks_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemLeadingStocksSectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvList is the only lookup, so a failure in this method always reports this id.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast runs after the child lookup, so a missing rvList is reported before a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new FragmentItemLeadingStocksSectorBinding((ConstraintLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
