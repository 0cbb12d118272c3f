/*
 * Holds typed references to the delegate_dt_dish_composite layout: a LinearLayout root with a
 * DtTabLayout and a NoScrollWrapViewPager below it. Both views are required, and bind looks them
 * up in order, tab layout first. bind returns the holder only if both are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

public final class DelegateDtDishCompositeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Looked up by cTabLayout; the field is final and keeps the instance found at bind time.
   */
  @NonNull
  public final DtTabLayout tabLayout;

  @NonNull
  public final NoScrollWrapViewPager viewPager;

  public DelegateDtDishCompositeBinding(@NonNull LinearLayout rootLayout,
      @NonNull DtTabLayout tabLayout, @NonNull NoScrollWrapViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelegateDtDishCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateDtDishCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attachment is done by addView below, so the
    // returned binding's root is always the inflated layout root.
    View root = inflater.inflate(R.layout.delegate_dt_dish_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateDtDishCompositeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If this lookup fails, vpDtRankingC is never checked, so a layout missing both views
      // reports only cTabLayout.
      id = R.id.cTabLayout;
      DtTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpDtRankingC;
      NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast requires a LinearLayout and throws
      // ClassCastException otherwise.
      return new DelegateDtDishCompositeBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
