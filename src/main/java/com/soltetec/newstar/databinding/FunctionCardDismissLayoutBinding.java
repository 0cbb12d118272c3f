/*
 * Binds the function_card_dismiss_layout layout's three text views to typed fields under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * the three children in order. bind returns the binding only when all three are present and
 * otherwise throws, naming the first one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunctionCardDismissLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dismissLabelText;

  @NonNull
  public final AppCompatTextView updateLabelText;

  /**
   * DinRegularTextView is a project widget, so the view with id tvUpdateTime must be declared with
   * that type in the layout, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final DinRegularTextView updateTimeText;

  /**
   * Each argument comes from a lookup in bind, and rootView is the same view those lookups
   * searched.
   */
  public FunctionCardDismissLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dismissLabelText, @NonNull AppCompatTextView updateLabelText,
      @NonNull DinRegularTextView updateTimeText) {
    this.rootView = rootView;
    this.dismissLabelText = dismissLabelText;
    this.updateLabelText = updateLabelText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionCardDismissLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionCardDismissLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching happens by hand, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.function_card_dismiss_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionCardDismissLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in the order tvDismissLabel, tvUpdateLabel, tvUpdateTime, and the first null
      // ends the block.
      id = R.id.tvDismissLabel;
      AppCompatTextView dismissLabelText = ViewBindings.findChildViewById(rootView, id);
      if (dismissLabelText == null) {
        break missingId;
      }

      id = R.id.tvUpdateLabel;
      AppCompatTextView updateLabelText = ViewBindings.findChildViewById(rootView, id);
      if (updateLabelText == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      DinRegularTextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all three children are found.
      return new FunctionCardDismissLayoutBinding((RelativeLayout) rootView, dismissLabelText,
          updateLabelText, updateTimeText);
    }
    // Builds the error text from the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
