/*
 * Gives typed access to an opinion item layout: two DinMediumCompatTextView counts and two
 * TextView titles under a ConstraintLayout root. inflate builds the layout and passes it to bind.
 * bind searches for five children in turn and throws a NullPointerException with the resource name
 * of the first one it cannot find. The root is not looked up but cast, and it fills two fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

/**
 * Binds layout_opinion_item_view. rootView and contentLayout always refer to the same
 * ConstraintLayout.
 */
public final class LayoutOpinionItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under the id opinion_item_curr_count.
   */
  @NonNull
  public final DinMediumCompatTextView currCountText;

  /**
   * Holds the view found under the id opinion_item_curr_title.
   */
  @NonNull
  public final TextView currTitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the view found under the id opinion_item_title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the view found under the id option_item_count, which starts with option rather than
   * opinion.
   */
  @NonNull
  public final DinMediumCompatTextView optionCountText;

  public LayoutOpinionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinMediumCompatTextView currCountText,
      @NonNull TextView currTitleText, @NonNull LinearLayout opinionItemFirst,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull DinMediumCompatTextView optionCountText) {
    this.rootView = rootView;
    this.currCountText = currCountText;
    this.currTitleText = currTitleText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.optionCountText = optionCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpinionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpinionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_opinion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpinionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id of the view
    // that was missing.
    missingId: {
      id = R.id.opinion_item_curr_count;
      DinMediumCompatTextView currCountText = ViewBindings.findChildViewById(rootView, id);
      if (currCountText == null) {
        break missingId;
      }

      id = R.id.opinion_item_curr_title;
      TextView currTitleText = ViewBindings.findChildViewById(rootView, id);
      if (currTitleText == null) {
        break missingId;
      }

      // opinion_item_first must be present for bind to succeed, even though it is not exposed as a
      // field.
      id = R.id.opinion_item_first;
      LinearLayout opinionItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (opinionItemFirst == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.opinion_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.option_item_count;
      DinMediumCompatTextView optionCountText = ViewBindings.findChildViewById(rootView, id);
      if (optionCountText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new LayoutOpinionItemViewBinding(contentLayout, currCountText,
          currTitleText, opinionItemFirst, contentLayout, titleText,
          optionCountText);
    }
    // If, for example, opinion_item_title is missing, the three views before it were found and the
    // message names opinion_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
