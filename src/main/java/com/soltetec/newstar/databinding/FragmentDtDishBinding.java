/*
 * Gives typed access to the fragment_dt_dish layout. Its root is a FixedNestedScrollView, and it
 * exposes three LinearLayout containers. inflate builds the tree and passes the root to bind. bind
 * looks up the composite, fund and stock containers in that order and throws naming the first one
 * that is missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtDishBinding implements ViewBinding {
  /**
   * The scroll view root, cast from the view given to bind. Another root type fails with
   * ClassCastException.
   */
  public final FixedNestedScrollView rootView;

  public final android.widget.LinearLayout compositeContainer;

  public final android.widget.LinearLayout fundContainer;

  public final android.widget.LinearLayout stockContainer;

  public FragmentDtDishBinding(FixedNestedScrollView rootView,
      android.widget.LinearLayout compositeContainer, android.widget.LinearLayout fundContainer,
      android.widget.LinearLayout stockContainer) {
    this.rootView = rootView;
    this.compositeContainer = compositeContainer;
    this.fundContainer = fundContainer;
    this.stockContainer = stockContainer;
  }

  @Override
  public FixedNestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentDtDishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching. The root is added to parent afterwards only if
   * attachToParent is true, and parent must not be null in that case.
   */
  public static FragmentDtDishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dt_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtDishBinding bind(View rootView) {
    int id;
    // id is set before each of the three lookups, so a break carries the id of the first missing
    // container to the error below.
    missingId: {
      id = R.id.compositeContainer;
      android.widget.LinearLayout compositeContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (compositeContainer == null) {
        break missingId;
      }

      id = R.id.fundContainer;
      android.widget.LinearLayout fundContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundContainer == null) {
        break missingId;
      }

      id = R.id.stockContainer;
      android.widget.LinearLayout stockContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      // All three containers were found, so every field of the new binding is non-null.
      return new FragmentDtDishBinding((FixedNestedScrollView) rootView, compositeContainer,
          fundContainer, stockContainer);
    }
    // Reached only through a break. The numeric id becomes its package:type/name form in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
