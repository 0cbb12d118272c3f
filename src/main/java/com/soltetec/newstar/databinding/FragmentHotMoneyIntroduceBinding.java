/*
 * Inflates fragment_hot_money_introduce and binds its ProgressContent and FixedRecycleView
 * children into public fields alongside the ConstraintLayout root. inflate only creates the view
 * tree and optionally adds it to parent. bind does the lookups, first progressContent and then
 * rv_list, and returns a binding only when both are found. If either is missing, the id of the
 * failed lookup is turned into its resource name for the NullPointerException message.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.hyphenate.im.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotMoneyIntroduceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView rvList;

  public FragmentHotMoneyIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView rvList) {
    this.root = rootView;
    this.progressContent = progressContent;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHotMoneyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotMoneyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and rv_list use com.nortevio.silver.R, while progressContent uses the imported R
    // class. Both ids must match views in this layout or bind throws.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_hot_money_introduce, parent,
        false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMoneyIntroduceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in order, so if both views are absent only progressContent is named in the
    // exception.
    missingId: {
      id = R.id.progressContent;
      ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rv_list;
      FixedRecycleView rvList = (FixedRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive this layout's own root view and
      // not one of its children.
      return new FragmentHotMoneyIntroduceBinding((ConstraintLayout) rootView, progressContent,
          rvList);
    }
    // getResourceName converts the numeric id into a readable name, so the message identifies the
    // missing view by its resource name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
