/*
 * Wraps layout_fund_condition_item: a close icon, an inner content ConstraintLayout and three text
 * views (a bold label, a description and a name) under a ConstraintLayout root. Callers obtain it
 * from inflate or from bind on an already inflated root, and inflate always ends in bind. bind
 * fetches the five children by id in order, keeps each one as a public field, and throws with the
 * first missing id's resource name.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutFundConditionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Found by id among the root's children, so unlike rootView it is a ConstraintLayout nested
   * inside the item.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MediumBoldTextView label;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView labelName;

  public LayoutFundConditionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull ConstraintLayout contentLayout,
      @NonNull MediumBoldTextView label, @NonNull TextView labelDesc, @NonNull TextView labelName) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.label = label;
    this.labelDesc = labelDesc;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fund_condition_item, parent, false);
    // When attachToParent is true the parent must be non-null, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundConditionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label;
      // label must be the base.support.widget MediumBoldTextView; a plain TextView at this id
      // throws ClassCastException.
      MediumBoldTextView label = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelDesc;
      TextView labelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // labelDesc and labelName are both TextView, so swapping them in this call still compiles
      // but shows each text in the other's slot.
      return new LayoutFundConditionItemBinding((ConstraintLayout) rootView, closeView,
          contentLayout, label, labelDesc, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
