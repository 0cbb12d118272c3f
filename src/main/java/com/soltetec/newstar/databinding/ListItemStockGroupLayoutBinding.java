/*
 * Binds a stock group list item with a check box and a group name under a ConstraintLayout root.
 * Both inflate methods load list_item_stock_group_layout and delegate to bind. bind looks up
 * checkBox, then groupName, and throws a NullPointerException naming the first one missing;
 * otherwise it returns the filled binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ListItemStockGroupLayoutBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Bound from the child with id checkBox, the first of the two lookups.
   */
  public final CheckBox checkBox;

  public final MediumBoldTextView groupName;

  public ListItemStockGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull MediumBoldTextView groupName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStockGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStockGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the returned view is the item root; when parent is non-null it
    // still decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.list_item_stock_group_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStockGroupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup leaves id at the id it was searching for and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.groupName;
      MediumBoldTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a ConstraintLayout.
      return new ListItemStockGroupLayoutBinding((ConstraintLayout) rootView, checkBox, groupName);
    }
    // For example, if groupName is absent, the message ends with its full name, such as
    // pkg:id/groupName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
