/*
 * Binds layout_search_title_view, a ConstraintLayout root with three children that bind looks up
 * in the order title_content, title_delete, title_indicator. All three must exist, or bind throws
 * and names the first missing one. The holder then keeps the title text view and the indicator in
 * fields. Both inflate overloads go through bind.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutSearchTitleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView titleContent;

  /**
   * Typed as plain View, so the indicator can be any view class in the layout.
   */
  @NonNull
  public final View indicator;

  public LayoutSearchTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView titleContent, @NonNull ImageView deleteView,
      @NonNull View indicator) {
    this.rootView = rootView;
    this.titleContent = titleContent;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's ConstraintLayout root and not parent.
    View root = inflater.inflate(R.layout.layout_search_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_content;
      MediumBoldTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_delete;
      // The delete view is required too: a layout without title_delete makes bind throw.
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.title_indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      // Example: if content and delete exist but title_indicator does not, id still equals the
      // indicator id and the exception names it.
      if (indicator == null) {
        break missingId;
      }

      return new LayoutSearchTitleViewBinding((ConstraintLayout) rootView, titleContent, deleteView,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
