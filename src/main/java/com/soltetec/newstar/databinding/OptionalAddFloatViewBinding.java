package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

import java.util.Objects;

/**
 * Binding for optional_add_float_view. The layout root is the only view, and it is exposed twice.
 */
public final class OptionalAddFloatViewBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout clMainContainer;

  public OptionalAddFloatViewBinding(ConstraintLayout rootView,
      ConstraintLayout clMainContainer) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
  }


  /**
   * A null view fails in requireNonNull with the message "rootView". A view of another type fails
   * at the cast with ClassCastException. rootView and clMainContainer end up referring to the
   * same object.
   */
  public static OptionalAddFloatViewBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    ConstraintLayout clMainContainer = (ConstraintLayout)rootView;
    return new OptionalAddFloatViewBinding(clMainContainer, clMainContainer);
  }


  public static OptionalAddFloatViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }


  /**
   * attachToRoot stays false during inflation and addView is called only when attachToParent is
   * true, which then needs a non-null parent.
   */
  public static OptionalAddFloatViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.optional_add_float_view;
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
