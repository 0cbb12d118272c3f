/*
 * Binds a preview item layout made of a ConstraintLayout root, a checkedStatus view, an ImageView
 * and a TextView. inflate creates the layout and passes its root to bind, which finds the three
 * children by id in order and builds the binding. The first child that is not found ends bind with
 * a NullPointerException naming its id, so no field is null on a built instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View checkedStatus;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSelect;

  public LayoutPreviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull View checkedStatus,
      @NonNull ImageView ivImage, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.checkedStatus = checkedStatus;
    this.ivImage = ivImage;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preview_item, parent, false);
    // The view is inflated unattached and added here so that bind receives the item's own root;
    // attachToParent true therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // checkedStatus is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.checkedStatus;
      View checkedStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkedStatus == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutPreviewItemBinding((ConstraintLayout) rootView, checkedStatus, ivImage,
          tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
