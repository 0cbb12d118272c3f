/*
 * Wraps widget_error_view_new_binding, a ConstraintLayout root that must contain an ImageView
 * error_view and a TextView tv_text. bind looks up error_view first, then tv_text, and throws a
 * NullPointerException naming the first one missing. On success, the holder stores the root and
 * the text view. The inflate overloads inflate the layout and pass it to bind.
 */
package com.soltetec.newstar.base.databinding;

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

import com.soltetec.newstar.base.R;

public final class WidgetErrorViewNewBindingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  public WidgetErrorViewNewBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetErrorViewNewBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetErrorViewNewBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the return value the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.widget_error_view_new_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetErrorViewNewBindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      // error_view is required: without it bind throws before tv_text is searched, so the message
      // names error_view.
      if (errorView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new WidgetErrorViewNewBindingBinding((ConstraintLayout) rootView, errorView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
