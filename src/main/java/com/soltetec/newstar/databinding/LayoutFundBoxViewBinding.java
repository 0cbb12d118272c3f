/*
 * Wraps layout_fund_box_view, exposing an indicator background, an indicator selection view and a
 * RecyclerView list under its ConstraintLayout root. Both inflate overloads funnel into bind,
 * which resolves the three children in a fixed order and builds the binding only when all three
 * are present. A missing child stops the lookup at that point and raises a NullPointerException
 * carrying the resource name of that id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutFundBoxViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fundBoxIndicatorBg;

  @NonNull
  public final View fundBoxIndicatorSelect;

  @NonNull
  public final RecyclerView fundBoxList;

  public LayoutFundBoxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fundBoxIndicatorBg, @NonNull View fundBoxIndicatorSelect,
      @NonNull RecyclerView fundBoxList) {
    this.rootView = rootView;
    this.fundBoxIndicatorBg = fundBoxIndicatorBg;
    this.fundBoxIndicatorSelect = fundBoxIndicatorSelect;
    this.fundBoxList = fundBoxList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fund_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundBoxViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The order of checks decides which id the error names: if both the indicator background and
    // the list are absent, only fund_box_indicator_bg is reported.
    missingId: {
      id = R.id.fund_box_indicator_bg;
      RelativeLayout fundBoxIndicatorBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundBoxIndicatorBg == null) {
        break missingId;
      }

      id = R.id.fund_box_indicator_select;
      // Kept as a plain View, so the layout may use any view class for the selection indicator
      // without a cast failing here.
      View fundBoxIndicatorSelect = ViewBindings.findChildViewById(rootView, id);
      if (fundBoxIndicatorSelect == null) {
        break missingId;
      }

      id = R.id.fund_box_list;
      RecyclerView fundBoxList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fundBoxList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new LayoutFundBoxViewBinding((ConstraintLayout) rootView, fundBoxIndicatorBg,
          fundBoxIndicatorSelect, fundBoxList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
