/*
 * Binds one item of an activity-center list: a ConstraintLayout with a description text, an image
 * and a title. Both inflate overloads inflate the layout and delegate to bind. bind requires all
 * three children in a fixed order and throws on the first missing one. Only the root, description
 * and title are kept as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class MyActivityCenterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describeText;

  @NonNull
  public final MediumBoldTextView title;

  /**
   * Positional parameters; bind calls this with describeText, image, title in the same order.
   */
  public MyActivityCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describeText, @NonNull AppCompatImageView image,
      @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.describeText = describeText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_activity_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break report the missing view. For example, if the
    // image is absent, describe is found, id moves to the image id, and that name is thrown.
    missingId: {
      // The view with id describe becomes the describeText field.
      id = R.id.describe;
      AppCompatTextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = com.lorneza.data.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      // The title view must be a MediumBoldTextView. Another type with this id fails with
      // ClassCastException.
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new MyActivityCenterItemBinding((ConstraintLayout) rootView, describeText, image,
          title);
    }
    // The resource name of the id left by the failed step forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
