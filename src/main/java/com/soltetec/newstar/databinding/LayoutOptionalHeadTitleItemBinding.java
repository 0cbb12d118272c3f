/*
 * Binds a header title layout that holds a description TextView and a MediumBoldTextView title
 * under a ConstraintLayout root. inflate builds the layout and hands it to bind. bind finds both
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutOptionalHeadTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MediumBoldTextView titleText;

  public LayoutOptionalHeadTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalHeadTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalHeadTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_optional_head_title_item, parent, false);
    // The parent only shapes layout params during inflation, so attaching here needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalHeadTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // descriptionText is looked up before titleText, so if both are missing the message names
      // descriptionText.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment rather than reaching the null branch.
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LayoutOptionalHeadTitleItemBinding((ConstraintLayout) rootView, descriptionText,
          titleText);
    }
    // The numeric id is turned into its resource name before it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
