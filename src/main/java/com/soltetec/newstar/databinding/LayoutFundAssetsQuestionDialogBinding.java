/*
 * Binds layout_fund_assets_question_dialog, exposing its sureText and titleText children once both
 * are found under the root. inflate feeds bind, bind resolves the two IDs and casts the root, and
 * the constructor only stores the three references in final fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutFundAssetsQuestionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from fund_dialog_sure rather than an ID matching the field name, so a missing-view
   * message names fund_dialog_sure.
   */
  @NonNull
  public final AppCompatTextView sureText;

  /**
   * From fund_dialog_title, looked up second, so it is reported only when fund_dialog_sure was
   * found.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  public LayoutFundAssetsQuestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sureText, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundAssetsQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundAssetsQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root rather than parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_fund_assets_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundAssetsQuestionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fund_dialog_sure;
      AppCompatTextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.fund_dialog_title;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both children were found.
      return new LayoutFundAssetsQuestionDialogBinding((ConstraintLayout) rootView, sureText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
