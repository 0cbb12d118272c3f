/*
 * Inflates the empty/error layout, whose root view is itself a ProgressContent, and wraps it in a
 * binding that exposes that one view twice, as rootView and as progressContent. The inflate
 * overloads inflate the view detached, add it to the parent themselves when asked, and then hand
 * it to bind, which casts it.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.base.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class WidgetProgresscontentEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final ProgressContent progressContent;

  public WidgetProgresscontentEmptyErrorBinding(@NonNull ProgressContent rootView,
      @NonNull ProgressContent progressContent) {
    this.rootView = rootView;
    this.progressContent = progressContent;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgresscontentEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgresscontentEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next step, so the view is added to the parent at most
    // once.
    View root = inflater.inflate(R.layout.widget_progresscontent_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view throws NullPointerException with the message "rootView", and a view that is not a
   * ProgressContent fails the cast with ClassCastException.
   */
  @NonNull
  public static WidgetProgresscontentEmptyErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressContent progressContent = (ProgressContent) rootView;

    return new WidgetProgresscontentEmptyErrorBinding((ProgressContent) rootView, progressContent);
  }
}
