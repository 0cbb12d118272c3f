/*
 * Binds the fragment_optional_group_layout tree, rooted at a ConstraintLayout, to fields for a
 * divider, several text views, a new-group row and a RecyclerView. The ids come from three R
 * classes: divider from the imported com.igexin.hwp.R, recyclerView from com.hyphenate.im.R, and
 * the rest from com.nortevio.silver.R. bind checks the seven children in field order and throws on
 * the first one absent. Only after all seven are found does it build the binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.igexin.hwp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOptionalGroupLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final TextView dragText;

  public final TextView groupNameText;

  public final LinearLayoutCompat newGroupLayout;

  public final TextView newGroupText;

  public final RecyclerView recyclerView;

  public final TextView visibleText;

  public FragmentOptionalGroupLayoutBinding(ConstraintLayout rootView,
      View divider, TextView dragText, TextView groupNameText,
      LinearLayoutCompat newGroupLayout, TextView newGroupText,
      RecyclerView recyclerView, TextView visibleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.dragText = dragText;
    this.groupNameText = groupNameText;
    this.newGroupLayout = newGroupLayout;
    this.newGroupText = newGroupText;
    this.recyclerView = recyclerView;
    this.visibleText = visibleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOptionalGroupLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation rather than during it.
   */
  public static FragmentOptionalGroupLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, not the imported R class.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_optional_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOptionalGroupLayoutBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the id that failed, and that value
    // is what the exception reports.
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this id is accepted and no cast
      // can fail here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From this point, ids are read from com.nortevio.silver.R instead of the imported R.
      id = com.nortevio.silver.R.id.dragText;
      TextView dragText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dragText == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.groupNameText;
      TextView groupNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.newGroupLayout;
      LinearLayoutCompat newGroupLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (newGroupLayout == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.newGroupText;
      TextView newGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newGroupText == null) {
        break missingId;
      }

      // The recyclerView id comes from com.hyphenate.im.R, the only id in this method taken from
      // that class.
      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.visibleText;
      TextView visibleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visibleText == null) {
        break missingId;
      }

      return new FragmentOptionalGroupLayoutBinding((ConstraintLayout) rootView, divider, dragText,
          groupNameText, newGroupLayout, newGroupText, recyclerView, visibleText);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
