/*
 * Binds a custom stock group list item that holds delete, drag and edit images and a group name
 * under a ConstraintLayout root. Both inflate methods load list_stock_cutsom_item_layout and pass
 * it to bind. bind finds the four children in a fixed order and passes them to the constructor,
 * which only stores them. If any id is absent, bind throws a NullPointerException naming the first
 * one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ListStockCutsomItemLayoutBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatImageView deleteImage;

  /**
   * A plain ImageView, unlike the two AppCompatImageView fields beside it; bind looks it up with
   * the same type.
   */
  public final ImageView dragImage;

  public final AppCompatImageView editImage;

  /**
   * Bound from the child with id groupName, the last of the four lookups.
   */
  public final MediumBoldTextView groupName;

  public ListStockCutsomItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteImage, @NonNull ImageView dragImage,
      @NonNull AppCompatImageView editImage, @NonNull MediumBoldTextView groupName) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.dragImage = dragImage;
    this.editImage = editImage;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockCutsomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockCutsomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the item root; parent, when non-null, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.list_stock_cutsom_item_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockCutsomItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run deleteImage, dragImage, editImage, groupName. The first null result breaks
    // out with id still naming that view, so later ids are not checked.
    missingId: {
      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.dragImage;
      ImageView dragImage = ViewBindings.findChildViewById(rootView, id);
      if (dragImage == null) {
        break missingId;
      }

      id = R.id.editImage;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.groupName;
      MediumBoldTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the item root is not a ConstraintLayout.
      return new ListStockCutsomItemLayoutBinding((ConstraintLayout) rootView, deleteImage,
          dragImage, editImage, groupName);
    }
    // Resolves the numeric id to a name such as pkg:id/dragImage for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
