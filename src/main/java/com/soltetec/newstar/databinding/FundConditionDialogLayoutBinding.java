/*
 * Binds the fund_condition_dialog_layout layout: title, description, a RecyclerView, an input row
 * with an EditText, and cancel, submit and custom text views. The inflate overloads create the
 * tree and delegate to bind, which finds the eight children in a fixed order. bind throws with the
 * first missing id rather than building a partial object. The RecyclerView's id is taken from a
 * library's R class, so the layout and that library must agree on it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundConditionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id cancelBtn. submitButton and titleText likewise come from submitBtn and
   * titleView, not from ids matching their names.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView customView;

  @NonNull
  public final TextView description;

  /**
   * The EditText itself, found separately from inputLayout, which is the LinearLayout found under
   * the id inputLayout.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Arguments arrive in bind's lookup order, from cancelBtn through titleView.
   */
  public FundConditionDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView customView,
      @NonNull TextView description, @NonNull EditText edittext,
      @NonNull LinearLayout inputLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitButton, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.customView = customView;
    this.description = description;
    this.edittext = edittext;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundConditionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, and the manual addView below does any
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_condition_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundConditionDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both customView and titleView are absent,
      // the message names customView.
      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.customView;
      TextView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This id comes from com.hyphenate.im.R rather than the app's R. The RecyclerView in the
      // layout must carry the id declared there, or this lookup returns null.
      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      // MediumBoldTextView is a project widget, so the view under titleView must be declared with
      // that type.
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eight lookups succeed.
      return new FundConditionDialogLayoutBinding((ConstraintLayout) rootView, cancelButton,
          customView, description, edittext, inputLayout, recyclerView, submitButton,
          titleText);
    }
    // The message names the last id tried, the first one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
