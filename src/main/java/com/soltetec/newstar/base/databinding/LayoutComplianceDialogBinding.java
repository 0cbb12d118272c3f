/*
 * Connects the layout_compliance_dialog layout to code: its ConstraintLayout root, an
 * AppCompatTextView sure and a MediumBoldTextView title. bind checks the two children in order,
 * sure first and then title, and stops at the first one absent, so the error names only that view.
 * The inflate overloads feed their freshly inflated tree to bind.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutComplianceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final MediumBoldTextView title;

  public LayoutComplianceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sure, @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComplianceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComplianceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ConstraintLayout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.layout_compliance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComplianceDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so if this or a later lookup fails, the exception
      // below reports the most recent id tried.
      id = R.id.compliance_dialog_sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.compliance_dialog_title;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutComplianceDialogBinding((ConstraintLayout) rootView, sure, title);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message. For example, it names compliance_dialog_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
