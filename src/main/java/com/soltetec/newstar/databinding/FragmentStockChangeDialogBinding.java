/*
 * Binds the fragment_stock_change_dialog layout, whose root is a ConstraintLayout, and exposes the
 * root and the description text view. Inflating hands the root to bind, which checks two child ids
 * in order. It then builds the binding or throws with the resource name of the first id it could
 * not find.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class FragmentStockChangeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView changeDialogDescription;

  public FragmentStockChangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView changeDialogDescription,
      @NonNull FrameLayout stockChangeFragmentContainer) {
    this.rootView = rootView;
    this.changeDialogDescription = changeDialogDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_change_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockChangeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.change_dialog_description;
      MediumBoldTextView changeDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogDescription == null) {
        break missingId;
      }

      // The fragment container has to exist in the layout as well, or bind throws even though the
      // description was found.
      id = R.id.stock_change_fragment_container;
      FrameLayout stockChangeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockChangeFragmentContainer == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind.
      return new FragmentStockChangeDialogBinding((ConstraintLayout) rootView,
          changeDialogDescription, stockChangeFragmentContainer);
    }
    // Converts the numeric id into its full resource name so the exception message says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
