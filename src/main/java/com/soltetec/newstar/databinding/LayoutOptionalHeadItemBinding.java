/*
 * Binds a header item layout that pairs a label TextView with a status ImageView under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up the label
 * first and then the image. If either is absent, bind throws a NullPointerException that names the
 * missing resource.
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

public final class LayoutOptionalHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView statusImage;

  public LayoutOptionalHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_head_item, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id holds the id of the view that was missing.
    missingId: {
      // labelText is searched first, so when both children are absent the error names labelText.
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new LayoutOptionalHeadItemBinding((ConstraintLayout) rootView, labelText, statusImage);
    }
    // The resource name is looked up from the root's resources and appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
