/*
 * Binds one search find item, a ConstraintLayout root with an ImageView for item_count_bg and an
 * AppCompatTextView for item_name. bind checks both children in that order and throws with the
 * first missing id, and the binding keeps the root and the name text as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutSearchFindItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemName;

  public LayoutSearchFindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCountBg, @NonNull AppCompatTextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always gets the
    // inflated root. Setting attachToParent to true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_search_find_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFindItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // The image lookup comes first, so a layout missing both views reports item_count_bg, not
    // item_name.
    missingId: {
      id = R.id.item_count_bg;
      ImageView itemCountBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCountBg == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ConstraintLayout.
      return new LayoutSearchFindItemBinding((ConstraintLayout) rootView, itemCountBg, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
