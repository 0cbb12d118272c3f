/*
 * Holds typed references to the views of the activation dialog layout, so callers reach its two
 * text views without their own lookups. A caller either calls inflate, which builds the layout and
 * hands its root to bind, or calls bind on a root it already has. bind finds each required view
 * beneath that root and throws a NullPointerException naming the first ID it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivationDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvActivate;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Stores the given views as passed; bind hands in views found under rootView, so every field
   * points into that one view tree.
   */
  public ActivationDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvActivate, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvActivate = tvActivate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes get no parent to build layout
    // params from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while the attach is done by hand below; if attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its search, so a break leaves id on the first missing view: with
    // tv_activate absent, the error names tv_activate even when tv_title is absent too.
    missingId: {
      id = R.id.tv_activate;
      MediumBoldTextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivationDialogLayoutBinding((ConstraintLayout) rootView, tvActivate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
