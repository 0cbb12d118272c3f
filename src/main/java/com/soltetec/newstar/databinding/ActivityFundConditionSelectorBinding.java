/*
 * Binds the activity_fund_condition_selector layout to typed fields. inflate builds the tree from
 * the layout and passes its root to bind, which resolves each required child by id in order before
 * constructing the binding. The first id that finds nothing stops bind with a NullPointerException
 * carrying that id's resource name. Ids come from three R classes: the imported com.igexin.hwp.R
 * for divider, com.hyphenate.im.R for the recycler view and title, and com.nortevio.silver.R for
 * the rest. The status bar and title layout are checked but not kept.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.igexin.hwp.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityFundConditionSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain View resolved from the divider id. No subclass is required, so any view type with that
   * id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView resetText;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final TextView selectedDesc;

  @NonNull
  public final MediumBoldTextView submitBtn;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * statusBarView and titleLayout are received but not stored; they serve only as presence checks
   * in bind.
   */
  public ActivityFundConditionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivBack, @NonNull ImageView ivTip,
      @NonNull RecyclerView recyclerView, @NonNull MediumBoldTextView resetText,
      @NonNull TextView selectDesc, @NonNull TextView selectedDesc,
      @NonNull StatusBarView statusBarView, @NonNull MediumBoldTextView submitBtn,
      @NonNull ConstraintLayout titleLayout, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivTip = ivTip;
    this.recyclerView = recyclerView;
    this.resetText = resetText;
    this.selectDesc = selectDesc;
    this.selectedDesc = selectedDesc;
    this.submitBtn = submitBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundConditionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundConditionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, not the imported R. Attaching happens below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.activity_fund_condition_selector,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundConditionSelectorBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Unqualified R here is com.igexin.hwp.R, the class imported above.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // Both this id and tvTitle's are taken from com.hyphenate.im.R rather than
      // com.nortevio.silver.R.
      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.resetText;
      MediumBoldTextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.selectDesc;
      TextView selectDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectDesc == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.selectedDesc;
      TextView selectedDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectedDesc == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.submitBtn;
      MediumBoldTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups pass.
      return new ActivityFundConditionSelectorBinding((ConstraintLayout) rootView, divider, ivBack,
          ivTip, recyclerView, resetText, selectDesc, selectedDesc, statusBarView, submitBtn,
          titleLayout, tvTitle);
    }
    // For example, if submitBtn is missing, id is com.nortevio.silver.R.id.submitBtn and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
