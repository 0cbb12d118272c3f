/*
 * Binds the fund_result_save_dialog_layout layout's title, edit area, EditText and cancel and
 * submit views to typed fields under a ConstraintLayout root. The inflate overloads create the
 * tree and delegate to bind. bind finds the five children in a fixed order and throws with the
 * first missing id. Only a fully found set produces a binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundResultSaveDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under cancelBtn. submitButton and titleText come from submitBtn and titleView.
   */
  @NonNull
  public final MediumBoldTextView cancelButton;

  /**
   * Typed as a plain View, so the view under editLayout may be any View type. edittext is looked
   * up separately rather than through it.
   */
  @NonNull
  public final View editLayout;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final MediumBoldTextView submitButton;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * The parameter editText is stored in the field edittext, whose lower-case t follows the layout
   * id.
   */
  public FundResultSaveDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView cancelButton, @NonNull View editLayout,
      @NonNull EditText editText, @NonNull MediumBoldTextView submitButton,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editLayout = editLayout;
    this.edittext = editText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundResultSaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundResultSaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params, because attachToRoot is false.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fund_result_save_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundResultSaveDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run cancelBtn, editLayout, edittext, submitBtn, titleView. With both editLayout
      // and titleView missing, the message names editLayout.
      id = R.id.cancelBtn;
      MediumBoldTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editLayout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MediumBoldTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all five lookups succeed.
      return new FundResultSaveDialogLayoutBinding((ConstraintLayout) rootView, cancelButton,
          editLayout, editText, submitButton, titleText);
    }
    // Names the id of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
