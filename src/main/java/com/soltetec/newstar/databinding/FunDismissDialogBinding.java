/*
 * Binds the fun_dismiss_dialog layout's six text views and one spacer view to typed fields. The
 * inflate overloads create the tree and delegate to bind, and bind can also be given a root
 * inflated elsewhere. bind checks all seven children in a fixed order and, if one is missing,
 * throws with that child's id instead of returning a partly filled object. The root must be a
 * ConstraintLayout. The cast comes only after every lookup succeeds, so a missing child is
 * reported before a wrong root type.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunDismissDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitleText;

  @NonNull
  public final AppCompatTextView dismissText;

  @NonNull
  public final AppCompatTextView dotShowLabelText;

  @NonNull
  public final AppCompatTextView noInsText;

  /**
   * The field keeps the tv prefix of its layout id, while the constructor parameter and bind's
   * local are named questionLabelText.
   */
  @NonNull
  public final AppCompatTextView tvQuestionLabel;

  @NonNull
  public final AppCompatTextView veryBadText;

  /**
   * Typed as a plain View because bind needs nothing more than the id vSpace.
   */
  @NonNull
  public final View spaceView;

  /**
   * Argument order follows the lookup order in bind, not the field declaration order, though here
   * the two agree.
   */
  public FunDismissDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTitleText, @NonNull AppCompatTextView dismissText,
      @NonNull AppCompatTextView dotShowLabelText, @NonNull AppCompatTextView noInsText,
      @NonNull AppCompatTextView questionLabelText, @NonNull AppCompatTextView veryBadText,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.dialogTitleText = dialogTitleText;
    this.dismissText = dismissText;
    this.dotShowLabelText = dotShowLabelText;
    this.noInsText = noInsText;
    this.tvQuestionLabel = questionLabelText;
    this.veryBadText = veryBadText;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunDismissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunDismissDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.fun_dismiss_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunDismissDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run from tvDialogTitle to vSpace. For example, if tvNoIns and vSpace are both
      // absent, only tvNoIns appears in the message.
      id = R.id.tvDialogTitle;
      AppCompatTextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tvDismiss;
      AppCompatTextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }

      id = R.id.tvDotShowLabel;
      AppCompatTextView dotShowLabelText = ViewBindings.findChildViewById(rootView, id);
      if (dotShowLabelText == null) {
        break missingId;
      }

      id = R.id.tvNoIns;
      AppCompatTextView noInsText = ViewBindings.findChildViewById(rootView, id);
      if (noInsText == null) {
        break missingId;
      }

      id = R.id.tvQuestionLabel;
      AppCompatTextView questionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (questionLabelText == null) {
        break missingId;
      }

      id = R.id.tvVeryBad;
      AppCompatTextView veryBadText = ViewBindings.findChildViewById(rootView, id);
      if (veryBadText == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The cast is reached only after all seven children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FunDismissDialogBinding((ConstraintLayout) rootView, dialogTitleText, dismissText,
          dotShowLabelText, noInsText, questionLabelText, veryBadText, spaceView);
    }
    // The resource name of the first failing id becomes part of the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
