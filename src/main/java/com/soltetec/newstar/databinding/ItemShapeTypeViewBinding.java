/*
 * Wraps the item_shape_type_view layout, whose root is a single AppCompatTextView. inflate builds
 * the view, optionally attaches it, and passes it to bind. bind performs no child lookups and
 * exposes the root as both rootView and tvItemShapeTypeView.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class ItemShapeTypeViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final AppCompatTextView tvItemShapeTypeView;

  public ItemShapeTypeViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItemShapeTypeView) {
    this.rootView = rootView;
    this.tvItemShapeTypeView = tvItemShapeTypeView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShapeTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShapeTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shape_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShapeTypeViewBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException whose message is "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView. Any other view type throws a ClassCastException.
    AppCompatTextView tvItemShapeTypeView = (AppCompatTextView) rootView;

    return new ItemShapeTypeViewBinding((AppCompatTextView) rootView, tvItemShapeTypeView);
  }
}
