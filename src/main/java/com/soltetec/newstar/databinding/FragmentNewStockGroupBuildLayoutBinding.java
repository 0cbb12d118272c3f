/*
 * Gives typed access to the views of the fragment_new_stock_group_build_layout layout: a
 * ConstraintLayout root with title text, an edit area with its EditText, a count description, and
 * cancel and submit buttons. The inflate overloads inflate the layout detached and pass the root
 * to bind. bind looks up the six child ids in order and returns a binding only when all are
 * present; the first absent id raises a NullPointerException naming it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class FragmentNewStockGroupBuildLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView cancelBtn;

  /**
   * Typed only as View, so bind accepts any view type under the editLayout id. The text field
   * itself is held in edittext.
   */
  @NonNull
  public final View editLayout;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView groupCountDesc;

  @NonNull
  public final MediumBoldTextView submitBtn;

  @NonNull
  public final MediumBoldTextView titleText;

  public FragmentNewStockGroupBuildLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView cancelBtn, @NonNull View editLayout, @NonNull EditText edittext,
      @NonNull TextView groupCountDesc, @NonNull MediumBoldTextView submitBtn,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editLayout = editLayout;
    this.edittext = edittext;
    this.groupCountDesc = groupCountDesc;
    this.submitBtn = submitBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStockGroupBuildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStockGroupBuildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_stock_group_build_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStockGroupBuildLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.cancelBtn;
      MediumBoldTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editLayout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.groupCountDesc;
      TextView groupCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupCountDesc == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MediumBoldTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root other than ConstraintLayout throws
      // ClassCastException, and only after every child has been found.
      return new FragmentNewStockGroupBuildLayoutBinding((ConstraintLayout) rootView, cancelBtn,
          editLayout, edittext, groupCountDesc, submitBtn, titleText);
    }
    // id still holds the failed lookup. For example, a missing submitBtn leaves id at
    // R.id.submitBtn, and titleText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
