/*
 * Binds the layout_fund_filter_popupwindow resource to three MediumBoldTextView fields for fund
 * size, pay back and work years under a ConstraintLayout root. Each inflate overload ends in bind,
 * which finds the three texts by id in order and throws with the first missing id's name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutVelbeRiaPopupwindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvFundSize;

  @NonNull
  public final MediumBoldTextView tvPayBack;

  @NonNull
  public final MediumBoldTextView tvWorkYears;

  /**
   * All three text parameters share one type, so their order here (size, then pay back, then work
   * years) is the only thing tying each field to its view.
   */
  public LayoutVelbeRiaPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvFundSize, @NonNull MediumBoldTextView tvPayBack,
      @NonNull MediumBoldTextView tvWorkYears) {
    this.rootView = rootView;
    this.tvFundSize = tvFundSize;
    this.tvPayBack = tvPayBack;
    this.tvWorkYears = tvWorkYears;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVelbeRiaPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVelbeRiaPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is layout_fund_filter_popupwindow, so the ids bind looks up must
    // exist in that layout.
    View root = inflater.inflate(R.layout.layout_fund_filter_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVelbeRiaPopupwindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_fund_size;
      // Casts to the base.support.widget MediumBoldTextView; a view of another class at this id
      // throws ClassCastException.
      MediumBoldTextView tvFundSize = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundSize == null) {
        break missingId;
      }

      id = R.id.tv_pay_back;
      MediumBoldTextView tvPayBack = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayBack == null) {
        break missingId;
      }

      id = R.id.tv_work_years;
      MediumBoldTextView tvWorkYears = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkYears == null) {
        break missingId;
      }

      return new LayoutVelbeRiaPopupwindowBinding((ConstraintLayout) rootView, tvFundSize,
          tvPayBack, tvWorkYears);
    }
    // Example: with tv_fund_size present and tv_pay_back absent, id holds tv_pay_back's id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
